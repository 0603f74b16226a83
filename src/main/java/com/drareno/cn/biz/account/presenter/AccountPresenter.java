/*
 * Backs the account screens. Each public method issues one AccountApi request on a new thread and
 * delivers the result on the Android main thread. The result goes to a dedicated Observer that is
 * given this presenter. The callbacks reach back into the package-private fields view, prefs and
 * userStore, so those fields are the state shared with them. loadAddress is also called by the
 * login and Weixin login callbacks after a successful login.
 */
package com.drareno.cn.biz.account.presenter;

import com.drareno.cn.App;
import com.drareno.cn.api.AccountApi;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.biz.account.view.AccountView;
import com.drareno.cn.vendor.expiry.CacheManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AccountPresenter {
    AccountApi api;
    AccountView view;
    String userKey; // not use
    /**
     * This is taken from the application instance at construction. The callbacks write phone,
     * email, user_code and user_id here.
     */
    CacheManager prefs;
    /**
     * The login, register and Weixin callbacks set the session id on this object.
     */
    BizBrain userStore;

    public AccountPresenter(AccountView view, AccountApi api, String userKey) {
        this.view = view;
        this.api = api;
        prefs = CacheManager.get(App.getInstance());
        userStore = App.getInstance().getBizManager();
        this.userKey = userKey;
    }

    public void registerWithPhone(String phone, String vcode, String password) {
        // On success the register callback logs the user in directly, without a separate login
        // call.
        api.registerWithPhone(phone, vcode, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountRegisterCallback(this));
    }

    public void login(String phone, String email, String password) {
        // The argument order differs here: this method takes phone then email, but api.login is
        // passed email then phone. The callback is still built with phone then email.
        api.login(email, phone, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountLoginCallback(this, phone, email));
    }

    public void loadAddress() {
        api.getAddress().subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountAddressCallback(this));
    }

    /**
     * Only weixinCode.code is sent to the API.
     */
    public void loginWithWeixin(AccountStringCountHolder weixinCode) {
        // The result goes to AccountWeixinLoginCallback, which also drives the view's loading and
        // button state.
        api.weixinLogin(weixinCode.code).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountWeixinLoginCallback(this));
    }

    public void resetPassword(String vcode, String email, String phone, String password) {
        api.resetPass(vcode, email, phone, password).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountResetPasswordCallback(this));
    }

    public void requestVCode(String email, String phone, String type) {
        // On success the callback only starts the view's countdown. A failed response shows the
        // server message.
        api.getVCode(email, phone, type).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountRequestVCodeCallback(this));
    }
}
