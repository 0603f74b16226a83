/*
 * Drives the settings, help and web screens through their views and checks where each click leads.
 * Each test opens its screen with HomeTest.open, clicks rows or feeds WebView callbacks directly,
 * and then reads the intent the screen started or the views it changed. Because started consumes
 * each intent, every click is checked before the next one is made.
 */
package com.drareno.cn.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.address.view.MyAddressActivity;
import com.drareno.cn.biz.help.view.HelpActivity;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.biz.settings.view.SettingsActivity;
import com.drareno.cn.biz.web.v.WebActivity;

import org.junit.Test;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsHelpWebTest extends HomeTest {

    @Test
    public void theAddressSettingAsksForAnAccountWithoutASessionElseOpensTheAddresses() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class);
        RecyclerView list = (RecyclerView) settings.findViewById(R.id.settings_list);
        // The settings list holds exactly one row, the address entry, so child 0 is that row.
        assertEquals(singletonList(settings.getString(R.string.address)), texts(list, R.id.title_text));
        list.getChildAt(0).performClick();
        // With no session yet, the row leads to the account screen; the identical click after
        // login() leads to the addresses, so the session is checked at click time, not when the
        // screen opened.
        assertStarted(AccountActivity.class, settings);
        login();
        list.getChildAt(0).performClick();
        assertStarted(MyAddressActivity.class, settings);
    }

    @Test
    public void helpRowsOpenTheWebPagesAndAboutWhoseLogoRevealsTheBuildAfterSevenQuickTaps() throws Exception {
        HelpActivity help = open(HelpActivity.class);
        RecyclerView rows = (RecyclerView) help.findViewById(R.id.rcv_setting_list);
        // Row 0 is the about entry and rows 1 to 4 are web pages, in this fixed order.
        assertEquals(asList("关于我们", "使用条款", "隐私政策", "配送说明", "退换货政策"), texts(rows, R.id.tv_title));
        // pages[i - 1] pairs with row i: row 1 goes with "term" and row 4 with "return-policy".
        String[] pages = {"term", "privacy", "delivery", "return-policy"};
        for (int i = 1; i <= 4; i++) {
            rows.getChildAt(i).performClick();
            Intent web = started(help);
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            // The title extra must equal the tapped row's own text, and urlIn is the site address
            // followed by the row's page slug.
            assertEquals(asList(texts(rows, R.id.tv_title).get(i), "http://shop.example/" + pages[i - 1]),
                    asList(web.getStringExtra("title"), web.getStringExtra("urlIn")));
        }

        // Unlike rows 1 to 4, row 0 starts no screen; the about view appears inside HelpActivity,
        // so its views are read from the same activity.
        rows.getChildAt(0).performClick();
        settle();
        String version = help.getPackageManager().getPackageInfo(help.getPackageName(), 0).versionName;
        assertEquals(help.getString(R.string.version_name) + version, text(help, R.id.version_name));
        assertEquals(help.getString(R.string.about_description), text(help, R.id.toolbar_title));
        View logo = help.findViewById(R.id.logo);
        // Six taps leave the build details hidden; the seventh shows build time, host and revision
        // together.
        for (int i = 0; i < 6; i++) logo.performClick();
        assertEquals(View.GONE, help.findViewById(R.id.build_time).getVisibility());
        logo.performClick();
        assertEquals(asList(View.VISIBLE, View.VISIBLE, View.VISIBLE), asList(help.findViewById(R.id.build_time).getVisibility(),
                help.findViewById(R.id.build_host).getVisibility(), help.findViewById(R.id.build_revision).getVisibility()));
        assertEquals(help.getString(R.string.build_host), text(help, R.id.build_host));

        // A pause of more than half a second starts the count again.
        help.onBackPressed();
        settle();
        ((RecyclerView) help.findViewById(R.id.rcv_setting_list)).getChildAt(0).performClick();
        settle();
        // The logo is looked up again because reopening the about view produces a new view.
        logo = help.findViewById(R.id.logo);
        for (int i = 0; i < 4; i++) logo.performClick();
        Thread.sleep(600);
        // After the 600 ms gap, seven more taps still leave it hidden and the eighth shows it, so
        // the earlier four taps are not counted, since four plus seven would already be eleven.
        for (int i = 0; i < 7; i++) logo.performClick();
        assertEquals(View.GONE, help.findViewById(R.id.build_time).getVisibility());
        logo.performClick();
        assertEquals(View.VISIBLE, help.findViewById(R.id.build_time).getVisibility());
    }

    @Test
    public void theWebPageLoadsItsAddressShowsProgressAndOpensLinkedProducts() {
        // urlIn is a relative path here; the page prefixes it with the mobile site base, as the
        // asserted address shows.
        WebActivity web = open(WebActivity.class, new Intent().putExtra("title", "Delivery").putExtra("urlIn", "help/delivery"));
        WebView page = (WebView) web.findViewById(R.id.web_view);
        assertEquals("http://m.shop.example/help/delivery", shadowOf(page).getLastLoadedUrl());
        assertEquals("Delivery", text(web, R.id.toolbar_title));

        ProgressBar bar = (ProgressBar) web.findViewById(R.id.progress_bar);
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        // At 40 the bar is visible and shows 40.
        assertEquals(asList(View.VISIBLE, 40), asList(bar.getVisibility(), bar.getProgress()));
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        // At 100 the bar becomes INVISIBLE rather than GONE, and any lower value after that shows
        // it again.
        assertEquals(View.INVISIBLE, bar.getVisibility());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 10);
        assertEquals(View.VISIBLE, bar.getVisibility());

        WebViewClient client = shadowOf(page).getWebViewClient();
        // The custom scheme is consumed (true) and its numeric tail becomes the productId extra,
        // 501 here.
        assertTrue(client.shouldOverrideUrlLoading(page, "ec-js-call://productSku/501"));
        Intent detail = started(web);
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(501, detail.getIntExtra("productId", 0));
        assertTrue(client.shouldOverrideUrlLoading(page, "ec-js-call://productSku/x1"));
        // A non-numeric id is still consumed but starts nothing, and the earlier intent was
        // already taken by started, so the queue is empty.
        assertNull(shadowOf(web).getNextStartedActivity());
        // An ordinary web address returns false, leaving the WebView to load it itself.
        assertFalse(client.shouldOverrideUrlLoading(page, "http://m.shop.example/help/term"));

        WebActivity outside = open(WebActivity.class, new Intent().putExtra("urlIn", "https://shop.example/term"));
        // An absolute urlIn is loaded unchanged, without the mobile base in front.
        assertEquals("https://shop.example/term",
                shadowOf((WebView) outside.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
