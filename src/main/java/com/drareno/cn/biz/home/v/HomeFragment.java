/*
 * Builds the shop home screen: a two-column product grid whose header holds a banner pager and
 * rows of category icons, plus a cart badge and pull-to-refresh. createView wires the views, then
 * fills banners, category config and the first product page from CacheManager when they are
 * present, or else asks HomePresenter to load them. The presenter answers through the HomeView
 * methods. Paging state is kept in pageNumber and productAdapter.hasMore, which the refresh
 * listener, the scroll listener and showProducts all read and write. productMap indexes loaded
 * products by id so that EventBus favorite events can update them, and the cart badge follows the
 * size of the cached sku quantity map.
 */
package com.drareno.cn.biz.home.v;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.api.ShopApi;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.common.api.CommonCartApi;
import com.drareno.cn.biz.common.presenter.CartPresenter;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.biz.home.presenter.HomePresenter;
import com.drareno.cn.biz.home.model.Banner;
import com.drareno.cn.biz.home.model.BannerList;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.model.ProductData;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.biz.splash.model.HomeConfigResponse;
import com.drareno.cn.biz.splash.model.IconEntry;
import com.drareno.cn.biz.web.v.WebActivity;
import com.drareno.cn.biz.zone.view.ZoneActivity;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.adapter.ProductAdapter;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.AutoScrollHandler;
import com.drareno.cn.vendor.utils.Logger;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends ContentFragment implements HomeView {

    private RecyclerView productList;
    private ViewPager bannerPager;
    TextView cartBadge;
    private ImageView searchIcon;
    private LinearLayout indicatorLayout;
    private LinearLayout categoryContainer;
    private View headerView;
    private View rootView;
    /**
     * Created only in showProducts and replaced each time page 1 arrives; its hasMore flag is the
     * gate for requesting the next page.
     */
    public ProductAdapter productAdapter;
    private BannerList bannerData;
    private HomeConfigResponse configData;
    private AutoScrollHandler autoScrollHandler;
    /**
     * Pixel width of the default display; the banner height is derived from it.
     */
    int screenWidth;
    WindowManager windowManager;
    public SwipyRefreshLayout refreshLayout;
    GridLayoutManager layoutManager;
    /**
     * Number of distinct skus in the cart, which is the map's size, not the sum of its quantities.
     */
    int cartCount;
    HomePresenter presenter;
    ShopApi shopApi;
    CollectApi collectApi;
    /**
     * The list held by the adapter; later pages are appended to this same list object, so the
     * adapter sees them after notifyDataSetChanged.
     */
    List<Product> products;
    /**
     * Maps a product id, as a string, to its product. It is filled from every loaded page and by
     * favorite clicks, and onEventMainThread looks products up here.
     */
    Map<String, Product> productMap = new HashMap<>();
    HomeActivity activity;
    CacheManager dataCache;
    public ProgressBar progressBar;
    /**
     * Kept in a field so onEventMainThread can run the same top refresh from code.
     */
    OnRefreshListener refreshListener;
    /**
     * Page last requested, counting from 1; reset to 1 on refresh and incremented by the scroll
     * listener before each further request.
     */
    int pageNumber = 1;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Services and presenter are created first, because the cache misses further down call
        // presenter methods straight away.
        shopApi = ApiFactory.createService(ShopApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);
        presenter = new HomePresenter(this, shopApi);
        // The cast requires the host to be a HomeActivity; openLink, the adapters and the inflated
        // views use this field as their context.
        activity = (HomeActivity) getActivity();
        rootView = inflater.inflate(R.layout.fragment_home, null);
        windowManager = activity.getWindowManager();
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        // Registers onEvent and onEventMainThread with EventBus; onDestroy unregisters them.
        EventBus.getDefault().register(this);
        dataCache = CacheManager.getInstance(activity);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        searchIcon = (ImageView) rootView.findViewById(R.id.search_icon);
        searchIcon.setOnClickListener(new OpenCartListener(this));
        cartBadge = (TextView) rootView.findViewById(R.id.cart_badge);
        // The badge starts from the cached cart, and a count of 0 hides it. onResume,
        // resumeTracking and onEvent keep it up to date after that.
        Map<Integer, Integer> skuQuantities = AppDataCache.getInstance().getSkuQuantities();
        cartCount = skuQuantities.size();
        if (0 < cartCount) {
            cartBadge.setText(String.valueOf(cartCount));
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        refreshLayout.setColorSchemeColors(this.getResources().getColor(R.color.red));
        productList = (RecyclerView) rootView.findViewById(R.id.product_list);
        // A pull from the top reloads product page 1 only; banners and config are not fetched
        // again here.
        refreshListener = new OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // showProducts stores the fresh first page again under "home_first_product".
                    // Stops the scroll listener from requesting a further page while page 1
                    // reloads.
                    productAdapter.hasMore = false;
                    pageNumber = 1;
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("p", pageNumber + "");
                    params.put("size", "20");
                    presenter.loadProducts(params);
                    // When the first visible position is 0, or -1 with no items, the list first
                    // jumps to position + 1 (1 or 0) and then scrolls smoothly back to the top.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    if (position <= 0) {
                        productList.scrollToPosition(position + 1);
                    }
                    productList.smoothScrollToPosition(0);
                }
            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);
        layoutManager = new GridLayoutManager(activity, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        productList.setLayoutManager(layoutManager);
        productList.setFocusableInTouchMode(false);
        productList.setFocusable(false);
        // Pauses image loading while the list is dragged or flinging and resumes it when idle; it
        // also requests the next page once the last item is visible.
        productList.setOnScrollListener(new RecyclerView.OnScrollListener() {
		    /* 0:静止状态，1:滑动，2:惯性滑动 */

            Map<String, String> params = new HashMap<String, String>();

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        ImageLoader.getInstance().resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ImageLoader.getInstance().pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        ImageLoader.getInstance().pause();
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll event once the last adapter position is visible, but only
                // if the previous page reported more and no refresh is running. Clearing hasMore
                // first stops further onScrolled calls from sending the same page until
                // showProducts sets it again. Example: after page 1, pageNumber becomes 2 and the
                // request carries p=2, size=20.
                if (productAdapter.hasMore && !refreshLayout.isRefreshing()
                        && layoutManager.findLastVisibleItemPosition() == (layoutManager.getItemCount() - 1)) {
                    productAdapter.hasMore = false;
                    pageNumber++;
                    params.put("p", pageNumber + "");
                    params.put("size", "20");
                    presenter.loadProducts(params);
                }
            }

        });
        headerView = inflater.inflate(R.layout.header_home, null);
        categoryContainer = (LinearLayout) headerView.findViewById(R.id.category_container);
        bannerPager = (ViewPager) headerView.findViewById(R.id.banner_view);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicator_layout);
        // The banner height is the screen width divided by 2.5, so a 1080 px wide screen gets a
        // pager 432 px tall.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (screenWidth / 2.5));
        bannerPager.setLayoutParams(params);
        autoScrollHandler = new AutoScrollHandler(refreshLayout, 6000, bannerPager);
        // Cached banners are shown at once; only a cache miss makes a request here. showBanners
        // checks the bannerData field, not its argument, so the field is assigned before the call.
        bannerData = (BannerList) dataCache.get("home_banner");
        if (bannerData != null)
            showBanners(bannerData.getBannerData().banners);
        else
            presenter.loadBanners();
        // The same choice between cache and load, made for the category icon config.
        configData = (HomeConfigResponse) dataCache.get("home_config");
        if (configData != null)
            showCategories(configData.getIconConfig().iconEntries, configData.getIconConfig().iconEntryCol);
        else
            presenter.loadConfig();
        // The first product page that showProducts cached. This local hides the productList
        // RecyclerView field for the rest of the method.
        ProductData productList = (ProductData) dataCache.get("home_first_product");
        if (productList != null) {
            Logger.logDebugFrom("HomeTag", "null!=productList :" + productList.toString());
            showProducts(productList);
        } else {
            Logger.logDebugFrom("HomeTag", "ON_LOAD_PRODUCT_LIST");
            Map<String, String> Params = new HashMap<String, String>();
            Params.put("p", pageNumber + "");
            Params.put("size", "20");
            presenter.loadProducts(Params);
        }
        // With a session id present, the cart is loaded and page 1 is requested from the server
        // even when a cached page was just shown, so fresh data replaces the cached copy.
        BizBrain bizBrain = App.getInstance().getBizManager();
        if (null != bizBrain && !TextUtils.isEmpty(bizBrain.getSessionId())) {
            new CartPresenter(null, ApiFactory.createService(CommonCartApi.class)).loadCart();
            Map<String, String> pr = new HashMap<>();
            pr.put("p", pageNumber + "");
            pr.put("size", "20");
            presenter.loadProducts(pr);
        }
        // The handler gets a message with arg1 = 1, delayed by 5000 ms, only if a refresh is
        // already showing at this point.
        if (refreshLayout.isRefreshing()) {
            Message msg = autoScrollHandler.obtainMessage();
            msg.arg1 = 1;
            autoScrollHandler.sendMessageDelayed(msg, 5000);
        }

        return rootView;
    }

    @Override
    public void onResume() {
        // Rebuilds the badge from the shared cart cache each time the fragment resumes. Unlike
        // createView, it also makes the badge visible again once the count rises above 0.
        Map<Integer, Integer> skuQuantities = AppDataCache.getInstance().getSkuQuantities();
        cartCount = skuQuantities.size();
        if (0 < cartCount) {
            cartBadge.setText(String.valueOf(cartCount));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }

        super.onResume();
    }

    @Override
    public void resumeTracking() {
        super.resumeTracking();
        Map<Integer, Integer> skuQuantities = AppDataCache.getInstance().getSkuQuantities();
        cartCount = skuQuantities.size();
        if (0 < cartCount) {
            cartBadge.setText(String.valueOf(cartCount));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showProducts(ProductData response) {
        // Ends the pull-to-refresh spinner whichever page arrived.
        setRefreshing(false);
        if ((1 == pageNumber || null == products)) {
            products = response.products;
            // Only page 1 goes to the cache, and createView shows it on the next start.
            if (1 == pageNumber)
                dataCache.put("home_first_product", response);
            // A new adapter is built because the list object has changed; headerView holds the
            // banner pager and the category rows.
            productAdapter = new ProductAdapter(headerView, products, activity);
            productList.setHasFixedSize(true);
            productList.setAdapter(productAdapter);
            productAdapter.setListener(new ProductAdapter.OnClickListener() {
                @Override
                public void onClick(Product product, View view) {
                    // Taps whose view is an ImageButton are not forwarded to onAdapterItemClick.
                    if (!(view instanceof ImageButton)) {
                        onAdapterItemClick(product);
                    }
                }
            });
            productAdapter.setFavoriteListener(new FavoriteClickListener(this));
            // Header and footer rows span both grid columns and product items take one. With
            // neither header nor footer, every position takes one column. The two switches give
            // the same answer, so when both flags are set the second only repeats the first, and
            // an unknown view type leaves column at 0.
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int column = 0;
                    if (productAdapter.withHeader) {

                        switch (productAdapter.getItemViewType(position)) {
                            case ProductAdapter.TYPE_HEADER:
                                column = 2;
                                break;
                            case ProductAdapter.TYPE_ITEM:
                                column = 1;
                                break;
                            case ProductAdapter.TYPE_FOOTER:
                                column = 2;
                                break;
                        }
                    }
                    if (productAdapter.withFooter) {
                        switch (productAdapter.getItemViewType(position)) {
                            case ProductAdapter.TYPE_HEADER:
                                column = 2;
                                break;
                            case ProductAdapter.TYPE_ITEM:
                                column = 1;
                                break;
                            case ProductAdapter.TYPE_FOOTER:
                                column = 2;
                                break;
                        }
                    }
                    if (productAdapter.withHeader || productAdapter.withFooter) {
                        return column;
                    } else {
                        return 1;
                    }
                }
            });
        } else if (null != products) {
            products.addAll(response.products);
            productAdapter.notifyDataSetChanged();
        }
        // Indexes every loaded product, not just this page's; keys are id strings, so a repeated
        // id keeps the most recently loaded product object.
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            String productID = product.id.toString();
            productMap.put(productID, product);
        }
        // A page with products lets the end of the list ask for the next one; an empty page ends
        // the paging until the next refresh.
        productAdapter.hasMore = !response.products.isEmpty();
        // Shows the cached banners again after each page; when no banners are cached, nothing
        // changes.
        bannerData = (BannerList) dataCache.get("home_banner");
        if (bannerData != null)
            showBanners(bannerData.getBannerData().banners);
    }

    /**
     * The adapter itself opens the product's detail screen; here the tap is only logged.
     */
    void onAdapterItemClick(Product product) {
        Logger.logDebugFrom("HomeTag", "product tapped: " + product.id);
    }

    @Override
    public void showLoading(Boolean show) {
        // Guards against a call made before createView has found the bar; such a call is logged
        // and ignored.
        if (null == progressBar) {
            Logger.logWarning("progressBar is null");
            return;
        }
        progressBar.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setRefreshing(Boolean refreshing) {
        // refreshLayout is null until createView runs, so an earlier presenter callback does
        // nothing.
        if (null != refreshLayout)
            refreshLayout.setRefreshing(refreshing);
    }

    /**
     * Forwards the text to the host activity's message display.
     */
    public void showMessage(String msg) {
        activity.showMessage(msg);
    }

    @Override
    public void showCategories(final List<IconEntry> icons, int columns) {
        // Old rows are cleared first, so a second call replaces the rows instead of adding to
        // them. An empty list returns here with the container emptied.
        categoryContainer.removeAllViews();
        if (0 == icons.size()) return;
        categoryContainer.setVisibility(View.VISIBLE);
        int left = icons.size() % columns;
        int multi = icons.size() / columns;
        if (0 < left) {
            multi += 1;
        }
        for (int i = 0; i < multi; i++) {
            View rowView = View.inflate(activity, R.layout.category_row, null);
            LinearLayout row = (LinearLayout) rowView.findViewById(R.id.category_row);
            int number;
            if (i == multi - 1 && 0 < left)
                number = left;
            else number = columns;

            for (int j = 0; j < number; j++) {
                View cellView = View.inflate(activity, R.layout.category_cell, null);
                LinearLayout cell = (LinearLayout) cellView.findViewById(R.id.category_cell);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                cell.setLayoutParams(layoutParams);
                TextView title = (TextView) cellView.findViewById(R.id.category_title);
                ImageView icon = (ImageView) cellView.findViewById(R.id.category_icon);
                int index;
                // In a short last row that is not the first row, the index uses the full column
                // count, so in the 7-icon example row 1, cell j maps to 4 + j. In every other row
                // number equals columns, or i is 0, so i * number + j gives the same sequence.
                if (i == multi - 1 && 0 < left && 0 < i) {
                    index = i * columns + j;
                    title.setText(icons.get(index).title);
                    ImageLoader.getInstance().loadImage(icons.get(index).image, icon);
                } else {
                    index = i * number + j;
                    title.setText(icons.get(index).title);
                    ImageLoader.getInstance().loadImage(icons.get(index).image, icon);
                }
                row.addView(cell, j);

                // Copied into a final local so that each cell's click listener captures that
                // cell's own index.
                final int finalIndex = index;
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        IconEntry icon = icons.get(finalIndex);
                        openLink(icon.action, icon.image, icon.params, icon.title, icon.uri);
                    }
                });
            }

            categoryContainer.addView(row);
        }
    }

    /**
     * Opens the target of a banner or category entry according to its action:
     * a native screen, an in-app web page or the external browser.
     */
    final void openLink(String action, String image, HashMap<String, String> params, String title, String parameter) {
        // Stays null for any action or native target not listed below, and then nothing is
        // started.
        Intent i = null;
        switch (action) {
            case "webview":
                // An empty or null URL stops the webview case before any intent is built.
                if (TextUtils.isEmpty(parameter)) return;
                i = new Intent(getActivity(), WebActivity.class);
                i.putExtra("title", title);
                i.putExtra("urlIn", String.valueOf(parameter));
                break;
            case "native":
                String Params;
                // For native actions the last argument names the target screen rather than a URL,
                // and the params map supplies the ids.
                switch (parameter) {
                    case "product_topic":
                        Params = params.get("topic_id");
                        String desc = params.get("desc");
                        i = new Intent(getActivity(), ZoneActivity.class);
                        i.putExtra("topicId", Params);
                        i.putExtra("desc", desc);
                        break;
                    case "product_category":
                        Params = params.get("category_id");
                        i = new Intent(getActivity(), CategoryActivity.class);
                        i.putExtra("category_id", Params);
                        i.putExtra("category_title", title);
                        break;
                    case "coupon_center":
                        i = new Intent(activity, CouponActivity.class);
                        i.putExtra(getString(R.string.intent_product_key), getString(R.string.goToCouponLIst));
                        break;
                    case "product_detail":
                        Params = params.get("product_id");
                        i = new Intent(getActivity(), ProductDetailActivity.class);
                        // Integer.valueOf throws NumberFormatException if product_id is missing or
                        // is not a number.
                        i.putExtra("productId", Integer.valueOf(Params));
                        break;
                    case "category":
                        i = new Intent(activity, CategoryActivity.class);
                        break;
                    case "discover":
                        i = new Intent(activity, ZoneActivity.class);
                        break;
                }
                break;
            // Hands the URI to whichever app handles ACTION_VIEW for it.
            case "browser":
                if (TextUtils.isEmpty(parameter)) return;
                Uri uri = Uri.parse(parameter);
                i = new Intent(android.content.Intent.ACTION_VIEW, uri);
                break;
        }
        // Every intent that is started also carries the entry's image URL as imageUrl.
        if (null != i) {
            i.putExtra("imageUrl", image);
            startActivity(i);
        }
    }

    /**
     * Shows a banner list in the pager. Validity is checked on the bannerData field rather than
     * the argument, so callers set that field first. Failures are only logged, and an unsuccessful
     * response also shows its message. With more than one banner, one dot is built per banner and
     * the active dot follows the pager.
     */
    public void showBanners(final List<Banner> banner) {
        // The progress bar is hidden whether or not the banners turn out valid.
        progressBar.setVisibility(View.INVISIBLE);
        if (null == bannerData) {
            Logger.logWarning("respose is null");
        } else if (!bannerData.getSuccess()) {
            Logger.logWarning(bannerData.getMsg());
            showMessage(bannerData.getMsg());
        } else if (null == bannerData.getBannerData()) {
            Logger.logWarning("data is null");
        } else if (null == bannerData.getBannerData().banners) {
            Logger.logWarning("banners is null");
        } else {

            if (1 < banner.size())
                buildIndicators(banner);
            else if (null != indicatorLayout && 0 < indicatorLayout.getChildCount()) {
                indicatorLayout.removeAllViews();
            }
            bannerPager.setAdapter(new BannerAdapter(HomeFragment.this, banner));
            // Starts at 2^30, near the middle of the Integer.MAX_VALUE range, so swipes can go a
            // long way in both directions. With 3 banners, 1073741824 % 3 = 1, so the second
            // banner shows first. With a single banner, ViewPager clamps the item to page 0.
            bannerPager.setCurrentItem(1073741824);
            if (1 < banner.size())
                updateIndicator(banner);
            bannerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrollStateChanged(int state) {

                }

                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {
                    // Re-reads the pager's current item on every scroll frame, so the highlighted
                    // dot moves as soon as the current item changes.
                    if (1 < banner.size())
                        updateIndicator(banner);
                }

                @Override
                public void onPageSelected(int position) {
                }

            });
        }
    }

    void updateIndicator(List<Banner> banner) {
        // Enables only the dot at the current item modulo the banner count. Example: item
        // 1073741825 with 3 banners enables dot 2 and disables the other two.
        int pagerPos = bannerPager.getCurrentItem() % banner.size();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            indicatorLayout.getChildAt(i).setEnabled(i == pagerPos);
        }
    }

    /**
     * Replaces the dots with one 20 x 20 px view per banner, spaced 8 px apart with a 10 px bottom
     * margin; their look comes from the banner_icon background.
     */
    private void buildIndicators(List<Banner> banner) {
        indicatorLayout.removeAllViews();
        for (int i = 0; i < banner.size(); i++) {
            View indicatorView = new View(activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(20, 20);
            if (i != 0)
                layoutParams.leftMargin = 8;
            layoutParams.bottomMargin = 10;
            indicatorView.setLayoutParams(layoutParams);
            indicatorView.setBackgroundResource(R.drawable.banner_icon);
            indicatorLayout.addView(indicatorView);
        }
    }

    @Override
    public void onDestroy() {
        // Matches the register call in createView, so EventBus drops its reference to this
        // fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * By greenrobot EventBus naming, onEvent is delivered on the posting thread, unlike
     * onEventMainThread below. The badge shows the size of the received cart map and is hidden
     * when that size is 0.
     */
    public void onEvent(Map<Integer, Integer> map) {
        Logger.logDebug("onEvent");
        Logger.logDebugFrom("HomeTag", "getCartList=>" + map.toString());
        cartCount = map.size();
        if (0 < cartCount) {
            cartBadge.setText(String.valueOf(cartCount));
            cartBadge.setVisibility(View.VISIBLE);
        } else {
            cartBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * An event id of -1 runs the same path as a pull from the top, with the spinner turned on
     * through a posted runnable. Any other id names a product whose favorite state has changed.
     */
    public void onEventMainThread(SelectionState event) {
        Logger.logDebug("onEventMainThread");
        if (event.id == -1) {
            refreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    refreshLayout.setRefreshing(true);
                }
            });
            refreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
        } else {
            Log.d("HomeTag", "onEventMainThread ");
            if (productMap == null) {
                Log.d("HomeTag", "productMap null ");
            }
            if (productMap.size() == 0) {
                Log.d("HomeTag", "productMap size 0");
            }
            Log.d("HomeTag", "onEventMainThread productID id " + event.id);
            Product product = productMap.get(String.valueOf(event.id));

            if (null == product) {
                Log.d("ProductTag", "product null ");
                return;
            }
            // Resulting favorite flag: favorite and selected gives false, not favorite and
            // selected gives true, and not selected leaves the flag unchanged, so selected acts as
            // a request to toggle.
            if (product.favorite && event.selected) {
                product.favorite = !event.selected;
            } else if (!product.favorite && event.selected) {
                product.favorite = true;
            } else if (!product.favorite && !event.selected) {
            }
            // Clears the in-progress flag, then redraws the whole grid so the changed item shows
            // its new state.
            product.collecting = false;
            productAdapter.notifyDataSetChanged();
            Log.d("HomeTag", "home completed");
        }
    }

    /**
     * Attached to the search icon in createView. With an empty token it opens the account screen;
     * otherwise it opens the shopping cart.
     */
    static class OpenCartListener implements View.OnClickListener {
        final HomeFragment fragment;

        OpenCartListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            if(TextUtils.isEmpty(App.getInstance().getBizManager().getToken())) {
                Intent intent = new Intent(this.fragment.activity, AccountActivity.class);
                this.fragment.startActivity(intent);
            } else {
                Intent intent = new Intent(this.fragment.activity, ShoppingCartActivity.class);
                this.fragment.startActivity(intent);
            }
        }
    }

    /**
     * A pull from the top reloads banners, config and page 1; a pull from the bottom requests the
     * next page.
     */
    static class PagingRefreshListener implements SwipyRefreshLayout.OnRefreshListener {
        final HomeFragment fragment;

        PagingRefreshListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onRefresh(SwipyRefreshLayoutDirection direction) {
            switch(direction) {
            case TOP:
                this.fragment.presenter.loadBanners();
                this.fragment.presenter.loadConfig();
                this.fragment.pageNumber = 1;
                HashMap params = new HashMap();
                params.put("p", this.fragment.pageNumber + "");
                params.put("size", "20");
                this.fragment.presenter.loadProducts(params);
                break;
            case BOTTOM:
                HashMap nextPageParams = new HashMap();
                // Pre-increment: the page after the current one is sent, and pageNumber keeps that
                // new value.
                nextPageParams.put("p", ++this.fragment.pageNumber + "");
                nextPageParams.put("size", "20");
                this.fragment.presenter.loadProducts(nextPageParams);
                break;
            default:
                break;
            }

        }
    }

    /**
     * Calls refreshListener with BOTTOM and shows the spinner once scrolling stops with the last
     * item fully visible, but only if the latest scroll moved down.
     */
    static class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
        final HomeFragment fragment;
        private boolean scrolledDown = false;

        LoadMoreScrollListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if(newState == RecyclerView.SCROLL_STATE_IDLE && this.fragment.layoutManager.findLastCompletelyVisibleItemPosition() == this.fragment.layoutManager.getItemCount() - 1 && this.scrolledDown) {
                this.fragment.refreshLayout.setRefreshing(true);
                this.fragment.refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Only the latest scroll delta counts, so a single upward or zero scroll clears the
            // flag.
            if(dy > 0) {
                this.scrolledDown = true;
            } else {
                this.scrolledDown = false;
            }
        }
    }

    static class FavoriteClickListener implements FavoriteListener {
        final HomeFragment fragment;

        FavoriteClickListener(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onFavoriteClick(View view, int position) {
            // The adapter position minus one gives the product index, so position 1 maps to
            // products.get(0). The product is indexed before the presenter toggles its favorite,
            // so onEventMainThread can find it later.
            this.fragment.productMap.put(String.valueOf(this.fragment.products.get(position - 1).id), this.fragment.products.get(position - 1));
            this.fragment.presenter.toggleFavorite(this.fragment.products.get(position - 1).id.intValue(), this.fragment.collectApi);
        }
    }

    static class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        final HomeFragment fragment;

        HeaderSpanSizeLookup(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public int getSpanSize(int position) {
            // Header positions span every column of the grid, which is two here; every other
            // position takes one.
            return this.fragment.productAdapter.isHeaderPosition(position)?this.fragment.layoutManager.getSpanCount():1;
        }
    }

    static class IconClickListener implements View.OnClickListener {
        final HomeFragment fragment;
        final List entries;
        final int position;

        IconClickListener(HomeFragment fragment, List entries, int position) {
            this.fragment = fragment;
            this.entries = entries;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // Reads the entry at the stored position from the list and opens it through openLink,
            // as the inline category cell listener does.
            this.fragment.openLink(((IconEntry)this.entries.get(this.position)).action, ((IconEntry)this.entries.get(this.position)).image, ((IconEntry)this.entries.get(this.position)).params, ((IconEntry)this.entries.get(this.position)).title, ((IconEntry)this.entries.get(this.position)).uri);
        }
    }

    static class BannerPageListener implements OnPageChangeListener {
        final HomeFragment fragment;
        final List entries;

        BannerPageListener(HomeFragment fragment, List entries) {
            this.fragment = fragment;
            this.entries = entries;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            this.fragment.updateIndicator(this.entries);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Pull-to-refresh is enabled only while the pager is idle, and switched off while a
            // banner swipe is being dragged or is settling.
            this.fragment.refreshLayout.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
        }
    }

    static class StartRefreshingRunnable implements Runnable {
        final HomeFragment fragment;

        StartRefreshingRunnable(HomeFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void run() {
            // Turns the refresh spinner on; written as a Runnable so it can be posted to a view.
            this.fragment.refreshLayout.setRefreshing(true);
        }
    }
}
