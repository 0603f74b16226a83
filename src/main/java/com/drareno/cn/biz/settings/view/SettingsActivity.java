/*
 * Runs the settings screen. Its toolbar back arrow acts like the back key, and SettingsPresenter
 * fills a vertical list with labels through showSettings. Row clicks come back through the
 * ViewScrollListener callback with the row position, and position 0 is handed to the presenter to
 * open the address or login screen. No options menu is shown.
 */
package com.drareno.cn.biz.settings.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.drareno.cn.R;
import com.drareno.cn.biz.settings.presenter.SettingsPresenter;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.widget.ViewScrollListener;

public class SettingsActivity extends BaseActivity implements SettingsView, ViewScrollListener {

    private SettingsPresenter presenter;
    private RecyclerView settingsList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.settings_toolbar);
        toolbar.setTitle("");
        setToolbar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow behaves like the device back key.
                onBackPressed();
            }
        });
        settingsList = (RecyclerView) findViewById(R.id.settings_list);
        settingsList.setLayoutManager(new LinearLayoutManager(this));
        presenter = new SettingsPresenter(this, this);
        presenter.loadSettings();
    }

    @Override
    public void showSettings(String[] settings) {

        // A new adapter is built for every call, with this activity as its click listener.
        SettingsAdapter adapter = new SettingsAdapter(this, settings);
        adapter.setItemClickListener(this);
        settingsList.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means no options menu is shown on this screen.
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewScrolled(View view, int position) {

        // Position 0 is the only row loadSettings supplies, the address entry; any other position
        // does nothing.
        switch (position) {
            case 0:
                presenter.openAddressOrLogin();
                break;
        }
    }
}
