/*
 * Finds the views of the product detail layout once through mapBindings and hands them to callers
 * as public final fields to fill in themselves. bind() accepts only a root tagged with this
 * layout; the constructor resolves each slot into its field, removes that tag, links the root to
 * this binding and schedules a first pass. The dirty-flag methods share one long guarded by the
 * instance lock, and executeBindings() just clears it, so no view is set from here.
 */
package com.drareno.cn.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.daimajia.slider.library.SliderLayout;
import com.drareno.cn.vendor.widget.CanListenScrollView;

/**
 * Binds layout product_detail_fragment: 46 id-mapped views plus the root. It only exposes views;
 * executeBindings() updates nothing from the flags.
 */
public class ProductDetailFragmentBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits set until the constructor's invalidateAll() replaces them with 0x2;
     * hasPendingBindings() is true either way.
     */
    private long mDirtyFlags = -1L;

    private final LinearLayout rootLayout;
    public final LinearLayout layoutActions;
    public final LinearLayout layoutAttributes;
    public final LinearLayout layoutBottom;
    public final LinearLayout layoutCoupon;
    public final LinearLayout layoutDescription;
    public final LinearLayout layoutReviews;
    public final LinearLayout layoutSpecs;
    public final LinearLayout layoutSpecsContainer;
    public final LinearLayout layoutTabs;
    public final RelativeLayout layoutRelative;
    public final FrameLayout frameBanner;
    public final FrameLayout frameImage;
    public final FrameLayout frameVideo;
    public final View viewDivider;
    public final View viewDividerBottom;
    public final View viewDividerTop;
    public final View viewDividerMiddle;
    public final ImageView imageMain;
    public final ImageView imageShop;
    public final ProgressBar progressLoading;
    public final RatingBar ratingBar;
    public final TextView textBrand;
    public final TextView textCategory;
    public final TextView textCoupon;
    public final TextView textDetail;
    public final TextView textFreight;
    public final TextView textNotice;
    public final TextView textOriginalPrice;
    public final TextView textPromotion;
    public final TextView textRating;
    public final TextView textSales;
    public final TextView textSelectedTab;
    public final TextView textShipping;
    public final TextView textShopName;
    public final TextView textStock;
    public final TextView textTab;
    public final TextView textTag;
    public final TextView textTitle;
    public final CanListenScrollView scrollView;
    public final SliderLayout sliderBanner;
    public final TextView priceText;
    public final FrameLayout favoriteLayout;
    public final TextView specDetailLink;
    public final LinearLayout reviewsLayout;
    public final TextView reviewsText;
    public final TextView collectButton;

    // View ids mapped to their index in the bindings array
    static {
        // Indices run 1 to 46 with no gaps, and index 0 is the root. The 47 passed in the
        // constructor must stay one above the highest index listed here.
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.frame_video, 2);
        sViewsWithIds.put(R.id.slider_banner, 3);
        sViewsWithIds.put(R.id.frame_banner, 4);
        sViewsWithIds.put(R.id.image_main, 5);
        sViewsWithIds.put(R.id.image_shop, 6);
        sViewsWithIds.put(R.id.text_coupon, 7);
        sViewsWithIds.put(R.id.rating_bar, 8);
        sViewsWithIds.put(R.id.text_category, 9);
        sViewsWithIds.put(R.id.text_freight, 10);
        sViewsWithIds.put(R.id.text_shipping, 11);
        sViewsWithIds.put(R.id.text_brand, 12);
        sViewsWithIds.put(R.id.text_title, 13);
        sViewsWithIds.put(R.id.layout_tabs, 14);
        sViewsWithIds.put(R.id.text_tab, 15);
        sViewsWithIds.put(R.id.text_shop_name, 16);
        sViewsWithIds.put(R.id.text_sales, 17);
        sViewsWithIds.put(R.id.text_stock, 18);
        sViewsWithIds.put(R.id.layout_specs, 19);
        // Slots 20 and 21 are read into textTag as a TextView and layoutActions as a LinearLayout,
        // so those two ids must name views of those types.
        sViewsWithIds.put(R.id.slider_color, 20);
        sViewsWithIds.put(R.id.slider_size, 21);
        sViewsWithIds.put(R.id.text_detail, 22);
        sViewsWithIds.put(R.id.layout_description, 23);
        sViewsWithIds.put(R.id.text_selected_tab, 24);
        sViewsWithIds.put(R.id.text_promotion, 25);
        sViewsWithIds.put(R.id.layout_attributes, 26);
        sViewsWithIds.put(R.id.view_divider_top, 27);
        sViewsWithIds.put(R.id.frame_image, 28);
        sViewsWithIds.put(R.id.layout_specs_container, 29);
        sViewsWithIds.put(R.id.layout_bottom, 30);
        sViewsWithIds.put(R.id.text_notice, 31);
        sViewsWithIds.put(R.id.view_divider_middle, 32);
        sViewsWithIds.put(R.id.view_divider, 33);
        sViewsWithIds.put(R.id.layout_coupon, 34);
        sViewsWithIds.put(R.id.view_divider_bottom, 35);
        sViewsWithIds.put(R.id.layout_reviews, 36);
        sViewsWithIds.put(R.id.progress_loading, 37);
        sViewsWithIds.put(R.id.layout_relative, 38);
        sViewsWithIds.put(R.id.text_rating, 39);
        sViewsWithIds.put(R.id.text_original_price, 40);
        sViewsWithIds.put(R.id.text_price, 41);
        sViewsWithIds.put(R.id.collect_layout, 42);
        sViewsWithIds.put(R.id.goto_specdetail, 43);
        sViewsWithIds.put(R.id.reviews_layout, 44);
        sViewsWithIds.put(R.id.reviews_link, 45);
        sViewsWithIds.put(R.id.goto_cart, 46);
    }

    public ProductDetailFragmentBinding(DataBindingComponent bindingComponent, View view) {
        // Passes 0 as the count of observable local fields, which matches onFieldChange() never
        // handling one.
        super(bindingComponent, view, 0);
        // Slot 0 is the root and slots 1 to 46 come from the id table; each cast below throws
        // ClassCastException if the layout puts another view type at that id.
        Object[] bindings = mapBindings(bindingComponent, view, 47, sIncludes, sViewsWithIds);
        // Slot 21 is R.id.slider_size.
        this.layoutActions = (LinearLayout) bindings[21];
        this.layoutAttributes = (LinearLayout) bindings[26];
        this.layoutBottom = (LinearLayout) bindings[30];
        this.layoutCoupon = (LinearLayout) bindings[34];
        this.layoutDescription = (LinearLayout) bindings[23];
        this.layoutReviews = (LinearLayout) bindings[36];
        this.layoutSpecs = (LinearLayout) bindings[19];
        this.layoutSpecsContainer = (LinearLayout) bindings[29];
        this.layoutTabs = (LinearLayout) bindings[14];
        this.layoutRelative = (RelativeLayout) bindings[38];
        this.frameBanner = (FrameLayout) bindings[4];
        this.frameImage = (FrameLayout) bindings[28];
        this.frameVideo = (FrameLayout) bindings[2];
        // Slot 33 (R.id.view_divider) is cast only to View, so any view type there is accepted.
        this.viewDivider = (View) bindings[33];
        this.viewDividerBottom = (View) bindings[35];
        this.viewDividerTop = (View) bindings[27];
        this.viewDividerMiddle = (View) bindings[32];
        this.imageMain = (ImageView) bindings[5];
        this.imageShop = (ImageView) bindings[6];
        this.progressLoading = (ProgressBar) bindings[37];
        this.ratingBar = (RatingBar) bindings[8];
        this.textBrand = (TextView) bindings[12];
        this.textCategory = (TextView) bindings[9];
        this.textCoupon = (TextView) bindings[7];
        this.textDetail = (TextView) bindings[22];
        this.textFreight = (TextView) bindings[10];
        this.textNotice = (TextView) bindings[31];
        this.textOriginalPrice = (TextView) bindings[40];
        this.textPromotion = (TextView) bindings[25];
        this.textRating = (TextView) bindings[39];
        this.textSales = (TextView) bindings[17];
        this.textSelectedTab = (TextView) bindings[24];
        this.textShipping = (TextView) bindings[11];
        this.textShopName = (TextView) bindings[16];
        this.textStock = (TextView) bindings[18];
        this.textTab = (TextView) bindings[15];
        // Slot 20 is R.id.slider_color.
        this.textTag = (TextView) bindings[20];
        this.textTitle = (TextView) bindings[13];
        this.rootLayout = (LinearLayout) bindings[0];
        // Removes the layout tag that bind() checked from the root view.
        this.rootLayout.setTag(null);
        // Slot 1 (R.id.scroll_view) must be the app's CanListenScrollView or a subclass.
        this.scrollView = (CanListenScrollView) bindings[1];
        // Slot 3 (R.id.slider_banner) must be a SliderLayout from the slider library.
        this.sliderBanner = (SliderLayout) bindings[3];
        // Slots 41 to 46 map, in order, text_price, collect_layout, goto_specdetail,
        // reviews_layout, reviews_link and goto_cart to this field and the five below it.
        this.priceText = (TextView) bindings[41];
        this.favoriteLayout = (FrameLayout) bindings[42];
        this.specDetailLink = (TextView) bindings[43];
        this.reviewsLayout = (LinearLayout) bindings[44];
        this.reviewsText = (TextView) bindings[45];
        this.collectButton = (TextView) bindings[46];

        // setRootTag ties the root view to this binding, and invalidateAll() then asks for the
        // first executeBindings().
        this.setRootTag(view);
        this.invalidateAll();
    }

    /**
     * Sets the flags to exactly 0x2 and discards other pending bits. hasPendingBindings() then
     * reports true until executeBindings() runs.
     */
    public void invalidateAll() {
        // Locked so the write is seen by hasPendingBindings() and executeBindings() on other
        // threads.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads under the same lock the writers hold, so it sees the latest flags.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int fieldId, Object value) {
        // Claims variable id 1 by returning true but stores nothing and sets no dirty bit, so no
        // rebind follows; any other id returns false.
        boolean z;
        switch (fieldId) {
            case 1:
                z = true;
                break;
            default:
                z = false;
                break;
        }
        return z;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping to zero under the lock lets a later invalidateAll() set a fresh pending bit;
        // the copy read here drives no view update.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static ProductDetailFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including null, throws RuntimeException before a view is touched.
        if (!"layout/product_detail_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ProductDetailFragmentBinding(bindingComponent, view);
    }
}
