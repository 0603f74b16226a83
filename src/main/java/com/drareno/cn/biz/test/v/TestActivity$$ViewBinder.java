package com.drareno.cn.biz.test.v;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

/**
 * Fills the bound fields of TestActivity and attaches its click handlers to views found in the
 * given source.
 */
public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // A missing view makes findRequiredView throw, and the description names the field or method
    // in that message.
    view = finder.findRequiredView(source, 2131624578, "field 'mEmailEditText'");
    // castView checks the view against the field type and reports a mismatch with the same
    // description.
    target.mEmailEditText = finder.castView(view, 2131624578, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, 2131624579, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, 2131624579, "field 'mPasswordEditText'");
    view = finder.findRequiredView(source, 2131624580, "field 'mLoginBtn' and method 'login'");
    target.mLoginBtn = finder.castView(view, 2131624580, "field 'mLoginBtn'");
    // The same looked-up view both fills the field and receives the click listener.
    view.setOnClickListener(new TestActivity$$ViewBinder$1(this, target));
    view = finder.findRequiredView(source, 2131624581, "field 'mRegisterBtn' and method 'register'");
    target.mRegisterBtn = finder.castView(view, 2131624581, "field 'mRegisterBtn'");
    view.setOnClickListener(new TestActivity$$ViewBinder$2(this, target));
    view = finder.findRequiredView(source, 2131624582, "field 'mLoginSecurityBtn' and method 'loginSecurity'");
    target.mLoginSecurityBtn = finder.castView(view, 2131624582, "field 'mLoginSecurityBtn'");
    view.setOnClickListener(new TestActivity$$ViewBinder$3(this, target));
    view = finder.findRequiredView(source, 2131624583, "field 'mProfileBtn' and method 'profile'");
    target.mProfileBtn = finder.castView(view, 2131624583, "field 'mProfileBtn'");
    view.setOnClickListener(new TestActivity$$ViewBinder$4(this, target));
    view = finder.findRequiredView(source, 2131624586, "field 'getCollect' and method 'get_collect'");
    target.getCollect = finder.castView(view, 2131624586, "field 'getCollect'");
    view.setOnClickListener(new TestActivity$$ViewBinder$5(this, target));
    view = finder.findRequiredView(source, 2131624588, "field 'msgTextView'");
    target.msgTextView = finder.castView(view, 2131624588, "field 'msgTextView'");
    view = finder.findRequiredView(source, 2131624584, "field 'productEditText'");
    target.productEditText = finder.castView(view, 2131624584, "field 'productEditText'");
    // These three views have handlers but no field, so only a listener is attached.
    view = finder.findRequiredView(source, 2131624381, "method 'category'");
    view.setOnClickListener(new TestActivity$$ViewBinder$6(this, target));
    view = finder.findRequiredView(source, 2131624585, "method 'product'");
    view.setOnClickListener(new TestActivity$$ViewBinder$7(this, target));
    view = finder.findRequiredView(source, 2131624587, "method 'forceCrash'");
    view.setOnClickListener(new TestActivity$$ViewBinder$8(this, target));
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared, and the listeners stay attached to their views.
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.mLoginSecurityBtn = null;
    target.mProfileBtn = null;
    target.getCollect = null;
    target.msgTextView = null;
    target.productEditText = null;
  }
}
