package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.biz.account.response.AccountKeyBean;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;

/**
 * Shows the value of a successful config response as a message on ConfigView. Failed responses and
 * all errors are only logged, and unlike the account callbacks there is no timeout message.
 */
class ConfigPresenterCallback implements Observer<AccountKeyBean> {
    final ConfigPresenter presenter;
    ConfigPresenterCallback(ConfigPresenter presenter) {
        this.presenter = presenter;
    }


    @Override
    public void onCompleted() {
        Logger.logDebugFrom("xzx", "onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        Logger.logDebugFrom("xzx", "onError=> " + e.toString());
    }

    @Override
    public void onNext(AccountKeyBean r) {
        Logger.logDebugFrom("xzx", "onNext=> " + r.toString());
        // Only the value of the key data is shown. Its key is ignored.
        if(r.isSuccess())
            presenter.view.showMessage(r.getKeyData().getValue());
    }
}
