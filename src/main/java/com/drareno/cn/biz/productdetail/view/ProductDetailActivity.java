/*
 * Shows one product's detail screen. It reads the product ids from string extras when the intent
 * flags equal exactly FLAG_ACTIVITY_NEW_TASK, and from int extras otherwise, then shows
 * ProductDetailFragment in the container. The share menu item opens ShareFragment only when
 * shareTitle is non-empty, and shareToWeChat relies on productDetail and the fragment's first
 * image to build a WeChat webpage message. buildAction derives matching app and web URIs for app
 * indexing from the home product's name and productId. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy.
 */
package com.drareno.cn.biz.productdetail.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.api.CollectApi;
import com.drareno.cn.api.ProductDetailApi;
import com.drareno.cn.bean.Profile;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.BizBrain;
import com.drareno.cn.biz.account.response.AccountStringCountHolder;
import com.drareno.cn.biz.productdetail.model.Product;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.AppUtils;
import com.drareno.cn.vendor.utils.Logger;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

import java.io.ByteArrayOutputStream;

/*
商品详情UI  => ProductDetailActivity
商品详情数据 => ProductDetailFragment
 */

public class ProductDetailActivity extends BaseActivity {

    /**
     * Product (SKU) id passed to ProductDetailFragment and used in the share and index URLs; 0
     * means no product was supplied, and then no fragment is shown.
     */
    public int productId;
    public int productCollectId;

    /**
     * Summary product from the intent's "product" extra, replaced by an empty instance when that
     * extra is absent; buildAction reads its name.
     */
    public com.drareno.cn.biz.home.model.Product product;
    public Toolbar toolbar;

    public TextView titleView;

    /**
     * Must be non-null before shareToWeChat runs, since its name, desc and currentSku are read
     * there without checks.
     */
    public Product productDetail;

    boolean enabled = true;

    public GoogleApiClient apiClient;

    private CallbackManager callbackManager;
    /**
     * Deep-link URIs last built by buildAction; they are static, so every instance of this
     * activity shares them.
     */
    static Uri webUri;
    static Uri appUri;
    /**
     * Set when a timeline share request is accepted, and cleared by onEvent.
     */
    boolean awaitingLogin = false;

    public CollectApi collectApi;
    public ProductDetailApi productDetailApi;
    public BizBrain accountManager;
    public Profile currentUser;
    public String shareTitle;
    public Bitmap thumbnail;

    /**
     * Client registered with the WeChat app id in registerWeChat.
     */
    IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        EventBus.getDefault().register(this);

        // Registers the app id with WeChat before any share can be sent.
        registerWeChat();

        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        this.toolbar.setTitle("");
        setupToolbar(toolbar);

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        titleView = (TextView) findViewById(R.id.title);


        apiClient = new GoogleApiClient.Builder(this)
                .addApi(AppIndex.API).build();

        callbackManager = CallbackManager.Factory.create();
        productDetailApi = ApiFactory.createService(ProductDetailApi.class);
        collectApi = ApiFactory.createService(CollectApi.class);

        //接收传递过来的产品ID
        if (getIntent().getFlags() == Intent.FLAG_ACTIVITY_NEW_TASK) {
            // String extras are parsed as ints here. A value of 0 for either id ends onCreate
            // early and leaves the container empty.
            this.productId = Integer.valueOf(getIntent().getStringExtra("product_detail_skuId"));
            this.productCollectId = Integer.valueOf(getIntent().getStringExtra("product_detail_id"));

            if (this.productId == 0 || this.productCollectId == 0)
                return;
        } else {
            // Both ids default to 0 when the extras are absent, which leads to the log-only branch
            // below with no fragment.
            this.productId = getIntent().getIntExtra("productId", 0);
            this.productCollectId = getIntent().getIntExtra("productCollectId", 0);
        }

        if (this.productId != 0) {
            product = (com.drareno.cn.biz.home.model.Product) getIntent().getSerializableExtra("product");
            if (product == null) {
                product = new com.drareno.cn.biz.home.model.Product();
            }
            Logger.logDebugFrom("xzx", "  ID   " + productId);
            // productId is handed to the fragment, which shows the detail data.
            showFragment(ProductDetailFragment.class, productId);
        } else {
            Logger.logDebugFrom("xzx", "productId==0");
        }
    }


    @Override
    protected int getContainerId() {
        return R.id.container;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the Facebook CallbackManager receives results of activities it launched.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by EventBus. It acts only while awaitingLogin is set and errCode is 0, showing the
     * login_required message once and then clearing the flag.
     */
    public void onEvent(AccountStringCountHolder event) {
        if (awaitingLogin && event.errCode == 0) {
            showError(R.string.login_required);
            awaitingLogin = false;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    public Action buildAction(String title) {
        String APP_SCHEME = "http";
        String APP_HOST = "m.store.example";
        String WEB_ROOT = "http://mcn.store.example";
        String packageName = AppUtils.getAppPackageName(this);

        Logger.logDebugFrom("pzh", "homeProduct.name-->" + product.name);

        String product_name = this.product.name.replaceAll(" ", "-");
        Logger.logDebugFrom("xzx", "product name=>" + product_name);
        Logger.logDebugFrom("xzx", "APP_URI=>" + String.format("android-app://%s/%s/%s/product/%s-p-%d.html", packageName, APP_SCHEME, APP_HOST, product_name, productId));

        appUri = Uri.parse(String.format("android-app://%s/%s/%s/product/%s-p-%d.html", packageName, APP_SCHEME, APP_HOST, product_name, productId));
        webUri = Uri.parse(String.format("%s/product/%s-p-%d.html", WEB_ROOT, product_name, productId));

        Logger.logDebugFrom("xzx", "WEB_URL=>" + String.format("%s/product/%s-p-%d.html", WEB_ROOT, product_name, productId));
        // Both URIs are also kept in the static fields before being wrapped in a schema.org
        // ViewAction.
        return Action.newAction("http://schema.org/ViewAction", title, webUri, appUri);

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The share item counts as handled even when shareTitle is empty, so tapping it does
        // nothing until a title exists.
        boolean ret = true;
        int id = item.getItemId();
        if (id == R.id.action_share) {
            if ( !TextUtils.isEmpty(this.shareTitle))
                openShareActivity();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
        return ret;
    }

    private void openShareActivity() {
        showFragment(ShareFragment.class, null);
    }

    /**
     * 分享消息到微信
     *
     * @param toSession true to share to a WeChat session. Else to the WeChat timeline
     */
    void shareToWeChat(boolean toSession) {
        WXWebpageObject webPage = new WXWebpageObject();
        accountManager = App.getInstance().getBizManager();
        // Without a token the login screen opens and no share is sent; the user must tap share
        // again after logging in.
        if (TextUtils.isEmpty(accountManager.getToken())) {
            startActivity(new Intent(this, AccountActivity.class));
            return;
        }
        currentUser = accountManager.getProfile();

        // The share link carries the user id and productId as query parameters.
        webPage.webpageUrl = "http://mcn.store.example/share/?uid=" + currentUser.getId() + "&sid=" + productId;
        WXMediaMessage message = new WXMediaMessage(webPage);

        Logger.logDebugFrom("xzx","product.currentSku.spec=> "+ productDetail.toString());

        // The title lists every spec value. For example, name "Shirt" with values red and M builds
        // "Shirt(red,M," and then the trailing comma is replaced by ")" to give "Shirt(red,M)".
        // Values follow the map's key iteration order.
        if(productDetail.currentSku.spec != null && productDetail.currentSku.spec.size() > 0)
        {
            String title = productDetail.name+"(";

            for(String key: productDetail.currentSku.spec.keySet())
            {
                title += productDetail.currentSku.spec.get(key)+",";
            }
            // drop the trailing comma
            title = title.substring(0, title.length()-1) + ")";
            message.title = title;
        }
        else
        {
            message.title = productDetail.name;
        }

        message.description = productDetail.desc;

        // The fragment is looked up by the tag ProductDetailFragment.class.toString(); the cast
        // and the productImages access below expect that fragment to be present.
        ProductDetailFragment frag = (ProductDetailFragment) getSupportFragmentManager().findFragmentByTag(ProductDetailFragment.class.toString());
        // The first product image becomes the share thumbnail, once it has loaded.
        BitmapDrawable firstImage = frag.productImages.getImage(0);
        thumbnail = firstImage == null ? null : firstImage.getBitmap();

        // The thumbnail is recycled during compression, so afterwards the thumbnail field holds a
        // recycled bitmap. When no image has loaded, the message has no thumbnail.
        message.thumbData = thumbnail == null ? null : bitmapToBytes(thumbnail, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = message;
        // A session share goes to a chat; otherwise the message goes to the timeline.
        req.scene = toSession ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

        IWXAPI api = WXAPIFactory.createWXAPI(this, getString(R.string.app_id));
        boolean ret = api.sendReq(req);
        // Only an accepted timeline request sets awaitingLogin. A rejected request of either kind
        // shows social_share_failed.
        if (ret && !toSession) {
            awaitingLogin = true;
        } else {
            if (!ret)
                showMessage(R.string.social_share_failed);

            Logger.logDebugFrom("xzx", "shareToWeiXin" + ret);
        }
    }

    void registerWeChat() {
        String id = getString(R.string.app_id);
        wxApi = WXAPIFactory.createWXAPI(this, id, true);
        // The registerApp result is only logged, and sharing does not check it.
        boolean ret = wxApi.registerApp(id);
        Logger.logDebugFrom("xzx", "registerAppToWeiXin -- " + ret);
    }

    /**
     * Compresses the bitmap to PNG bytes, recycling it if asked.
     */
    byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, when the pixels are already in output; the caller must
        // not draw the bitmap afterwards.
        if (needRecycle) {
            bitmap.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, so a failure here cannot change the
            // result.
            output.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }

    private String buildTransaction(final String type) {
        // The transaction id is the type followed by the current time in milliseconds, e.g.
        // "webpage" and then the millisecond count. A null type yields only the digits.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
