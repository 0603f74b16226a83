package com.drareno.cn.biz.home.v;

import android.support.v7.widget.GridLayoutManager;

class HomeFragment$5 extends GridLayoutManager.SpanSizeLookup {
   final HomeFragment fragment;

   HomeFragment$5(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int getSpanSize(int position) {
      // Header rows span the full grid width, and every other item takes one span.
      return this.fragment.productAdapter.isHeaderPosition(position)?this.fragment.layoutManager.getSpanCount():1;
   }
}
