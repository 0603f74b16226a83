/*
 * Hosts the category screen. When the intent carries a category_id, it opens ProductListFragment
 * for that id right away. Otherwise it shows CategoryFragment from the cached category response,
 * if there is one, and refreshes quietly, or it waits for CategoryLoader to deliver the list
 * through showCategories. The public API clients, the loader and titleView are read by the
 * fragments it hosts.
 */
package com.drareno.cn.biz.category.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.CategoryApi;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.biz.category.data.CategoryLoader;
import com.drareno.cn.biz.category.model.Category;
import com.drareno.cn.biz.category.model.CategoryResponse;
import com.drareno.cn.biz.category.model.StringPair;
import com.drareno.cn.biz.search.view.SearchActivity;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.base.BaseActivity;

import java.util.List;

public class CategoryActivity extends BaseActivity implements CategoryView {


    CacheManager cache;

    /**
     * Public so that hosted fragments can reach them: ProductListFragment uses categoryApi,
     * collectApi and categoryLoader.
     */
    public CategoryApi categoryApi;
    public CollectApi collectApi;
    public CategoryLoader categoryLoader;


    public Toolbar toolbar;
    public TextView titleView;
    public ProgressBar progressBar;
    /**
     * Read from the intent; null or empty means the category list is shown instead of a product
     * list.
     */
    public String categoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        cache = CacheManager.getInstance(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setupToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.titleView);

        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        // The bar is shown before initData starts the request.
        progressBar.setVisibility(View.VISIBLE);
        initData();

    }

    private void initData() {
        // Both API clients and the loader are created before any fragment is shown, because the
        // fragments read these fields.
        categoryApi = ApiFactory.createService(CategoryApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);
        categoryLoader = new CategoryLoader(this,categoryApi);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("category_id");
        String title = intent.getStringExtra("category_title");
        // Both branches build the same StringPair, with the id as first and the title as second
        // only when the title is non-empty, and open ProductListFragment with it.
        if(!TextUtils.isEmpty(categoryId)) {
            if(categoryId.length() == 4) {
                StringPair pair = new StringPair();
                pair.first = categoryId;
                if (!TextUtils.isEmpty(title)) {
                    pair.second = title;
                }
                showFragment(ProductListFragment.class, pair);
            } else {
                StringPair pair = new StringPair();
                pair.first = categoryId;
                if (!TextUtils.isEmpty(title)) {
                    pair.second = title;
                }
                showFragment(ProductListFragment.class, pair);
            }
        } else {
            // Show cached categories at once and refresh them quietly
            CategoryResponse response = (CategoryResponse) cache.get("category");
            if(response!= null) {
                // CategoryLoader writes this key only when getCategoryData() is non-null.
                showCategories(response.getCategoryData().getCategories());
                // A silent reload only updates the cache, so the list on screen stays the cached
                // one during this visit.
                categoryLoader.loadCategories(true);
            } else {
                // Nothing is cached yet, so the list appears only once the response arrives and
                // the loader calls showCategories.
                categoryLoader.loadCategories(false);
            }
        }
        // Hidden as soon as the request is started, not when its result arrives; the product list
        // shows its own progress bar.
        progressBar.setVisibility(View.INVISIBLE);


    }

    @Override
    public void showCategories(List<Category> categories) {
        // Replaces the shown fragment with CategoryFragment, which reads this list back as its
        // data and expects it to be non-empty.
        showFragment(CategoryFragment.class, categories);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // At activity level all three items are hidden; CategoryFragment turns search back on
        // while it is shown.
        menu.findItem(R.id.action_share).setVisible(false);
        menu.findItem(R.id.action_cancelOrder).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        switch (item.getItemId()) {
            // Search opens SearchActivity; every other item falls through to BaseActivity's
            // handling.
            case R.id.action_search:
                Intent intent = new Intent(this,SearchActivity.class);
                startActivity(intent);
                break;

            default:
                ret = super.onOptionsItemSelected(item);
        }

        return ret;
    }

    @Override
    protected String getTitleText() {
        // No fixed title: the hosted fragments write titleView themselves.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.id.fragmentContainer;
    }

    @Override
    public void showLoading(boolean loading) {
        // Hiding uses GONE, which removes the bar from layout, while initData hides it with
        // INVISIBLE, which keeps its space.
        if (loading) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }
}
