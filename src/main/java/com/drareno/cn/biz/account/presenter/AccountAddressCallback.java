/*
 * Receives the address list loaded by AccountPresenter.loadAddress on the main thread. When the
 * response succeeds and holds at least one address, it stores the whole list in the AppDataCache
 * singleton. Empty lists, failed responses and errors leave the cache untouched.
 */
package com.drareno.cn.biz.account.presenter;

import android.util.Log;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.model.AddressListResponse;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;

class AccountAddressCallback implements Observer<AddressListResponse> {
    final AccountPresenter presenter;

    AccountAddressCallback(AccountPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        Logger.logDebugFrom("xzx", "getAddress onCompleted");
    }

    @Override
    public void onError(Throwable e) {
        // Only an error whose message contains "after 1000ms" reaches the user. Every other error
        // is only logged.
        Logger.logDebugFrom("xzx", "" + e.toString());
        // request timed out
        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) presenter.view.showMessage(R.string.error_network_slow);
    }

    @Override
    public void onNext(AddressListResponse req) {
        Log.d("pzh", "ccc");
        // A response that is not successful is dropped without any log or UI feedback.
        if (req.isSuccess()) {
            // An empty list only logs, and setAddresses is not called, so the cache keeps whatever
            // it held before.
            if (req.getAddressList().getAddresses().size() <= 0) {
                Logger.logDebugFrom("xzx", "没地址");
            }else {
                Logger.logDebugFrom("xzx", "有地址");
                Logger.logDebugFrom("xzx", "address id "+req.getAddressList().getAddresses().get(0).getId());
                AppDataCache.getInstance().setAddresses(req.getAddressList().getAddresses());
            }
        }
    }
}
