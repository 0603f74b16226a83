/*
 * Sends a verification-code request for an email or phone, with a type, on a new thread, and takes
 * the result on the main thread. All result handling is left to VCodeCallback, which reads the
 * view field back from this presenter. It is the AccountListener counterpart of
 * AccountPresenter.requestVCode.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.api.AccountApi;
import com.drareno.cn.biz.account.view.AccountListener;
import com.drareno.cn.vendor.utils.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class VCodePresenter {
    AccountListener view;
    AccountApi api;

    public VCodePresenter(AccountListener view, AccountApi api) {
        this.view = view;
        this.api = api;
    }

    public void requestVCode(String email, String phone, String type) {
        Logger.logDebugFrom("xzx", "email=> " + email + " phone=> " + phone + " type=> " + type);
        // The arguments go to api.getVCode in the same order they arrive: email, phone, type.
        api.getVCode(email, phone, type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VCodeCallback(this));
    }
}
