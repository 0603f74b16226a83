/*
 * Connects a RegisterFragement to its inflated layout. bind finds each required view in source,
 * casts it into the matching target field, and attaches listeners that forward clicks and toggles
 * to the fragment's handlers. unbind clears the same ten fields. The fields are only usable
 * between the two calls and are null after unbind.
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
 * Binds RegisterFragement fields and click handlers by view id. Each string is only the
 * description used in the error message when a view is missing.
 */
public class RegisterFragement$$ViewBinder<T extends RegisterFragement> implements ViewBinder<T> {
    /**
     * target is final because the anonymous listeners capture it and call its handlers on later
     * clicks. A missing id makes findRequiredView fail with the given description, so binding
     * stops at the first view the layout lacks.
     */
    @Override
    public void bind(Finder finder, final T target, Object source) {
        target.mAccountEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.account, "field 'mAccountEditText'"), R.id.account, "field 'mAccountEditText'");
        // One lookup serves both the field and its listener, and view is reused for each such pair
        // below.
        View view = (View) finder.findRequiredView(source, R.id.send_verification_code, "field 'sendVerificationCodeTextView' and method 'sendVerificationCode'");
        target.sendVerificationCodeTextView = (TextView) finder.castView(view, R.id.send_verification_code, "field 'sendVerificationCodeTextView'");
        // ButterKnife's debouncing listener drops clicks that arrive before its posted re-enable
        // has run, so a rapid double tap sends one code request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.sendVerificationCode(p0);
            }
        });
        target.verificationCodeEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.verification_code, "field 'verificationCodeEditText'"), R.id.verification_code, "field 'verificationCodeEditText'");
        target.mPasswordEditText = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.pass, "field 'mPasswordEditText'"), R.id.pass, "field 'mPasswordEditText'");
        view = (View) finder.findRequiredView(source, R.id.show_pass, "field 'mShowpassCheckBox' and method 'showPassword'");
        target.mShowpassCheckBox = (CheckBox) finder.castView(view, R.id.show_pass, "field 'mShowpassCheckBox'");
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.showPassword(p1);
            }
        });
        target.signUp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.go_to_sign_up, "field 'signUp'"), R.id.go_to_sign_up, "field 'signUp'");
        view = (View) finder.findRequiredView(source, R.id.go_to_sign_in, "field 'signIn' and method 'loginInReturn'");
        target.signIn = (TextView) finder.castView(view, R.id.go_to_sign_in, "field 'signIn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loginInReturn(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.login_return, "field 'mReturn' and method 'loginReturn'");
        target.mReturn = (ImageButton) finder.castView(view, R.id.login_return, "field 'mReturn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.loginReturn(p0);
            }
        });
        // login_button gets a field but no listener here; the fragment attaches its own click
        // handler to that view.
        target.mFBLoginButton = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.login_button, "field 'mFBLoginButton'"), R.id.login_button, "field 'mFBLoginButton'");
        target.agreePrivacyPolicy = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.agree_privacy_policy, "field 'agreePrivacyPolicy'"), R.id.agree_privacy_policy, "field 'agreePrivacyPolicy'");
        ((View) finder.findRequiredView(source, R.id.sign_up, "method 'register'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.register(p0);
            }
        });
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.mAccountEditText = null;
        target.sendVerificationCodeTextView = null;
        target.verificationCodeEditText = null;
        target.mPasswordEditText = null;
        target.mShowpassCheckBox = null;
        target.signUp = null;
        target.signIn = null;
        target.mReturn = null;
        target.mFBLoginButton = null;
        target.agreePrivacyPolicy = null;
    }
}
