/*
 * Login page of the account screens: it checks the typed account and password and hands them to
 * the host activity's presenter, or starts a WeChat authorization and waits for its reply on the
 * event bus. The host must be AccountActivity, since view setup casts getActivity() to it and
 * later handlers use its presenter and loading overlay. Views are bound with ButterKnife, and the
 * bus subscription is made while the view is built. A WeChat reply arrives as an
 * AccountStringCountHolder event and either continues the login through the presenter or clears
 * the loading state and shows an error.
 */
package com.drareno.cn.biz.account.view;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.UiUtils;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class LoginFragment extends ContentFragment {
    CallbackManager callbackManager;
    CacheManager accountStore;
    AccountActivity accountActivity;
    @Bind(R.id.account_edit)
    EditText mAccountEditText;
    @Bind(R.id.password_edit)
    EditText mPasswordEditText;
    @Bind(R.id.showpass)
    CheckBox mShowpassCheckBox;
    @Bind(R.id.fb_login_button)
    TextView mFBLoginButton;
    @Bind(R.id.forgot_pass)
    TextView mForgotPassTextView;
    @Bind(R.id.login_return)
    ImageButton loginReturn;
    @Bind(R.id.go_sign_in)
    TextView goToSignIn;
    @Bind(R.id.go_sign_up)
    TextView goToSignUp;
    @Bind(R.id.sign_in)
    TextView signIn;

    IWXAPI weixinApi;
    SendAuth.Req weixinRequest;

    @OnClick(R.id.login_return)
    public void loginReturn(View view) {
        popBack();
    }

    @OnClick(R.id.go_sign_up)
    public void register(View view) {
        accountActivity.showRegister(null);
    }

    @OnClick(R.id.sign_in)
    public void login(View view) {
        // Validation stops at the first failure, marks that field with an error and focuses it, in
        // this order: empty account, empty password, account neither mobile nor email, then the
        // password rule. A value accepted as a mobile number is never tried as an email, so
        // exactly one of phone and email is non-null when the presenter is called.
        String phone = null, email = null;
        //prepare
        String value = mAccountEditText.getText().toString().trim();
        String pass = mPasswordEditText.getText().toString().trim();
        //check
        if (TextUtils.isEmpty(value)) {
            mAccountEditText.setError(getString(R.string.account_cannot_be_empty));
            mAccountEditText.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(pass)) {
            mPasswordEditText.setError(getString(R.string.password_cannot_be_empty));
            mPasswordEditText.requestFocus();
            return;
        }
        if (FormValidator.isValidMobile(value)) {
            phone = value;
        } else if (FormValidator.isValidEmail(value)) {
            email = value;
        } else {
            mAccountEditText.setError(getString(R.string.invalide_phone_num_or_email));
            mAccountEditText.requestFocus();
            return;
        }
        if (!FormValidator.isValidPassword(pass)) {
            mPasswordEditText.setError(getString(R.string.invalide_pad_requirement));
            mPasswordEditText.requestFocus();
            return;
        }

        accountActivity.presenter.login(phone, email, pass);
    }

    @OnCheckedChanged(R.id.showpass)
    public void showPassword(boolean isChecked) {
        if (isChecked) {
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Places the cursor after the last character again once the input type has changed.
        mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, null);
        ButterKnife.bind(this, view);
        // This is paired with the unregister(this) call in onDestroyView. Keep both calls so that
        // registration and removal stay balanced.
        de.greenrobot.event.EventBus.getDefault().register(this);
        accountActivity = (AccountActivity) getActivity();
        callbackManager = CallbackManager.Factory.create();
        accountStore = CacheManager.getInstance(accountActivity);
        // Pre-fills the account field with the value cached under "email" and puts the cursor at
        // its end.
        mAccountEditText.setText(accountStore.get("email"));
        mAccountEditText.setSelection(mAccountEditText.getText().toString().length());
        mAccountEditText.clearFocus();
        UiUtils.setClickableText(mForgotPassTextView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accountActivity.showResetPass();
            }
        });
        setupWeixinLogin();
        return view;
    }

    private void setupWeixinLogin() {
        mFBLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The WeChat API object is created on the first click and reused afterwards.
                if (weixinApi == null) {
                    weixinApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wechat_app_id), false);
                }
                // Without the WeChat app installed, only a message is shown and no request is
                // sent.
                if (!weixinApi.isWXAppInstalled()) {
                    accountActivity.showMessage(R.string.weixin_installation_is_required);
                    return;
                }
                // send oauth request
                weixinRequest = new SendAuth.Req();
                weixinRequest.scope = "snsapi_userinfo";
                weixinRequest.state = "carjob_wx_login";
                weixinApi.sendReq(weixinRequest);
                // The overlay stays up until a reply event arrives; the failure branch of
                // onEventMainThread hides it again.
                accountActivity.setLoading(true);

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the views to the view returned by the base class; onDestroyView unbinds them and
        // also leaves the event bus.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }


    public void onEventMainThread(AccountStringCountHolder holder) {
        if (isHidden()) return; // a page covered by another one leaves the reply to that page
        // Only error code 0 continues the login through the presenter; any other code hides the
        // loading overlay and reports the failure to the user.
        if (holder.errCode == 0) {
            accountActivity.presenter.loginWithWeixin(holder);
        } else {
            Logger.logErrorFrom("xzx", "resp.errCode != BaseResp.ErrCode.ERR_OK");
            accountActivity.setLoading(false);
            accountActivity.showMessage(R.string.weixin_logi_failed);
        }
    }
}
