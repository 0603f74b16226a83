/*
 * Base fragment that wraps subclass content in a shared frame. onCreateView inflates the frame
 * layout and records the progress bar and host activity. It then asks createView for the subclass
 * view and adds it to the frame, stretched to fill it. Resume and pause report page start and end
 * to the analytics agent under the class's simple name. startActivity applies the same
 * right-to-left slide the activities use.
 */
package com.drareno.cn.vendor.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.drareno.cn.vendor.AnimRes;
import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.LayoutRes;
import com.drareno.cn.vendor.list.BaseFragment;

/**
 * Fragment which has a content frame.
 */
public abstract class ContentFragment extends BaseFragment {
    public AppCompatActivity activity;

    protected LinearLayout contentLayout;
    public ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        // The layout is inflated without a parent, so its root params are dropped. A layout
        // returned by an overridden getContentLayoutId must still contain the progress bar and
        // content frame ids, or contentFrame is null and addView throws.
        ViewGroup v = (ViewGroup) inflater.inflate(getContentLayoutId(), null);
        progressBar = (ProgressBar) v.findViewById(IdRes.progressbar);
        LinearLayout contentFrame = (LinearLayout) v.findViewById(IdRes.cube_mints_content_frame_content);
        // This is set before createView, so subclasses can use activity while building their view.
        activity = (AppCompatActivity) getActivity();
        contentLayout = contentFrame;
        View createdView = createView(inflater, v, savedInstanceState);
        createdView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame.addView(createdView);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd(this.getClass().getSimpleName());
    }

    protected int getContentLayoutId() {
        return LayoutRes.vendor_app_base_content_frame;
    }

    public void popBack() {
        getBaseActivity().onBackPressed();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        slideIn(getBaseActivity());
    }

    public void slideIn(AppCompatActivity activity) {
        activity.overridePendingTransition(AnimRes.pull_in_right,AnimRes.push_out_left);
    }
}
