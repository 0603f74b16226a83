/*
 * Shows the products of one coupon in a paged, refreshable list inside either CenterActivity or
 * CouponActivity. initParams creates the APIs and presenter and starts the first load, and refresh
 * and next page repeat loadProducts with append false or true. Results come back through showList,
 * which sets appending so showProductList either replaces the list or adds to items. Each display
 * also rebinds the favorite listener, which records the tapped product and asks the presenter to
 * toggle it.
 */
package com.drareno.cn.biz.center.view;

import android.view.View;

import com.drareno.cn.R;
import com.drareno.cn.api.CenterApi;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.biz.center.presenter.CouponProductPresenter;
import com.drareno.cn.biz.coupon.model.JumpParams;
import com.drareno.cn.biz.coupon.v.CouponActivity;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.vendor.adapter.FavoriteListener;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.list.BaseListFragment;

import java.util.List;
import java.util.Map;

public class CenterListFragment extends BaseListFragment implements ProductView {
    private JumpParams args;
    private int couponId;
    private CenterActivity centerActivity;
    private CouponActivity couponActivity;
    CouponProductPresenter presenter;
    CollectApi collectApi;
    /**
     * One-shot flag: it is true only from a showList call with append set until showProductList
     * consumes it.
     */
    private boolean appending = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_center_list;
    }

    @Override
    protected void initView() {
        // data must be a JumpParams; its id is the coupon whose products every load asks for.
        args = (JumpParams) data;
        couponId = args.id;
        // Any other type leaves both activity fields null and the title unchanged.
        if ("center".equals(args.type)) {
            centerActivity = (CenterActivity) getActivity();
            centerActivity.titleView.setText(getString(R.string.center_user_favorites));
        } else if ("coupon".equals(args.type)) {
            couponActivity = (CouponActivity) getActivity();
            couponActivity.titleView.setText(getString(R.string.center_user_favorites));
        }

    }

    @Override
    protected void initParams() {
        CenterApi api = ApiFactory.createService(CenterApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);
        presenter = new CouponProductPresenter(this, api);
        // The first load replaces the list; loadNextPage asks for the same coupon with append
        // set.
        presenter.loadProducts(couponId, false);
    }


    @Override
    public void showList(List<Product> data, boolean append) {
        // Set before showProductList, which reads it once and then clears it.
        appending = append;
        showProductList(data);
        setEmptyVisibility(View.INVISIBLE);
    }

    @Override
    protected void showProductList(List<Product> data) {
        updateEmptyState();
        // Null data keeps the current items, but the listener and refresh state below are still
        // updated.
        if (data != null) {
            if (!appending) {
                super.showProductList(data);
            } else {
                // a further page is added to the items already shown
                appending = false;
                items.addAll(data);
                adapter.notifyDataSetChanged();
            }
        }
        if (adapter != null) {
            adapter.setFavoriteListener(new FavoriteListener() {
                @Override
                public void onFavoriteClick(View v, int pos) {
                    // The product is kept in productMap under its id as a string before the toggle
                    // request is sent.
                    productMap.put(String.valueOf(items.get(pos).id),items.get(pos));
                    presenter.toggleFavorite(items.get(pos).id, collectApi);
                }
            });
        }
        refreshLayout.setRefreshing(false);
    }


    @Override
    protected void resetParams(Map<String, String> request) {
        // The request map is ignored; the presenter is told only the coupon id and whether to
        // append.
        presenter.loadProducts(couponId, false);
    }
    @Override
    protected void loadNextPage(Map<String, String> request) {
        presenter.loadProducts(couponId, true);
    }

    public void setEmptyVisibility(int visibility){
        // Only the progress bar changes; showList hides it with INVISIBLE after every result.
        progressBar.setVisibility(visibility);
    }
    @Override
    protected boolean isOptionsEnabled() {
        return true;
    }

}
