/*
 * Hosts the account screens (WeChat entry, login, register and password reset) in one fragment
 * container and serves as the view for AccountPresenter. onCreate picks the first screen from the
 * "tag" intent extra, then builds the API service and the presenter, which fragments reach through
 * the public presenter field. The presenter drives the screen back through the AccountView
 * methods: loading overlay, input enabling, opening home, closing, going back and starting the
 * verification-code countdown on the register page.
 */
package com.drareno.cn.biz.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drareno.cn.R;
import com.drareno.cn.api.AccountApi;
import com.drareno.cn.biz.account.presenter.AccountPresenter;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.Logger;

public class AccountActivity extends BaseActivity implements AccountView {
    LinearLayout loadingContainer;
    ProgressBar progressBar;
    FrameLayout fragmentContainer;
    AccountPresenter presenter;
    AccountApi api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);
        loadingContainer = (LinearLayout) findViewById(R.id.loading_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
        // Only the exact value "weixin" opens AccountFragment; a missing extra or any other value
        // opens the login page. The same tag is handed to the presenter.
        String tag = getIntent().getStringExtra("tag");
        if (tag != null && "weixin".equals(tag)) {
            showWeixin(null);
        } else {
            showLogin(null);
        }

        // The presenter is built after the first fragment is requested; LoginFragment reads it
        // only from click and event handlers, not while building its view.
        api = ApiFactory.createService(AccountApi.class);
        presenter = new AccountPresenter(this, api, tag);
    }

    public void showWeixin(Object data) {
        showFragment(AccountFragment.class, data);
    }

    public void showLogin(Object data) {
        showFragment(LoginFragment.class, data);
    }

    public void showRegister(Object data) {
        showFragment(RegisterFragement.class, data);
    }

    public void showResetPass() {
        showFragment(ResetPassFragment.class, null);
    }

    @Override
    protected String getPageTitle() {
        return null;
    }

    /**
     * This is the same container that setButtonEnabled toggles and that startVCodeCountDown searches
     * for fragments.
     */
    @Override
    protected int getContainerId() {
        return R.id.fragment_container;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void setLoading(boolean isLoading) {
        // Shows or hides the overlay and its progress bar together, so neither is left visible on
        // its own.
        if (isLoading) {
            loadingContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            Logger.logDebugFrom("xzx", "isShown");

        } else {
            loadingContainer.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        // Toggles clickability, touch focus and enabled state of the whole container at once
        // rather than of single buttons.
        fragmentContainer.setClickable(enabled);
        fragmentContainer.setFocusableInTouchMode(enabled);
        fragmentContainer.setEnabled(enabled);
    }

    @Override
    public void openHome() {
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    @Override
    public void startVCodeCountDown() {
        FragmentManager fm = getSupportFragmentManager();
        // Finds the register page by the string form of its class, so it only works if that
        // fragment was added under the same tag; when it is absent the call does nothing.
        RegisterFragement rf = (RegisterFragement) fm.findFragmentByTag(RegisterFragement.class.toString());
        if (rf != null) {
            rf.startCountDown();
        }
    }
}
