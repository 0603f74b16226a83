/*
 * Caches a product card's child views for ProductAdapter, looking them up once when the holder is
 * created. When the item view is the adapter's header, no lookups run and every view field stays
 * null, which is why bindProduct returns early for the header position.
 */
package com.drareno.cn.vendor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    ImageView imageView;
    ImageView favoriteIcon;
    FrameLayout favoriteButton;
    ProgressBar progressBar;
    TextView discountText;
    TextView priceText;
    TextView titleText;
    TextView listTitleText;
    RatingBar ratingBar;
    RelativeLayout container;
    final ProductAdapter adapter;

    public ProductViewHolder(ProductAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Compared by identity with the adapter's header, so the header must already be set when
        // holders are created; an id missing from the inflated layout leaves its field null.
        if (itemView != adapter.header) {
            container = (RelativeLayout) itemView.findViewById(R.id.container);
            priceText = (TextView) itemView.findViewById(R.id.product_price);
            discountText = (TextView) itemView.findViewById(R.id.discount);
            imageView = (ImageView) itemView.findViewById(R.id.product_img);
            favoriteIcon = (ImageView)itemView.findViewById(R.id.favorite_icon);
            progressBar = (ProgressBar)itemView.findViewById(R.id.progress_bar);
            favoriteButton = (FrameLayout)itemView.findViewById(R.id.favorite_group);
            // titleText is looked up in both modes, though only the grid branch of bindProduct
            // sets its text.
            titleText = (TextView)itemView.findViewById(R.id.product_title);
            // listTitleText and ratingBar are looked up only in listMode, matching the branch of
            // bindProduct that uses them.
            if (adapter.listMode) {
                listTitleText = (TextView) itemView.findViewById(R.id.list_product_title);
                ratingBar = (RatingBar) itemView.findViewById(R.id.ratingBar);
            }
        }
    }

}
