/*
 * Requests the config value from AccountApi on a new thread and delivers it on the main thread to
 * ConfigPresenterCallback, which reads the view field back from this presenter.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.api.AccountApi;
import com.drareno.cn.biz.account.view.ConfigView;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ConfigPresenter {
    AccountApi api;
    ConfigView view;

    public ConfigPresenter(AccountApi api, ConfigView view) {
        this.api = api;
        this.view = view;
    }

    public void loadConfigs() {
        api.getConfigs().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConfigPresenterCallback(this));
    }
}
