/*
 * Handles the phone registration result. On success it logs the user in straight away: it saves
 * phone, user_code and user_id, sets the session id from the token and posts a LoginCancelEvent
 * with the new profile. It then records the sign-in under "register", opens home, shows the server
 * message and closes the view. Unlike the login callbacks, it neither calls loadAddress nor posts
 * a SelectionState.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.R;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.account.response.AccountUserCodeBean;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import rx.Observer;

class AccountRegisterCallback implements Observer<AccountUserCodeBean> {
    final AccountPresenter presenter;
    AccountRegisterCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Only messages containing "after 1000ms" reach the user. Other errors leave the screen
        // without feedback.
        Logger.logDebugFrom("xzx", "registerWithPhone e=> " + e.toString());
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.showMessage(R.string.error_network_slow);
    }

    @Override
    public void onNext(AccountUserCodeBean response) {
        // A null response is ignored silently.
        if(response != null) {
            Logger.logDebug(response.toString());
            if (response.isSuccess()) {
                Logger.logDebugFrom("xzx", "rsp=> " + response.toString());
                Profile profile = response.getUserCodeData().getProfile();
                // The saved phone comes from the profile the server returned, not from the number
                // the user typed.
                presenter.prefs.put("phone", profile.getPhone());
                presenter.prefs.put("user_code", response.getUserCodeData().getUserCode());
                presenter.prefs.put("user_id", ""+profile.getId());
                presenter.userStore.setSessionId(response.getUserCodeData().getToken());
                LoginCancelEvent event = new LoginCancelEvent().withProfile(profile);
                EventBus.getDefault().post(event);

                presenter.view.openHome();
                MobclickAgent.onProfileSignIn("register", "" + response.getUserCodeData().getProfile().getId());
                presenter.view.showError(response.getMessage());
                presenter.view.close();
            } else {
                // A failed registration shows the server message and keeps the view open.
                presenter.view.showMessage(response.getMessage());
            }
        }
    }
}
