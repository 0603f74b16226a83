/*
 * Binds the tips and toolbar title TextViews of a HomeActivity from the source's view hierarchy,
 * and clears them again on unbind; runs through ButterKnife.bind and ButterKnife.unbind.
 */
package com.drareno.cn.biz.home.v;

import android.view.View;

import butterknife.ButterKnife;

import com.drareno.cn.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws if the id is absent, quoting the field name in its message, so the
    // layout must contain both views.
    target.tips = finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
    target.toolbarTitle = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle'"), R.id.toolbar_title, "field 'toolbarTitle'");
  }

  @Override
  public void unbind(T target) {
    target.tips = null;
    target.toolbarTitle = null;
  }
}
