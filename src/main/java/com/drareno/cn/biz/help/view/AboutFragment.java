/*
 * Shows an about screen with a toolbar, a description and the app version, and reveals build time,
 * host and revision after a rapid series of taps on the logo. createView inflates the layout,
 * binds the view fields through ButterKnife, installs the toolbar as the action bar with back
 * popping the fragment, and attaches the tap counter. The counter keeps its state in two fields
 * shared across taps.
 */
package com.drareno.cn.biz.help.view;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drareno.cn.R;
import com.drareno.cn.vendor.list.BaseFragment;
import com.drareno.cn.vendor.utils.AppUtils;

public class AboutFragment extends BaseFragment {

    @Bind(R.id.imageView)
    ImageView logoImageView;

    @Bind(R.id.buildTime)
    TextView buildTime;

    @Bind(R.id.buildHost)
    TextView buildHost;

    @Bind(R.id.buildRevision)
    TextView buildRevision;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.textView)
    TextView textView;

    @Bind(R.id.versionName)
    TextView versionName;

    /**
     * Counts consecutive logo taps that each came within 500ms of the one before; lastClickTime of
     * 0 means no tap yet.
     */
    int clickCount = 0;

    long lastClickTime = 0L;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(container.getContext(), R.layout.fragment_about, null);
        ButterKnife.bind(this, view);

        toolbar.setTitle("");
        getBaseActivity().setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popBack();
            }
        });

        textView.setText(R.string.about_description);
        versionName.setText(getString(R.string.version_name) + AppUtils.getVersionName(getActivity()));
        logoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the very first tap the interval is about zero, so clickCount becomes 1; six
                // more taps each within 0.5s bring it to 7, which passes the check below. A gap
                // over 500ms resets the count to 0.
                if (lastClickTime == 0) {
                    lastClickTime = System.currentTimeMillis();
                }
                // 以0.5s触发它视为连续点击
                long interval = 500;
                long intervalTime = System.currentTimeMillis() - lastClickTime;
                if (intervalTime > interval) {
                    clickCount = 0;
                } else {
                    clickCount++;
                }
                lastClickTime = System.currentTimeMillis();
                // Once past six, every further quick tap rewrites and shows the three build fields
                // again.
                if (clickCount > 6) {
                    buildTime.setText(getString(R.string.build_time));
                    buildTime.setVisibility(View.VISIBLE);
                    buildHost.setText(getString(R.string.build_host));
                    buildHost.setVisibility(View.VISIBLE);
                    buildRevision.setText(getString(R.string.build_revision));
                    buildRevision.setVisibility(View.VISIBLE);
                }
            }
        });

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the settings action from the menu while this screen is shown.
        MenuItem item = menu.findItem(R.id.action_settings);
        item.setVisible(false);
    }

}
