/*
 * Reports the result of a VCodePresenter request to an AccountListener. Success calls onSuccess,
 * and a failed response passes the server message to onErrorMessage. Only a timeout-like error
 * reaches onErrorCode with the slow-network string. Other errors are only logged.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.response.AccountProfileBean;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;

class VCodeCallback implements Observer<AccountProfileBean> {
    final VCodePresenter presenter;
    VCodeCallback(VCodePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logDebug("xzx");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logDebugFrom("xzx", "onError" + e.toString());
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.onErrorCode(R.string.error_network_slow);
    }

    @Override
    public void onNext(AccountProfileBean response) {
        // The response must not be null, because toString and isSuccess are called on it directly.
        Logger.logDebugFrom("xzx", "response=> " + response.toString());
        if (response.isSuccess()) {
            Logger.logDebugFrom("xzx", "success");
            presenter.view.onSuccess();
        } else {
            presenter.view.onErrorMessage(response.getMessage());
        }
    }
}
