/*
 * Activity base that builds a toolbar layout during onCreate and sends setContentView into that
 * layout's content frame. setupToolbar installs the toolbar as the support action bar and shows
 * the up arrow. A back-navigating subclass gets a click handler that finishes the activity when
 * navigate-up is not handled. Other subclasses get a menu icon instead.
 */
package com.drareno.cn.vendor.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.drareno.cn.vendor.IdRes;
import com.drareno.cn.vendor.LayoutRes;

/**
 * Base activity whose content is placed in a frame below a {@link Toolbar}.
 */
public abstract class ToolbarActivity extends BaseActivity {
    protected Toolbar toolbar;
    protected LinearLayout contentFrame;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
    }

    protected int getContentLayoutId() {
        return LayoutRes.vendor_app_base_content_frame_with_toolbar;
    }

    protected Toolbar findToolbar() {
        return (Toolbar) findViewById(IdRes.cube_mints_content_frame_toolbar);
    }

    protected LinearLayout findContentFrame() {
        return (LinearLayout) findViewById(IdRes.cube_mints_content_frame_content);
    }

    protected void setupToolbar() {
        // This calls the superclass setContentView directly, because this class's own override
        // adds to contentFrame, which is still null at this point.
        super.setContentView(getContentLayoutId());

        toolbar = findToolbar();
        contentFrame = findContentFrame();

        setSupportActionBar(toolbar);
        android.support.v7.app.ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);

        if (hasBackNavigation()) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!onSupportNavigateUp()) supportFinishAfterTransition();
                }
            });
        } else {
            ab.setHomeAsUpIndicator(android.R.drawable.ic_menu_more);
        }
    }

    protected boolean hasBackNavigation() {
        return true;
    }

    @Override
    public void setContentView(int layoutResId) {
        // This needs contentFrame from setupToolbar, so subclasses must call it only after
        // super.onCreate. The inflated view is stretched to fill the frame.
        View v = LayoutInflater.from(this).inflate(layoutResId, null);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        contentFrame.addView(v);
    }
}
