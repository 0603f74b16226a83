/*
 * Shows the cart's coupons in usable and unusable tabs and lets the user redeem a new code.
 * createView clears the activity's selectionChanged flag. loadItems then splits the coupons from
 * the activity's itemsByShop map and shares the usable list and the ids chosen at load time with
 * the activity, which uses them to undo picks when the user backs out without confirming. showTab
 * points the single adapter at one list. Redemption goes through CouponPresenter, with this
 * fragment as its view; a success asks the activity's CartPresenter to reload the cart.
 */
package com.drareno.cn.biz.cart.view;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.CartApi;
import com.drareno.cn.biz.cart.model.CouponRsp;
import com.drareno.cn.biz.cart.presenter.CouponPresenter;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class CartListFragment extends ContentFragment implements View.OnClickListener, CartDataListener {

    CouponPresenter presenter;

    /**
     * Host activity; the maps and lists shared with it are the same objects, edited in place.
     */
    ShoppingCartActivity cartActivity;
    LinearLayout usableTab;
    TextView usableTabText;
    View usableIndicator;
    LinearLayout unusableTab;
    TextView unusableTabText;
    View unusableIndicator;
    RecyclerView itemList;
    LinearLayout emptyView;

    /**
     * Coupons with status 1, in shop-by-shop order; the activity holds this same list object.
     */
    List<Coupon> usableItems;

    List<Coupon> unusableItems;
    /**
     * Ids chosen when the list loaded; shared with the activity as originalChosenIds and never
     * changed afterwards here, so it acts as the snapshot that back navigation restores.
     */
    List<Integer> chosenCouponIds;

    /**
     * Set from the response of a successful redemption.
     */
    Coupon chosenCoupon;
    CartItemAdapter adapter;
    /**
     * Mirrors the select-all checkbox; it is read only when confirm is pressed.
     */
    boolean selectAll;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cart_list, container, false);
        cartActivity = (ShoppingCartActivity)getActivity();
        // Cleared on every open, so leaving without confirm makes the activity restore the earlier
        // choices.
        cartActivity.selectionChanged = false;
        usableTab = (LinearLayout)view.findViewById(R.id.usable_tab);
        usableTabText = (TextView)view.findViewById(R.id.usable_item_count);
        usableIndicator = view.findViewById(R.id.usable_tab_indicator);
        unusableTab = (LinearLayout)view.findViewById(R.id.unusable_tab);
        unusableTabText = (TextView)view.findViewById(R.id.unusable_item_count);
        unusableIndicator = view.findViewById(R.id.unusable_tab_indicator);

        itemList = (RecyclerView)view.findViewById(R.id.cart_list);
        emptyView = (LinearLayout)view.findViewById(R.id.empty_view);
        CheckBox selectAllBox = (CheckBox)view.findViewById(R.id.select_all_box);
        TextView confirmButton = (TextView)view.findViewById(R.id.confirm_button);
        cartActivity.summaryText.setText(getString(R.string.summary_discount_coupon));
        cartActivity.editButton.setVisibility(View.VISIBLE);
        // The activity's edit button opens the code-entry dialog handled in onClick.
        cartActivity.editButton.setOnClickListener(this);
        usableTab.setOnClickListener(this);
        unusableTab.setOnClickListener(this);
        itemList.setLayoutManager(new LinearLayoutManager(cartActivity));

        // loadItems must run before showTab, which reads both lists for the tab counts and the
        // adapter.
        loadItems();
        showTab(true);

        selectAllBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectAll = isChecked;
            }
        });
        confirmButton.setOnClickListener(this);

        CartApi api = ApiFactory.createService(CartApi.class);
        presenter = new CouponPresenter(this, api);
        return view;
    }

    void loadItems() {
        // New lists are made on each call, so a reload rebuilds them instead of appending, and the
        // activity receives the new objects.
        usableItems = new ArrayList<>();
        cartActivity.usableItems = usableItems;
        unusableItems = new ArrayList<>();
        chosenCouponIds = new ArrayList<>();
        cartActivity.originalChosenIds = chosenCouponIds;
        HashMap<String, List<Coupon>> allItems = cartActivity.itemsByShop;
        Iterator it = allItems.keySet().iterator();
        while (it.hasNext()) {
            String key = (String)it.next();
            List<Coupon> items = allItems.get(key);
            // Index of the last chosen usable coupon in this shop, or -1 if there is none.
            int lastChosen = -1;
            for (int i = 0; i < items.size(); i++) {
                Coupon coupon = items.get(i);
                if (coupon.status == 1) {
                    usableItems.add(coupon);
                    if (coupon.chosen) {
                        chosenCouponIds.add(coupon.id);
                        lastChosen = i;
                    }
                    coupon.flagged = true;
                } else {
                    unusableItems.add(coupon);
                }
            }
            // If the shop has a chosen coupon, only the last chosen one stays flagged, and
            // unusable coupons are reset too: for [u1 chosen, u2, x3 unusable], only u1 ends up
            // flagged.
            if (lastChosen != -1) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).flagged = false;
                }
                items.get(lastChosen).flagged = true;
            }
        }
    }

    void showTab(boolean usableTabFirst) {
        // Hides the progress bar that redemption shows.
        progressBar.setVisibility(View.GONE);
        usableTabText.setText(getString(R.string.usable_coupons) + "(" + usableItems.size() + ")");
        unusableTabText.setText(getString(R.string.unusable_coupons) + "(" + unusableItems.size() + ")");
        if (usableTabFirst) {
            usableTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            usableIndicator.setVisibility(View.VISIBLE);
            unusableTabText.setTextColor(getResources().getColor(R.color.textCommon));
            unusableIndicator.setVisibility(View.GONE);
            // An empty tab shows emptyView and hides the list, so the adapter keeps its previous
            // list.
            if (usableItems.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                itemList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                itemList.setVisibility(View.VISIBLE);
                // One adapter serves both tabs; switching tabs swaps its list and refreshes it.
                if (adapter == null) {
                    adapter = new CartItemAdapter(this);
                    adapter.setItems(usableItems);
                    itemList.setAdapter(adapter);
                } else {
                    adapter.setItems(usableItems);
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            usableTabText.setTextColor(getResources().getColor(R.color.textCommon));
            usableIndicator.setVisibility(View.GONE);
            unusableTabText.setTextColor(getResources().getColor(R.color.colorPrimary));
            unusableIndicator.setVisibility(View.VISIBLE);
            if (unusableItems.size() <= 0) {
                emptyView.setVisibility(View.VISIBLE);
                itemList.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                itemList.setVisibility(View.VISIBLE);
                if (adapter == null) {
                    adapter = new CartItemAdapter(this);
                    adapter.setItems(unusableItems);
                    itemList.setAdapter(adapter);
                } else {
                    adapter.setItems(unusableItems);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onCouponRedeemed(CouponRsp rsp) {
        // On failure the progress bar is hidden and the server's message is shown. On success the
        // coupon_redeemed string is shown through showError and the progress bar is left as it is.
        if (!rsp.isSuccess()) {
            progressBar.setVisibility(View.GONE);
            cartActivity.showMessage(rsp.getMessage());
        } else {
            cartActivity.showError(R.string.coupon_redeemed);
            chosenCoupon = rsp.getCouponData().coupon;
            // The lists here are not rebuilt directly; the cart reload runs through the activity's
            // presenter.
            cartActivity.presenter.loadCart();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cart_summary_edit: {
                final EditText codeInput = new EditText(cartActivity);
                // The positive button is built with a null listener and given its real listener
                // after show(), because getButton only returns the button once the dialog is
                // showing. A listener set this way keeps the dialog from closing on its own, so
                // empty input leaves it open with an error.
                final AlertDialog dialog = new AlertDialog.Builder(cartActivity)
                        .setCancelable(false)
                        .setTitle(getString(R.string.input_coupon_code))
                        .setView(codeInput)
                        .setPositiveButton(getString(R.string.confirm), null)
                        .setNegativeButton(getString(R.string.cancel), null)
                        .create();
                dialog.show();
                UiUtils.setAdjustResize(dialog);
                Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String couponCode = codeInput.getText().toString();
                        // A non-empty code is sent for redemption, the dialog closes, and progress
                        // shows until onCouponRedeemed.
                        if (!TextUtils.isEmpty(couponCode)) {
                            presenter.redeemCoupon(couponCode);
                            dialog.dismiss();
                            progressBar.setVisibility(View.VISIBLE);
                        } else {
                            codeInput.setError(getString(R.string.invalid_code));
                        }
                    }
                });
                break;
            }
            case R.id.unusable_tab:
                showTab(false);
                break;
            case R.id.usable_tab:
                showTab(true);
                break;
            case R.id.confirm_button:
                // Marks the selection as confirmed, so the activity's back handling keeps the
                // current picks instead of restoring the snapshot.
                cartActivity.selectionChanged = true;
                // With select-all checked, every usable coupon is un-chosen and flagged before
                // leaving.
                if (selectAll) {
                    for (int i = 0; i < usableItems.size(); i++) {
                        Coupon coupon = usableItems.get(i);
                        coupon.chosen = false;
                        coupon.flagged = true;
                    }
                }
                popBack();
                break;
        }
    }

    /**
     * Drops trailing zeros and then the decimal point from the float's text: 100.0 gives "100."
     * and then "100", 3.0 gives "3", and 12.5 stays "12.5" because the scan stops at the first
     * nonzero digit.
     */
    String formatPrice(float value) {
        String price = String.valueOf(value);
        char[] digits = price.toCharArray();
        for (int i = digits.length - 1; i >= 0; i --) {
            if (digits[i] == '.') {
                price = price.substring(0, i);
                break;
            } else if (digits[i] == '0') {
                price = price.substring(0, i);
            } else {
                break;
            }
        }
        return price;
    }
}
