package com.drareno.cn.biz.home.v;

import android.view.View;

import com.drareno.cn.vendor.adapter.FavoriteListener;

class HomeFragment$4 implements FavoriteListener {
   final HomeFragment fragment;

   HomeFragment$4(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFavoriteClick(View view, int position) {
      // Adapter positions are one ahead of products, so position 1 maps to products.get(0). The
      // product is cached by id text before collect runs.
      this.fragment.productMap.put(String.valueOf(this.fragment.products.get(position - 1).id), this.fragment.products.get(position - 1));
      this.fragment.presenter.toggleFavorite(this.fragment.products.get(position - 1).id.intValue(), this.fragment.collectApi);
   }
}
