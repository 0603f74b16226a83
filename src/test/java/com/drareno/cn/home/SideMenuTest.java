/*
 * Checks the sliding side menu of HomeActivity: opening it from the toolbar icon or by an edge
 * drag, closing it, where each row leads, and what the header shows for the signed-in profile.
 * menuOf finds the menu by walking up from the nickname view, and slidingContent gives the view
 * whose translationX shows how far the menu is open. The tests fire taps and raw touch events,
 * then settle the looper before reading state.
 */
package com.drareno.cn.home;

import android.os.SystemClock;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import com.drareno.cn.R;
import com.drareno.cn.biz.account.view.AccountActivity;
import com.drareno.cn.biz.category.view.CategoryActivity;
import com.drareno.cn.biz.center.view.CenterActivity;
import com.drareno.cn.biz.help.view.HelpActivity;
import com.drareno.cn.biz.home.v.HomeActivity;
import com.drareno.cn.biz.orders.view.OrdersActivity;
import com.drareno.cn.biz.settings.view.SettingsActivity;
import com.drareno.cn.biz.test.v.TestActivity;
import com.drareno.cn.biz.zone.view.ZoneActivity;
import com.drareno.cn.vendor.slidingmenu.SlidingMenu;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SideMenuTest extends HomeTest {

    private static SlidingMenu menuOf(HomeActivity home) {
        View view = home.findViewById(R.id.nickname);
        while (!(view instanceof SlidingMenu)) view = (View) view.getParent();
        return (SlidingMenu) view;
    }

    /** The view that slides: the holder of the screen's content. */
    private static View slidingContent(HomeActivity home) {
        // Two levels above the toolbar is the holder that moves, so its translationX is 0 when the
        // menu is closed.
        return (View) home.findViewById(R.id.base_toolbar).getParent().getParent();
    }

    private static void tap(HomeActivity home, int id) {
        home.findViewById(id).performClick();
        settle(); // the menu's click handlers take one click per frame
    }

    private static void touch(SlidingMenu menu, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Only x varies between events, and y stays at 200; metaState 0 means no modifier keys.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 200, 0);
        menu.dispatchTouchEvent(event);
        // The event is returned to the framework pool once the menu has handled it.
        event.recycle();
    }

    @Test
    public void theMenuIconSlidesTheMenuOpenAndItsRowsOpenTheirScreens() {
        HomeActivity home = open(HomeActivity.class);
        SlidingMenu menu = menuOf(home);
        Toolbar toolbar = (Toolbar) home.findViewById(R.id.base_toolbar);
        navigationOf(toolbar).performClick();
        // Four 100 ms steps give the slide animation time to finish before the position is read.
        for (int i = 0; i < 4; i++) settle();
        assertTrue(menu.isMenuShowing());
        int offset = home.getResources().getDimensionPixelSize(R.dimen.ss_slidingmenu_offset);
        // When open, the content moves the menu width minus the offset, so a strip as wide as the
        // offset stays on screen; 0.5 allows for rounding to pixels.
        assertEquals(menu.getWidth() - offset, slidingContent(home).getTranslationX(), 0.5f);
        assertEquals(home.getString(R.string.nick_name), text(home, R.id.nickname));

        tap(home, R.id.login);
        assertStarted(AccountActivity.class, home);
        tap(home, R.id.orders);
        // Without a session, both the header and the orders row lead to the account screen.
        assertStarted(AccountActivity.class, home);
        tap(home, R.id.zone);
        assertStarted(ZoneActivity.class, home);
        tap(home, R.id.category);
        assertStarted(CategoryActivity.class, home);
        tap(home, R.id.settings);
        assertStarted(SettingsActivity.class, home);
        tap(home, R.id.help);
        assertStarted(HelpActivity.class, home);
        assertEquals(View.GONE, home.findViewById(R.id.test).getVisibility()); // the hidden debug entry
        // performClick works on a GONE view, so the hidden entry can still be checked for where it
        // leads.
        tap(home, R.id.test);
        assertStarted(TestActivity.class, home);

        tap(home, R.id.home);
        // The home row closes the menu, and the same four settles let the slide back finish.
        for (int i = 0; i < 4; i++) settle();
        assertFalse(menu.isMenuShowing());
        assertEquals(0, slidingContent(home).getTranslationX(), 0.5f);
    }

    @Test
    public void theHeaderShowsTheSignedInUserAndLeadsToTheirCentre() throws Exception {
        HomeActivity home = open(HomeActivity.class);
        // The profile object from the login reply is handed over as JSON, as the app's own sign-in
        // does.
        postProfile(login().get("profile").toString());
        assertEquals("Dana", text(home, R.id.nickname));
        assertEquals(View.VISIBLE, home.findViewById(R.id.go_to_center).getVisibility());
        tap(home, R.id.login);
        assertStarted(CenterActivity.class, home);
        tap(home, R.id.user_image);
        assertStarted(CenterActivity.class, home);
        tap(home, R.id.orders);
        assertStarted(OrdersActivity.class, home);

        // Without a nickname the header falls back to the names, then the e-mail, then the id.
        postProfile("{\"id\":7,\"first_name\":\"Ann\",\"last_name\":\"Lee\",\"email\":\"ann@shop.example\"}");
        // First and last name are joined with no space between them.
        assertEquals("AnnLee", text(home, R.id.nickname));
        postProfile("{\"id\":7,\"email\":\"ann@shop.example\"}");
        assertEquals("ann@shop.example", text(home, R.id.nickname));
        postProfile("{\"id\":7}");
        assertEquals("7", text(home, R.id.nickname));
        // An id of 0 counts as signed out: the placeholder name returns and the centre arrow is
        // hidden.
        postProfile("{\"id\":0}"); // signed out
        assertEquals(home.getString(R.string.nick_name), text(home, R.id.nickname));
        assertEquals(View.GONE, home.findViewById(R.id.go_to_center).getVisibility());
    }

    @Test
    public void aDragFromTheEdgeOpensTheMenuAndATapOnTheContentClosesIt() {
        HomeActivity home = open(HomeActivity.class);
        SlidingMenu menu = menuOf(home);
        // The down touch at x = 5 starts on the left edge, where a drag is taken.
        touch(menu, MotionEvent.ACTION_DOWN, 5);
        for (int x = 25; x <= 250; x += 25) touch(menu, MotionEvent.ACTION_MOVE, x);
        // The content already moves during the drag, before the finger lifts.
        assertTrue(slidingContent(home).getTranslationX() > 0);
        touch(menu, MotionEvent.ACTION_UP, 250);
        for (int i = 0; i < 4; i++) settle();
        assertTrue(menu.isMenuShowing());

        // Ten pixels from the right edge falls in the strip of content left visible by the offset,
        // so a tap there closes the menu.
        float onContent = menu.getWidth() - 10;
        touch(menu, MotionEvent.ACTION_DOWN, onContent);
        touch(menu, MotionEvent.ACTION_UP, onContent);
        for (int i = 0; i < 4; i++) settle();
        assertFalse(menu.isMenuShowing());

        touch(menu, MotionEvent.ACTION_DOWN, menu.getWidth() / 2f); // away from the edge: no drag
        for (int x = 25; x <= 150; x += 25) touch(menu, MotionEvent.ACTION_MOVE, menu.getWidth() / 2f + x);
        touch(menu, MotionEvent.ACTION_UP, menu.getWidth() / 2f + 150);
        assertEquals(0, slidingContent(home).getTranslationX(), 0.5f);
    }
}
