/*
 * Reports the reset-password result to the view. A failed response shows the server message, and
 * only a timeout-like error shows the slow-network string.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountProfileBean;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;

/**
 * Reports the reset-password result; success shows tip_set_ok and goes back.
 */
class AccountResetPasswordCallback implements Observer<AccountProfileBean> {
    final AccountPresenter presenter;
    AccountResetPasswordCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("xzx");
    }

    @Override
    public void onError(Throwable e) {
        // The exception itself is not logged here. Only its message is checked for "after 1000ms".
        Logger.logDebug("xzx");
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.showMessage(R.string.error_network_slow);
    }

    @Override
    public void onNext(AccountProfileBean resetPassRsp) {
        Logger.logDebug("xzx");
        // The response must not be null, because isSuccess is called on it without a check.
        if(resetPassRsp.isSuccess()) {
            Logger.logDebugFrom("xzx", "success");
            presenter.view.showError(R.string.tip_set_ok);
            presenter.view.goBack();
        } else
            presenter.view.showMessage(resetPassRsp.getMessage());
    }
}
