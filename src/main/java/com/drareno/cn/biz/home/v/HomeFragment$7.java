package com.drareno.cn.biz.home.v;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import java.util.List;

class HomeFragment$7 implements OnPageChangeListener {
   final HomeFragment fragment;
   final List entries;

   HomeFragment$7(HomeFragment fragment, List entries) {
      this.fragment = fragment;
      this.entries = entries;
   }

   @Override
   public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
   }

   @Override
   public void onPageSelected(int position) {
      this.fragment.updateIndicator(this.entries);
   }

   @Override
   public void onPageScrollStateChanged(int state) {
      // Pull-to-refresh is enabled only while the pager is idle (state 0), so horizontal swipes
      // cannot start a refresh.
      this.fragment.refreshLayout.setEnabled(state == 0);
   }
}
