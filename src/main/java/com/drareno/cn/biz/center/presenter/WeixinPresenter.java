/*
 * Binds and unbinds the user's WeChat account. bindWeixin does one of two things depending on its
 * argument: with no code it starts WeChat authorization by sending a SendAuth request through the
 * WeChat app, and with a code it sends that code to the server. A successful bind adds "wechat" to
 * the session profile's bound-platform list and a successful unbind removes it. The method then
 * posts that list on the default EventBus and passes the response to the view. A rejected reply
 * passes the server message to onError. Network calls run on a new thread, with callbacks on the
 * main thread.
 */
package com.drareno.cn.biz.center.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.center.response.BindSocialRsp;
import com.drareno.cn.biz.center.view.BindView;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class WeixinPresenter {
    CenterApi api;
    BindView view;
    private SendAuth.Req wxRequest;
    /**
     * WeChat API handle, created on the first call without a code and reused afterward.
     */
    private IWXAPI wxApi;

    public WeixinPresenter(CenterApi centerApi, BindView bindView) {
        this.api = centerApi;
        this.view = bindView;
    }

    public void bindWeixin(String code) {
        // A null or empty code means authorization has not happened yet, so the else branch starts
        // it. A non-empty code is the one sent to the server to bind.
        if (!TextUtils.isEmpty(code)) {
            api.bindWeixin(code).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<BindSocialRsp>() {
                @Override
                public void onCompleted() {
                    Logger.logDebugFrom("xzx", "bindFackbook onCompleted");
                }

                @Override
                public void onError(Throwable e1) {
                    Logger.logDebugFrom("xzx", "bindFackbook onError" + e1.toString());
                }

                @Override
                public void onNext(BindSocialRsp response) {
                    // getBindSocialData never returns null, because it builds an empty object when
                    // data is missing, so the success flag alone decides this branch.
                    if (response.getSuccess() && response.getBindSocialData() != null) {
                        Profile profile = App.getInstance().getBizManager().getProfile();
                        List<String> boundPlatforms = profile.getBoundPlatforms();
                        // A profile with no list yet gets a new one, so the add below has a list
                        // to add to.
                        if (boundPlatforms == null) boundPlatforms = new ArrayList<>();
                        boundPlatforms.add("wechat");
                        profile.setBoundPlatforms(boundPlatforms);
                        // The list itself is the event payload, so EventBus subscribers receive
                        // the current bound platforms.
                        de.greenrobot.event.EventBus.getDefault().post(boundPlatforms);
                        view.onBindResult(response);
                    } else {
                        view.onError(response.getMsg());
                    }
                }
            });
        } else {
            if (wxApi == null)
                wxApi = WXAPIFactory.createWXAPI(App.getInstance(), App.getInstance().getString(R.string.app_id_wx), false);
            // When the WeChat app is not installed, a short toast is shown and no request is sent.
            if (!wxApi.isWXAppInstalled()) {
                Toast.makeText(App.getInstance(), App.getInstance().getString(R.string.wx_not_id), Toast.LENGTH_SHORT).show();
            } else {
                // send oauth request
                wxRequest = new SendAuth.Req();
                // Asks for the user-info scope; the state string is sent along with the request.
                wxRequest.scope = "snsapi_userinfo";
                wxRequest.state = "carjob_wx_login";
                wxApi.sendReq(wxRequest);
            }
        }
    }

    public void unbindWeixin() {
        api.unBindWeixin().observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread()).subscribe(new Observer<BindSocialRsp>() {
            @Override
            public void onCompleted() {
                Logger.logDebugFrom("xzx", "unbindFackbook onCompleted");
            }

            @Override
            public void onError(Throwable e1) {
                Logger.logDebugFrom("xzx", "unbindFackbook onError" + e1.toString());
            }

            @Override
            public void onNext(BindSocialRsp response) {
                if (response.getSuccess() && response.getBindSocialData() != null) {
                    Profile profile = App.getInstance().getBizManager().getProfile();
                    List<String> boundPlatforms = profile.getBoundPlatforms();
                    // List.remove(Object) removes only the first "wechat" entry.
                    boundPlatforms.remove("wechat");
                    profile.setBoundPlatforms(boundPlatforms);
                    de.greenrobot.event.EventBus.getDefault().post(boundPlatforms);
                    view.onUnbindResult(response);
                } else {
                    view.onError(response.getMsg());
                }
            }
        });
    }

}
