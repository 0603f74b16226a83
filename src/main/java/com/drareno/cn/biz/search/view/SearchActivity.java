/*
 * Hosts the search flow: on creation it opens SearchFragment with no data in the container, where
 * ResultFragment later replaces it. The cart menu is inflated, but its settings, search and login
 * entries are hidden.
 */
package com.drareno.cn.biz.search.view;

import android.os.Bundle;
import android.view.Menu;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.BaseActivity;

public class SearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_activity);
        showFragment(SearchFragment.class, null);
    }

    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Android calls onPrepareOptionsMenu after onCreateOptionsMenu, so these items already
        // exist in the inflated menu_cart when they are hidden.
        menu.findItem(R.id.menu_settings).setVisible(false);
        menu.findItem(R.id.action_search).setVisible(false);
        menu.findItem(R.id.menu_login).setVisible(false);
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return true;
    }
}
