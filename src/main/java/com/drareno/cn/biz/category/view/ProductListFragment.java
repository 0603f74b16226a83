/*
 * Lists the products of one category id, which arrives as a StringPair. initView reads the id and
 * the title, and initParams creates the loader and starts the first request. BaseListFragment's
 * hooks resetParams and loadNextPage pass on to refreshProducts and loadMoreProducts, and the
 * results come back through the ProductView methods here. The favorite clicks go through the
 * activity's categoryLoader and collectApi.
 */
package com.drareno.cn.biz.category.view;

import android.view.View;

import com.drareno.cn.biz.category.data.CategoryProductLoader;
import com.drareno.cn.biz.category.model.StringPair;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.list.BaseListFragment;

import java.util.List;
import java.util.Map;

public class ProductListFragment extends BaseListFragment implements ProductView {

    public CategoryProductLoader productLoader;
    private String categoryId;
    CategoryActivity categoryActivity;

    @Override
    protected void initView() {
        categoryActivity = (CategoryActivity) getActivity();
        StringPair pair = (StringPair) data;
        // The id is either a bare category id or "categoryId-subId" from
        // SubCategoryItemClickListener, and it is passed on to getCategoryProduct unchanged.
        categoryId = pair.first;
        // A null second, which happens when no title was given, leaves the title blank.
        categoryActivity.titleView.setText(pair.second);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Needs categoryActivity from initView and params from super.initParams.
        productLoader = new CategoryProductLoader(categoryActivity.categoryApi,this);
        productLoader.loadProducts(categoryId,params );
    }

    @Override
    public void showProducts(List<Product> products, Map<String, String> params) {
        // Both items and params are replaced with the list and the map that belong to the request
        // that produced it.
        this.items = products;
        this.params = params;
        // An empty result shows emptyView and hides refreshLayout instead of an empty list.
        if (items.size() <= 0) {
            showLoading(false);
            emptyView.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
        } else {
            showProductList(items);
        }
    }

    @Override
    protected void showProductList(final List<Product> list) {
        super.showProductList(list);
        adapter.setFavoriteListener(new FavoriteListener() {
            @Override
            public void onFavoriteClick(View view, int pos) {
                // The clicked product is recorded in productMap, keyed by its id as a string,
                // before the toggle request is sent.
                productMap.put(String.valueOf(list.get(pos).id),list.get(pos));
                // The id is unboxed to int for toggleFavorite, which CategoryLoader inherits from
                // ProductCollector.
                categoryActivity.categoryLoader.toggleFavorite(list.get(pos).id.intValue(),categoryActivity.collectApi);
            }
        });
    }

    @Override
    protected void resetParams(Map<String, String> params) {
        super.resetParams(params);
        // super runs first, then the loader requests again with the reset params, and the result
        // arrives in refreshProducts.
        productLoader.refreshProducts(categoryId,params);
    }

    @Override
    protected void loadNextPage(Map<String, String> params) {
        super.loadNextPage(params);
        // The next page is requested with the params prepared by super, and the result arrives in
        // appendProducts.
        productLoader.loadMoreProducts(categoryId,params);
    }

    @Override
    public void showLoading(boolean loading) {
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the bar's space in layout, unlike CategoryActivity, which uses GONE.
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        refreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void refreshProducts(List<Product> products) {
        // The old list is replaced and the adapter is rebuilt through showProductList.
        this.items = products;
        showProductList(this.items);
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void appendProducts(List<Product> products) {
        // The new products are added to the current items list in place, and the adapter is then
        // told to redraw.
        items.addAll(products);
        adapter.notifyDataSetChanged();
        refreshLayout.setRefreshing(false);
    }

    @Override
    protected boolean isOptionsEnabled() {
        return true;
    }
}
