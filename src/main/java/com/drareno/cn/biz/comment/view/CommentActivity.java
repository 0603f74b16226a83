/*
 * Hosts the comment screen for one order. onCreate sets the layout, binds the views, creates a
 * CommentApi, sets up the toolbar, reads the order from the intent, and shows a
 * CommentsMultiFragment for it in the comment_layout container. The order of these steps matters:
 * the toolbar setup needs bound views, and the fragment needs the order. The cart menu is reused
 * with its edit item hidden.
 */
package com.drareno.cn.biz.comment.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareno.cn.R;
import com.drareno.cn.api.CommentApi;
import com.drareno.cn.biz.comment.model.CommentItem;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.http.ApiFactory;

import java.util.ArrayList;
import java.util.List;

public class  CommentActivity extends BaseActivity {
    @Bind(R.id.toolbar_text)
    TextView toolbarText;

    @Bind(R.id.toolbox)
    Toolbar toolbar;
    @Bind(R.id.loading)
    public ProgressBar loadingBar;
    @Bind(R.id.comment_layout)
    FrameLayout commentsLayout;
    public List<CommentItem> comments;
    public CommentApi api;
    public Order order;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.comment_activity_host);
        // Must follow setContentView so the bound views exist before setupToolbar touches toolbar.
        ButterKnife.bind(this);
        api = ApiFactory.createService(CommentApi.class);
        setupToolbar();
        initData();
        showComments();
    }

    private void setupToolbar() {
        toolbar.setTitle("");
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void initData() {
        comments = new ArrayList<>();
        // The order arrives wrapped: the "order" extra is a Bundle whose own "order" entry holds
        // the Order. Without that extra, getParcelableExtra gives null and the call on it throws.
        order = ((Bundle) getIntent().getParcelableExtra("order")).getParcelable("order");
    }

    private void showComments() {
        showFragment(CommentsMultiFragment.class, order);
    }

    @Override
    protected int getContainerId() {
        // Same FrameLayout that is bound to commentsLayout.
        return R.id.comment_layout;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so the edit action from menu_cart never shows here.
        menu.findItem(R.id.action_edit).setVisible(false);
        return true;
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
