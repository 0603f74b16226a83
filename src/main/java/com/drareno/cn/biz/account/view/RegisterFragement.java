/*
 * Runs the phone registration page. createView inflates and binds the layout, registers the
 * fragment on the default EventBus, styles the sign-in and sign-up tabs, wires the WeChat button
 * and the agreement links, and hides the keyboard. Button handlers validate the form and pass
 * valid input to accountActivity.presenter. Replies arrive as EventBus events: a WeChat
 * authorization result, a verification code to fill in, and a cancel that stops the countdown.
 * accountActivity is set in createView, and the handlers that reach the presenter or show messages
 * dereference it, so none of them may run earlier.
 */
package com.drareno.cn.biz.account.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.drareno.cn.biz.account.response.AccountStringHolder;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import de.greenrobot.event.EventBus;

public class RegisterFragement extends ContentFragment
        {

    @Bind(R.id.one_key_phone) EditText mAccountEditText;
    @Bind(R.id.verification_code) TextView sendVerificationCodeTextView;
    @Bind(R.id.verification_code_edit) EditText verificationCodeEditText;
    @Bind(R.id.password) EditText mPasswordEditText;
    @Bind(R.id.showpass) CheckBox mShowpassCheckBox;
    @Bind(R.id.sign_up) TextView signUp;
    @Bind(R.id.sign_in) TextView signIn;
    @Bind(R.id.return_image) ImageButton mReturn;
    @Bind(R.id.fb_login_button) TextView mFBLoginButton;
    @Bind(R.id.privacyPolicy) TextView agreePrivacyPolicy;
            public CallbackManager callbackManager;
            /**
             * Created on the first WeChat button click and reused for later clicks.
             */
            IWXAPI wxApi;
            SendAuth.Req authRequest;
            /**
             * Cast from getActivity in createView, so the host must be an AccountActivity or that
             * cast throws ClassCastException.
             */
            AccountActivity accountActivity;
            /**
             * Set by startCountDown, then cancelled and cleared by the LoginCancelEvent handler.
             */
            VerificationCountDownTimer countDownTimer;

    /**
     * Reads the phone field untrimmed. Empty input gets err_msg_for_username and a number
     * FormValidator rejects gets invalid_mobile; either error focuses the field and sends nothing.
     */
    @OnClick(R.id.verification_code)
    public void sendVerificationCode(View view){

        String mobileNumber = mAccountEditText.getText().toString();
        if(TextUtils.isEmpty(mobileNumber)){
            mAccountEditText.setError(getString(R.string.err_msg_for_username));
            mAccountEditText.requestFocus();
        }else if (FormValidator.isValidMobile(mobileNumber)) {
            // The email argument is null here and the code type is the string "1";
            // ResetPassFragment sends "2" for its request.
            accountActivity.presenter.requestVCode(null, mobileNumber, "1");
        }else {
            mAccountEditText.setError(getString(R.string.invalid_mobile));
            mAccountEditText.requestFocus();
        }
    }

    @OnClick(R.id.return_image)
    public void  loginReturn(View view){
        popBack();
    }

    @OnClick(R.id.sign_in)
    public void loginInReturn(View view){
        popBack();
    }

    /**
     * Checks run in a fixed order and stop at the first failure, which puts its error on that
     * field and focuses it: mobile empty, code empty, code format, password empty, mobile format,
     * password format. For example, an empty password with a malformed mobile shows the password
     * error, because mobile format is checked later.
     */
    @OnClick(R.id.register)
    public void register(View view){
        // All three inputs are trimmed, so text made only of whitespace counts as empty.
        final String mobileNumber = mAccountEditText.getText().toString().trim();
        String verificationCode = verificationCodeEditText.getText().toString().trim();
        String password = mPasswordEditText.getText().toString().trim();
        if(TextUtils.isEmpty(mobileNumber)){
            mAccountEditText.setError(getString(R.string.err_msg_for_username));
            mAccountEditText.requestFocus();
        }else if(TextUtils.isEmpty(verificationCode)){
            verificationCodeEditText.setError(getString(R.string.one_key_code_str));
            verificationCodeEditText.requestFocus();
        }else if(!FormValidator.isValidVerificationCode(verificationCode)){
            verificationCodeEditText.setError(getString(R.string.invalid_verification_code));
            verificationCodeEditText.requestFocus();
        }else if(TextUtils.isEmpty(password)){
            mPasswordEditText.setError(getString(R.string.err_msg_for_password));
            mPasswordEditText.requestFocus();
        }else if(!FormValidator.isValidMobile(mobileNumber)){
            mAccountEditText.setError(getString(R.string.invalid_mobile));
            mAccountEditText.requestFocus();
        }else if(!FormValidator.isValidPassword(password)){
            mPasswordEditText.setError(getString(R.string.invalid_password));
            mPasswordEditText.requestFocus();
        }else{
            // Only input that passes all six checks reaches the presenter.
            accountActivity.presenter.registerWithPhone(mobileNumber, verificationCode, password);
        }

    }

    @OnCheckedChanged(R.id.showpass)
    public void showPassword(boolean checked){
        if (checked) {
            mPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            mPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // Moves the cursor to the end of the text after the input type change, so typing continues
        // after the existing characters.
        mPasswordEditText.setSelection(mPasswordEditText.getText().toString().length());
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root view's layout_ attributes are not resolved
        // against a container.
        View rootView = inflater.inflate(R.layout.fragment_register,null);

        callbackManager = CallbackManager.Factory.create();
        // Binding must come before the tab and button setup below, which use the bound fields.
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // Set before setWeChatLoginListener and setupPrivacyText, whose listeners use it, and
        // before the keyboard code below.
        accountActivity = (AccountActivity) getActivity();
        // The sign-in and sign-up tabs get contrasting backgrounds and text colours.
        signIn.setBackgroundResource(R.drawable.faq_tab_0);
        signIn.setTextColor(this.getResources().getColor(R.color.tab_text));
        signUp.setBackgroundResource(R.drawable.faq_tab3);
        signUp.setTextColor(this.getResources().getColor(R.color.tab_text_t));
        setWeChatLoginListener();
        setupPrivacyText();

        // Hide the soft keyboard when the page opens
        InputMethodManager inputManager = (InputMethodManager) accountActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            // The decor view's window token belongs to the whole window, so this works whichever
            // view holds focus. Flag 0 requests no special hide behaviour.
            inputManager.hideSoftInputFromWindow(accountActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
        return rootView;
    }

    private void setWeChatLoginListener() {
        // Clicking mFBLoginButton starts a WeChat authorization request.
        mFBLoginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wxApi == null) {
                    wxApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wechat_app_id), false);
                }
                // Without the WeChat app installed only a message is shown: no request is sent and
                // loading is not turned on.
                if (!wxApi.isWXAppInstalled()) {
                    accountActivity.showMessage(R.string.invalid_wechat);
                }else{
                    // A fresh request is built on each click. snsapi_userinfo asks for the
                    // user-info scope, and state is returned with the response.
                    authRequest = new SendAuth.Req();
                    authRequest.scope = "snsapi_userinfo";
                    authRequest.state = "carjob_wx_login";
                    wxApi.sendReq(authRequest);
                    // Loading is cleared by the failed-reply branch of the
                    // AccountStringCountHolder handler; on success the reply goes to the presenter
                    // instead.
                    accountActivity.setLoading(true);

                }
            }
        });
    }

            // Makes the terms and privacy parts of the agreement text clickable
            private void setupPrivacyText() {
                // Span offsets come from string lengths. The terms span ends where the end
                // string's length would put it, and the privacy span covers the tail of the full
                // text. For example, a 28-character full text with a 7-character privacy string
                // gives 21 to 28, and a 16-character end string with a 5-character terms string
                // gives 11 to 16. The resource strings must keep these relations, or setSpan may
                // throw or mark the wrong words.
                String agreePrivacyAndTerms = getString(R.string.register_agreement_and_terms);
                String serviceTerms = getString(R.string.navi_footer_service_term);
                String privacyPolicy = getString(R.string.navi_footer_service_privacy);
                String agreePrivacyAndTermsEnd = getString(R.string.register_agreement_and_terms_end);
                SpannableStringBuilder builder = new SpannableStringBuilder(agreePrivacyAndTerms);
                ClickableSpan termsSpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        // Opens WebActivity with the title and page address passed in the extras
                        // "title" and "urlIn".
                        Intent intent = new Intent(accountActivity, WebActivity.class);
                        intent.putExtra("title", getString(R.string.service_terms_title));
                        intent.putExtra("urlIn", "http://mcn.store.example/term");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        // Draws the link in tab_text with an underline, replacing the colour set
                        // by super.
                        ds.setColor(getResources().getColor(R.color.tab_text));
                        ds.setUnderlineText(true);
                    }
                };
                builder.setSpan(termsSpan,
                        agreePrivacyAndTermsEnd.length() - serviceTerms.length(), agreePrivacyAndTermsEnd.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                ClickableSpan privacySpan = new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(accountActivity, WebActivity.class);
                        intent.putExtra("title", getString(R.string.navi_footer_service_privacy));
                        intent.putExtra("urlIn", "http://mcn.store.example/privacy");
                        startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(getResources().getColor(R.color.tab_text));
                        ds.setUnderlineText(true);
                    }
                };
                builder.setSpan(privacySpan,
                        agreePrivacyAndTerms.length() - privacyPolicy.length(), agreePrivacyAndTerms.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                agreePrivacyPolicy.setText(builder);
                // setTextSize with a plain float uses scaled pixels, so this is 12sp.
                agreePrivacyPolicy.setTextSize(12);
                // Without a link movement method, taps on the ClickableSpans would not reach their
                // onClick.
                agreePrivacyPolicy.setMovementMethod(LinkMovementMethod.getInstance());
        }

        public void onEventMainThread(final AccountStringCountHolder resp) {
                if (isHidden()) return; // a page covered by another one leaves the reply to that page
                // errCode 0 passes the whole reply to the presenter for WeChat login. Any other
                // code is logged, the loading state set at the button click is cleared, and an
                // authorization error is shown.
                if (resp.errCode == 0) {
                    accountActivity.presenter.loginWithWeixin(resp);
                } else {
                    Logger.logErrorFrom("xzx", "resp.errCode != BaseResp.ErrCode.ERR_OK");
                    accountActivity.setLoading(false);
                    accountActivity.showMessage(R.string.invalid_wechat_authorization);
                }
        }

        public void onEventMainThread(final AccountStringHolder resp){
           // Unlike the WeChat handler, this one has no isHidden check and fills the code field
           // whenever the event arrives.
           verificationCodeEditText.setText(resp.authCode);
        }

        /**
         * Stops the countdown, if startCountDown has run.
         */
        public void onEventMainThread(LoginCancelEvent resp){
            if (this.countDownTimer != null) this.countDownTimer.cancel();
            this.countDownTimer = null;
        }

        @Override
        public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus.getDefault().register(this) call in createView.
        EventBus.getDefault().unregister(this);
        }

        @Override
        public void onPause() {
        super.onPause();
        }

    public void startCountDown() {
        // Runs 1000*60 = 60000 ms with a 1000 ms interval, one minute in one-second steps.
        countDownTimer = new VerificationCountDownTimer(this, 1000*60, 1000);
        countDownTimer.start();
    }


}
