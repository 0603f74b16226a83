package com.drareno.cn.biz.home.v;

/**
 * Turns on the refresh indicator when run. It does not start any load itself.
 */
class HomeFragment$8 implements Runnable {
   final HomeFragment fragment;

   HomeFragment$8(HomeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.refreshLayout.setRefreshing(true);
   }
}
