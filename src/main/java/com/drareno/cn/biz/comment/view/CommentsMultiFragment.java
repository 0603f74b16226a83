/*
 * Lists the items of the activity's current order so the user can pick one to comment on. On
 * creation it binds its views, points the toolbar's back button at popBack, takes the order from
 * the activity, and attaches a vertical list backed by CommentAdapter over that order's items. It
 * then hides the activity's loading bar. It shares the order and the activity with the adapter's
 * click handlers, which open the comment screen through the activity. On resumeTracking it
 * restores the toolbar title and back handling.
 */
package com.drareno.cn.biz.comment.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareno.cn.R;
import com.drareno.cn.biz.orders.model.Order;
import com.drareno.cn.vendor.adapter.DividerDecoration;
import com.drareno.cn.vendor.base.ContentFragment;

public class CommentsMultiFragment extends ContentFragment {

    @Bind(R.id.comments_multi)
    RecyclerView commentsMulti;
    /**
     * Set in createView and used by the adapter's click handlers to show the next fragment.
     */
    CommentActivity activity;
    /**
     * Read by the adapter when a row's comment button is tapped, for the order id.
     */
    Order order;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CommentActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_comments_multi, container, false);
        ButterKnife.bind(this, view);
        setupToolbar();
        // Must run before setupRecyclerView, which builds the adapter from order.items; a null
        // order or item list would fail there.
        loadOrder();
        setupRecyclerView();
        activity.loadingBar.setVisibility(View.INVISIBLE);
        return view;
    }

    private void setupToolbar() {
        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
    }

    private void loadOrder() {
        order = activity.order;
    }

    private void setupRecyclerView() {
        // Each row uses the list_item_comments_multi layout, whose ids the row holder binds.
        final CommentAdapter adapter = new CommentAdapter(this, order.items, R.layout.list_item_comments_multi);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        commentsMulti.setLayoutManager(layoutManager);
        commentsMulti.addItemDecoration(new DividerDecoration(activity, layoutManager.getOrientation(), 2, getResources().getColor(R.color.cf2f2f2)));
        commentsMulti.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound list view after the fragment's view is gone.
        ButterKnife.unbind(this);
    }

    @Override
    public void resumeTracking() {
        // The title and back handler are set again here because they are shared through the
        // activity and may have been changed while another fragment was on top.
        activity.toolbarText.setText(R.string.sku_comment);
        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        super.resumeTracking();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This screen offers neither the complete action nor the product-detail action.
        menu.findItem(R.id.complete).setVisible(false);
        menu.findItem(R.id.go_to_product_detail).setVisible(false);
    }

    /**
     * Holds the widgets of one row. The fields are package-visible so the adapter can fill them
     * and attach its click handlers.
     */
    static class CommentsMultiViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.comments_icon)
        ImageView commentsIcon;
        @Bind(R.id.comments_name)
        TextView commentsName;
        @Bind(R.id.comments_count)
        TextView commentsCount;
        @Bind(R.id.comments_price)
        TextView commentsPrice;
        @Bind(R.id.comments_parameter)
        LinearLayout commentsParameter;
        @Bind(R.id.comments_click)
        TextView commentsClick;

        CommentsMultiViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
