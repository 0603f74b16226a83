package com.drareno.cn.biz.home.v;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards clicks to LeftSlidingMenu.onClick. The debouncing base class filters rapid repeat
 * clicks before doClick.
 */
class LeftSlidingMenu$$ViewBinder$2 extends DebouncingOnClickListener {
   final LeftSlidingMenu$$ViewBinder binder;
   final LeftSlidingMenu target;

   LeftSlidingMenu$$ViewBinder$2(LeftSlidingMenu$$ViewBinder binder, LeftSlidingMenu target) {
      this.binder = binder;
      this.target = target;
   }

   @Override
   public void doClick(View view) {
      this.target.onClick(view);
   }
}
