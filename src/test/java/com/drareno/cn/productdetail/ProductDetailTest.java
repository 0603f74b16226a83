/*
 * Tests the product detail screen against the test server, grouped by the job the screen does:
 * opening a product, choosing a specification, product information, reviews, favourites with the
 * cart badge, and sharing to WeChat. Each test opens the screen with open() or start(), taps its
 * views directly and settles the main looper before reading them. Server state is read back with
 * call(), favourites() and cartOnServer(). Screen internals that have no view are read by
 * reflection in slides() and firstPicture().
 */
package com.drareno.cn.productdetail;

import android.content.Intent;
import android.os.Bundle;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RatingBar;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.drareno.cn.App;
import com.drareno.cn.R;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.cart.view.ShoppingCartActivity;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.productdetail.view.ProductDescFragment;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.biz.productdetail.view.ProductDetailFragment;
import com.drareno.cn.biz.productdetail.view.ProductGalleryFragment;
import com.drareno.cn.biz.productdetail.view.ProductInfoFragment;
import com.drareno.cn.biz.productdetail.view.ProductSpecFragment;
import com.drareno.cn.biz.productdetail.view.ProductSpecsFragment;
import com.drareno.cn.biz.productdetail.view.ShareFragment;
import com.drareno.cn.vendor.http.OkHttpClientHolder;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.squareup.okhttp.Interceptor;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXStandIn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProductDetailTest extends DetailTest {

    // ------------------------------------------------------------------ job 1: open a product

    @Test
    public void openFromACardShowsTheCardThenTheFullProduct() throws Exception {
        JsonElement card = null;
        // Finds product 1 on the first page of twenty; card stays null if it is not there.
        for (JsonElement p : call("/product/list/?p=1&size=20", null, null).getAsJsonObject("data").getAsJsonArray("products")) {
            if (p.getAsJsonObject().get("id").getAsInt() == 1) card = p;
        }
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class);
        intent.putExtra("productId", 101);
        intent.putExtra("productCollectId", 1);
        // The card's Product is what the screen shows until the full product arrives.
        intent.putExtra("product", new Gson().fromJson(card, Product.class));
        ProductDetailActivity activity = start(intent, true);

        assertEquals("Matcha Kit Kat", text(activity, R.id.text_title));
        assertEquals(4.0f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertEquals("￥29.0", text(activity, R.id.text_price));
        TextView listPrice = (TextView) activity.findViewById(R.id.text_original_price);
        assertEquals("￥39.0", listPrice.getText().toString());
        // The list price is struck through.
        assertTrue((listPrice.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertEquals("7.4折", text(activity, R.id.text_promotion));
        assertEquals("运费：JP包邮", text(activity, R.id.text_freight));
        assertEquals("评价(1)", text(activity, R.id.reviews_link));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_frame).getVisibility());
        assertEquals("the card's slide is replaced by the two product pictures", 2, slides(activity));
        assertTrue(tab(activity) instanceof ProductDescFragment);
        String desc = call("/product/sku/101", null, null).getAsJsonObject("data").getAsJsonObject("product").get("desc").getAsString();
        // The description shown is the server's desc of SKU 101, trimmed of surrounding space.
        assertEquals(desc, text(activity, R.id.desc_text).trim());
    }

    @Test
    public void aProductTheServerDoesNotKnowKeepsTheCardSummary() {
        Product card = new Product();
        card.name = "Old card";
        card.favorite = false;
        // A score of 6 shows as 3 stars: the rating is half the score.
        card.score = 6;
        // real_price 1250 shows as ￥12.5, so prices are held in hundredths; discount 0 hides the
        // promotion.
        card.currentSku = new Gson().fromJson("{\"discount\":0,\"real_price\":{\"CNY\":1250},\"list_price\":{\"CNY\":1500}}",
                com.drareno.cn.biz.home.model.CurrentSku.class);
        card.images.add(new Gson().fromJson("{\"url\":\"" + server.baseUrl() + "/images/x.png\"}", com.drareno.cn.biz.home.model.Image.class));
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class);
        intent.putExtra("productId", 999).putExtra("productCollectId", 9).putExtra("product", card);
        // SKU 999 is unknown to the server, so the test waits for the spinner instead of the
        // product.
        final ProductDetailActivity activity = start(intent, false);
        waitFor("the spinner to stop", () -> activity.findViewById(R.id.progress_loading).getVisibility() != View.VISIBLE);

        assertEquals("Old card", text(activity, R.id.text_title));
        assertEquals("￥12.5", text(activity, R.id.text_price));
        assertEquals(3.0f, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRating(), 0.01);
        assertEquals(View.GONE, activity.findViewById(R.id.text_promotion).getVisibility());
        assertEquals(null, activity.productDetail);
    }

    @Test
    public void aDetailRequestThatTimesOutStopsTheSpinner() {
        // Requests under /product/sku/ fail with a timeout, so the detail never arrives; the test
        // passes once the spinner hides.
        failRequests("/product/sku/", new SocketTimeoutException("failed to connect to /127.0.0.1 (port 80) after 1000ms"));
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).putExtra("productId", 101).putExtra("productCollectId", 1);
        final ProductDetailActivity activity = start(intent, false);
        waitFor("the spinner to stop", () -> activity.findViewById(R.id.progress_loading).getVisibility() != View.VISIBLE);
    }

    @Test
    public void aProductThatArrivesWhileTheScreenIsAwayIsShownOnReturn() throws Exception {
        final CountDownLatch away = new CountDownLatch(1);
        // The interceptor holds the network thread until the latch is released, so the answer can
        // be made to land while the screen is stopped.
        Interceptor held = chain -> {
            try {
                away.await();
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
            return chain.proceed(chain.request());
        };
        // Put first in the shared client's chain so it runs before any other interceptor.
        OkHttpClientHolder.getClient().interceptors().add(0, held);
        try {
            ActivityController<ProductDetailActivity> c = Robolectric.buildActivity(ProductDetailActivity.class,
                    new Intent().putExtra("productId", 101).putExtra("productCollectId", 1)).setup();
            // State is saved before the answer is let through, so the product arrives after
            // onSaveInstanceState, when fragment changes can no longer be committed in the usual
            // way.
            c.pause().saveInstanceState(new Bundle()).stop();
            away.countDown();
            waitFor("the product", () -> c.get().productDetail != null);
            // On return, the description tab must be in place.
            c.restart().resume();
            settle();
            assertTrue(tab(c.get()) instanceof ProductDescFragment);
            // This controller is not in opened, so it is destroyed here.
            c.pause().stop().destroy();
        } finally {
            // The interceptor is removed even when the test fails, since the client is shared with
            // the following tests.
            OkHttpClientHolder.getClient().interceptors().remove(held);
        }
    }

    @Test
    public void aPushLinkOpensTheProductFromItsStringExtras() {
        // A push link carries both ids as strings under its own keys; the screen parses
        // product_detail_id into productCollectId, 2 here.
        Intent intent = new Intent(App.getInstance(), ProductDetailActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("product_detail_skuId", "201").putExtra("product_detail_id", "2");
        ProductDetailActivity activity = start(intent, true);
        assertEquals("Maple Syrup Grade A", text(activity, R.id.text_title));
        assertEquals(2, activity.productCollectId);
    }

    // ------------------------------------------------------------------ job 2: choose a specification

    @Test
    public void choosingSpecsSelectsTheSkuAndPutsItInTheCart() {
        login();
        // HomeActivity is opened only to load the server's cart into the SKU quantity cache, which
        // then holds two SKUs.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup(); // loads the cart
        waitFor("the server's cart", () -> AppDataCache.getInstance().getSkuQuantities().size() == 2);
        home.pause().stop().destroy();
        ProductDetailActivity activity = open(101, 1);
        // reviews_link opens the spec chooser, ProductSpecFragment.
        activity.findViewById(R.id.reviews_link).performClick();
        settle();
        View chooser = shown(activity, ProductSpecFragment.class).getView();
        assertEquals("￥29.0", text(chooser, R.id.spec_price));

        pick(chooser, "Matcha");
        pick(chooser, "24 pcs");
        chooser.findViewById(R.id.spec_add).performClick();
        // After one add the quantity is 2.
        assertEquals("￥55.0", text(chooser, R.id.spec_price));
        assertEquals("库存：20", text(chooser, R.id.spec_stock));
        assertEquals("2", text(chooser, R.id.spec_quantity));
        pick(chooser, "12 pcs"); // SKU 101, of which the server's cart holds 2
        chooser.findViewById(R.id.spec_add_cart).performClick();
        // Switching to 12 pcs reset the quantity to 1, so the cart's 2 of SKU 101 become 3.
        waitFor("the cart to take the SKU", () -> Integer.valueOf(3).equals(AppDataCache.getInstance().getSkuQuantities().get(101)));
        assertTrue(cartOnServer().contains("101:3"));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());

        // Back from the chooser, the badge shows 2: it counts the SKUs in the cart, not their
        // quantities.
        activity.onBackPressed();
        settle();
        View detail = shown(activity, ProductDetailFragment.class).getView();
        assertEquals("2", text(detail, R.id.text_notice));
    }

    @Test
    public void theSkuChoiceRuleGivesPriceStockOrSoldOutAndResetsTheQuantity() {
        ProductDetailActivity activity = open(101, 1);
        activity.findViewById(R.id.reviews_link).performClick();
        settle();
        View chooser = shown(activity, ProductSpecFragment.class).getView();

        pick(chooser, "Matcha");
        assertEquals("an incomplete choice shows no stock", View.GONE, chooser.findViewById(R.id.spec_stock).getVisibility());
        pick(chooser, "24 pcs");
        // 25 taps up against a stock of 20 leave the quantity at 20, and 25 taps down stop at 1.
        for (int i = 0; i < 25; i++) chooser.findViewById(R.id.spec_add).performClick();
        assertEquals("the quantity stops at the stock", "20", text(chooser, R.id.spec_quantity));
        for (int i = 0; i < 25; i++) chooser.findViewById(R.id.spec_reduce).performClick();
        assertEquals("and at one", "1", text(chooser, R.id.spec_quantity));
        // The quantity is left at 2 before the choice changes, so the reset below shows.
        chooser.findViewById(R.id.spec_add).performClick();

        // Sakura with 24 pcs matches no SKU, so the chooser shows sold out and quantity 0.
        pick(chooser, "Sakura");
        assertEquals("no Sakura in 24 pcs: sold out", "已售罄", text(chooser, R.id.spec_stock));
        assertEquals("0", text(chooser, R.id.spec_quantity));
        // Sakura with 12 pcs is a SKU with a price but no stock; adding to it keeps the quantity
        // at 0.
        pick(chooser, "12 pcs");
        assertEquals("￥35.0", text(chooser, R.id.spec_price));
        assertEquals("a SKU without stock is sold out", "已售罄", text(chooser, R.id.spec_stock));
        chooser.findViewById(R.id.spec_add).performClick();
        assertEquals("0", text(chooser, R.id.spec_quantity));

        // Matcha with 12 pcs is SKU 101: its price, its stock of 50, and the quantity back at 1.
        pick(chooser, "Matcha");
        assertEquals("￥29.0", text(chooser, R.id.spec_price));
        assertEquals("库存：50", text(chooser, R.id.spec_stock));
        assertEquals("1", text(chooser, R.id.spec_quantity));

        chooser.findViewById(R.id.spec_add_cart).performClick();
        assertEquals("without a session the cart asks to log in", AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ job 3: product information

    @Test
    public void productInformationNeedsASessionAndShowsTheOrigin() {
        ProductDetailActivity activity = open(101, 1);
        // Without a session the information link starts the login screen instead.
        activity.findViewById(R.id.goto_specdetail).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Logging in after the screen is open is enough; the screen learns of it through the
        // posted profile.
        login();
        activity.findViewById(R.id.goto_specdetail).performClick();
        settle();
        View info = shown(activity, ProductInfoFragment.class).getView();
        assertEquals("日本进口", text(info, R.id.tv_product_info_2));
        assertEquals("the country of origin follows the product", "JP", text(info, R.id.tv_product_info_4));
    }

    @Test
    public void theSpecificationsTabListsProductAndShop() {
        ProductDetailActivity activity = open(201, 2);
        activity.findViewById(R.id.layout_description).performClick();
        settle();
        assertTrue(tab(activity) instanceof ProductSpecsFragment);
        View specs = tab(activity).getView();
        // rows() gives name=value lines, so this is the whole content of the product list.
        assertEquals("[规格=Maple Syrup Grade A, 收藏人数=0, Volume=250 ml, 500 ml]", rows((ListView) specs.findViewById(R.id.goods_info_lv)).toString());
        String shop = call("/product/sku/201", null, null).getAsJsonObject("data").getAsJsonObject("product")
                .getAsJsonObject("merchant").get("name").getAsString();
        // The shop row shows the merchant name the server gives, read from it rather than written
        // into the test.
        assertEquals("[发货地=CA, 店铺=" + shop + "]", rows((ListView) specs.findViewById(R.id.shop_info_lv)).toString());

        // slider_size brings back the description tab.
        activity.findViewById(R.id.slider_size).performClick();
        settle();
        assertTrue(tab(activity) instanceof ProductDescFragment);
    }

    // ------------------------------------------------------------------ job 4: reviews

    @Test
    public void reviewsListAuthorsScoresTextAndPhotos() throws Exception {
        login();
        int orderId = 0;
        // Takes an order with status 8 from the first page, for the review below. If several
        // match, the last one wins; if none match, 0 is sent.
        for (JsonElement o : call("/order/list?p=1&size=20", token, null).getAsJsonObject("data").getAsJsonArray("orders")) {
            if (o.getAsJsonObject().get("status_code").getAsInt() == 8) orderId = o.getAsJsonObject().get("id").getAsInt();
        }
        int photo = uploadPhoto(token);
        // The photo is attached as id:desc, and score 6 should show as 3 stars.
        assertTrue(call("/product/sku/401/review", token, "score=6&anonymous=0&content=Good+tea&order_id=" + orderId
                + "&images=" + photo + ":box").get("success").getAsBoolean());

        ProductDetailActivity activity = open(401, 4);
        // The seeded review and the one just posted make 2.
        assertEquals("评价(2)", text(activity, R.id.reviews_link));
        // reviews_layout opens the review list in ProductGalleryFragment; the wait covers its
        // load.
        activity.findViewById(R.id.reviews_layout).performClick();
        final ProductDetailActivity a = activity;
        waitFor("the reviews", () -> shown(a, ProductGalleryFragment.class) != null
                && ((ViewGroup) shown(a, ProductGalleryFragment.class).getView().findViewById(R.id.reviews_list)).getChildCount() == 2);
        ViewGroup list = (ViewGroup) shown(activity, ProductGalleryFragment.class).getView().findViewById(R.id.reviews_list);
        // The newest review comes first: the one just posted, with its one photo.
        View newest = list.getChildAt(0);
        assertEquals("Dana", text(newest, R.id.review_user));
        assertEquals(3.0f, ((RatingBar) newest.findViewById(R.id.review_score)).getRating(), 0.01);
        assertEquals("Good tea", text(newest, R.id.review_content));
        assertTrue(text(newest, R.id.review_time).endsWith("20 bags"));
        assertEquals(1, ((ViewGroup) newest.findViewById(R.id.review_photos)).getChildCount());
        View older = list.getChildAt(1);
        assertEquals("Lin", text(older, R.id.review_user));
        assertEquals(5.0f, ((RatingBar) older.findViewById(R.id.review_score)).getRating(), 0.01);
        assertEquals(0, ((ViewGroup) older.findViewById(R.id.review_photos)).getChildCount());
    }

    // ------------------------------------------------------------------ job 5: favourite, cart and badge

    @Test
    public void favouriteTogglesOnTheServerAndTheIconFollows() {
        login();
        ProductDetailActivity activity = open(201, 201); // as a cart line opens it: the SKU id as collect id
        // image_main is the favourite icon and image_shop the plain one; the test expects exactly
        // one of them to show.
        assertEquals(View.GONE, activity.findViewById(R.id.image_main).getVisibility());

        activity.findViewById(R.id.collect_layout).performClick();
        // The server records product 2, though 201 was passed as the collect id.
        waitFor("the favourite", () -> favourites().contains(2));
        waitFor("the favourite icon", () -> activity.findViewById(R.id.image_main).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.image_shop).getVisibility());

        activity.findViewById(R.id.collect_layout).performClick();
        waitFor("the favourite to go", () -> !favourites().contains(2));
        waitFor("the plain icon", () -> activity.findViewById(R.id.image_shop).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.image_main).getVisibility());
    }

    @Test
    public void favouriteAndCartAskForASessionAndTheBadgeCountsCartSkus() {
        // Two SKUs are in the cache, so the badge shows 2 whatever their quantities.
        AppDataCache.getInstance().getSkuQuantities().put(101, 2);
        AppDataCache.getInstance().getSkuQuantities().put(501, 1);
        ProductDetailActivity activity = open(101, 1);
        assertEquals("2", text(activity, R.id.text_notice));

        activity.findViewById(R.id.collect_layout).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.goto_cart).performClick();
        assertEquals(AccountActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        activity.findViewById(R.id.goto_cart).performClick();
        assertEquals(ShoppingCartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The screen takes a Map posted on the EventBus as the new cart quantities; an empty one
        // hides the badge.
        java.util.Map<Integer, Integer> empty = new java.util.HashMap<>();
        de.greenrobot.event.EventBus.getDefault().post(empty);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.text_notice).getVisibility());
    }

    // ------------------------------------------------------------------ job 6: share

    @Test
    public void shareSendsTheProductToAWeChatChat() throws Exception {
        // WXStandIn keeps its settings across tests, so they are reset before WeChat is marked
        // installed.
        WXStandIn.reset();
        WXStandIn.setInstalled(true);
        login();
        final ProductDetailActivity activity = open(102, 1);
        // The share needs the first picture for its thumbnail, so the test waits until it has
        // loaded.
        waitFor("the first picture", () -> firstPicture(activity) != null);

        shadowOf(activity).clickMenuItem(R.id.action_share);
        settle();
        shown(activity, ShareFragment.class).getView().findViewById(R.id.share_session).performClick();
        settle();

        SendMessageToWX.Req req = (SendMessageToWX.Req) WXStandIn.lastRequest();
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The title is the product name followed by the chosen spec values in brackets, in either
        // order.
        assertTrue(req.message.title, req.message.title.matches("Matcha Kit Kat\\((Matcha,24 pcs|24 pcs,Matcha)\\)"));
        // The web page link carries the user id 1 and the SKU id 102.
        assertEquals("http://mcn.store.example/share/?uid=1&sid=102", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertTrue(req.message.thumbData.length > 0);
        assertNotNull("back on the product", shown(activity, ProductDetailFragment.class));
    }

    @Test
    public void shareWithoutWeChatSaysItFailed() throws Exception {
        WXStandIn.reset();
        final ProductDetailActivity activity = open(101, 1);
        waitFor("the first picture", () -> firstPicture(activity) != null);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        settle();
        // share_timeline asks for the login screen first when there is no session.
        shown(activity, ShareFragment.class).getView().findViewById(R.id.share_timeline).performClick();
        assertEquals("without a session share asks to log in", AccountActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        login();
        shadowOf(activity).clickMenuItem(R.id.action_share);
        settle();
        shown(activity, ShareFragment.class).getView().findViewById(R.id.share_timeline).performClick();
        settle();
        // With WeChat not installed, the share reports failure and sends no request.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertEquals(null, WXStandIn.lastRequest());
    }

    // ------------------------------------------------------------------ helpers

    /** The fragment in the detail's tab holder. */
    private static android.support.v4.app.Fragment tab(ProductDetailActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.tab_holder);
    }

    /** Taps the chip with this text in the spec chooser's rows. */
    private static void pick(View chooser, String value) {
        ListView list = (ListView) chooser.findViewById(R.id.spec_list);
        // The rows are settled before reading, as a ListView holds children only for rows that are
        // laid out. The first chip whose text matches is tapped; if none matches, the test fails.
        settle();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewGroup group = (ViewGroup) list.getChildAt(i).findViewById(R.id.rp_specs);
            for (int j = 0; j < group.getChildCount(); j++) {
                RadioButton chip = (RadioButton) group.getChildAt(j);
                if (value.equals(chip.getText().toString())) {
                    chip.performClick();
                    return;
                }
            }
        }
        throw new AssertionError("no chip " + value);
    }

    /** name=value of each row of a name/value list (headers and footers left out). */
    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is built from the adapter with no recycled view, so rows outside the
            // visible part are read too.
            View row = list.getAdapter().getView(i, null, list);
            TextView name = (TextView) row.findViewById(R.id.product_detail_spec_detail_infoname);
            // Rows without a name view are skipped.
            if (name != null) rows.add(name.getText() + "=" + text(row, R.id.product_detail_spec_detail_infovalue));
        }
        return rows;
    }

    private static int slides(ProductDetailActivity activity) throws Exception {
        // SliderLayout keeps its adapter in the private field mSliderAdapter; its count is the
        // number of slides.
        Field adapter = SliderLayout.class.getDeclaredField("mSliderAdapter");
        adapter.setAccessible(true);
        return ((android.support.v4.view.PagerAdapter) adapter.get(activity.findViewById(R.id.slider_banner))).getCount();
    }

    /** The first slide's picture as the share takes it, or null while it loads. */
    private static Object firstPicture(ProductDetailActivity activity) throws Exception {
        ProductDetailFragment detail = (ProductDetailFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(ProductDetailFragment.class.toString());
        Field images = ProductDetailFragment.class.getDeclaredField("productImages");
        images.setAccessible(true);
        Object productImages = images.get(detail);
        // getImage is looked up on the runtime class of productImages so a private method there
        // can be reached; index 0 is the first slide.
        Method getImage = productImages.getClass().getDeclaredMethod("getImage", int.class);
        getImage.setAccessible(true);
        return getImage.invoke(productImages, 0);
    }

    private List<Integer> favourites() {
        List<Integer> ids = new ArrayList<>();
        // Ids of the favourites on the first page of twenty.
        for (JsonElement p : call("/product/fav/list?p=1&size=20", token, null).getAsJsonObject("data").getAsJsonArray("products")) {
            ids.add(p.getAsJsonObject().get("id").getAsInt());
        }
        return ids;
    }

    private String cartOnServer() {
        StringBuilder sb = new StringBuilder();
        // Builds sku:quantity pairs joined by commas across all merchant groups, e.g. 101:3 when
        // SKU 101 is held three times; callers test the result with contains.
        for (JsonElement group : call("/cart/list", token, null).getAsJsonObject("data").getAsJsonArray("merchant_items")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (sb.length() > 0) sb.append(',');
                sb.append(item.getAsJsonObject().getAsJsonObject("sku").get("id").getAsInt()).append(':')
                        .append(item.getAsJsonObject().get("quantity").getAsInt());
            }
        }
        return sb.toString();
    }
}
