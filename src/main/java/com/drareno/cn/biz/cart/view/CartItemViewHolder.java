/*
 * Holds the views of one coupon row, looked up once when the row is inflated so that bindItem can
 * reuse them each time the row is recycled.
 */
package com.drareno.cn.biz.cart.view;

import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;

class CartItemViewHolder extends ViewHolder {
    /**
     * Adapter that created this holder.
     */
    final CartItemAdapter owner;

    ImageView checkedIcon;
    /**
     * Kept as a plain View because only its visibility is changed.
     */
    View uncheckedIcon;
    RelativeLayout itemContainer;
    TextView shopName;
    TextView discountText;
    TextView shopLabel;
    TextView validityText;
    TextView priceText;

    public CartItemViewHolder(CartItemAdapter owner, View itemView) {
        super(itemView);
        this.owner = owner;
        // These casts assume the view types in hvi_coupon_item; a different type under one of
        // these ids throws ClassCastException when the holder is created.
        checkedIcon = (ImageView)itemView.findViewById(R.id.ic_checked);
        uncheckedIcon = itemView.findViewById(R.id.ic_unchecked);
        itemContainer = (RelativeLayout)itemView.findViewById(R.id.coupon_item);
        shopName = (TextView)itemView.findViewById(R.id.shop_name);
        discountText = (TextView)itemView.findViewById(R.id.discount_text);
        shopLabel = (TextView)itemView.findViewById(R.id.shop_label);
        validityText = (TextView)itemView.findViewById(R.id.validity_text);
        priceText = (TextView)itemView.findViewById(R.id.price_text);
    }
}
