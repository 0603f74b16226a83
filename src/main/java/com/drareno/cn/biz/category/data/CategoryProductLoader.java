/*
 * Requests one page of a category's products through getCategoryProduct. All three methods use the
 * same request and the same threading and differ only in which ProductView callback receives the
 * list: showProducts for the first load, refreshProducts for a reset, and appendProducts for the
 * next page. Each error path hides the loading bar and the pull-to-refresh spinner. Each call
 * starts its own subscription, and no subscription is stored, so none is cancelled here.
 */
package com.drareno.cn.biz.category.data;

import android.util.Log;

import com.drareno.cn.api.CategoryApi;
import com.drareno.cn.biz.category.view.ProductView;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.model.ProductList;

import java.util.List;
import java.util.Map;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryProductLoader {
    CategoryApi api;

    ProductView view;

    public CategoryProductLoader(CategoryApi api, ProductView view) {
        this.api = api;
        this.view = view;
    }

    /**
     * First load: the params map used for the request is handed back to showProducts, so the view
     * keeps the same map it asked with.
     */
    public void loadProducts(final String categoryId, final Map<String, String> params) {
        api.getCategoryProduct(categoryId, params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                        // Only logs the end of the stream; no view state changes here.
                        Log.d("dev1", "onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is printed, and then both indicators are stopped, so the
                        // screen does not keep spinning after a failed request.
                        e.printStackTrace();
                        view.showLoading(false);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ProductList productList) {
                        Log.d("dev2", "productList-->" + productList.toString());
                        // All five checks must pass: success, a category id, a view, product data
                        // and a products list. If any one fails, no view method is called.
                        if(productList.getSuccess() && categoryId != null && view != null && productList.getProductData() != null && productList.getProductData().products != null) {
                            List<Product> products = productList.getProductData().products;
                            view.showProducts(products,params);
                        }
                    }
                });
    }
    /**
     * Reset load after the params have changed. The result replaces the shown list rather than
     * adding to it.
     */
    public void refreshProducts(final String categoryId, final Map<String, String> params) {
        api.getCategoryProduct(categoryId, params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductList>() {
                    @Override
                    public void onCompleted() {
                        Log.d("dev1", "onCompleted ");
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        Log.d("dev2", "onError e " + e.toString());
                        view.showLoading(false);
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onNext(ProductList productList) {
                        // This method also checks productList itself for null before reading it.
                        if(productList != null && productList.getSuccess() &&  categoryId != null && productList.getProductData() != null && productList.getProductData().products != null) {
                            List<Product> products = productList.getProductData().products;
                            view.refreshProducts(products);
                        }
                        // Runs whether or not the response was usable, so the pull-to-refresh
                        // spinner stops even after an unsuccessful reply.
                        view.setRefreshing(false);

                    }
                });
    }

    /**
     * Next-page load. Products are appended to the list already shown.
     */
    public void loadMoreProducts(final String categoryId, final Map<String, String> params) {
        api.getCategoryProduct(categoryId, params)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ProductList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Both callbacks here check the view for null before touching it.
                        if (view != null) {
                            view.showLoading(false);
                            view.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onNext(ProductList productList) {
                        if (view != null) {
                            if(productList != null && productList.getSuccess() &&  categoryId != null && productList.getProductData() != null && productList.getProductData().products != null) {
                                List<Product> products = productList.getProductData().products;
                                view.appendProducts(products);
                            }
                            // As in refreshProducts, the spinner stops whether or not products
                            // were appended.
                            view.setRefreshing(false);
                        }

                    }
                });
    }

}
