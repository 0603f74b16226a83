/*
 * Handles the result of AccountPresenter.login. On success it saves the login identifier,
 * user_code and user_id into the presenter's CacheManager and sets the token as the session id. It
 * then posts a LoginCancelEvent carrying the profile, reports the sign-in to Umeng and starts an
 * address load. Finally it opens home, posts SelectionState(-1), shows the server message and
 * closes the view. A failed response shows its message. Errors reach the user only when they look
 * like a timeout.
 */
package com.drareno.cn.biz.account.presenter;

import android.text.TextUtils;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountLoginBean;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import rx.Observer;

class AccountLoginCallback implements Observer<AccountLoginBean> {
    final AccountPresenter presenter;
    /**
     * These are the values given to AccountPresenter.login. Whether phone is empty decides which
     * of the two is saved.
     */
    final String phone, email;

    AccountLoginCallback(AccountPresenter presenter, String phone, String email) {
        this.presenter = presenter;
        this.phone = phone;
        this.email = email;
    }

    @Override
    public void onCompleted() {
        Logger.logDebugFrom("xzx", "onCompleted=>");
    }

    @Override
    public void onError(Throwable e) {
        // Errors other than the "after 1000ms" case are only logged.
        Logger.logDebugFrom("xzx", "onError=>" + e.toString());
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.showMessage(R.string.error_network_slow);
    }

    @Override
    public void onNext(AccountLoginBean response) {
        // A null response is ignored with no UI feedback.
        if(response != null) {
            Logger.logDebugFrom("xzx", "onNext" + response.toString());
            if (response.isSuccess()) {
                if (TextUtils.isEmpty(phone))
                    presenter.prefs.put("email", email);
                else
                    presenter.prefs.put("phone", phone);
                presenter.prefs.put("user_code", response.getLoginData().getUserCode());
                presenter.prefs.put("user_id", "" + response.getLoginData().getProfile().getId());
                Logger.logDebugFrom("xzx", "token received");
                // The token is taken from the same login data that supplied the profile used
                // below.
                presenter.userStore.setSessionId(response.getLoginData().getToken());
                LoginCancelEvent event = new LoginCancelEvent().withProfile(response.getLoginData().getProfile());
                EventBus.getDefault().post(event);
                MobclickAgent.onProfileSignIn("login", "" + response.getLoginData().getProfile().getId());
                // loadAddress runs only after the cache and session id are written. Its result
                // goes to AccountAddressCallback.
                presenter.loadAddress();
                presenter.view.openHome();
                // SelectionState(-1) is posted after openHome and before the view closes.
                SelectionState state = new SelectionState(-1);
                EventBus.getDefault().post(state);
                // On success the server message is shown through showError, just before close.
                presenter.view.showError(response.getMessage());
                presenter.view.close();
            } else {
                presenter.view.showMessage(response.getMessage());
            }
        }
    }
}
