/*
 * Caches the child views of one order-item row so ItemAdapter.bindItem can fill them without
 * searching the row again. The constructor resolves each view by id once, when the row is created,
 * and the fields stay package-visible for the adapter.
 */
package com.drareno.cn.biz.orders.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;

class ItemViewHolder extends RecyclerView.ViewHolder {
    final OrderDetailFragment fragment;
    ImageView thumbImage;
    TextView titleText;
    TextView priceText;
    TextView quantityText;
    View divider;
    /**
     * Container that bindItem clears and refills with one TextView per spec value.
     */
    LinearLayout specLayout;

    public ItemViewHolder(OrderDetailFragment fragment, View itemView) {
        super(itemView);
        this.fragment = fragment;
        thumbImage = (ImageView) itemView.findViewById(R.id.item_thumbnail_image);
        titleText = (TextView) itemView.findViewById(R.id.item_title_text);
        quantityText = (TextView) itemView.findViewById(R.id.item_quantity_text);
        priceText = (TextView) itemView.findViewById(R.id.item_price_text);
        specLayout = (LinearLayout) itemView.findViewById(R.id.spec_layout);
        divider = itemView.findViewById(R.id.divider);
    }
}
