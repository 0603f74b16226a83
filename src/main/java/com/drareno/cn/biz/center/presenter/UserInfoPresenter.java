/*
 * Saves edited profile fields and changes the password for the center host screen. Both calls run
 * on a new thread and report back on the main thread. A saved profile is posted on the default
 * EventBus as a LoginCancelEvent before the page closes. A changed password returns a new token,
 * which replaces the session id before the success message is shown and the page closes. On a
 * rejected reply either method shows the server's message and leaves the page open.
 */
package com.drareno.cn.biz.center.presenter;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.BasePresenter;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.center.response.CollectCheckRsp;
import com.drareno.cn.biz.center.response.TokenRsp;
import com.drareno.cn.biz.center.view.CenterHost;
import com.drareno.cn.event.LoginCancelEvent;
import com.drareno.cn.vendor.utils.Logger;

import android.util.Log;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UserInfoPresenter extends BasePresenter {
    CenterHost view;
    BizBrain session;
    private CenterApi api;

    public UserInfoPresenter(CenterHost host, CenterApi centerApi) {
        this.view = host;
        this.api = centerApi;
        // Session from the biz manager; changePassword stores the new token in it.
        session = App.getInstance().getBizManager();
    }

    public void updateUserInfo(final Profile profile) {
        // Sends nickname, first name, last name, birthday and gender from the given profile. The reply is
        // read only for its success flag and message.
        api.changeMessage(profile.getNickname(), profile.getFirstName(), profile.getLastName(), profile.getBirthday(), profile.getGender()).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<CollectCheckRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(CollectCheckRsp collectCheckRsp) {
                Logger.logDebugFrom("asd", "aaa");
                if (collectCheckRsp.getSuccess()) {
                    Logger.logDebugFrom("asd", "bbb");
                    // The event carries the profile passed in, not one read back from the server,
                    // so listeners get exactly the values that were sent.
                    final LoginCancelEvent event = new LoginCancelEvent().setProfile(profile);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    view.closePage();
                } else {
                    view.showError(collectCheckRsp.getMsg());
                }
            }
        });
    }

    public void changePassword(final String oldPwd, final String newPwd) {
        api.changePassword(oldPwd, newPwd).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TokenRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("pzh", "e-->" + e.toString());
            }

            @Override
            public void onNext(TokenRsp tokenRsp) {
                if (tokenRsp.getSuccess()) {
                    // The token is stored as the session id before closePage, so the session
                    // already holds it when the page goes away.
                    session.setSessionId(tokenRsp.getTokenData().token);
                    view.showMessage(R.string.change_password_ok);
                    view.closePage();
                } else {
                    // A rejected change shows the server message and does not close the page.
                    view.showError(tokenRsp.getMsg());
                }
            }
        });
    }
}
