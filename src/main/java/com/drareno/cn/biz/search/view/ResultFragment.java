/*
 * Shows search results for one keyword as a product list on top of a shared list base fragment.
 * The keyword arrives as the fragment's data, is shown in the toolbar, and is passed to
 * SearchProductPresenter, which calls back through the ResultView methods to show, append or hide
 * things. A reset reruns the search for the same keyword, and loading more asks the presenter for
 * the next page. Tapping a product's favorite control records the product in productMap and asks
 * the presenter to toggle it through CollectApi.
 */
package com.drareno.cn.biz.search.view;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.api.SearchApi;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.search.presenter.SearchProductPresenter;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.list.BaseListFragment;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.List;
import java.util.Map;

public class ResultFragment extends BaseListFragment implements ResultView  {

    SearchProductPresenter presenter;
    private SearchApi searchApi;
    private SearchActivity searchActivity;
    private String keyword;
    CollectApi collectApi;

    @Override
    protected int getLayoutId() {
        return R.layout.item_list;
    }

    @Override
    protected void initView() {

        // data is whatever the caller passed to showFragment, here the keyword chosen in
        // SearchFragment; initParams searches with this field, so it has to be set before
        // initParams runs.
        keyword = (String) data;
        searchActivity = (SearchActivity)getActivity();
        UiUtils.setAdjustResize(searchActivity);
        Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.main_toolbar);
        toolbar.setTitle("");
        searchActivity.setToolbar(toolbar);
        TextView titleView = (TextView)rootView.findViewById(R.id.toolbar_title);
        titleView.setText(keyword);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popBack();
            }
        });
    }

    @Override
    protected void initParams() {
        searchApi = ApiFactory.createService(SearchApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);
        presenter = new SearchProductPresenter(this, searchApi);
        // The first search starts as soon as both services exist.
        presenter.search(keyword);
    }

    @Override
    protected void resetParams(Map<String, String> params) {
        // The params map is ignored; a reset always reruns the search for the same keyword.
        presenter.search(keyword);
    }

    @Override
    protected void loadNextPage(Map<String, String> params) {
        // Paging state is kept by the presenter, so params are not used here.
        presenter.loadNextPage();
    }

    @Override
    public void setLoadingVisibility(int v) {
        progressBar.setVisibility(v);
    }

    @Override
    public void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshing(refresh);
    }

    @Override
    public void showItems(final List<Product> items) {
        showProductList(items);
        // The loading indicator is hidden only after the list has been handed to the adapter.
        setLoadingVisibility(View.INVISIBLE);
    }

    @Override
    protected void showProductList(final List<Product> items) {

        super.showProductList(items);
        // The adapter may still be null after super.showProductList, so the listener is attached only
        // if it exists.
        if(adapter != null) {
            adapter.setFavoriteListener(new FavoriteListener() {
                @Override
                public void onFavoriteClick(View view, int position) {
                    // position indexes into the items list passed to this call, and the product is
                    // stored under its id as a string before the toggle request goes out.
                    productMap.put(String.valueOf(items.get(position).id), items.get(position));
                    presenter.toggleFavorite(items.get(position).id, collectApi);
                }
            });
        }
    }

    @Override
    protected boolean isOptionsEnabled() {
        return true;
    }

    @Override
    public void setFooterVisibility(int v) {
        // The footer visibility the presenter asks for is applied to emptyView.
        emptyView.setVisibility(v);
    }

    @Override
    public void appendItems(List<Product> items) {

        // New items are added to the list the adapter already shows, then the adapter redraws and
        // any refresh spinner is stopped.
        this.items.addAll(items);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }
}
