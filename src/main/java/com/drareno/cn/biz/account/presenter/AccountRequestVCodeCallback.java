/*
 * Turns the result of AccountPresenter.requestVCode into UI feedback. A failed response shows the
 * server message, and only a timeout-like error shows the slow-network string.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountProfileBean;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;

/**
 * Handles the result of AccountPresenter.requestVCode; success does nothing but call
 * startVCodeCountDown.
 */
class AccountRequestVCodeCallback implements Observer<AccountProfileBean> {
    final AccountPresenter presenter;

    AccountRequestVCodeCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("xzx");
    }

    @Override
    public void onError(Throwable e) {
        // Errors other than the "after 1000ms" case are only logged, so the user gets no message
        // and no countdown.
        Logger.logDebugFrom("xzx", "onError" + e.toString());
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.showMessage(R.string.error_network_slow);
    }

    @Override
    public void onNext(AccountProfileBean response) {
        // The response must not be null, because toString and isSuccess are called on it directly.
        Logger.logDebugFrom("xzx", "response=> " + response.toString());
        if (response.isSuccess()) {
            Logger.logDebugFrom("xzx", "success");
            presenter.view.startVCodeCountDown();
        }  else {
            // startVCodeCountDown is not called on failure or error.
            presenter.view.showMessage(response.getMessage());
        }
    }
}
