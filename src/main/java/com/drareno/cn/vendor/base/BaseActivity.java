/*
 * Shared base for the app's activities. On creation it signals app start to the push agent and
 * builds an empty alert dialog. After each resume and pause callback it reports to the analytics
 * agent. It overrides startActivity and finish so forward navigation slides in from the right and
 * closing slides out to the right. It also supplies the back-to-exit prompt text and delay, and
 * toast helpers that take literal text or string resources.
 */
package com.drareno.cn.vendor.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AlertDialog.Builder;
import android.support.v7.app.AppCompatActivity;

import com.drareno.cn.vendor.AnimRes;
import com.drareno.cn.vendor.list.BaseLifecycleActivity;
import com.drareno.cn.vendor.utils.UiUtils;
import com.umeng.message.PushAgent;

/**
 * Base activity which starts push, reports resume/pause to analytics, supplies the exit prompt
 * and slides between activities.
 */
public abstract class BaseActivity extends BaseLifecycleActivity {

    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs on every activity creation, not once per app launch.
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.onAppStart();
        dialog=new Builder(this).create();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override protected String getExitMessage() {
        return "再按一次返回键，退出示例商城";
    }

    @Override protected int getExitDelay() {
        return 2000;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // The transition call must come after the start call, because overridePendingTransition
        // applies to the transition just requested.
        slideIn(this);
    }

    @Override
    public void finish() {
        super.finish();
        slideOut(this);
    }

    public void slideIn(AppCompatActivity activity) {
        activity.overridePendingTransition(AnimRes.pull_in_right,AnimRes.push_out_left);
    }

    public void slideOut(AppCompatActivity activity) {
        activity.overridePendingTransition(AnimRes.pull_in_left,AnimRes.push_out_right);
    }

    public void showMessage(String content) {
        UiUtils.showToast(this, content, 1);
    }

    public void showError(String content) {
        UiUtils.showErrorToast(this, content, 1);
    }

    /**
     * The argument is resolved with getString, so it must be a string resource id, not a number to
     * display.
     */
    public void showMessage(int content) {
        UiUtils.showToast(this, getString(content), 1);
    }

    public void showError(int content) {
        UiUtils.showErrorToast(this, getString(content), 1);
    }

}
