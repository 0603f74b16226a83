/*
 * Runs a two-step password reset. createView binds the toolbar, registers on the default EventBus,
 * and builds a VCodePresenter that reports back through this fragment's AccountListener methods.
 * The step-1 click sorts the input into email or phone and requests a code. onSuccess hides step
 * 1, shows step 2 and wires the confirm button, which passes the code, the stored email or phone
 * and the new password to accountActivity.presenter. Failures reach accountActivity.showMessage,
 * and a code event fills the code field.
 */
package com.drareno.cn.biz.account.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import de.greenrobot.event.EventBus;
import com.drareno.cn.R;
import com.drareno.cn.biz.account.presenter.VCodePresenter;
import com.drareno.cn.biz.account.response.AccountStringHolder;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;

public class ResetPassFragment extends ContentFragment implements AccountListener {

    @Bind(R.id.toolbar_title) TextView toolbarTitle;
    @Bind(R.id.toolbar) Toolbar toolbar;
    AccountActivity accountActivity;
    View rootView;
    EditText verificationCodeEditText;
    String inputValue;
    /**
     * email and phone start null and are set by the step-1 click. Both go to requestVCode and
     * later to resetPassword.
     */
    String email = null;
    String phone = null;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated against container with attachToRoot false, so layout params resolve while the
        // fragment manager adds the view.
        rootView = inflater.inflate(R.layout.fragment_resetpass,container,false);
        ButterKnife.bind(this, rootView);

        accountActivity = (AccountActivity) getActivity();
        EventBus.getDefault().register(this);
        // Local to createView and kept alive by the click listener below; this fragment receives
        // its callbacks.
        final VCodePresenter vCodePresenter = new VCodePresenter(this, accountActivity.api);
        // An empty toolbar title leaves toolbarTitle as the only visible heading.
        toolbar.setTitle("");
        getBaseActivity().setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            popBack();
            }
        });

        toolbarTitle.setText(getString(R.string.reset_password));
        final EditText inputEditText = (EditText)rootView.findViewById(R.id.reset_mobile_last_step);
        verificationCodeEditText = (EditText)rootView.findViewById(R.id.reset_verification_code_edit);
        TextView getVerificationTextView = (TextView)rootView.findViewById(R.id.getVerification);

        // Step 1: request a verification code for the entered account
        getVerificationTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        inputValue = inputEditText.getText().toString();
                        if(TextUtils.isEmpty(inputValue)){
                            inputEditText.setError(getString(R.string.last_step_add_start));
                            inputEditText.requestFocus();
                        }else if(FormValidator.isValidEmail(inputValue)){
                            email = inputValue;
                        }else if(FormValidator.isValidMobile(inputValue)){
                            phone = inputValue;
                        }else{
                            inputEditText.setError(getString(R.string.last_step_add_same));
                            inputEditText.requestFocus();
                            return ;
                        }
                        // Code type "2" here, while RegisterFragement sends "1".
                        vCodePresenter.requestVCode(email, phone, "2");
                    }
        });
        return rootView;
    }

    @Override
    public void onErrorCode(int resId) {
        accountActivity.showMessage(resId);
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        accountActivity.showMessage(errorMessage);
    }

    public void onEventMainThread(final AccountStringHolder resp){
        verificationCodeEditText.setText(resp.authCode);
    }

    // Step 2: show the new password form
    @Override
    public void onSuccess() {
        // Only visibility changes, so every view stays in rootView and the code field can still be
        // read on confirm.
        rootView.findViewById(R.id.ll_step1).setVisibility(View.GONE);
        rootView.findViewById(R.id.ll_step2).setVisibility(View.VISIBLE);
        final EditText newPasswordEditText = (EditText)rootView.findViewById(R.id.password_new);
        final EditText confirmPasswordEditText = (EditText)rootView.findViewById(R.id.password_confirmed);
        TextView confirmTextView = (TextView)rootView.findViewById(R.id.confrim_button);
        // setOnClickListener replaces any earlier listener, so repeated onSuccess calls leave a
        // single handler.
        confirmTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String newPass = newPasswordEditText.getText().toString();
                String confirmPass = confirmPasswordEditText.getText().toString();
                // Only untrimmed equality is checked here. A mismatch sets an error on the confirm
                // field and sends nothing.
                if(newPass.equals(confirmPass)) {
                    // The reset goes through the activity's presenter, not the local
                    // VCodePresenter.
                    accountActivity.presenter.resetPassword(verificationCodeEditText.getText().toString(), email, phone, newPass);
                }else{
                    Logger.logDebugFrom("xzx", "new password and confirmation do not match");
                    confirmPasswordEditText.setError(getString(R.string.password_confirmed_error));
            }
        }
    });
    }

    @Override
    public void onDestroyView() {
        // Pairs with EventBus.getDefault().register(this) in createView. After unbind, toolbar and toolbarTitle are
        // null.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
