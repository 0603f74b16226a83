/*
 * Uploads a push device token through UmengMessageApi on a new thread and handles the reply on the
 * main thread. Any reply that reaches onNext clears deviceTokenPending on the app's BizManager,
 * whatever its success flag says. Errors and completion are only logged, so a failed upload leaves
 * the flag as it was.
 */
package com.drareno.cn.biz.common.presenter;

import com.drareno.cn.App;
import com.drareno.cn.api.UmengMessageApi;
import com.drareno.cn.biz.common.model.PushDeviceMessage;
import com.drareno.cn.vendor.utils.Logger;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DeviceTokenPresenter {
    private UmengMessageApi api;


    public DeviceTokenPresenter(UmengMessageApi api) {
        this.api = api;
    }

    /**
     * Each call starts its own request, and nothing here stops two uploads from running at the
     * same time.
     */
    public void registerDeviceToken(String deviceToken){
        api.pushDeviceMessage(deviceToken)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PushDeviceMessage>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebugFrom("xzx", "device_token onCompleted");
                    }

                    @Override
                    public void onError(Throwable e){
                        Logger.logDebugFrom("xzx", "device_token onError=>" + e.toString());
                    }

                    @Override
                    public void onNext(PushDeviceMessage pushDeviceMessage) {
                        Logger.logDebugFrom("xzx", "device_token onNext=>" + pushDeviceMessage.toString());
                        // The flag is cleared without checking success, so any parsed reply ends
                        // the pending state.
                        App.getInstance().getBizManager().deviceTokenPending = false;

                    }
                });
    }



}
