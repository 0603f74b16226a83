/*
 * Shows whether the account has WeChat bound and lets the user bind or unbind it after a
 * confirmation dialog. createView reads the profile's bound platforms into isWechatBound, and
 * updateBindView then shows the matching layout and wires its click to a fresh WeixinPresenter.
 * The presenter answers through the BindView callbacks, which flip isWechatBound and redraw on
 * success. A code delivered as an AccountStringCountHolder event is handed to bindWeixin.
 */
package com.drareno.cn.biz.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.greenrobot.event.EventBus;

import com.facebook.CallbackManager;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.biz.center.presenter.WeixinPresenter;
import com.drareno.cn.biz.center.response.BindSocialRsp;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.AlertDialogBuilder;

public class BindAccountFragment extends ContentFragment implements BindView {

    LinearLayout bindLayout;
    LinearLayout unbindLayout;
    /**
     * Decides which layout updateBindView shows; it is set from the profile in createView and
     * changed only after a successful bind or unbind result.
     */
    public boolean isWechatBound = false;
    CenterActivity centerActivity;
    /**
     * Created with the view; onActivityResult forwards every activity result to it.
     */
    CallbackManager callbackManager;

    /**
     * Rebuilt on every updateBindView call, so dialogs and onEventMainThread use the instance made
     * at the last redraw.
     */
    WeixinPresenter bindPresenter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_bind_account, container, false);
        // The host must be a CenterActivity, since its titleView and centerApi are used here and
        // in updateBindView; any other host throws ClassCastException.
        centerActivity = (CenterActivity) getActivity();
        callbackManager = CallbackManager.Factory.create();
        centerActivity.titleView.setText(getString(R.string.center_enter_account_binding));
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        bindLayout = (LinearLayout) rootView.findViewById(R.id.account_bind_layout);
        unbindLayout = (LinearLayout) rootView.findViewById(R.id.account_unbind_layout);

        Profile profile = App.getInstance().getBizManager().getProfile();
        // A null platform list counts as not bound, and only the exact entry "wechat" marks it
        // bound.
        if (profile.getBoundPlatforms() != null
                && profile.getBoundPlatforms().contains("wechat")) {
            isWechatBound = true;
        } else {
            isWechatBound = false;
        }
        updateBindView();
        return rootView;
    }

    /**
     * Afterwards exactly one of the two layouts is visible, and only that one gets a new click
     * listener; the hidden one keeps any earlier listener but cannot be tapped while GONE.
     */
    public void updateBindView() {
        bindPresenter = new WeixinPresenter(centerActivity.centerApi, this);
        if (isWechatBound) {
            bindLayout.setVisibility(View.GONE);
            unbindLayout.setVisibility(View.VISIBLE);
            unbindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialogBuilder(centerActivity)
                            .create()
                            .setMessage(getString(R.string.dialog_unbind_message))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The outcome arrives later through onUnbindResult.
                                    bindPresenter.unbindWeixin();
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();

                }
            });
        } else {
            bindLayout.setVisibility(View.VISIBLE);
            unbindLayout.setVisibility(View.GONE);
            bindLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new AlertDialogBuilder(centerActivity)
                            .create()
                            .setMessage(getString(R.string.dialog_bind_message))
                            .setCancelable(true)
                            .setPositiveButton(getString(R.string.dialog_yes), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Starts binding with no code, whereas onEventMainThread
                                    // passes a received code to the same method.
                                    bindPresenter.bindWeixin(null);
                                }
                            })
                            .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }).show();
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBindResult(BindSocialRsp res) {
        // On success the flag flips to bound and the redraw shows the unbind layout; the response
        // message is displayed in both branches.
        if (res.isSuccess()) {
            this.isWechatBound = true;
            updateBindView();
            centerActivity.showError(res.getMessage());
        } else {
            centerActivity.showMessage(res.getMessage());
        }
    }

    @Override
    public void onError(String err) {
        centerActivity.showMessage(err);
    }

    @Override
    public void onUnbindResult(BindSocialRsp res) {
        // Success flips the flag back and redraws to the bind layout, while a failure leaves the
        // state as it was and shows the message.
        if (res.isSuccess()) {
            this.isWechatBound = false;
            updateBindView();
        } else {
            centerActivity.showMessage(res.getMessage());
        }
    }

    /**
     * EventBus calls a method with this name on the main thread, so the presenter call runs there.
     */
    public void onEventMainThread(AccountStringCountHolder event) {
        // Null or empty codes are ignored.
        if (!TextUtils.isEmpty(event.code)) {
            bindPresenter.bindWeixin(event.code);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // findItem returns null for an id that is not in the menu, so all four items must exist in
        // the host's menu.
        menu.findItem(R.id.action_cart).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.action_message).setVisible(false);
        menu.findItem(R.id.action_map).setVisible(false);
    }
}
