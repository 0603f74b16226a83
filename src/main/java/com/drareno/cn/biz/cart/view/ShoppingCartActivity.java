/*
 * Hosts the cart screen. onCreate sets up the toolbar and summary bar and has CartPresenter load
 * the cart. showCart then picks the cart fragment or the empty-cart fragment based on the cached
 * quantities. The coupon fields are filled by CartListFragment and read back in onBackPressed,
 * which restores the coupon choices when the list is left without confirming and passes the usable
 * count to the cart fragment.
 */
package com.drareno.cn.biz.cart.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.common.api.CommonCartApi;
import com.drareno.cn.biz.common.model.Coupon;
import com.drareno.cn.biz.common.presenter.CartPresenter;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.Logger;

import java.util.HashMap;
import java.util.List;

public class ShoppingCartActivity extends BaseActivity {

    TextView summaryText;
    TextView editButton;
    /**
     * -1 means no address was picked; it is reset in onPause and set in onActivityResult.
     */
    public int addressPosition = -1;

    /**
     * Set to true by the coupon list's confirm button and to false whenever the list opens.
     */
    boolean selectionChanged;
    /**
     * Coupons keyed by merchant id as a string; the coupon adapter edits each shop's list in
     * place.
     */
    HashMap<String, List<Coupon>> itemsByShop;
    List<Coupon> usableItems;
    List<Integer> originalChosenIds;

    CartPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        // Toolbar navigation goes through onBackPressed, so it gets the same coupon restore as the
        // Back key.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        summaryText = (TextView)findViewById(R.id.summary_text);
        editButton = (TextView)findViewById(R.id.cart_summary_edit);

        CommonCartApi api = ApiFactory.createService(CommonCartApi.class);
        presenter = new CartPresenter(this, api);
        presenter.loadCart();
    }

    public void showCart() {
        // Any cached sku quantity means the cart is not empty: an existing CartFragment, found by
        // its class-name tag, reloads; otherwise a new one is shown.
        if (AppDataCache.getInstance().getSkuQuantities().size() > 0) {
            CartFragment fragment = (CartFragment)getSupportFragmentManager().findFragmentByTag(CartFragment.class.toString());
            if (fragment != null) {
                fragment.loadCart();
            } else {
                showFragment(CartFragment.class, null);
            }
        } else {
            // For an empty cart, the fragment stack is cleared first so that only the empty-cart
            // screen remains.
            popFragments(null);
            showFragment(EmptyCartFragment.class, null);
        }
    }

    @Override
    protected void onPause() {
        // Android delivers onActivityResult before resuming, after this reset, so a returned
        // address pick survives.
        addressPosition = -1;
        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result code 1 carries an "addressPosition" extra; if the extra is missing, the value is
        // -1.
        if (resultCode == 1) {
            addressPosition = data.getIntExtra("addressPosition", -1);
            CartFragment fragment = (CartFragment)getSupportFragmentManager().findFragmentByTag(CartFragment.class.toString());
            if (fragment != null) {
                fragment.refreshAddress();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Id of the view that hosts the cart fragments
    @Override
    protected int getLayoutId() {
        return  R.id.cart_container;
    }

    @Override
    public void onBackPressed() {
        Logger.logDebug("dbg");
        // Two back-stack entries is the state this code treats as the coupon list on top of the
        // cart; this work runs before super pops it.
        if (getSupportFragmentManager().getBackStackEntryCount() == 2) {
            if (!selectionChanged) {
                Logger.logDebug("dbg");
                // Without a confirm, each usable coupon's chosen value is restored from the
                // snapshot: with ids [7] and coupon 9 picked later, 7 becomes chosen and 9 does
                // not; flagged is not restored.
                for (int i = 0; i < usableItems.size(); i++) {
                    Coupon coupon = usableItems.get(i);
                    Logger.logDebugFrom("dbg", "originalChosenCouponIdList=> " + originalChosenIds.toString());
                    coupon.chosen = originalChosenIds.contains(coupon.id);
                    Logger.logDebugFrom("dbg", "coupon=> " + coupon.toString());
                }
            }
            summaryText.setText(getString(R.string.summary_shop_cart));
            editButton.setVisibility(View.GONE);
            CartFragment cartFragment = (CartFragment)getSupportFragmentManager().findFragmentByTag(CartFragment.class.toString());
            if (cartFragment != null) {
                // Passes the usable count to the cart fragment before it recomputes its coupon
                // totals.
                cartFragment.usableCouponCount = usableItems.size();
                cartFragment.updateCouponTotals();
            }
        }
    	super.onBackPressed();
    }
}
