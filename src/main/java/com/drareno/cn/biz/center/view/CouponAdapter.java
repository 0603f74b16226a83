/*
 * Binds the fragment's coupon list to a RecyclerView laid out as one header row, one row per
 * coupon and one footer row. The header opens a dialog whose entered number goes to the fragment's
 * presenter for binding. Each coupon row shows type, store, validity dates, amount and status, and
 * the footer shows a loading row only while the loading flag is set. The adapter keeps the same
 * list object the fragment passed in, so the fragment's later adds appear once it calls
 * notifyDataSetChanged.
 */
package com.drareno.cn.biz.center.view;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.coupon.model.JumpParams;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.List;

class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder.
     */
    private int TYPE_HEADER = 0;
    private int TYPE_ITEM = 1;
    private int TYPE_FOOTER = 2;
    private Context context;
    private List<Coupon> coupons;
    final CenterFragment fragment;
    /**
     * Set by the fragment after each appended page. A new adapter starts at false, so the footer
     * stays hidden after a fresh load.
     */
    private boolean loading = false;

    public CouponAdapter(CenterFragment fragment, Context context, List list) {
        super();
        this.fragment = fragment;
        this.context = context;
        this.coupons = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than header or item gets the footer layout.
        return viewType == TYPE_HEADER ? new HeaderViewHolder(this, LayoutInflater.from(context).inflate(R.layout.header_coupon, parent, false)) :
                viewType == TYPE_ITEM ? new ItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.layout_coupon, parent, false)) :
                        new FooterViewHolder(this, LayoutInflater.from(context).inflate(R.layout.footer_loading, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder.getItemViewType() == TYPE_HEADER) {
            HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
            holder.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final EditText text = new EditText(v.getContext());
                    AlertDialog alert = new AlertDialog.Builder(v.getContext())
                            .setTitle(fragment.getString(R.string.enter_coupon_number))
                            .setView(text)
                            .setPositiveButton(fragment.getString(R.string.yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Sends the dialog's text, exactly as typed, to the fragment's
                                    // presenter.
                                    fragment.presenter.bindCoupon(text.getText().toString());
                                }
                            })
                            .setNegativeButton(fragment.getString(R.string.no), null)
                            .create();
                    alert.show();
                    UiUtils.setAdjustResize(alert);
                }
            });
        }
        else if (viewHolder.getItemViewType() == TYPE_ITEM) {
            ItemViewHolder holder = (ItemViewHolder) viewHolder;
            // Position 1 is the first coupon, hence position - 1. For example, with 3 coupons,
            // positions 1 to 3 map to indexes 0 to 2.
            final Coupon coupon = coupons.get(position - 1);
            switch (coupon.type) {
                case 1:
                    // For type 1 the label places the two amounts, each divided by 100 for
                    // display, between the full and minus strings. Type 2 shows the voucher text,
                    // and other types set no label.
                    holder.typeLabel.setText(fragment.getString(R.string.full) + coupon.minAmount / 100 + fragment.getString(R.string.minus) + coupon.discountAmount / 100);
                    break;
                case 2:
                    holder.typeLabel.setText(fragment.getString(R.string.coupon_voucher));
                default:
                    break;
            }
            holder.storeName.setText(coupon.merchant.name + fragment.getString(R.string.coupon_expression));
            // Only the first ten characters of each time string are shown, so both strings must be
            // at least that long.
            holder.validPeriod.setText(fragment.getString(R.string.valid_period) + coupon.startTime.substring(0, 10) + " - " + coupon.endTime.substring(0, 10));
            holder.amountText.setText(coupon.discountAmount / 100 + "");

            // Defaults are set first because holders are recycled. Status 2 (used) and -1
            // (expired) then override them, and only status 1 sets the action again.
            holder.statusText.setText(fragment.getString(R.string.unused));
            holder.statusIcon.setVisibility(View.INVISIBLE);
            holder.actionLayout.setOnClickListener(null);

            if (coupon.status == 2) {
                holder.cardLayout.setBackgroundResource(R.drawable.used_coupon);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_used);
                holder.statusText.setText(fragment.getString(R.string.used));
            }
            else if (coupon.status == -1) {
                holder.cardLayout.setBackgroundResource(R.drawable.used_coupon);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_white_expired);
                holder.statusText.setText(fragment.getString(R.string.expired));
            }
            else if (coupon.status == 1) {
                holder.cardLayout.setBackgroundResource(R.drawable.unused_coupon);
                holder.actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A usable coupon's action adds it to the cart list in AppDataCache, then
                        // shows CenterListFragment with its id and the type "center".
                        List<Coupon> coupons = AppDataCache.getInstance().getCartItems();
                        coupons.add(coupon);
                        JumpParams param = new JumpParams();
                        param.id = coupon.id;
                        param.type = "center";
                        fragment.centerActivity.showFragment(CenterListFragment.class, param);
                    }
                });
            }
        }
        else {
            FooterViewHolder holder = (FooterViewHolder) viewHolder;
            // The flag is read only at bind time. setLoading does not notify, so a change takes
            // effect on the next notifyDataSetChanged.
            if (loading) {
                holder.footerLayout.setVisibility(View.VISIBLE);
            }
            else {
                holder.footerLayout.setVisibility(View.GONE);
            }
        }
    }

    public void setLoading(boolean b) {
        this.loading = b;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is the header and coupons.size() + 1 is the footer (4 with 3 coupons); every
        // position in between is an item.
        if (position == 0) {
            return TYPE_HEADER;
        }
        else if (position == coupons.size() + 1) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // items plus one header row and one footer row
        return coupons.size() + 1 + 1;
    }
}
