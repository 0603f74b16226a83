/*
 * Hosts the help screens: its layout provides the R.id.help container that receives fragments,
 * starting with the help list. The main menu is inflated but onCreateOptionsMenu returns false, so
 * it is not displayed, and no item selection is handled.
 */
package com.drareno.cn.biz.help.view;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.BaseActivity;

public class HelpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        showFragment(HelpListFragment.class, null);
    }

    @Override
    protected int getContainerId() {
        return R.id.help;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        return false;
    }

}
