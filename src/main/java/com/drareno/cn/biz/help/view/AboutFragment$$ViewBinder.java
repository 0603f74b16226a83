package com.drareno.cn.biz.help.view;

import android.view.View;

import butterknife.ButterKnife;

public class AboutFragment$$ViewBinder<T extends AboutFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup, so a missing view makes binding throw rather than leave the field
    // null.
    view = finder.findRequiredView(source, 2131624107, "field 'logoImageView'");
    target.logoImageView = finder.castView(view, 2131624107, "field 'logoImageView'");
    view = finder.findRequiredView(source, 2131624354, "field 'buildTime'");
    target.buildTime = finder.castView(view, 2131624354, "field 'buildTime'");
    view = finder.findRequiredView(source, 2131624355, "field 'buildHost'");
    target.buildHost = finder.castView(view, 2131624355, "field 'buildHost'");
    view = finder.findRequiredView(source, 2131624356, "field 'buildRevision'");
    target.buildRevision = finder.castView(view, 2131624356, "field 'buildRevision'");
    view = finder.findRequiredView(source, 2131624099, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131624099, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131624118, "field 'textView'");
    target.textView = finder.castView(view, 2131624118, "field 'textView'");
    view = finder.findRequiredView(source, 2131624353, "field 'versionName'");
    target.versionName = finder.castView(view, 2131624353, "field 'versionName'");
  }

  @Override
  public void unbind(T target) {
    target.logoImageView = null;
    target.buildTime = null;
    target.buildHost = null;
    target.buildRevision = null;
    target.toolbar = null;
    target.textView = null;
    target.versionName = null;
  }
}
