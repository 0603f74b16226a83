/*
 * Lists coupons in a RecyclerView for the coupon picker. The fragment supplies the list through
 * setItems, each row is inflated into a CartItemViewHolder, and bindItem fills it in. Tapping a
 * usable coupon changes the chosen and flagged fields of every coupon in that shop, using the
 * per-shop lists held by ShoppingCartActivity, and then redraws all rows. Price and label text
 * comes from the fragment's formatPrice and its string resources.
 */
package com.drareno.cn.biz.cart.view;

import android.support.v7.widget.RecyclerView.Adapter;
import android.support.v7.widget.RecyclerView.ViewHolder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drareno.cn.R;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.manager.DensityUtil;
import com.drareno.cn.vendor.utils.DateUtils;

import java.util.List;

class CartItemAdapter extends Adapter {
    final CartListFragment fragment;
    List<Coupon> items;

    CartItemAdapter(CartListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem((CartItemViewHolder)holder, position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public int getItemCount() {
        // The list must be set before the adapter is attached, or this throws on null;
        // CartListFragment calls setItems before setAdapter.
        return items.size();
    }

    public void setItems(List<Coupon> items) {
        this.items = items;
    }

    public CartItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new CartItemViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.hvi_coupon_item, parent, false));
    }

    public void bindItem(final CartItemViewHolder holder, final int position) {
        final Coupon coupon = items.get(position);
        // The shop name shows only on the first row of each run of one merchant, so a merchant's
        // coupons must sit next to each other, as loadItems builds them shop by shop; for
        // merchants A, A, B the header appears on rows 0 and 2.
        if (position == 0 || !coupon.merchant.id.equals(items.get(position - 1).merchant.id)) {
            holder.shopName.setVisibility(View.VISIBLE);
            holder.shopName.setText(coupon.merchant.name);
        } else {
            holder.shopName.setVisibility(View.GONE);
        }
        // Status 1 marks a usable coupon: it is indented 10dp, gets the theme background and can
        // be selected.
        if (coupon.status == 1) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemContainer.getLayoutParams();
            layoutParams.setMargins(DensityUtil.dpToPx(10f), 0, 0, 0);
            holder.itemContainer.setLayoutParams(layoutParams);
            holder.itemContainer.setBackgroundResource(R.drawable.bg_theme_sl);
            holder.itemContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tap works on the shop's whole list from the activity map, looked up by
                    // the merchant id as a string, not only on the rows shown.
                    List<Coupon> items = fragment.cartActivity.itemsByShop.get(String.valueOf(coupon.merchant.id));
                    // Tapping a chosen coupon clears it and flags every coupon in the same shop.
                    if (coupon.chosen) {
                        coupon.chosen = false;
                        for (int i = 0; i < items.size(); i++) {
                            items.get(i).flagged = true;
                        }
                    } else {
                        // Choosing a coupon clears the choice and the flag of every other coupon
                        // in the shop, so each shop has at most one chosen coupon; the tapped
                        // coupon keeps its current flag.
                        coupon.chosen = true;
                        for (int i = 0; i < items.size(); i++) {
                            if (!items.get(i).id.equals(coupon.id)) {
                                items.get(i).chosen = false;
                                items.get(i).flagged = false;
                            }
                        }
                    }
                    // A full refresh is needed because one tap can change other rows of the same
                    // shop.
                    notifyDataSetChanged();
                }
            });
            if (coupon.chosen) {
                holder.checkedIcon.setVisibility(View.VISIBLE);
                holder.uncheckedIcon.setVisibility(View.GONE);
            } else {
                holder.checkedIcon.setVisibility(View.GONE);
                holder.uncheckedIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Any other status gets no margin, no click listener, no icons and a gray background;
            // each value is reset because a recycled holder may still carry the settings of a
            // usable row.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.itemContainer.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 0);
            holder.itemContainer.setLayoutParams(layoutParams);
            holder.itemContainer.setOnClickListener(null);
            holder.checkedIcon.setVisibility(View.GONE);
            holder.uncheckedIcon.setVisibility(View.GONE);
            holder.itemContainer.setBackgroundResource(R.drawable.bg_gray_sl);
        }

        String desc = "";
        // Amounts are in hundredths: with minAmount 10000 and discountAmount 1500, the text is
        // built around "100" and "15".
        if (coupon.type == 1) {
            desc = fragment.getString(R.string.zhuanyong_xiu) + fragment.formatPrice(coupon.minAmount / 100f) + fragment.getString(R.string.jian)
                    + fragment.formatPrice(coupon.discountAmount / 100f) + fragment.getString(R.string.yuan);
        } else {
            desc = fragment.getString(R.string.discount_coupon);
        }
        holder.discountText.setText(desc);
        holder.shopLabel.setText(coupon.merchant.name + fragment.getString(R.string.che));
        String validity = fragment.getString(R.string.validity_prefix) + DateUtils.toDate(coupon.startTime) + "-" + DateUtils.toDate(coupon.endTime);
        holder.validityText.setText(validity);
        // The price shows the discount, e.g. 250 becomes 2.5f and shows as "2.5".
        holder.priceText.setText(fragment.formatPrice(coupon.discountAmount / 100f));
    }
}
