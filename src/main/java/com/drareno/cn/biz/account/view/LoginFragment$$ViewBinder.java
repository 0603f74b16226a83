/*
 * ButterKnife calls bind with a Finder and the source to search when LoginFragment binds its
 * views, and calls unbind when it releases them. bind looks up each id, casts the view to the
 * field's type and stores it on the fragment. It then attaches listeners that forward checkbox
 * changes and clicks to the fragment's methods. A failed lookup or cast throws at bind time with
 * the field name in the message, so a layout missing any of these ids cannot be bound.
 */
package com.drareno.cn.biz.account.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.drareno.cn.R;

/**
 * Binds the @Bind fields of LoginFragment and its @OnClick and @OnCheckedChanged handlers. Every
 * id is required.
 */
public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        // The description string names the field, so a missing id or wrong view type is reported
        // with that name; it has no other use.
        target.mAccountEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.account_edit, "field 'mAccountEditText'"), R.id.account_edit, "field 'mAccountEditText'");
        target.mPasswordEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.password_edit, "field 'mPasswordEditText'"), R.id.password_edit, "field 'mPasswordEditText'");
        // The view is fetched once and serves both the field and the listener; the local view
        // variable is reused for each such pair below.
        View view = (View) finder.findRequiredView(source, R.id.showpass, "field 'mShowpassCheckBox' and method 'showPassword'");
        target.mShowpassCheckBox = (CheckBox) finder.castView(view, R.id.showpass, "field 'mShowpassCheckBox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // p1 is the new checked state, passed straight to showPassword.
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.showPassword(p1);
            }
        });
        // fb_login_button, forgot_pass and go_sign_in are only stored; no listener is attached to
        // them here.
        target.mFBLoginButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.fb_login_button, "field 'mFBLoginButton'"), R.id.fb_login_button, "field 'mFBLoginButton'");
        target.mForgotPassTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.forgot_pass, "field 'mForgotPassTextView'"), R.id.forgot_pass, "field 'mForgotPassTextView'");
        view = (View) finder.findRequiredView(source, R.id.login_return, "field 'loginReturn' and method 'loginReturn'");
        target.loginReturn = (ImageButton) finder.castView(view, R.id.login_return, "field 'loginReturn'");
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // first one, so a fast double tap calls loginReturn once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loginReturn(p0);
            }
        });
        target.goToSignIn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.go_sign_in, "field 'goToSignIn'"), R.id.go_sign_in, "field 'goToSignIn'");
        view = (View) finder.findRequiredView(source, R.id.go_sign_up, "field 'goToSignUp' and method 'register'");
        target.goToSignUp = (TextView) finder.castView(view, R.id.go_sign_up, "field 'goToSignUp'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.register(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.sign_in, "field 'signIn' and method 'login'");
        target.signIn = (TextView) finder.castView(view, R.id.sign_in, "field 'signIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.login(p0);
            }
        });
    }

    /**
     * Only fields are cleared; the listeners set in bind stay attached to their views.
     */
    @Override
    public void unbind(T target) {
        target.mAccountEditText = null;
        target.mPasswordEditText = null;
        target.mShowpassCheckBox = null;
        target.mFBLoginButton = null;
        target.mForgotPassTextView = null;
        target.loginReturn = null;
        target.goToSignIn = null;
        target.goToSignUp = null;
        target.signIn = null;
    }
}
