/*
 * Uploads a new user image and, on success, spreads the returned URL to three places: the view
 * shows it, the session profile's avatar is set to it, and a LoginCancelEvent carrying that
 * profile is posted on the default EventBus. The request runs on a new thread, and its callbacks
 * come back on the Android main thread. A failed request is only logged.
 */
package com.drareno.cn.biz.center.presenter;

import android.util.Log;

import com.drareno.cn.App;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.center.response.ChangeUserImageRsp;
import com.drareno.cn.biz.center.view.ChangeImageView;
import com.drareno.cn.event.LoginCancelEvent;
import com.squareup.okhttp.RequestBody;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChangeImagePresenter {
    CenterApi api;
    ChangeImageView view;
    BizBrain session;

    public ChangeImagePresenter(CenterApi api, ChangeImageView changeImageView) {
        this.api = api;
        this.view = changeImageView;
        // The session comes from the application's biz manager, so onNext edits the profile that
        // this manager returns.
        this.session = App.getInstance().getBizManager();
    }

    public void changeImage(RequestBody body) {
        api.changeUserImage(body).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<ChangeUserImageRsp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.d("pzh", "e-->" + e.toString());
            }

            @Override
            public void onNext(ChangeUserImageRsp changeUserImageRsp) {
                if (changeUserImageRsp.getSuccess()) {
                    view.onImageChanged(changeUserImageRsp.getChangeUserImageData().url);
                    // The avatar is written to the profile object the session returns, and that
                    // same object is then posted in the event.
                    Profile profile = session.getProfile();
                    profile.setAvatar(changeUserImageRsp.getChangeUserImageData().url);
                    LoginCancelEvent event = new LoginCancelEvent().setProfile(profile);
                    de.greenrobot.event.EventBus.getDefault().post(event);
                }
            }
        });
    }
}
