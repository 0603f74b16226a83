package com.drareno.cn.biz.home.v;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.drareno.cn.App;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;

class HomeFragment$1 implements View.OnClickListener {
   final HomeFragment fragment;

   HomeFragment$1(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      // The cart requires a token. A null or empty token sends the user to the account screen
      // instead.
      if(TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
         Intent intent = new Intent(this.fragment.activity, AccountActivity.class);
         this.fragment.startActivity(intent);
      } else {
         Intent intent = new Intent(this.fragment.activity, ShoppingCartActivity.class);
         this.fragment.startActivity(intent);
      }
   }
}
