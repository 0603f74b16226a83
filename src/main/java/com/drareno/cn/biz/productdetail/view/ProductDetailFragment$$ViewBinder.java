/*
 * Fills ProductDetailFragment's tips field: bind finds the required view with id tips in source,
 * failing if it is absent, and casts it into target.tips; unbind sets it back to null.
 */
package com.drareno.cn.biz.productdetail.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.drareno.cn.R;

public class ProductDetailFragment$$ViewBinder<T extends ProductDetailFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    target.tips = finder.castView((View) finder.findRequiredView(source, R.id.tips, "field 'tips'"), R.id.tips, "field 'tips'");
  }

  @Override public void unbind(T target) {
    target.tips = null;
  }
}
