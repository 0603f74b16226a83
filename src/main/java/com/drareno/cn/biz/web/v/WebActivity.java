package com.drareno.cn.biz.web.v;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.utils.Logger;
import com.umeng.analytics.MobclickAgent;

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
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);


        String title, uri;
        titleView = (TextView) findViewById(R.id.toolbar_title);
        // Only when the flags equal FLAG_ACTIVITY_NEW_TASK exactly is the url read from the uri
        // string extra. Any other flags, including NEW_TASK combined with another flag, use the
        // serializable urlIn extra cast to String, which throws ClassCastException if that extra
        // is not a String.
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            title = getIntent().getStringExtra("title");
            uri = getIntent().getStringExtra("uri");
        } else {
            title = getIntent().getStringExtra("title");
            uri = (String) getIntent().getSerializableExtra("urlIn");
        }

        // An empty or missing title keeps whatever text the layout gives the title view.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        webView = (WebView) findViewById(R.id.web_view);
        webView.setWebViewClient(new ProductCallWebViewClient(this));

        webView.setWebChromeClient(new ProgressChromeClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("gb2312");
        webSettings.setUserAgentString(App.getInstance().getBizManager().getUserAgent());
        // Cached copies are used even when expired, and the network only when nothing is cached.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // Relative paths are resolved against the mobile site
        if (!TextUtils.isEmpty(uri) && !uri.startsWith("http")) {
            uri = "http://m.shop.example/" + uri;
        }

        // A uri starting with http, including https, loads as is; a null or empty uri reaches
        // loadUrl unchanged.
        webView.loadUrl(uri);
    }

    @Override
    protected void onResume() {
        // Page start is recorded before super, and page end in onPause uses the same simple class
        // name, so the two calls pair up per visit.
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }

    /**
     * Passes the id as the productId int extra; this activity is not finished, so it stays on the
     * back stack.
     */
    public void showProductDetail(int id) {
        Intent intent = new Intent(this, ProductDetailActivity.class);
        intent.putExtra("productId", id);
        startActivity(intent);
        Logger.logDebugFrom("dev", "showSku");
    }

    static class BackClickListener implements View.OnClickListener {
        final WebActivity activity;

        BackClickListener(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            this.activity.onBackPressed();
        }
    }

    static class ProductCallWebViewClient extends WebViewClient {
        final WebActivity activity;

        ProductCallWebViewClient(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default handling cancels loads with certificate errors
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true tells the WebView the url was handled here, so ec-js-call urls never
            // load as pages, even when too short or not numeric. All other urls return false and
            // load normally.
            boolean result = false;
            if (url != null) {
                if (url.startsWith("ec-js-call://")) {
                    // The product id follows the first 24 characters of the call url
                    if (url.length() > 24) {
                        String idStr = url.substring(24);
                        try {
                            activity.showProductDetail(Integer.parseInt(idStr));
                        } catch (NumberFormatException e) {
                            // Calls without a numeric product id are ignored
                        }
                    }
                    result = true;
                }
            }
            return result;
        }
    }

    static class ProgressChromeClient extends WebChromeClient {
        final WebActivity activity;

        ProgressChromeClient(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is hidden; below that it is shown again if hidden and set to the
            // value, so 30 shows the bar at 30 and a later 100 hides it.
            if (newProgress == 100) {
                activity.progressBar.setVisibility(View.INVISIBLE);
            } else {
                if (View.INVISIBLE == activity.progressBar.getVisibility()) {
                    activity.progressBar.setVisibility(View.VISIBLE);
                }
                activity.progressBar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }
    }
}
