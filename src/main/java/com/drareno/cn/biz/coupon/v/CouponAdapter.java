/*
 * Binds the coupon list to RecyclerView rows, with one extra load-more footer row after the last
 * coupon. Each coupon row's look comes from its status and type, and background and colours cycle
 * with the position modulo 3. A row's click either adds a claimed coupon to the cart cache and
 * opens the center list, or asks the fragment's presenter to claim it. The coupons list is shared
 * with the fragment, which appends to it and then calls notifyDataSetChanged.
 */
package com.drareno.cn.biz.coupon.v;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.center.view.CenterListFragment;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.coupon.model.JumpParams;

import java.util.List;

class CouponAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	Context context;
	final CouponListFragment fragment;
	private List<Coupon> coupons;
	/**
	 * Indexed by position % 3, so cards cycle pink, green, orange; e.g. row 4 uses index 1, green.
	 */
	private int[] cardBackgrounds = new int[]{R.drawable.bg_coupon_pink, R.drawable.bg_coupon_green, R.drawable.bg_coupon_orange};
	/**
	 * Claimed icons cycle by position % 3, in step with the backgrounds.
	 */
	private int[] claimedIcons = new int[]{R.drawable.club_icon1, R.drawable.club_icon2, R.drawable.club_icon3};

	/**
	 * Amount and currency colours for status 1, cycled by position % 3 like the backgrounds.
	 */
	private String[] statusColors = new String[]{"#EFAFCC", "#5FDCDB", "#FF8C74"};
	/**
	 * View-type codes. getItemViewType returns footerType only for the index just past the last
	 * coupon.
	 */
	private int footerType = 2;
	private int itemType = 1;
	private boolean footerVisible = false;

	/**
	 * The list is kept by reference. The fragment appends load-more pages into this same instance.
	 */
	public CouponAdapter(CouponListFragment fragment, Context context, List coupons) {
		this.fragment = fragment;
		this.context = context;
		this.coupons = coupons;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Any view type other than itemType gets the load-more footer layout.
		if (viewType == itemType) {
			return new CouponViewHolder(this, LayoutInflater.from(context).inflate(R.layout.coupon_item, parent, false));
		} else {
			return new FooterViewHolder(this, LayoutInflater.from(context).inflate(R.layout.loadmore_footer, parent, false));
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder.getItemViewType() == itemType) {
			CouponViewHolder couponHolder = (CouponViewHolder) holder;
			// position is below coupons.size() here, because only the last position is the footer.
			final Coupon coupon = coupons.get(position);
			//Shop information
			couponHolder.shopName.setText(coupon.merchant.name);
			//Background picture
			couponHolder.container.setBackgroundResource(cardBackgrounds[position % cardBackgrounds.length]);
			//Discount amount
			couponHolder.amount.setText(coupon.discountAmount / 100 + "");
			//Below the color of the discount is default, according to the status to determine the color of the display
			couponHolder.amount.setTextColor(Color.parseColor("#cccccc"));
			couponHolder.currency.setTextColor(Color.parseColor("#cccccc"));
			//Name
			couponHolder.name.setText(coupon.merchant.name + fragment.getString(R.string.tax_refund_coupon));
			//Validity period, keeping only the date part
			couponHolder.validity.setText(fragment.getString(R.string.current_coupon_period) + coupon.startTime.substring(0, 10) + " - " + coupon.endTime.substring(0, 10));
			//Status
			couponHolder.statusIcon.setVisibility(View.VISIBLE);
			// Statuses -2, -1, 2 and 3 replace the cycled background with grey. Any other value
			// keeps the cycled one. Only status 1 has an action; a recycled row drops its old one.
			couponHolder.actionArea.setOnClickListener(null);
			switch (coupon.status) {
				case -2: //expired
					couponHolder.container.setBackgroundResource(R.drawable.bg_coupon_gray);
					couponHolder.statusIcon.setImageResource(R.drawable.expired_icon);
					couponHolder.statusText.setText(fragment.getString(R.string.coupon_expired));
					break;
				case -1: //runout
					couponHolder.container.setBackgroundResource(R.drawable.bg_coupon_gray);
					couponHolder.statusIcon.setImageResource(R.drawable.runout_icon);
					couponHolder.statusText.setText(fragment.getString(R.string.coupon_run_out));
					break;
				case 1://effective
					couponHolder.amount.setTextColor(Color.parseColor(statusColors[position % statusColors.length]));
					couponHolder.currency.setTextColor(Color.parseColor(statusColors[position % statusColors.length]));
					// The listener below reads applied when clicked, not when bound. After
					// markClaimed sets it, the same row switches to the use-now path.
					if (coupon.applied) { //already claimed
						couponHolder.statusIcon.setImageResource(claimedIcons[position % claimedIcons.length]);
						couponHolder.statusText.setText(fragment.getString(R.string.use_now));
					} else {
						couponHolder.statusIcon.setVisibility(View.INVISIBLE);
						couponHolder.statusText.setText(fragment.getString(R.string.coupon_apply));
					}
					couponHolder.actionArea.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (coupon.applied) { //already claimed
								// The claimed coupon goes into the shared cart cache, then the
								// center list opens with the coupon id and type "coupon".
								AppDataCache.getInstance().getCartItems().add(coupon);
								JumpParams params = new JumpParams();
								params.id = coupon.id;
								params.type = "coupon";
								fragment.activity.showFragment(CenterListFragment.class, params);
							} else {
								// This progress bar is hidden again by markClaimed or showError
								// when the claim finishes.
								fragment.progressBar.setVisibility(View.VISIBLE);
								fragment.presenter.claimCoupon(coupon.id, position, context);
							}
						}
					});
					break;
				case 2://soon
					couponHolder.container.setBackgroundResource(R.drawable.bg_coupon_gray);
					couponHolder.statusIcon.setImageResource(R.drawable.soon_icon);
					couponHolder.statusText.setText(fragment.getString(R.string.coupon_not_started));
					break;
				case 3:
					couponHolder.container.setBackgroundResource(R.drawable.bg_coupon_gray);
					couponHolder.statusText.setText(fragment.getString(R.string.coupon_expired));
					break;
			}
			//Type
			switch (coupon.type) {
				// Both amounts are divided by 100 before being joined into the threshold text.
				case 1: //Full reduction coupon
					couponHolder.threshold.setText(fragment.getString(R.string.coupon_full) + coupon.minAmount / 100 + fragment.getString(R.string.coupon_minus) + coupon.discountAmount / 100);
					break;
				case 2: //shipping coupon
					couponHolder.threshold.setText(fragment.getString(R.string.coupon_shipping_coupon));
					break;
			}
		} else {
			FooterViewHolder footerHolder = (FooterViewHolder) holder;
			// footerVisible is read only when the footer binds. setFooterVisible alone does not
			// rebind, so callers follow it with notifyDataSetChanged.
			if (footerVisible) {
				footerHolder.footer.setVisibility(View.VISIBLE);
			} else {
				footerHolder.footer.setVisibility(View.GONE);
			}
		}
	}

	public void setFooterVisible(boolean visible) {
		footerVisible = visible;
	}

	@Override
	public int getItemViewType(int position) {
		// With 3 coupons, positions 0 to 2 are coupon rows and position 3 is the footer.
		return (position == coupons.size()) ? footerType : itemType;
	}

	@Override
	public int getItemCount() {
		// Always one more than the coupons, so even an empty list has a footer row.
		return coupons.size() + 1;
	}
}
