/*
 * Binds the seven view fields of AboutFragment to views looked up by id in the given source, and
 * clears them again on unbind. Each lookup uses findRequiredView, which fails with the quoted
 * field description when the id is absent, then castView converts the view to the field's declared
 * type.
 */
package com.drareno.cn.biz.help.view;

import android.view.View;

import butterknife.ButterKnife;

import com.drareno.cn.R;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.logo, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, R.id.logo, "field 'logoImageView'");
    view = finder.findRequiredView(source, R.id.build_time, "field 'buildTime'");
    target.buildTime = finder.castView(view, R.id.build_time, "field 'buildTime'");
    view = finder.findRequiredView(source, R.id.build_host, "field 'buildHost'");
    target.buildHost = finder.castView(view, R.id.build_host, "field 'buildHost'");
    view = finder.findRequiredView(source, R.id.build_revision, "field 'buildRevision'");
    target.buildRevision = finder.castView(view, R.id.build_revision, "field 'buildRevision'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.toolbar_title, "field 'textView'");
    target.textView = finder.castView(view, R.id.toolbar_title, "field 'textView'");
    view = finder.findRequiredView(source, R.id.version_name, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.version_name, "field 'versionName'");
  }

  @Override
  public void unbind(T target) {
    // Nulls every field that bind assigned, so the fragment stops holding references to the views
    // once they are released.
    target.logoImageView = null;
    target.buildTime = null;
    target.buildHost = null;
    target.buildRevision = null;
    target.toolbar = null;
    target.textView = null;
    target.versionName = null;
  }
}
