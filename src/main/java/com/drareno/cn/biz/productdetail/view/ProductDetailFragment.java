/*
 * Shows one product's detail page inside ProductDetailActivity, first from the summary already
 * held in activity.product and then from the full detail the presenter loads. createView builds
 * the data binding, registers with greenrobot EventBus and starts presenter.loadDetail.
 * showProduct stores the response in activity.productDetail and calls bindProduct, which fills the
 * banner slider, prices and labels, runs setupTabs and then enables the collect and reviews
 * controls. Event handlers keep the cart badge, the favorite icon and the offline tip current.
 * onResume and onPause register and unregister the BusManager buses, and onDestroy unregisters
 * EventBus.
 */
package com.drareno.cn.biz.productdetail.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.github.pwittchen.networkevents.library.event.ConnectivityChanged;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.manager.BusManager;
import com.drareno.cn.manager.DensityUtil;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.biz.productdetail.model.Product;
import com.drareno.cn.biz.productdetail.model.ProductDetailRsp;
import com.drareno.cn.biz.productdetail.model.ProductImage;
import com.drareno.cn.biz.productdetail.presenter.ProductDetailPresenter;
import com.drareno.cn.binding.ProductDetailFragmentBinding;
import com.drareno.cn.vendor.base.ContentFragment;
import com.daimajia.slider.library.SliderLayout;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.widget.CanListenScrollView;

import java.util.List;
import java.util.Map;

public class ProductDetailFragment extends ContentFragment implements View.OnClickListener, View.OnTouchListener, ProductDetailView {

    /**
     * Number of entries in the cart map shown on the badge, not the sum of their quantities; two
     * SKUs with quantities 2 and 1 give 2.
     */
    int cartCount;
    public TextView cartCountText;

    ProductDetailActivity activity;

    /**
     * True while mainImage is the visible icon and shopImage is hidden; bindProduct sets it from
     * the product and onEventMainThread flips it with a cross-fade.
     */
    boolean favorite;
    ImageView mainImage;
    ImageView shopImage;

    /**
     * Full detail taken from activity.productDetail; null until bindProduct runs, and while it is
     * null bindActivityProduct puts the summary image on its slide.
     */
    Product product;


    FrameLayout bannerFrame;
    FrameLayout imageFrame;

    SliderLayout slider;
    ProductImages productImages;

    ProductDetailPresenter presenter;

    private CanListenScrollView scrollView;

    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;

    Toolbar toolbar;

    private TextView collectButton;
    /**
     * Display size in pixels, read in createView; the banner slider is sized to the full width and
     * half this height.
     */
    private int screenWidth;
    private int screenHeight;
    public ProgressBar progressBar;
    private ProductDetailFragmentBinding binding;

    private TextView detailTab;
    private LinearLayout actionsLayout;
    private LinearLayout descriptionLayout;
    private LinearLayout bottomLayout;
    private LinearLayout attributesLayout;
    View dividerMiddle;
    View dividerTop;
    View divider;
    View dividerBottom;
    /**
     * Set by ButterKnife.bind at the end of createView, not by the data binding like the other
     * views; onEvent(ConnectivityChanged) shows or hides it.
     */
    @Bind(R.id.tips)
    public TextView tips;
    private TextView discountText;
    private LinearLayout reviewsLayout;
    private ProductDescFragment descFragment;
    LinearLayout specsLayout;
    LinearLayout specsContainer;
    LinearLayout couponLayout;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = android.databinding.DataBindingUtil.inflate(inflater, R.layout.product_detail_fragment, container, false);
        // The cast requires this fragment to live in ProductDetailActivity; toolbar, product,
        // productDetail and the APIs all come from that activity.
        activity = (ProductDetailActivity) getActivity();
        toolbar = activity.toolbar;
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();

        // onDestroy makes the matching unregister(this) call on the same instance.
        de.greenrobot.event.EventBus.getDefault().register(this);

        bannerFrame = (FrameLayout) binding.getRoot().findViewById(R.id.banner_frame);

        imageFrame = binding.frameImage;

        Logger.logDebugFrom("xzx", "toolbar height=> " + toolbar.getTop() + " " + toolbar.getBottom());
        int h = DensityUtil.screenHeight - DensityUtil.dpToPx(160.0F);
        imageFrame.setMinimumHeight(h);
        discountText = binding.textPromotion;
        progressBar = binding.progressLoading;
        // The progress bar shows from the start; setupTabs and showProduct hide it once the detail
        // is bound, and setLoading can toggle it meanwhile.
        progressBar.setVisibility(View.VISIBLE);

        mainImage = binding.imageMain;
        shopImage = binding.imageShop;
        binding.favoriteLayout.setOnClickListener(this);

        scrollView = binding.scrollView;

        //comments
        binding.reviewsText.setOnClickListener(this);
        binding.specDetailLink.setOnClickListener(this);


        collectButton = binding.collectButton;
        collectButton.setOnClickListener(this);
        // The collect button and reviews layout stay non-clickable until bindProduct enables them,
        // so onClick cannot handle them while product is still null; the reviews_layout case reads
        // product.id.
        collectButton.setClickable(false);
        collectButton.setFocusable(false);

        cartCountText = binding.textNotice;

        // The badge shows the number of cart entries; with none it is hidden but keeps its space,
        // because INVISIBLE is used rather than GONE.
        cartCount = AppDataCache.getInstance().getSkuQuantities().size();
        if (cartCount > 0) {
            cartCountText.setText(String.valueOf(cartCount));
        } else {
            cartCountText.setVisibility(View.INVISIBLE);
        }

        reviewsLayout = binding.reviewsLayout;
        reviewsLayout.setOnClickListener(this);
        reviewsLayout.setClickable(false);
        reviewsLayout.setFocusable(false);

        // If the activity already holds a summary product, it is shown at once while the full
        // detail is still loading.
        if (activity.product != null) {
            bindActivityProduct();
        }

        // The presenter gets this fragment as its ProductDetailView, whose showProduct binds the
        // loaded response. The fragment's data value must be an Integer, and it is passed to
        // loadDetail.
        presenter = new ProductDetailPresenter(this, activity.productDetailApi);
        presenter.loadDetail(((Integer) data).intValue());

        View rootView = binding.getRoot();
        // ButterKnife.bind sets tips through ProductDetailFragment$$ViewBinder; it runs here,
        // before onResume registers with the BusManager buses.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.logDebugFrom("xzx", "onResume productNum => ");
        cartCountText = binding.textNotice;
        // The cart is recounted on every resume, because it may have changed while this fragment
        // was paused.
        cartCount = AppDataCache.getInstance().getSkuQuantities().size();

        if (cartCount > 0) {
            cartCountText.setText(String.valueOf(cartCount));
            // VISIBLE is set explicitly because createView or an earlier count of zero may have
            // left the badge INVISIBLE.
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.INVISIBLE);
        }

        // onPause makes the matching unregister(this) and unregister() calls.
        BusManager.getInstance().getBusWrapper().register(this);
        BusManager.getInstance().getNetworkEvents().register();
    }

    /**
     * Same badge update as onResume, callable from outside; the count is the number of entries in
     * AppDataCache's SKU quantities.
     */
    public void refreshCartCount() {
        cartCount = AppDataCache.getInstance().getSkuQuantities().size();
        if (cartCount > 0) {
            cartCountText.setVisibility(View.VISIBLE);
            cartCountText.setText(String.valueOf(cartCount));
        } else {
            cartCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every bindProduct. Each run puts a new ProductDescFragment into tab_holder and sets
     * a new scroll listener. The tab is committed even after the activity state was saved.
     */
    private void setupTabs(Toolbar toolbar) {

        fragmentManager = getFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        detailTab = binding.textTab;
        actionsLayout = binding.layoutActions;
        bottomLayout = binding.layoutBottom;
        dividerMiddle = binding.viewDividerMiddle;
        divider = binding.viewDivider;
        descriptionLayout = binding.layoutDescription;
        attributesLayout = binding.layoutAttributes;
        dividerTop = binding.viewDividerTop;
        dividerBottom = binding.viewDividerBottom;
        specsLayout = binding.layoutSpecs;
        specsContainer = binding.layoutSpecsContainer;
        couponLayout = binding.layoutCoupon;

        descFragment = new ProductDescFragment();

        dividerTop.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
        dividerBottom.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
        // TabClickListener takes this fragment and a tab index: 0 for the actions and bottom
        // layouts, 1 for the description and attributes layouts.
        actionsLayout.setOnClickListener(new TabClickListener(this, 0));
        bottomLayout.setOnClickListener(new TabClickListener(this, 0));
        descriptionLayout.setOnClickListener(new TabClickListener(this, 1));
        attributesLayout.setOnClickListener(new TabClickListener(this, 1));
        detailTab.setOnClickListener(this);

        fragmentTransaction.replace(R.id.tab_holder, descFragment);
        fragmentTransaction.commitAllowingStateLoss();


        // After the top and bottom dividers are greyed, the middle divider is set blue;
        // resetTabColors turns all four dividers back to dark grey.
        dividerMiddle.setBackgroundResource(R.color.slash_blue);

        setupScrollListener(toolbar);
        // With the tabs in place the loading bar is hidden; INVISIBLE keeps its space, unlike
        // setLoading(false), which uses GONE.
        progressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Fills the page from activity.product, the summary the activity held before the detail
     * loaded, and only when that summary has a currentSku. It needs at least one image and reads
     * its prices from the cny fields of realPrice and listPrice.
     */
    private void bindActivityProduct() {

        if (activity.product.currentSku != null) {

            int discount = activity.product.currentSku.discount;
            String imageUrl = activity.product.images.get(0).url;
            boolean fav = activity.product.favorite;
            int score = activity.product.score;
            int price = activity.product.currentSku.realPrice.cny;
            int listPrice = activity.product.currentSku.listPrice.cny;
            String name = activity.product.name;
            Integer id = activity.product.id;


            // The discount is shown as (100 - discount) / 10 followed by the promotion hint: a
            // discount of 20 gives 8.0 and a discount of 15 gives 8.5.
            if (discount != 0) {
                discountText.setVisibility(View.VISIBLE);
                float discountValue = (float) ((100 - discount) / 10.0);
                if (discountValue == 10) {
                    discountValue = (float) (discountValue / 10.0);
                }
                discountText.setText(discountValue + getString(R.string.promotion_hint));
            } else {
                discountText.setText("");
                discountText.setVisibility(View.GONE);
            }
            slider = binding.sliderBanner;

            // The banner spans the screen width and half its height; a 1080 x 1920 pixel screen
            // gives a 1080 x 960 banner.
            slider.getLayoutParams().height = screenHeight / 2;
            slider.getLayoutParams().width = screenWidth;

            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getBaseActivity());


            // This slide gets the first summary image only while the fragment's product is still
            // null; bindProduct later removes all slides and adds one per detail image.
            if (product == null) {
                textSliderView.description((String) null)
                        .image(imageUrl)
                        .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);
            }

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", "");

            slider.addSlider(textSliderView);
            slider.setPresetIndicator(com.daimajia.slider.library.SliderLayout.PresetIndicators.Center_Bottom);
            slider.setDuration(4000);

            // When favorite is true, mainImage is shown and shopImage is hidden; when it is false,
            // the reverse.
            if (fav) {
                shopImage.setVisibility(View.GONE);
            } else {
                mainImage.setVisibility(View.GONE);
            }

            binding.textTitle.setText(name);
            // The score is halved for the rating bar, so a score of 7 gives 3.5 stars.
            binding.ratingBar.setRating((float) score / 2);

            // Prices are integers in hundredths and are divided as floats: 12990 prints as 129.9
            // and 12900 as 129.0, after the rmb prefix.
            binding.priceText.setText(getString(R.string.rmb) + (float) price / 100);
            binding.textOriginalPrice.setText(getString(R.string.rmb) + (float) listPrice / 100);
            // The strike-through flag draws the list price crossed out next to the real price.
            binding.textOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            binding.textFreight.setText(getString(R.string.shipping) + getString(R.string.shipping_free));
            binding.textSales.setText(getString(R.string.purchase_count) + getString(R.string.purchase_number));
            binding.textCoupon.setText(getString(R.string.coupons_promotion));
        }
    }

    /**
     * Binds activity.productDetail, which showProduct sets just before. It needs a non-null sku, at
     * least one image, and a "CNY" entry in both price maps.
     */
    public void bindProduct() {
        product = activity.productDetail;

        // When activity.enabled is set, the detail's name is copied into activity.product, which
        // must then be non-null. The activity's API client is connected, and an App Indexing
        // action built by the activity is started on it.
        if (activity.enabled) {
            activity.product.name = product.name;
            activity.apiClient.connect();
            String productTitle = getString(R.string.app_indexing_api_title);
            com.google.android.gms.appindexing.Action detailAction = activity.buildAction(productTitle);

            com.google.android.gms.appindexing.AppIndex.AppIndexApi.start(activity.apiClient, detailAction);
        }
        // Same discount rule as bindActivityProduct, read from the detail's currentSku.
        if (product.currentSku.discount != 0) {
            discountText.setVisibility(View.VISIBLE);
            float discountValue = (float) ((100 - activity.productDetail.currentSku.discount) / 10.0);
            if (discountValue == 10) {
                discountValue = (float) (discountValue / 10.0);
            }
            discountText.setText(discountValue + getString(R.string.promotion_hint));
        } else {
            discountText.setText("");
            discountText.setVisibility(View.GONE);
        }

        slider = binding.sliderBanner;
        List<ProductImage> images = product.images;

        slider.getLayoutParams().height = screenHeight / 2;
        slider.getLayoutParams().width = screenWidth;

        // activity.shareTitle receives the URL of the first image.
        activity.shareTitle = images.get(0).url;

        Logger.logDebugFrom("xzx", "images.size()=> " + images.size());
        // Replaces the summary slide with one banner slide per product image, in list order.
        slider.removeAllSliders();
        productImages = new ProductImages(activity, images);
        for (int i = 0; i < images.size(); i++) {
            com.daimajia.slider.library.SliderTypes.TextSliderView textSliderView = new com.daimajia.slider.library.SliderTypes.TextSliderView(getBaseActivity());


            textSliderView.description((String) null)
                    .image(images.get(i).url)
                    .setScaleType(com.daimajia.slider.library.SliderTypes.BaseSliderView.ScaleType.Fit);

            textSliderView.bundle(new Bundle());
            textSliderView.getBundle().putString("extra", "");

            slider.addSlider(textSliderView);
        }


        slider.setPresetIndicator(com.daimajia.slider.library.SliderLayout.PresetIndicators.Center_Bottom);
        slider.setDuration(4000);

        favorite = product.favorite;
        // animDuration becomes the platform's long animation time and is used by the favorite
        // cross-fade; before this line it is 0.
        animDuration = getResources().getInteger(
                android.R.integer.config_longAnimTime);


        if (favorite) {
            shopImage.setVisibility(View.GONE);
        } else {
            mainImage.setVisibility(View.GONE);
        }

        binding.textTitle.setText(product.name);
        float score = (float) product.score / 2;
        binding.ratingBar.setRating(score);

        // Prices come from the CNY entry of each price map, in hundredths; 12990 shows as 129.9.
        binding.priceText.setText(getString(R.string.rmb) + (float) product.currentSku.realPrice.get("CNY") / 100);
        binding.textOriginalPrice.setText(getString(R.string.rmb) + (float) product.currentSku.listPrice.get("CNY") / 100);
        binding.textOriginalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The freight line puts product.location between the shipping label and the free-shipping
        // text.
        binding.textFreight.setText(getString(R.string.shipping) + product.location + getString(R.string.shipping_free));
        binding.textSales.setText(getString(R.string.purchase_count) + getString(R.string.purchase_number));
        binding.textCoupon.setText(getString(R.string.coupons_promotion));
        // The reviews link shows the comments label followed by the count in parentheses, such as
        // (12).
        binding.reviewsText.setText(getString(R.string.comments) + "(" + product.reviewCount + ")");

        setupTabs(toolbar);

        // The controls disabled in createView are enabled only now that product is set, and the
        // banner frame is made visible last.
        collectButton.setFocusable(true);
        collectButton.setClickable(true);
        reviewsLayout.setFocusable(true);
        reviewsLayout.setClickable(true);
        bannerFrame.setVisibility(View.VISIBLE);
    }

    @Override
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // Hiding uses GONE, so the bar gives up its space, unlike the INVISIBLE used elsewhere
            // in this fragment.
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProduct(ProductDetailRsp product) {
        // Only a successful response whose detail data and product are both non-null is bound;
        // otherwise nothing changes and the progress bar stays as it was.
        if (product.getSuccess()) {
            if (product.getDetailData() != null) {
                if (product.getDetailData().product != null) {

                    // activity.productDetail must be set before bindProduct, which reads it;
                    // ProductSpecsFragment reads it from the activity too.
                    activity.productDetail = product.getDetailData().product;
                    Logger.logDebugFrom("xzx", "activity.product=>" + activity.productDetail.toString());
                    bindProduct();
                    progressBar.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Each scroll compares the top of specsLayout with the scroll offset y. While
     * specsLayout.getTop() - y is 0 or more (a top of 800 with y 500 gives 300), specsContainer
     * and couponLayout are hidden. Once y passes the top (y 900 gives -100), they are shown.
     */
    private void setupScrollListener(final Toolbar toolbar) {
        scrollView.setScrollViewListener(new ScrollListener() {
            @Override
            public void onScrollChanged(CanListenScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (specsLayout.getTop() - y >= 0) {
                    specsContainer.setVisibility(View.INVISIBLE);
                    couponLayout.setVisibility(View.INVISIBLE);
                } else {
                    specsContainer.setVisibility(View.VISIBLE);
                    couponLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Each case matches a view ID from the layouts; a click whose ID has no case is ignored.
        switch (v.getId()) {
            case R.id.reviews_link:
                getBaseActivity().showFragment(ProductSpecFragment.class, null);
                break;
            case R.id.goto_specdetail:
                // An empty token sends the user to AccountActivity; this case, the cart case and
                // the collect case all stop there instead of going on.
                if (TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    startActivity(intent);
                    return;
                }
                getBaseActivity().showFragment(ProductInfoFragment.class, null);
                break;
            case R.id.goto_cart:
                if (TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                    Intent intent = new Intent(activity, AccountActivity.class);
                    startActivity(intent);
                    return;
                }
                Intent intent = new Intent(activity, ShoppingCartActivity.class);
                startActivity(intent);
                break;
            case R.id.reviews_layout:
                Logger.logDebugFrom("xzx", "reviews onclick");
                // Passes product.id to ProductGalleryFragment, so product must already be bound
                // when this case runs.
                activity.showFragment(ProductGalleryFragment.class, product.id);
                break;
            case R.id.collect_layout:
                if (!TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                    presenter.toggleFavorite(activity.productCollectId, activity.collectApi);
                } else {
                    Intent collectIntent = new Intent(activity, AccountActivity.class);
                    startActivity(collectIntent);
                }
                break;
        }
    }

    /**
     * Greys all four tab dividers, which undoes the blue that setupTabs gives dividerMiddle.
     */
    final void resetTabColors() {
        dividerMiddle.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
        divider.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
        dividerTop.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
        dividerBottom.setBackgroundColor(getResources().getColor(R.color.slash_dark_grey));
    }

    /**
     * Called by the event bus with a map of cart entries; the badge shows the number of keys, so
     * {101=2, 205=1} shows 2.
     */
    public void onEvent(Map<Integer, Integer> cartList) {
        Logger.logDebugFrom("xzx", "getCartList=>" + cartList.toString());
        cartCount = cartList.size();
        if (cartCount > 0) {
            cartCountText.setText(String.valueOf(cartCount));
            cartCountText.setVisibility(View.VISIBLE);
        } else {
            cartCountText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * greenrobot EventBus runs onEventMainThread methods on the main thread, so the animations
     * start there. Only a selected state acts, and it flips favorite whatever its current value,
     * cross-fading from the visible icon to the other one.
     */
    public void onEventMainThread(SelectionState selectionState) {

        Log.d("xzx", "onEventMainThread change fav");

        if (selectionState.selected) {
            if (favorite) {
                favorite = false;
                // Setting alpha to 0 before VISIBLE makes shopImage fade in from transparent.
                // setListener(null) clears an end listener left on this view's animator by an
                // earlier fade-out, which would otherwise hide the view when this fade ends.
                shopImage.setAlpha(0f);
                shopImage.setVisibility(View.VISIBLE);
                shopImage.animate()
                        .alpha(1f)
                        .setDuration(animDuration)
                        .setListener(null);

                // mainImage fades out and only then is set GONE, so it leaves the layout after the
                // fade instead of vanishing at once.
                mainImage.animate()
                        .alpha(0f)
                        .setDuration(animDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                mainImage.setVisibility(View.GONE);
                            }
                        });
            } else {
                Logger.logDebugFrom("xzx", "favorite = true");
                // Mirror of the branch above with the two images swapped.
                favorite = true;
                mainImage.setAlpha(0f);
                mainImage.setVisibility(View.VISIBLE);
                mainImage.animate()
                        .alpha(1f)
                        .setDuration(animDuration)
                        .setListener(null);

                shopImage.animate()
                        .alpha(0f)
                        .setDuration(animDuration)
                        .setListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                shopImage.setVisibility(View.GONE);
                            }
                        });
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes every touch event sent to this listener.
        return true;
    }

    @Override
    public void onPause() {
        // Undoes the registrations made in onResume. The slider exists only after a bind has run,
        // hence the null check, and its auto-cycle is stopped while the fragment is paused.
        BusManager.getInstance().getBusWrapper().unregister(this);
        BusManager.getInstance().getNetworkEvents().unregister();
        if (slider != null) {
            slider.stopAutoCycle();
        }
        super.onPause();
    }

    /**
     * Length of the cross-fade in milliseconds, set in bindProduct; it is 0 before that, so a
     * favorite event arriving earlier swaps the icons with no visible fade.
     */
    private int animDuration;

    @Override
    public void onDestroy() {
        de.greenrobot.event.EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void onEvent(ConnectivityChanged networkEvent) {
        // Only WIFI_CONNECTED_HAS_NO_INTERNET and OFFLINE show tips; the other listed statuses
        // hide it, and any status not listed leaves it as it was.
        switch (networkEvent.getConnectivityStatus()) {
            case UNKNOWN:
                tips.setVisibility(View.GONE);
                break;
            case WIFI_CONNECTED:
                tips.setVisibility(View.GONE);
                break;
            case WIFI_CONNECTED_HAS_INTERNET:
                tips.setVisibility(View.GONE);
                break;
            case WIFI_CONNECTED_HAS_NO_INTERNET:
                tips.setVisibility(View.VISIBLE);
                break;
            case MOBILE_CONNECTED:
                tips.setVisibility(View.GONE);
                break;
            case OFFLINE:
                tips.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void resumeTracking() {
        super.resumeTracking();
        // The activity title is set to the product detail label each time tracking resumes for
        // this fragment.
        activity.titleView.setText(getString(R.string.product_detail));
    }
}
