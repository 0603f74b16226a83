package com.drareno.cn.biz.test.v;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to TestActivity.category, while the debouncing base drops rapid repeat clicks.
 */
class TestActivity$$ViewBinder$6 extends DebouncingOnClickListener {
  final TestActivity$$ViewBinder binder;

  final TestActivity target;

  TestActivity$$ViewBinder$6(TestActivity$$ViewBinder binder, TestActivity target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.category(view);
  }
}
