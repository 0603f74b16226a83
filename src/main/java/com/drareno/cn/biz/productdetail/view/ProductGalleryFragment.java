/*
 * createView shows the inherited progress bar. It then asks a new ProductCommentsPresenter, built
 * on the activity's productDetailApi with this fragment as its view, to load the comments for the
 * Integer in data. The answer comes back through showComments, which hides the bar and appends one
 * inflated row per review. showComments fills the fields set in createView, so it needs createView
 * to have run first.
 */
package com.drareno.cn.biz.productdetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.productdetail.model.ProductCommentsRsp;
import com.drareno.cn.biz.productdetail.model.Review;
import com.drareno.cn.biz.productdetail.presenter.ProductCommentsPresenter;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.base.ContentFragment;

import java.util.List;

/**
 * The reviews of the product whose id is the data: each with its author, stars (score / 2), text,
 * date, the chosen spec and its photos.
 */
public class ProductGalleryFragment extends ContentFragment implements ProductCommentsView {

    LinearLayout reviewsLayout;
    TextView emptyText;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_gallery_fragment, null);
        reviewsLayout = (LinearLayout) view.findViewById(R.id.reviews_list);
        emptyText = (TextView) view.findViewById(R.id.reviews_empty);
        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
        progressBar.setVisibility(View.VISIBLE);
        // data must be an Integer; a null data fails here when it is unboxed.
        new ProductCommentsPresenter(activity.productDetailApi, this).loadComments((Integer) data);
        return view;
    }

    @Override
    public void showComments(ProductCommentsRsp comments) {
        progressBar.setVisibility(View.GONE);
        List<Review> reviews = comments.getCommentsData().reviews;
        // The empty text shows for a null list and for an empty one. A null list then stops here;
        // an empty one adds no rows.
        emptyText.setVisibility(reviews == null || reviews.isEmpty() ? View.VISIBLE : View.GONE);
        if (reviews == null) return;
        // Rows are appended and never cleared, so a further call adds its reviews below those
        // already shown.
        for (Review review : reviews) {
            View row = View.inflate(getActivity(), R.layout.product_review_item, null);
            ((TextView) row.findViewById(R.id.review_user)).setText(review.user == null ? "" : review.user.nickname);
            ((RatingBar) row.findViewById(R.id.review_score)).setRating(review.score == null ? 0 : review.score / 2f);
            ((TextView) row.findViewById(R.id.review_content)).setText(review.content);
            // Values are joined in the map's iteration order, e.g. red and M give "red M" after
            // the time and two spaces.
            String spec = review.spec == null ? "" : TextUtils.join(" ", review.spec.values());
            ((TextView) row.findViewById(R.id.review_time)).setText(review.createTime + "  " + spec);
            LinearLayout photos = (LinearLayout) row.findViewById(R.id.review_photos);
            // 72 dp in pixels for square thumbnails with a right margin of one eighth: at density
            // 2 that is 144 px and an 18 px gap.
            int size = (int) (72 * getResources().getDisplayMetrics().density);
            for (int i = 0; review.images != null && i < review.images.size(); i++) {
                ImageView photo = new ImageView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
                params.setMargins(0, 0, size / 8, 0);
                photos.addView(photo, params);
                ImageLoader.getInstance().loadImage(review.images.get(i).thumb, photo);
            }
            reviewsLayout.addView(row);
        }
    }
}
