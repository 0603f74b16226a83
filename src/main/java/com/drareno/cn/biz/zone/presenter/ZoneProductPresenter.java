/*
 * Fetches one topic's products page by page and passes them to a ZoneProductView. The shared
 * params map holds the query: loadFirstPage resets it to page 1 with size 20, and each
 * loadNextPage increments p in place before its request, so the first page must be loaded before
 * any later one. Results are observed on the main thread. The first page replaces the shown list,
 * later pages are appended, and errors stop the refresh spinner and hide the loading indicator.
 */
package com.drareno.cn.biz.zone.presenter;

import android.view.View;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.ZoneApi;
import com.drareno.cn.biz.ProductCollector;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.zone.view.ZoneProductView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ZoneProductPresenter extends ProductCollector {
    ZoneProductView view;
    ZoneApi api;
    CacheManager cache;
    /**
     * Query parameters shared by both loads; p is the page number stored as a string, so it
     * carries over between calls.
     */
    Map<String, String> params;

    /**
     * Products received in later pages, keyed by their id as a string; the first product seen for
     * an id is kept.
     */
    Map<String, Product> products;

    public ZoneProductPresenter(ZoneProductView view, ZoneApi api) {
        this.view = view;
        this.api = api;
        cache = CacheManager.getInstance(App.getInstance());
        params = new HashMap<>();
        products = new HashMap<>();
    }


    public void loadFirstPage(int topicId) {
        // Clearing first drops the old page count, so after paging up to p = 4, a refresh asks for
        // page 1 again.
        params.clear();
        params.put("p", "1");
        params.put("size", "20");
        api.getZoneTopicsProduct(topicId, params)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new rx.Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logErrorFrom("xzx", "e=> " + e.toString());
                        // Hides the loading indicator and stops the refresh spinner before showing
                        // the generic network error.
                        view.setEmptyVisibility(View.INVISIBLE);
                        view.setRefreshing(false);
                        view.showMessage(R.string.error_network);
                    }

                    @Override
                    public void onNext(ProductList response) {
                        // An unsuccessful response or missing product data leaves the view
                        // unchanged, including its refresh state.
                        if (response.getSuccess()) {
                            if (response.getProductData() != null && response.getProductData().products != null) {
                                view.showProducts(response.getProductData().products);
                            }
                        }
                    }
                });
    }


    public void loadNextPage(int topicId) {
        // Requires loadFirstPage to have run: without a p entry, parseInt gets null and throws
        // NumberFormatException. For example, p "1" becomes "2" before the request, and it stays
        // advanced even if that request fails.
        int currentPage = Integer.parseInt(params.get("p"));
        int nextPage = currentPage + 1;
        params.put("p", "" + nextPage);
        api.getZoneTopicsProduct(topicId, params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (view != null)
                            view.setEmptyVisibility(View.INVISIBLE);
                        view.setRefreshing(false);
                        Logger.logErrorFrom("xzx", "e=> " + e.toString());
                        // Only errors whose message contains "after 1000ms" show the network
                        // message; all others are only logged.
                        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) {
                            view.showMessage(R.string.error_network);
                        }
                    }

                    @Override
                    public void onNext(ProductList response) {
                        if (response != null && response.getSuccess()) {
                            if (response.getProductData() != null && response.getProductData().products != null) {
                                for (int i = 0; i < response.getProductData().products.size(); i++) {
                                    Product p = response.getProductData().products.get(i);
                                    // Keyed by the id's string form, so a product that appears on
                                    // two pages is recorded once.
                                    String id = p.id.toString();
                                    if (!products.containsKey(id)) {
                                        products.put(id, p);
                                    }
                                }
                                // The whole page is passed on, including products already in the
                                // map; ZoneProductFragment decides whether to append it.
                                List<Product> dataList = response.getProductData().products;
                                view.appendProducts(dataList);
                            }
                            // The spinner stops only on a successful response; an unsuccessful one
                            // leaves it as it was.
                            view.setRefreshing(false);
                        }
                    }
                });
    }

}
