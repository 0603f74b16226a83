package com.drareno.cn.biz.web.v;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.analytics.MobclickAgent;

/**
 * Shows a page in a WebView, with the title and address taken from the starting intent.
 */
public class WebActivity extends BaseActivity {
    WebView webView;
    ProgressBar progressBar;

    private TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_navi_back);
        toolbar.setNavigationOnClickListener(new WebActivity$1(this));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        String title, uri;
        titleView = (TextView) findViewById(R.id.toolbar_title);
        // This is an exact match. Only flags equal to FLAG_ACTIVITY_NEW_TASK alone read the
        // address from "uri", and any other flags read the serializable "urlIn".
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            title = getIntent().getStringExtra("title");
            uri = getIntent().getStringExtra("uri");
        } else {
            title = getIntent().getStringExtra("title");
            uri = (String) getIntent().getSerializableExtra("urlIn");
        }

        // A missing or empty title leaves the toolbar title as the layout sets it.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new WebActivity$2(this));

        webView.setWebChromeClient(new WebActivity$3(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("gb2312");
        webSettings.setUserAgentString(App.getInstance().getBizManager().getUserAgent());
        // A cached copy is used whenever one exists, even if it has expired.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Relative paths are resolved against the mobile site
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
            // This is only reached for addresses not starting with http, and that check also
            // covers https.
            uri = "http://m.shop.example/" + uri;
        }

        webView.loadUrl(uri);
    }

    @Override
    protected void onResume() {
        // Reports under the runtime class name, so subclasses report as themselves.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    /**
     * Called from the WebView client when a page loads an ec-js-call url carrying a numeric id.
     */
    public void showProductDetail(int id) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("productId", id);
        startActivity(intent);
        Logger.logDebugFrom("dev", "showSku");
    }
}
