/*
 * Drives the address screens of MyAddressActivity against the server: the list with its default
 * badge, the empty page, the add and edit form with its field checks, setting the default and
 * deleting, picking a row or a new address for the cart, and the region picker with its postcode
 * and located region. Each test signs in, opens the activity with or without the cart tag, and
 * waits for the fragment it expects in the container. It then acts by tapping or filling fields
 * and checks both the views and what callAsUser reads back from the server. Rows and fields are
 * always read through the fragment now in the container, so every helper acts on whichever page is
 * current.
 */
package com.drareno.cn.center;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.drareno.cn.R;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.presenter.AreaLocationPresenter;
import com.drareno.cn.biz.address.view.AddressEditFragment;
import com.drareno.cn.biz.address.view.AddressListFragment;
import com.drareno.cn.biz.address.view.AddressView;
import com.drareno.cn.biz.address.view.EmptyAddressFragment;
import com.drareno.cn.biz.address.view.MyAddressActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AddressTest extends CenterTest {
    /**
     * Set by open and read by page, so the helpers act on the most recently opened screen; a
     * second open in one test switches them to the new screen.
     */
    private MyAddressActivity activity;

    private MyAddressActivity open(Intent intent) {
        activity = start(MyAddressActivity.class, intent);
        return activity;
    }

    private Fragment page() {
        return page(activity, R.id.fragment_container);
    }

    /**
     * Polls until the container holds an instance of cls whose view has been created, then settles
     * once more so lists and fields are bound before a test reads them.
     */
    private void waitForPage(final Class<?> cls) {
        waitFor(cls.getSimpleName(), () -> cls.isInstance(page()) && page().getView() != null);
        settle();
    }

    /**
     * Unchecked cast to whatever type the caller assigns. It looks only under the current page's
     * view, so it returns null for an id of another page and throws if the page has no view yet.
     */
    private <T extends View> T view(int id) {
        return (T) page().getView().findViewById(id);
    }

    /** The rows the address list now shows. */
    private List<View> rows() {
        // Settles first so that a reply which has just arrived is in the adapter. A page that is
        // not the list, or has no view yet, yields no rows rather than an error, which lets
        // waitFor poll through page changes.
        settle();
        List<View> rows = new ArrayList<>();
        if (!(page() instanceof AddressListFragment) || page().getView() == null) return rows;
        ListView list = view(R.id.lv_address);
        // Each row is built fresh with no recycled view, so rows beyond the screen are included
        // and each call gives new views.
        for (int i = 0; i < list.getAdapter().getCount(); i++) rows.add(list.getAdapter().getView(i, null, list));
        return rows;
    }

    /**
     * Joins every text under the row's select area with '|' in order, so a text view that shows
     * nothing leaves an empty segment; that is the '||' between the region and the postcode in the
     * expected rows.
     */
    private static String rowText(View row) {
        return String.join("|", texts(row.findViewById(R.id.ll_address_select)));
    }

    /**
     * Only VISIBLE counts; a badge that is INVISIBLE or GONE reads as no badge.
     */
    private static boolean badge(View row) {
        return row.findViewById(R.id.iv_address_default).getVisibility() == View.VISIBLE;
    }

    /**
     * The layout ids name TextInputLayouts; the text and the errors the tests check live on the
     * EditText inside each one.
     */
    private EditText field(int layoutId) {
        return (EditText) ((android.support.design.widget.TextInputLayout) view(layoutId)).getEditText();
    }

    /**
     * Fills the six fields in the form's own order; region is the comma-joined province, city and
     * district text that the picker also writes.
     */
    private void fill(String name, String phone, String region, String detail, String postcode, String idCard) {
        field(R.id.name_layout).setText(name);
        field(R.id.phone_layout).setText(phone);
        field(R.id.region_layout).setText(region);
        field(R.id.address_layout).setText(detail);
        field(R.id.postcode_layout).setText(postcode);
        field(R.id.id_card_layout).setText(idCard);
    }

    private JsonArray serverAddresses() {
        return callAsUser("GET", "/user/addresses", null).getAsJsonObject("data").getAsJsonArray("addresses");
    }

    /**
     * Adds an address directly on the server with fixed values, only the contact varying, and
     * returns the id the server gives it, so a test can find that address again whatever its
     * position.
     */
    private int addOnServer(String contact) {
        return callAsUser("POST", "/user/address", "contact=" + enc(contact) + "&phone=13911112222&state=" + enc("浙江省")
                + "&city=" + enc("杭州市") + "&district=" + enc("西湖区") + "&address1=" + enc("文三路8号")
                + "&zip_code=310013&id_card=330106199202021234").getAsJsonObject("data").get("id").getAsInt();
    }

    @Test
    public void myAddressesListsEachAddressWithItsDefaultBadge() {
        signInDemo();
        addOnServer("Ann Wu");
        open(new Intent());
        waitForPage(AddressListFragment.class);

        // The demo user already has one address, marked default, so one more makes two rows in the
        // server's order. Masking, traced on the added row: the 11-digit phone keeps its first
        // three and last four digits with four asterisks between, and the 18-character id card
        // keeps its first four and last four with ten asterisks between.
        List<View> rows = rows();
        assertEquals(2, rows.size());
        assertEquals("收货人：Dana Lee|电话：138****8000|所在地区：GuangdongShenzhenNanshan1 Keji Road,Room 101||邮编：518000"
                + "|身份证：4403**********1234", rowText(rows.get(0)));
        assertEquals("收货人：Ann Wu|电话：139****2222|所在地区：浙江省杭州市西湖区文三路8号||邮编：310013"
                + "|身份证：3301**********1234", rowText(rows.get(1)));
        assertTrue(badge(rows.get(0)));
        assertFalse(badge(rows.get(1)));
        // Loading the list also filled AppDataCache with the same two addresses.
        assertEquals(2, AppDataCache.getInstance().getAddresses().size());
    }

    @Test
    public void noAddressesShowsTheEmptyPageAndFromTheCartTheFormAtOnce() {
        // A new user has no addresses, so without a tag the empty page comes first, and its save
        // menu item opens the form.
        signInNewUser();
        open(new Intent());
        waitForPage(EmptyAddressFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        waitForPage(AddressEditFragment.class);

        // With the cart tag the activity goes straight to the form and the empty page is skipped.
        open(new Intent().putExtra("tag", "jump from shoppingCart"));
        waitForPage(AddressEditFragment.class);
    }

    @Test
    public void addAndEditSendEachFieldUnderItsOwnName() {
        signInNewUser();
        open(new Intent());
        waitForPage(EmptyAddressFragment.class);
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        waitForPage(AddressEditFragment.class);
        // The region text's three comma-separated parts reach the server as state, city and
        // district, each under its own field name, as checked below.
        fill("王小明", "13912345678", "广东省,广州市,天河区", "天河路1号", "510630", "440106199001011234");
        tap(view(R.id.tv_save));
        waitForPage(AddressListFragment.class);

        JsonObject saved = serverAddresses().get(0).getAsJsonObject();
        assertEquals("王小明", saved.get("contact").getAsString());
        assertEquals("13912345678", saved.get("phone").getAsString());
        assertEquals("广东省", saved.get("state").getAsString());
        assertEquals("广州市", saved.get("city").getAsString());
        assertEquals("天河区", saved.get("district").getAsString());
        assertEquals("天河路1号", saved.get("address1").getAsString());
        assertEquals("510630", saved.get("zip_code").getAsString());
        assertEquals("440106199001011234", saved.get("id_card").getAsString());
        assertTrue(rowText(rows().get(0)).startsWith("收货人：王小明|"));

        // The edit row reopens the form with the region joined back by commas; only the street
        // line changes here.
        tap(rows().get(0).findViewById(R.id.ll_address_edit));
        waitForPage(AddressEditFragment.class);
        assertEquals("广东省,广州市,天河区", field(R.id.region_layout).getText().toString());
        field(R.id.address_layout).setText("天河路2号");
        tap(view(R.id.tv_save));
        // Waits on the server first and then on the list, which shows the change only once the
        // reply has come back.
        waitFor("the edit on the server", () -> serverAddresses().get(0).getAsJsonObject()
                .get("address1").getAsString().equals("天河路2号"));
        waitFor("the list again", () -> page() instanceof AddressListFragment
                && rowText(rows().get(0)).contains("天河区天河路2号"));
        // Still one address with the same contact, so saving the edit updated the address rather
        // than adding another.
        assertEquals(1, serverAddresses().size());
        assertEquals("王小明", serverAddresses().get(0).getAsJsonObject().get("contact").getAsString());
    }

    @Test
    public void theFormShowsTheFirstFailingFieldInOrderAndSendsNothingUntilAllPass() throws Exception {
        signInNewUser();
        open(new Intent().putExtra("tag", "jump from shoppingCart"));
        waitForPage(AddressEditFragment.class);

        // The checks run in a fixed order (name, phone, region, street, postcode, id card), and
        // each tap sets an error only on the first field that fails, so the phone field stays
        // clear while the name is empty.
        tap(view(R.id.tv_save));
        assertEquals("请填写收货人", String.valueOf(field(R.id.name_layout).getError()));
        assertNull(field(R.id.phone_layout).getError());

        fill("王小明", "12345", "", "", "", "");
        tap(view(R.id.tv_save));
        assertEquals("手机号格式不正确", String.valueOf(field(R.id.phone_layout).getError()));
        // A number with an area code and a dash passes the phone check, since the next error is
        // the region's.
        field(R.id.phone_layout).setText("020-38881234");
        tap(view(R.id.tv_save));
        assertEquals("请选择所在地区", String.valueOf(field(R.id.region_layout).getError()));
        // a region without commas (a province with no cities) is taken, not a crash
        field(R.id.region_layout).setText("广东省");
        tap(view(R.id.tv_save));
        assertEquals("请填写详细地址", String.valueOf(field(R.id.address_layout).getError()));
        field(R.id.address_layout).setText("天河路1号");
        // Four digits fail the postcode check; the six below pass.
        field(R.id.postcode_layout).setText("5106");
        tap(view(R.id.tv_save));
        assertEquals("邮编格式不正确", String.valueOf(field(R.id.postcode_layout).getError()));
        field(R.id.postcode_layout).setText("510630");
        tap(view(R.id.tv_save));
        assertEquals("请填写身份证号", String.valueOf(field(R.id.id_card_layout).getError()));
        // Seventeen digits fail the id card check; seventeen digits followed by X pass.
        field(R.id.id_card_layout).setText("44010619900101123");
        tap(view(R.id.tv_save));
        assertEquals("身份证号格式不正确", String.valueOf(field(R.id.id_card_layout).getError()));
        // None of the refused attempts reached the server.
        assertEquals(0, serverAddresses().size());

        // all pass here and the form goes out; the server wants a city, so nothing is saved and the form stays
        field(R.id.id_card_layout).setText("44010619900101123X");
        tap(view(R.id.tv_save));
        // The test needs something not to happen, so it idles a fixed number of times instead of
        // polling: twenty rounds of a looper settle plus a short real sleep give the server's
        // refusal time to come back before the page is checked.
        for (int i = 0; i < 20; i++) {
            settle();
            Thread.sleep(25);
        }
        assertTrue(page() instanceof AddressEditFragment);
        assertEquals(0, serverAddresses().size());
    }

    @Test
    public void setTheDefaultAndDeleteMoveTheBadgeAsTheServerDoes() {
        signInDemo();
        int second = addOnServer("Ann Wu");
        open(new Intent());
        waitForPage(AddressListFragment.class);

        // Making the second row the default moves the badge off the first. The server keeps the
        // rows in their order and only flips the default flags, as the id still found at index 1
        // shows.
        tap(rows().get(1).findViewById(R.id.ll_address_set_default));
        waitFor("the badge on the second row", () -> badge(rows().get(1)) && !badge(rows().get(0)));
        assertEquals(second, serverAddresses().get(1).getAsJsonObject().get("id").getAsInt());
        assertEquals(1, serverAddresses().get(1).getAsJsonObject().get("default").getAsInt());
        assertEquals(0, serverAddresses().get(0).getAsJsonObject().get("default").getAsInt());

        // deleting the default address hands the badge to the one left
        tap(rows().get(1).findViewById(R.id.ll_address_delete));
        // Only the first address is left, and it now carries the badge both in the list and on the
        // server.
        waitFor("one row", () -> rows().size() == 1);
        assertTrue(badge(rows().get(0)));
        assertEquals(1, serverAddresses().size());
        assertEquals(1, serverAddresses().get(0).getAsJsonObject().get("default").getAsInt());
        assertTrue(rowText(rows().get(0)).startsWith("收货人：Dana Lee|"));
    }

    @Test
    public void aRowPickedForTheCartReturnsItsPosition() {
        signInDemo();
        int second = addOnServer("Ann Wu");
        // addressId marks the address the cart uses now; the list shows that row's select area
        // with the selected background.
        open(new Intent().putExtra("tag", "jump from shoppingCart").putExtra("addressId", second));
        waitForPage(AddressListFragment.class);
        assertEquals(R.drawable.select_button_selected, shadowOf(rows().get(1).findViewById(R.id.ll_address_select)
                .getBackground()).getCreatedFromResId());

        // Picking a row ends the activity with result code 1 and the row's position in the list, 0
        // here, not its id.
        tap(rows().get(0).findViewById(R.id.ll_address_select));
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("addressPosition", -1));
    }

    @Test
    public void anAddressAddedFromTheCartGoesBackAsTheLastPosition() {
        signInNewUser();
        open(new Intent().putExtra("tag", "jump from shoppingCart"));
        waitForPage(AddressEditFragment.class);
        fill("王小明", "13912345678", "广东省,广州市,天河区", "天河路1号", "510630", "440106199001011234");
        tap(view(R.id.tv_save));
        // From the cart, saving a new address closes the activity instead of showing the list.
        waitFor("the form to close", activity::isFinishing);

        assertEquals(1, shadowOf(activity).getResultCode());
        // The new address is the last and only one, so its position is 0, and the cache holds it
        // under the id the server gave.
        assertEquals(0, shadowOf(activity).getResultIntent().getIntExtra("addressPosition", -1));
        Address cached = AppDataCache.getInstance().getAddresses().get(0);
        assertEquals(serverAddresses().get(0).getAsJsonObject().get("id").getAsInt(), cached.getId());
        assertEquals("王小明", cached.getName());
    }

    /**
     * Opens the form from the cart and sets the name before opening the picker, so the region
     * tests can check that the form keeps its other fields when the picker returns.
     */
    private void openTheRegionPicker() {
        signInNewUser();
        open(new Intent().putExtra("tag", "jump from shoppingCart"));
        waitForPage(AddressEditFragment.class);
        field(R.id.name_layout).setText("王小明");
        tap(field(R.id.region_layout));
        waitForPage(AddressView.class);
    }

    /**
     * The first text of each row on the picker's current level, in list order.
     */
    private List<String> regions() {
        ListView list = view(R.id.lv_region);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(texts(list.getAdapter().getView(i, null, list)).get(0));
        }
        return names;
    }

    /**
     * Clicks the row showing name as the list's item click would, passing the position as both
     * position and row id; the name must be on the current level.
     */
    private void pickRegion(String name) {
        ListView list = view(R.id.lv_region);
        int position = regions().indexOf(name);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        settle();
    }

    @Test
    public void theRegionIsPickedProvinceCityDistrictAndFillsThePostcode() {
        openTheRegionPicker();
        // Each pick replaces the list with the next level: provinces, then that province's cities,
        // then that city's districts.
        assertEquals("[北京市, 上海市, 广东省, 浙江省, 江苏省]", regions().toString());
        pickRegion("广东省");
        assertEquals("[广州市, 深圳市]", regions().toString());
        pickRegion("广州市");
        assertEquals("[越秀区, 天河区, 海珠区]", regions().toString());
        pickRegion("天河区");

        // Picking a district returns to the form with the three names joined by commas and that
        // district's postcode filled in, while the name set before is still there.
        waitForPage(AddressEditFragment.class);
        assertEquals("广东省,广州市,天河区", field(R.id.region_layout).getText().toString());
        assertEquals("510630", field(R.id.postcode_layout).getText().toString());
        assertEquals("王小明", field(R.id.name_layout).getText().toString());
    }

    @Test
    public void theRegionOfTheDevicesLocationIsOfferedWithItsPostcode() throws Exception {
        openTheRegionPicker();
        // presenter is a private field of AddressView, read by reflection to reach the location
        // listener it registered.
        Field presenterField = AddressView.class.getDeclaredField("presenter");
        presenterField.setAccessible(true);
        AreaLocationPresenter presenter = (AreaLocationPresenter) presenterField.get(page());
        // the one-shot fix that AMap hands to the listener the picker gave it
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        fix.setProvince("广东省");
        fix.setCity("深圳市");
        fix.setDistrict("南山区");
        // Calling the listener directly delivers the fix on the test thread; settle then lets the
        // page show it.
        presenter.locationListener.onLocationChanged(fix);
        settle();

        // The offered region joins the three names with no separator. Tapping it fills the form as
        // a picked district would, with commas and that district's postcode.
        assertEquals("广东省深圳市南山区", ((android.widget.TextView) view(R.id.tv_address_list_selected)).getText().toString());
        tap(view(R.id.tv_address_list_selected));
        waitForPage(AddressEditFragment.class);
        assertEquals("广东省,深圳市,南山区", field(R.id.region_layout).getText().toString());
        assertEquals("518051", field(R.id.postcode_layout).getText().toString());
    }
}
