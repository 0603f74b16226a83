/*
 * Fetches the category tree off the main thread, delivers it on the main thread, and caches each
 * successful response that carries category data under the "category" key. CategoryActivity reads
 * that key back to show categories at once. Inheriting from ProductCollector also gives it the
 * toggleFavorite call that ProductListFragment uses.
 */
package com.drareno.cn.biz.category.data;

import com.drareno.cn.App;
import com.drareno.cn.api.CategoryApi;
import com.drareno.cn.biz.ProductCollector;
import com.drareno.cn.biz.category.model.Category;
import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.category.view.CategoryView;
import com.drareno.cn.vendor.expiry.CacheManager;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategoryLoader extends ProductCollector {

    CategoryView view;
    CacheManager cache;
    private CategoryApi api;

    public CategoryLoader(CategoryView view, CategoryApi api) {
        this.view = view;
        this.api = api;
        // The cache is taken from the application-wide App instance, so it does not depend on the
        // view's lifetime.
        cache = CacheManager.getInstance(App.getInstance());
    }

    // When silent, the result only refreshes the cache.
    public void loadCategories(final boolean silent) {
        // subscribeOn moves the network call to a new thread, and observeOn moves every callback
        // onto the Android main thread, so the view methods below run on the UI thread.
        api.getCategory()
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CategoryResponse>() {
                    @Override
                    public void onCompleted() {}

                    @Override
                    public void onError(Throwable e) {
                        // On failure nothing is cached and the list on screen is left as it was;
                        // the only change is that the loading indicator is hidden.
                        view.showLoading(false);
                    }

                    @Override
                    public void onNext(CategoryResponse response) {
                        // A response with success false or with no category data is dropped
                        // entirely: there is no cache write and no view call.
                        if(response.getSuccess() && response.getCategoryData() != null) {
                            cache.put("category", response);
                            if(!silent) {
                                List<Category> list = response.getCategoryData().getCategories();
                                view.showCategories(list);
                            }
                        }
                    }
                });
    }

}
