/*
 * Shows a header with the user's name, avatar and WeChat binding icon above a two-column grid of
 * collected products. CollectPresenter loads these in pages of 20 and calls back through the
 * CollectView methods. The first page goes to showCollected, a pull from the top resets to page 1
 * and lands in replaceCollected, and scrolling to the last item asks for the next page, which
 * appendCollected adds to the same list. productMap keeps every loaded product by id, so a
 * SelectionState event for one of them triggers a reload from page 1. Two tabs switch indicators
 * and show or hide a lazily created CenterFragment.
 */
package com.drareno.cn.biz.center.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.drareno.cn.R;
import com.drareno.cn.biz.center.presenter.CollectPresenter;
import com.drareno.cn.biz.common.model.SelectionState;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.model.ProductData;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.adapter.ProductAdapter;
import com.drareno.cn.vendor.base.ContentFragment;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponListFragment extends ContentFragment implements View.OnClickListener, CollectView {
    /**
     * Built in createView with centerApi and this view; every load, refresh and next-page request
     * goes through it.
     */
    CollectPresenter presenter;
    CenterActivity centerActivity;
    public ProgressBar progressBar;
    private FrameLayout listContainer;
    private LinearLayout emptyLayout;
    private ImageView statusIcon;
    private TextView countText;
    private RecyclerView recyclerView;
    public ProductAdapter adapter;

    Map<String, String> params;
    /**
     * The list the adapter shows; showCollected and replaceCollected swap in a new list, while
     * appendCollected grows it in place so notifyDataSetChanged picks up the rows.
     */
    List<Product> products;

    private View rootView;
    /**
     * indicatorOne and indicatorTwo underline whichever tab was clicked last.
     */
    private View indicatorOne;
    private View indicatorTwo;
    private LinearLayout tabOne;
    private LinearLayout tabTwo;
    private CenterFragment centerFragment;
    private ImageView wechatIcon;
    private Menu menu;

    /**
     * Assigned only in initList, so it stays null when the first page comes back empty.
     */
    public SwipyRefreshLayout refreshLayout;
    /**
     * Kept so the scroll listener and the SelectionState handler can fire a refresh without a user
     * gesture.
     */
    com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener refreshListener;

    GridLayoutManager layoutManager;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied.
        rootView = inflater.inflate(R.layout.content_home, null);
        setHasOptionsMenu(true);
        centerActivity = (CenterActivity) getActivity();
        // Needs centerActivity set on the line above, since it reads centerApi from it.
        presenter = new CollectPresenter(centerActivity.centerApi, this);
        // Matched by EventBus.getDefault().unregister(this) in onDestroy.
        EventBus.getDefault().register(this);
        indicatorOne = rootView.findViewById(R.id.indicator_one);
        indicatorTwo = rootView.findViewById(R.id.indicator_two);
        listContainer = (FrameLayout) rootView.findViewById(R.id.list_container);
        // List and empty view both start hidden, and the progress bar from initHeader shows until
        // the first result.
        listContainer.setVisibility(View.INVISIBLE);
        emptyLayout = (LinearLayout) rootView.findViewById(R.id.linear_empty);
        emptyLayout.setVisibility(View.INVISIBLE);
        tabOne = (LinearLayout) rootView.findViewById(R.id.tab_one);
        tabOne.setOnClickListener(this);
        tabTwo = (LinearLayout) rootView.findViewById(R.id.tab_two);
        tabTwo.setOnClickListener(this);
        initHeader();
        loadFirstPage();
        return rootView;

    }

    private void initHeader() {
        ImageView avatarImage = (ImageView) rootView.findViewById(R.id.avatar);
        avatarImage.setOnClickListener(this);
        TextView nicknameText = (TextView) rootView.findViewById(R.id.text_nickname);
        statusIcon = (ImageView) rootView.findViewById(R.id.image_status_icon);
        countText = (TextView) rootView.findViewById(R.id.text_count);
        wechatIcon = (ImageView) rootView.findViewById(R.id.image_wechat);
        // Shown name: first and last joined by two spaces, or whichever one is non-empty, or the
        // nickname when both are empty; e.g. "" and "Lee" shows "Lee".
        if(!TextUtils.isEmpty(centerActivity.user.getFirstName()) || !TextUtils.isEmpty(centerActivity.user.getLastName())){
            if(TextUtils.isEmpty(centerActivity.user.getFirstName())){
                nicknameText.setText(centerActivity.user.getLastName());
            }else if(TextUtils.isEmpty(centerActivity.user.getLastName())){
                nicknameText.setText(centerActivity.user.getFirstName());
            }else{
                nicknameText.setText(centerActivity.user.getFirstName() + "  "+ centerActivity.user.getLastName());
            }
        }else{
            nicknameText.setText(centerActivity.user.getNickname());
        }

        LinearLayout socialLayout = (LinearLayout) rootView.findViewById(R.id.linear_social);
        socialLayout.setOnClickListener(this);
        // Yellow marks WeChat as bound and white as not; onEventMainThread(List) repeats this rule
        // when the bound platforms change.
        if (centerActivity.user.getBoundPlatforms().contains("wechat"))
            wechatIcon.setImageResource(R.drawable.ic_wechat_yellow);
        else
            wechatIcon.setImageResource(R.drawable.ic_wechat_white);
        ImageLoader.getInstance().getRequestManager(this)
                .load(centerActivity.user.getAvatar())
                .placeholder(R.drawable.avatar_holder)
                .error(R.drawable.avatar_holder)
                .into(avatarImage);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Pages start at 1 with size 20. params is kept and later mutated by BOTTOM paging, so it
     * holds the last requested page (the one before it after a failed request).
     */
    private void loadFirstPage() {
        params = new HashMap<>();
        params.put("p", "1");
        params.put("size", "20");
        presenter.loadCollected(params);
    }

    @Override
    public void showCollected(ProductData productData) {
        // Replaces the list rather than adding to it.
        products = productData.products;
        progressBar.setVisibility(View.INVISIBLE);
        for (int i = 0; i < products.size(); i++) {
            Product product = products.get(i);
            // Keys are id strings so they match String.valueOf(state.id) in the SelectionState
            // handler.
            String idString = product.id.toString();
            // Only unseen ids are added, so an id already in the map keeps its first Product
            // object.
            if (!productMap.containsKey(idString)) {
                productMap.put(idString, product);
            }
        }
        if (products.size() > 0) {
            statusIcon.setImageResource(R.drawable.ic_heart_filled);
            countText.setText(getString(R.string.text_coupons) + "(" + products.size() + ")");
        }
        // A non-empty page shows the list and runs initList, which builds the refresh layout,
        // scroll listener and adapter; an empty one shows the empty view and initList is not run.
        if (productData.products.size() > 0) {
            listContainer.setVisibility(View.VISIBLE);
            initList();
            statusIcon.setImageResource(R.drawable.ic_heart_filled);
            countText.setText(getString(R.string.text_coupons) + "(" + productData.products.size() + ")");
        } else {
            showEmpty();
            statusIcon.setImageResource(R.drawable.ic_heart);
            countText.setText(getString(R.string.text_coupons) +" (0)");
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        // Works only after initList has set refreshLayout.
        refreshLayout.setRefreshing(refreshing);
    }

    /**
     * TOP resets params to page 1. BOTTOM advances p by one, e.g. "1" to "2", so the page only
     * rises (a failed request steps it back) until a TOP refresh resets it.
     */
    private void initList() {
        refreshLayout = (SwipyRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        // The gesture direction is TOP; BOTTOM loads come from the scroll listener below, which
        // calls refreshListener directly.
        refreshLayout.setDirection(SwipyRefreshLayoutDirection.TOP);
        // The spinner starts on and is turned off at the end of bindAdapter.
        refreshLayout.setRefreshing(true);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.accent));
        refreshListener = new com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                switch (direction) {
                    case TOP:
                        refreshLayout.setRefreshing(true);
                        params = new HashMap<>();
                        params.put("p", "1");
                        params.put("size", "20");
                        presenter.refreshCollected(params);
                        break;
                    case BOTTOM:
                        refreshLayout.setRefreshing(true);
                        // params already holds p here, since loadFirstPage, the TOP branch and
                        // this branch each put it.
                        int page  = Integer.parseInt(params.get("p")) + 1;
                        params.put("p", page + "");
                        presenter.loadMoreCollected(params);
                        break;
                }
            }
        };
        refreshLayout.setOnRefreshListener(refreshListener);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler);
        recyclerView.setBackgroundColor(getResources().getColor(R.color.gray_white));
        layoutManager = new GridLayoutManager(centerActivity, 2);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Holds whether the last onScrolled call moved down; a dy of 0 or less sets it false.
            private boolean scrolledDown = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Example: with 40 items, stopping with position 39 fully visible after a
                    // downward scroll requests the next page; stopping there after an upward
                    // scroll does not.
                    if (layoutManager.findLastCompletelyVisibleItemPosition()
                            == layoutManager.getItemCount() - 1 && scrolledDown) {
                        // Posted to the view's message queue, so the spinner is switched on after
                        // this callback returns, while the BOTTOM request below starts at once.
                        refreshLayout.post(new Runnable() {
                            @Override
                            public void run() {
                                refreshLayout.setRefreshing(true);
                            }
                        });
                        // Runs the BOTTOM branch directly, which advances the page in params and
                        // calls loadMoreCollected.
                        refreshListener.onRefresh(SwipyRefreshLayoutDirection.BOTTOM);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    scrolledDown = true;
                } else {
                    scrolledDown = false;
                }
            }
        });
        bindAdapter();
    }

    private void bindAdapter() {
        // A new adapter over the current products list on every call; replaceCollected calls this
        // again after each top refresh.
        adapter = new ProductAdapter(products, centerActivity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setFavoriteListener(new FavoriteListener() {

            @Override
            public void onFavoriteClick(View favorBtn, int pos) {
                // pos indexes the current products list; the toggle goes through the activity's
                // presenter with collectApi, not through this fragment's CollectPresenter.
                centerActivity.presenter.toggleFavorite(products.get(pos).id.intValue(), centerActivity.collectApi);
            }
        });
        // Ends the spinner that initList turned on.
        refreshLayout.setRefreshing(false);
    }

    private void showEmpty() {
        listContainer.setVisibility(View.INVISIBLE);
        emptyLayout.setVisibility(View.VISIBLE);
        // Its click opens HomeActivity through onClick.
        TextView browseText = (TextView) emptyLayout.findViewById(R.id.linear_go_browse);
        browseText.setOnClickListener(this);
    }

    @Override
    public void replaceCollected(ProductData productData) {
        products = productData.products;
        // Unlike showCollected, every id is written, so a fresh Product replaces an older one with
        // the same id; ids from earlier pages stay in the map.
        for (Product product : products) productMap.put(product.id.toString(), product);
        if(products.size() > 0){
            statusIcon.setImageResource(R.drawable.ic_heart_filled);
            countText.setText(getString(R.string.text_coupons) + "(" + productData.products.size() + ")");
        }else {
            statusIcon.setImageResource(R.drawable.ic_heart);
            countText.setText(getString(R.string.text_coupons) + " (0)");
        }
        refreshLayout.setRefreshing(false);
        if(productData.products.size() > 0) {
            // An earlier empty page hid the list and showed the empty view.
            listContainer.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.INVISIBLE);
            bindAdapter();
        } else
            showEmpty();
    }

    @Override
    public void appendCollected(ProductData productData) {
        //no more product
        if(productData.products.isEmpty() || products.get(0).name.equals(productData.products.get(0).name)){
            refreshLayout.setRefreshing(false);
        }else {
            // Added to the same list the adapter holds, so notifyDataSetChanged below is enough to
            // show the new rows.
            products.addAll(productData.products);
            for (int i = 0; i < products.size(); i++) {
                Product product = products.get(i);
                String idString = product.id.toString();
                if (!productMap.containsKey(idString)) {
                    productMap.put(idString, product);
                }
            }
            adapter.notifyDataSetChanged();
            refreshLayout.setRefreshing(false);
            if (productData.products.size() > 0) {
                statusIcon.setImageResource(R.drawable.ic_heart_filled);
                countText.setText(getString(R.string.text_coupons) + "(" + products.size() + ")");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Begun on every click, but committed only in the tab cases, and for tab_one only when
        // centerFragment exists.
        FragmentTransaction transaction = centerActivity.getSupportFragmentManager().beginTransaction();
        switch (v.getId()) {
            case R.id.linear_go_browse:
                startActivity(new Intent(centerActivity, HomeActivity.class));
                break;
            case R.id.linear_social:
                getBaseActivity().showFragment(BindAccountFragment.class, null);
                break;
            case R.id.tab_one:
                indicatorOne.setVisibility(View.VISIBLE);
                indicatorTwo.setVisibility(View.INVISIBLE);
                if(centerFragment != null) {
                    transaction.hide(centerFragment);
                    transaction.commit();
                }
                break;
            case R.id.tab_two:
                indicatorOne.setVisibility(View.INVISIBLE);
                indicatorTwo.setVisibility(View.VISIBLE);
                if(centerFragment != null){
                    transaction.show(centerFragment);
                }else{
                    // Created on the first tab_two click and placed with replace; later clicks
                    // show or hide this same instance.
                    centerFragment = new CenterFragment();
                    transaction.replace(R.id.center_container, centerFragment);
                }
                transaction.commit();
        }
    }

    /**
     * Every product loaded on any page, by id string; nothing here clears it, so ids from earlier
     * refreshes stay.
     */
    Map<String, Product> productMap = new HashMap<>();

    //列表中的商品状态变化后，刷新列表
    public void onEventMainThread(SelectionState state) {
        Log.d("dev", "onEventMainThread ");
        if (productMap == null)
            Log.d("dev", "productMap null ");
        if (productMap.size() == 0)
            Log.d("dev", "productMap size 0");
        Log.d("dev", "onEventMainThread productID id " + state.id);
        // Only ids among the loaded products trigger a reload, which starts again from page 1.
        if (productMap.get(String.valueOf(state.id)) == null) {
            Log.d("dev", "product null ");
        } else {
            // Null when the first page was empty and initList never ran; then nothing is reloaded.
            if (refreshLayout != null) {
                refreshListener.onRefresh(SwipyRefreshLayoutDirection.TOP);
                refreshLayout.setRefreshing(true);
            }
        }
    }

    /**********
     * 微信绑定或解绑后刷新微信图标
     *************/
    public void onEventMainThread(List<String> platforms) {
        if (platforms.contains("wechat"))
            wechatIcon.setImageResource(R.drawable.ic_wechat_yellow);
        else
            wechatIcon.setImageResource(R.drawable.ic_wechat_white);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        this.menu = menu;
        // Shows the edit-profile action that AvatarFragment hides while it is on top.
        menu.findItem(R.id.action_edit_profile).setVisible(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_edit_profile:
                centerActivity.showFragment(AvatarFragment.class, null);
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPageShown() {
        // Restores the close icon and the center title that pages opened from here, such as
        // AvatarFragment, replace.
        centerActivity.toolbar.setNavigationIcon(R.drawable.ic_clear_black_24dp);
        centerActivity.titleView.setText(getString(R.string.text_title_activity_center));
        super.onPageShown();
    }
}
