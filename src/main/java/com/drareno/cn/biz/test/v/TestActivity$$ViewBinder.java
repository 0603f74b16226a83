/*
 * Connects a TestActivity's views to its fields and click handlers. bind looks up each view by
 * resource id in source and casts it into the matching field. For clickable views it also installs
 * a listener that calls back into the activity. unbind later clears the same fields. Each listener
 * class holds the binder and the activity and forwards doClick to one activity method, with the
 * debouncing base filtering rapid repeat clicks.
 */
package com.drareno.cn.biz.test.v;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drareno.cn.R;

/**
 * The bound type is TestActivity or a subclass, so every field and handler it touches must stay
 * accessible from this package.
 */
public class TestActivity$$ViewBinder<T extends TestActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_edittext, "field 'mEmailEditText'");
    target.mEmailEditText = finder.castView(view, R.id.email_edittext, "field 'mEmailEditText'");
    view = finder.findRequiredView(source, R.id.password_edittext, "field 'mPasswordEditText'");
    target.mPasswordEditText = finder.castView(view, R.id.password_edittext, "field 'mPasswordEditText'");
    // For ids that carry both a field and a method, one lookup serves both: the view is cast into
    // the field and then given the click listener.
    view = finder.findRequiredView(source, R.id.login_btn, "field 'mLoginBtn' and method 'login'");
    target.mLoginBtn = finder.castView(view, R.id.login_btn, "field 'mLoginBtn'");
    view.setOnClickListener(new LoginClickListener(this, target));
    view = finder.findRequiredView(source, R.id.register_btn, "field 'mRegisterBtn' and method 'register'");
    target.mRegisterBtn = finder.castView(view, R.id.register_btn, "field 'mRegisterBtn'");
    view.setOnClickListener(new RegisterClickListener(this, target));
    view = finder.findRequiredView(source, R.id.login_security_btn, "field 'mLoginSecurityBtn' and method 'loginSecurity'");
    target.mLoginSecurityBtn = finder.castView(view, R.id.login_security_btn, "field 'mLoginSecurityBtn'");
    view.setOnClickListener(new LoginSecurityClickListener(this, target));
    view = finder.findRequiredView(source, R.id.profile_btn, "field 'mProfileBtn' and method 'profile'");
    target.mProfileBtn = finder.castView(view, R.id.profile_btn, "field 'mProfileBtn'");
    view.setOnClickListener(new ProfileClickListener(this, target));
    view = finder.findRequiredView(source, R.id.get_collect, "field 'mGetCollectBtn' and method 'getCollect'");
    target.mGetCollectBtn = finder.castView(view, R.id.get_collect, "field 'mGetCollectBtn'");
    view.setOnClickListener(new GetCollectClickListener(this, target));
    view = finder.findRequiredView(source, R.id.msg_tv, "field 'msgTextView'");
    target.msgTextView = finder.castView(view, R.id.msg_tv, "field 'msgTextView'");
    view = finder.findRequiredView(source, R.id.product_edittext, "field 'productEditText'");
    target.productEditText = finder.castView(view, R.id.product_edittext, "field 'productEditText'");
    // The category, product and forcecrash ids have only click handlers, so they are looked up but
    // stored in no field.
    view = finder.findRequiredView(source, R.id.category, "method 'category'");
    view.setOnClickListener(new CategoryClickListener(this, target));
    view = finder.findRequiredView(source, R.id.product, "method 'product'");
    view.setOnClickListener(new ProductClickListener(this, target));
    view = finder.findRequiredView(source, R.id.forcecrash, "method 'forceCrash'");
    view.setOnClickListener(new ForceCrashClickListener(this, target));
  }

  @Override
  public void unbind(T target) {
    target.mEmailEditText = null;
    target.mPasswordEditText = null;
    target.mLoginBtn = null;
    target.mRegisterBtn = null;
    target.mLoginSecurityBtn = null;
    target.mProfileBtn = null;
    target.mGetCollectBtn = null;
    target.msgTextView = null;
    target.productEditText = null;
  }

  /**
   * Calls TestActivity.login with the clicked view; each listener class below repeats this shape,
   * forwarding to its own activity method.
   */
  static class LoginClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    LoginClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.login(view);
    }
  }

  static class RegisterClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    RegisterClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.register(view);
    }
  }

  static class LoginSecurityClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    LoginSecurityClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.loginSecurity(view);
    }
  }

  static class ProfileClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    ProfileClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.profile(view);
    }
  }

  /**
   * Forwards a click to TestActivity.getCollect, while the debouncing base drops rapid repeat
   * clicks.
   */
  static class GetCollectClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    GetCollectClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.getCollect(view);
    }
  }

  static class CategoryClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    CategoryClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.category(view);
    }
  }

  static class ProductClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    ProductClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.product(view);
    }
  }

  /**
   * Forwards to forceCrash, which throws, so the exception surfaces from the click dispatch on the
   * main thread.
   */
  static class ForceCrashClickListener extends DebouncingOnClickListener {
    final TestActivity$$ViewBinder binder;

    final TestActivity target;

    ForceCrashClickListener(TestActivity$$ViewBinder binder, TestActivity target) {
      this.binder = binder;
      this.target = target;
    }

    @Override
    public void doClick(View view) {
      this.target.forceCrash(view);
    }
  }
}
