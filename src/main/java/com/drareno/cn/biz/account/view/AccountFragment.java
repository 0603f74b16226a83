/*
 * Shows the sign-in choices inside AccountActivity: a WeChat login, an email login, and a button
 * that goes straight to HomeActivity. createView registers the fragment on the default EventBus,
 * starts a config load whose messages land in the top text, and wires the three buttons to
 * onClick. A WeChat tap sends an auth request through the SDK and turns on the activity's loading
 * state. The reply comes back as an AccountStringCountHolder event, which goes to the activity's
 * presenter on success or ends loading with an error message.
 */
package com.drareno.cn.biz.account.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.presenter.ConfigPresenter;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class AccountFragment extends ContentFragment implements View.OnClickListener,ConfigView {
    private SendAuth.Req authRequest;
    /**
     * Created on the first WeChat tap and reused for later taps on this instance.
     */
    private IWXAPI wxApi;
    AccountActivity accountActivity;
    TextView messageView;

    public AccountFragment() {
        super();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent, Bundle state) {
        final View view = inflater.inflate(R.layout.fragment_account, parent, false);
        // The host must be an AccountActivity or this cast fails; onClick, sendWxLogin and the
        // event handler all go through this reference.
        accountActivity = (AccountActivity) getActivity();
        // Paired with the unregister call on the same instance in onDestroy. Keep both ends in step if
        // either lifecycle hook changes.
        EventBus.getDefault().register(AccountFragment.this);

        // ConfigPresenter reports back through this fragment as its ConfigView, so its messages
        // reach showMessage.
        ConfigPresenter configPresenter = new ConfigPresenter(((AccountActivity) getActivity()).api, this);
        configPresenter.loadConfigs();


        LinearLayout weixinLoginLayout= (LinearLayout) view.findViewById(R.id.weixin_login_layout);
        messageView= (TextView) view.findViewById(R.id.top_text);
        // Drawable alpha runs from 0 to 255, so 80 leaves the background about 31% opaque.
        weixinLoginLayout.getBackground().setAlpha(80);

        TextView btnRegister= (TextView) view.findViewById(R.id.btnRegister);
        TextView btnGoEmailLogin= (TextView) view.findViewById(R.id.btnGoEmailLogin);
        TextView btnEmailRegister= (TextView) view.findViewById(R.id.btnEmailRegister);
        btnRegister.setOnClickListener(this);
        btnGoEmailLogin.setOnClickListener(this);
        btnEmailRegister.setOnClickListener(this);
        return view;
    }


    private void sendWxLogin() {
        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(getActivity(), getString(R.string.wechat_app_id), false);
        }
        boolean isWXAppInstalled = wxApi.isWXAppInstalled();
        // Without the WeChat app installed, only a message is shown: no request is sent and
        // loading is not turned on.
        if (!isWXAppInstalled) {
            accountActivity.showMessage(R.string.wechat_not_installed);
        } else {
            authRequest = new SendAuth.Req();
            authRequest.scope = "snsapi_userinfo";
            authRequest.state = "carjob_wx_login";
            wxApi.sendReq(authRequest);
            // The event handler turns loading off again when the reply carries an error code.
            accountActivity.setLoading(true);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnRegister:
                sendWxLogin();
                break;
            case R.id.btnGoEmailLogin:
                accountActivity.showLogin(null);
                break;
            case R.id.btnEmailRegister:
                // Finishing the account activity leaves HomeActivity as the screen the user
                // returns to.
                startActivity(new Intent(accountActivity, HomeActivity.class));
                accountActivity.finish();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each posted AccountStringCountHolder while this
     * fragment is registered.
     */
    public void onEventMainThread(AccountStringCountHolder resp) {
        if (isHidden()) return; // a page covered by another one leaves the reply to that page
        // Only errCode 0 counts as success. Any other value, negative or positive, ends loading
        // and shows the auth failure text.
        if (resp.errCode==0) {
            accountActivity.presenter.loginWithWeixin(resp);
        } else {
            Logger.logErrorFrom("xzx", "resp.errCode != BaseResp.ErrCode.ERR_OK");
            accountActivity.setLoading(false);
            accountActivity.showMessage(R.string.wechat_auth_fail);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Counterpart of the register call in createView, made on the same instance.
        EventBus.getDefault().unregister(AccountFragment.this);

    }

    @Override
    public void showMessage(String msg) {
        messageView.setText(msg);
    }
}
