/*
 * Shows one chosen comment image at full width and lets the user remove it from the list on the
 * complete-comment screen. The fragment's data is a CommentPayload. Its image is loaded into a
 * square view, and its position indexes activity.comments, the row views of
 * CommentsCompleteFragment.commentsItem and that fragment's imageIds array. Choosing the complete
 * action removes the entry from all three and then goes back. The toolbar's navigation button is
 * pointed at popBack both on create and on resumeTracking, because other fragments in the same
 * activity install their own handler.
 */
package com.drareno.cn.biz.comment.view;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.biz.comment.model.CommentPayload;
import com.drareno.cn.vendor.base.ContentFragment;

public class CommentHeaderFragment extends ContentFragment {

    private CommentActivity activity;
    private CommentPayload commentInfo;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = (CommentActivity) getActivity();
        View view = View.inflate(activity, R.layout.fragment_comments_header, null);
        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        // Precondition: this fragment must be shown with a CommentPayload as its data, or this
        // cast throws.
        commentInfo = (CommentPayload) data;

        // Square image as wide as the screen, pushed down by a quarter of its width
        ImageView commentImage = (ImageView) view.findViewById(R.id.comment_image);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        // The height equals the screen width in pixels; on a 1080-pixel-wide screen the image is
        // 1080 tall with a 270-pixel top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, width);
        params.topMargin = width / 4;
        commentImage.setLayoutParams(params);
        ImageLoader.getInstance().loadFile(commentInfo.image, commentImage);
        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the complete action is offered here; the product-detail action is hidden.
        menu.findItem(R.id.complete).setVisible(true);
        menu.findItem(R.id.go_to_product_detail).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.complete) {
            // Drop this entry from the list shown by the complete-comment screen
            CommentsCompleteFragment fragment = (CommentsCompleteFragment) activity.getSupportFragmentManager().findFragmentByTag(CommentsCompleteFragment.class.toString());
            // With a single row left, everything is cleared at once instead of removing by index.
            if (fragment.commentsItem.getChildCount() == 1) {
                activity.comments.clear();
                fragment.commentsItem.removeAllViews();
            } else {
                // position is used as the index in both activity.comments and the row views, so
                // the two must stay in the same order.
                activity.comments.remove(commentInfo.position);
                fragment.commentsItem.removeViewAt(commentInfo.position);
                // Shifts imageIds left by one from position; with length 4 and position 1, entries
                // 2 and 3 move to slots 1 and 2, and slot 3 keeps its previous value.
                System.arraycopy(fragment.imageIds, commentInfo.position + 1, fragment.imageIds, commentInfo.position, fragment.imageIds.length - commentInfo.position - 1);
            }
            // Going back returns to the complete screen with the entry already gone.
            activity.onBackPressed();
        }
        // Every selection is reported as handled, including ones other than complete.
        return true;
    }

    @Override
    public void resumeTracking() {
        // Restores this screen's back handling after another fragment has replaced the navigation
        // listener.
        activity.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });
        super.resumeTracking();
    }
}
