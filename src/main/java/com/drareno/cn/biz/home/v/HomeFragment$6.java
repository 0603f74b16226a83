package com.drareno.cn.biz.home.v;

import android.view.View;

import com.drareno.cn.biz.splash.model.IconEntry;

import java.util.List;

/**
 * Holds the list and index given at creation. A click opens whatever entry sits at that index in
 * that list.
 */
class HomeFragment$6 implements View.OnClickListener {
   final HomeFragment fragment;
   final List entries;
   final int position;

   HomeFragment$6(HomeFragment fragment, List entries, int position) {
      this.fragment = fragment;
      this.entries = entries;
      this.position = position;
   }

   @Override
   public void onClick(View view) {
      this.fragment.openLink(((IconEntry)this.entries.get(this.position)).action, ((IconEntry)this.entries.get(this.position)).image, ((IconEntry)this.entries.get(this.position)).params, ((IconEntry)this.entries.get(this.position)).title, ((IconEntry)this.entries.get(this.position)).uri);
   }
}
