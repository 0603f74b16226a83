/*
 * Handles the result of Weixin login. Every path, including errors and a null response, clears the
 * loading state and re-enables the button. Any error shows error_login_failed, not only timeouts.
 * On success it stores the session and user data, posts a LoginCancelEvent, records the sign-in
 * under "weixin", loads addresses, opens home, shows the server message and closes the view.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountEmailBean;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;
import rx.Observer;

class AccountWeixinLoginCallback implements Observer<AccountEmailBean> {
    final AccountPresenter presenter;

    AccountWeixinLoginCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logErrorFrom("xzx", "onCompleted");
        // onCompleted repeats the reset already done in onNext. This does no harm and also covers
        // a stream that ends without emitting.
        presenter.view.setLoading(false);
        presenter.view.setButtonEnabled(true);
    }

    @Override
    public void onError(Throwable e) {
        Logger.logErrorFrom("xzx", "onError" + e.toString());
        presenter.view.showMessage(R.string.error_login_failed);
        presenter.view.setLoading(false);
        presenter.view.setButtonEnabled(true);
    }

    @Override
    public void onNext(AccountEmailBean rsp) {
        // The UI is unblocked before the null check, so a null response still leaves the button
        // usable.
        presenter.view.setLoading(false);
        presenter.view.setButtonEnabled(true);
        if (rsp == null) {
            Logger.logDebugFrom("xzx", "rsp==null");
            return;
        }
        Logger.logDebugFrom("xzx", rsp.toString());
        if (rsp.isSuccess()) {
            presenter.userStore.setSessionId(rsp.getEmailData().token);
            presenter.prefs.put("user_code", rsp.getEmailData().userCode);
            // Email is optional here. A null value skips the put and leaves any earlier saved
            // email as it was.
            if(rsp.getEmailData().email != null)
                presenter.prefs.put("email", rsp.getEmailData().email);
            presenter.prefs.put("user_id", "" + rsp.getEmailData().profile.getId());
            presenter.userStore.setSessionId(rsp.getEmailData().token);
            LoginCancelEvent event = new LoginCancelEvent().withProfile(rsp.getEmailData().profile);
            EventBus.getDefault().post(event);

            MobclickAgent.onProfileSignIn("weixin", "" + rsp.getEmailData().profile.getId());
            // The address load starts only after the session id and user data are stored.
            presenter.loadAddress();
            presenter.view.openHome();
            presenter.view.showError(rsp.getMessage());
            presenter.view.close();
        } else {
            // A failed response keeps the view open and shows the server message.
            presenter.view.showMessage(rsp.getMessage());
        }
    }
}
