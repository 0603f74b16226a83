/*
 * Host activity for the zone screens. It records the screen width for sizing banners, shows a
 * spinner, and picks the first fragment from the launching Intent. If the Intent's flags are
 * exactly FLAG_ACTIVITY_NEW_TASK, the image, topic_id and desc extras open a topic's products
 * directly. Otherwise a non-empty topicId extra does the same, using imageUrl and desc, and
 * without it the topic list opens.
 */
package com.drareno.cn.biz.zone.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.BaseActivity;

public class ZoneActivity extends BaseActivity {
    public WindowManager windowManager;
    public int screenWidth;
    public ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topic);
        windowManager = this.getWindowManager();
        // The width is in pixels; the fragments divide it by 2.5 to get banner heights.
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        initViews();
    }

    @Override
    protected int getLayoutId() {
        // Returns a view id, the zone container, rather than a layout resource.
        return R.id.zone_container;
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        // Stays visible until a fragment hides it after its content loads.
        progressBar.setVisibility(View.VISIBLE);
        // Compares the whole flag set, so an Intent with NEW_TASK plus any other flag takes the
        // else branch.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            String imageUrl = getIntent().getStringExtra("image");
            String topicId = getIntent().getStringExtra("topic_id");
            String desc = getIntent().getStringExtra("desc");
            Bundle bundle = new Bundle();
            // Integer.valueOf throws NumberFormatException if topic_id is missing or not a number.
            bundle.putInt("id", Integer.valueOf(topicId));
            bundle.putString("desc", desc);
            if (imageUrl != null)
                bundle.putString("imageUrl", imageUrl);
            showFragment(ZoneProductFragment.class, bundle);
        } else {
            String topicId = getIntent().getStringExtra("topicId");
            // An empty or missing topicId falls through to the topic list.
            if (!TextUtils.isEmpty(topicId)) {
                String imageUrl = getIntent().getStringExtra("imageUrl");
                Bundle bundle = new Bundle();
                bundle.putInt("id", Integer.valueOf(topicId));
                // Empty extras are left out, so ZoneProductFragment reads null for them.
                if (!TextUtils.isEmpty(imageUrl))
                    bundle.putString("imageUrl", imageUrl);
                String desc = getIntent().getStringExtra("desc");
                if (!TextUtils.isEmpty(desc)) {
                    bundle.putString("desc",desc);
                }
                showFragment(ZoneProductFragment.class, bundle);
            } else {
                showFragment(TopicListFragment.class, null);
            }
        }
    }
}
