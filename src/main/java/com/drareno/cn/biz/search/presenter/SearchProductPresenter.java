/*
 * Runs paged product searches for the result view. search resets the shared params to the query,
 * page 1 and 20 items, then shows that page. loadNextPage increments the page in the same map and
 * appends the results, so it must follow a search call, or parsing the missing "p" value throws.
 * Requests run on a new thread with results on the main thread. Errors mentioning "after 1000ms"
 * leave the view as it is.
 */
package com.drareno.cn.biz.search.presenter;

import android.view.View;

import com.drareno.cn.api.SearchApi;
import com.drareno.cn.biz.BasePresenter;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.model.ProductList;
import com.drareno.cn.biz.search.view.ResultView;
import com.drareno.cn.vendor.utils.Logger;

import java.util.HashMap;
import java.util.Map;

import rx.Observer;
import rx.schedulers.Schedulers;

public class SearchProductPresenter extends BasePresenter {
    ResultView view;

    private SearchApi api;
    /**
     * Holds the current query and page, shared between search and loadNextPage.
     */
    private Map<String,String> params;
    private Map<String, Product> skuCache;
    public SearchProductPresenter(ResultView view, SearchApi api) {
        this.view = view;
        this.api = api;
        params = new HashMap<>();
        skuCache = new HashMap<>();
    }

    public void search(String key){
        params.clear();
        params.put("q",key);
        params.put("p","1");
        params.put("size","20");
        api.getSearchProduct(params).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<ProductList>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Errors mentioning "after 1000ms" keep the loading indicator visible; any other
                // error hides it.
                if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) {

                } else {
                    view.setLoadingVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onNext(ProductList response) {
                if (response.getSuccess() && response.getProductData() != null && response.getProductData().products != null) {
                    view.showItems(response.getProductData().products);
                } else {
                    // An unsuccessful response or missing product list hides loading and shows the
                    // footer instead.
                    view.setLoadingVisibility(View.INVISIBLE);
                    view.setFooterVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void loadNextPage() {
        //比如原本的数据是p=1，现在就为 p=2
        int page = Integer.parseInt(params.get("p")) + 1;
        // The page is advanced before the request and kept after a failure, so the following call
        // requests the page after it.
        params.put("p", "" + page);

        api.getSearchProduct(params)
                .subscribeOn(Schedulers.newThread())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.logErrorFrom("xzx", "e=> " + e.toString());
                        if (e.getMessage() != null && e.getMessage().contains("after 1000ms")) {

                        } else {
                            view.setRefreshing(false);
                        }

                    }

                    @Override
                    public void onNext(ProductList response) {
                        //如果请求成功并且返回的列表商品数>0 （注：请求到的列表成功，但是商品数为0 != 请求失败哦）

                        if (!(response.getSuccess() && response.getProductData() != null && response.getProductData().products != null && response.getProductData().products.size() > 0)) {

                        } else {
                            view.appendItems(response.getProductData().products);
                        }

                        view.setRefreshing(false);
                    }
                });
    }

}
