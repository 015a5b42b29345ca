/*
 * Robolectric tests of the shop home, nearby-shops and shop location detail screens against the
 * local backend. Each test opens a screen from the start screen's action groups, through
 * ActionHandler or through the open task, then reaches into the views through their static
 * accessors. It checks paging, search, category and city filtering, row reuse, dialing, and how
 * server errors are shown. Tests that change the backend's shop data or stop the server restore
 * the data or build a new backend in finally blocks.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;

import backend.Backend;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopAroundDetailView;
import cn.zhui.client2316424.view.WeShopAroundView;
import cn.zhui.client2316424.view.WeShopShopHomeView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ShopAroundOpenTask;
import unnamed.ShopInfo;
import unnamed.ShopResult;
import unnamed.ShopSearchFocusTouchListener;

public class ShopTest extends AppTest {

    /** Taps the start screen's action group with the id, and returns the screen it opened. */
    private static Intent openGroup(int id) throws Exception {
        // The start screen is brought to a settled state first, then the group with this id is
        // tapped.
        return openGroup(startMainSettled(), id);
    }

    private static <T> T viewIn(BaseActivity activity, Class<T> type) {
        // The screen's own view is the last child added to contentLayout. cast() throws
        // ClassCastException if it is of another type.
        return type.cast(activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1));
    }

    private static String rowText(ListView list, int position, int id) {
        // Binds a fresh row at the position, then reads one child's text.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void shopHomeListsItemsAndLoadsTheNextPageAtTheEnd() throws Exception {
        // Group 111 opens the shop home, whose intent carries the ShopHomeIndex extra.
        Intent intent = openGroup(111);
        assertNotNull(intent.getSerializableExtra("ShopHomeIndex"));
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        WeShopShopHomeView home = viewIn(activity, WeShopShopHomeView.class);
        assertEquals("Corner Bakery", activity.getTitle().toString());
        waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
        // The first page holds 20 items and is not the last. Loading more brings the count to 23
        // over 2 pages and marks the list as at its last page.
        assertEquals(20, WeShopShopHomeView.getAdapter(home).getCount());
        assertFalse(WeShopShopHomeView.getListWidget(home).isLastPage);
        WeShopShopHomeView.getListWidget(home).startLoadMore();
        waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 23);
        assertTrue(WeShopShopHomeView.getListWidget(home).isLastPage);
        assertEquals(2, WeShopShopHomeView.getTotalPages(home));
        // Row 22 is the last item of page two; it opens item detail (200001) for item 1123.
        shadowOf(WeShopShopHomeView.getListWidget(home)).performItemClick(22);
        ActionItem item = (ActionItem) started().getSerializableExtra("ActionItem");
        assertEquals(200001, item.actionType);
        assertEquals("ItemID=1123", item.actionParam);
    }

    @Test
    public void shopSearchBoxExpandsSearchesAndCollapses() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openGroup(111)).setup().get();
        WeShopShopHomeView home = viewIn(activity, WeShopShopHomeView.class);
        waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
        TextView box = WeShopShopHomeView.getSearchInput(home);
        box.performClick();
        idle();
        // Tapping the box widens it to match-parent (-1) and shows the suggestion panel.
        assertEquals(-1, box.getLayoutParams().width);
        assertEquals(View.VISIBLE, WeShopShopHomeView.getSuggestionPanel(home).getVisibility());
        shadowOf(activity).setCurrentFocus(box);
        // The box is made the activity's focused view so the search action acts on it.
        box.setText("cake");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The "cake" search gives 4 results on a single page. The box then empties, goes back to
        // wrap-content (-2) and hides the panel.
        waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 4);
        assertTrue(WeShopShopHomeView.getListWidget(home).isLastPage);
        assertEquals("", box.getText().toString());
        assertEquals(-2, box.getLayoutParams().width);
        assertEquals(View.GONE, WeShopShopHomeView.getSuggestionPanel(home).getVisibility());
        // A category narrows the whole shop's list.
        box.performClick();
        // Child 1 of the panel is the category with id 2, which narrows the list to 10 items.
        WeShopShopHomeView.getSuggestionPanel(home).getChildAt(1).performClick();
        waitFor(() -> WeShopShopHomeView.getAdapter(home).getCount() == 10);
        assertEquals(2, WeShopShopHomeView.getCategoryId(home));
        // A touch below the empty box, while no view holds focus, closes it.
        box.clearFocus();
        shadowOf(activity).setCurrentFocus(null);
        assertNull(activity.getCurrentFocus());
        ListView list = WeShopShopHomeView.getListWidget(home);
        // A down event at x 10, 10 pixels below the list's top, is sent through the shop home view
        // itself.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, list.getTop() + 10, 0);
        home.dispatchTouchEvent(down);
        assertEquals(-2, box.getLayoutParams().width);
        assertFalse(box.isFocusable());
        // The listener is also called directly on the list with the same event; nothing is
        // asserted about its result.
        new ShopSearchFocusTouchListener(home).onTouch(list, down);
    }

    @Test
    public void shopErrorsShowTheServersMessage() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openGroup(111)).setup().get();
        WeShopShopHomeView home = viewIn(activity, WeShopShopHomeView.class);
        waitFor(() -> WeShopShopHomeView.getAdapter(home) != null);
        JSONArray shops = backend.data.getJSONArray("shops");
        JSONObject bakery = shops.getJSONObject(0);
        // The first shop is the one with id 502, so renumbering it makes the server answer "No
        // such shop" for 502.
        shops.getJSONObject(0).put("shopId", 9502);
        try {
            // A further page that fails ends the loading of more, and is asked for again next time.
            WeShopShopHomeView.getListWidget(home).startLoadMore();
            assertEquals("No such shop", dialogMessage());
            // After the failure the load-more flag is clear and the page stays 1, so the same page
            // is asked for again next time.
            assertFalse(WeShopShopHomeView.isLoadingMore(home));
            assertEquals(1, WeShopShopHomeView.getCurrentPage(home));
            ShadowDialog.getLatestDialog().dismiss();
            home.search(0, "bread", "");
            assertEquals("No such shop", dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
            // The shop home itself, and a location detail that is not there.
            ActionItem item = new ActionItem();
            item.actionType = 200010;
            item.actionParam = "&shopId=502";
            // Action 200010 opens a shop home and action 281 a location detail. A missing location
            // shows the generic load_failed text, not the server's message.
            ActionHandler.handle(activity, item, null);
            assertEquals("No such shop", dialogMessage());
            ShadowDialog.getLatestDialog().dismiss();
            item.actionType = 281;
            item.actionParam = "&locId=502";
            ActionHandler.handle(activity, item, null);
            assertEquals(activity.getString(R.string.load_failed), dialogMessage());
        } finally {
            // bakery is the same object as the array entry, so this puts id 502 back even if an
            // assertion above failed.
            bakery.put("shopId", 502);
        }
        ShadowDialog.getLatestDialog().dismiss();
        // So does one the server does not answer, and it says so.
        backend.stop();
        try {
            WeShopShopHomeView.getListWidget(home).startLoadMore();
            assertEquals(activity.getString(R.string.load_failed), dialogMessage());
            assertFalse(WeShopShopHomeView.isLoadingMore(home));
            assertEquals(1, WeShopShopHomeView.getCurrentPage(home));
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
        // None of the failures above started a screen.
        assertNull(nextStarted());
    }

    @Test
    public void nearbyShopsAreNearestFirstAndPageAtTheEnd() throws Exception {
        Intent intent = openGroup(110);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        WeShopAroundView around = viewIn(activity, WeShopAroundView.class);
        ListView list = WeShopAroundView.getShopList(around);
        // The first page holds 10 shops around Shanghai.
        assertEquals(10, list.getAdapter().getCount());
        assertEquals("Shanghai", WeShopAroundView.getCityText(around).getText().toString());
        ArrayList<ShopInfo> shops = WeShopAroundView.getShops(around);
        // Each shop's distance must be no greater than the next one's, so equal distances pass.
        for (int i = 1; i < shops.size(); i++) {
            assertTrue(shops.get(i - 1).distance <= shops.get(i).distance);
        }
        assertEquals("Corner Bakery", rowText(list, 0, R.id.name));
        // The hours row shows the prefix from the app's strings and then the shop's opening hours.
        assertEquals("\u8425\u4e1a\u65f6\u95f4: 09:00-21:00", rowText(list, 0, R.id.hours));
        View badge = list.getAdapter().getView(0, null, list).findViewById(R.id.discount_badge);
        // Row 0's shop gets the discount badge; row 1's keeps its space with INVISIBLE.
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.discount_badge).getVisibility());
        // A row taken again for a shop with no photo, name or address shows none of the last one's.
        View row = list.getAdapter().getView(0, null, list);
        ImageView photo = row.findViewById(R.id.photo);
        // Waits until the photo has loaded, so the rebind below has an image to replace with the
        // default.
        waitFor(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != activity.defaultImage);
        ShopInfo bare = shops.get(2);
        // Blanking shop 2 and binding it into row 0's view checks that the adapter resets every
        // field on a reused row.
        bare.imageUrl = bare.name = bare.address = "";
        list.getAdapter().getView(2, row, list);
        assertEquals("", text(row, R.id.name) + text(row, R.id.address));
        assertEquals(activity.defaultImage, shadowOf(photo.getDrawable()).getCreatedFromResId());
        ShopResult first = WeShopAroundView.getSearchResult(around);
        // First visible 4 plus 6 visible reaches the total of 10, which triggers the next page.
        WeShopAroundView.getScrollListener(around).onScroll(list, 4, 6, 10);
        // The next page joins the list on the UI thread, not on the loader's.
        for (long end = System.currentTimeMillis() + 5000; WeShopAroundView.getSearchResult(around) == first && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
        // The shop list is still 10 long, since the new page is added only when the UI thread
        // runs; waitFor then lets that happen, giving 12 rows.
        assertEquals(10, shops.size());
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals(2, WeShopAroundView.getCurrentPage(around));
        // At the last page the end of the list loads nothing more.
        WeShopAroundView.getScrollListener(around).onScroll(list, 6, 6, 12);
        assertEquals(2, WeShopAroundView.getCurrentPage(around));
        // A row opens the shop's location detail.
        shadowOf(list).performItemClick(1);
        // The second-nearest shop's info is handed to the location detail under AroundShopDetail.
        assertEquals("Tea House", ((ShopInfo) started().getSerializableExtra("AroundShopDetail")).name);
    }

    @Test
    public void nearbyShopsCanBeBuiltInsideAGivenContainer() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        LayoutRelative container = new LayoutRelative(activity);
        // Given a container, the task adds the nearby-shops view to it, waited for as its single
        // child, instead of to a new screen.
        new ShopAroundOpenTask(activity, new ActionItem(), -1, new ArrayList(), 1, null, container, new RelativeLayout.LayoutParams(-1, -1)).execute();
        waitFor(() -> container.getChildCount() == 1);
        assertEquals(10, WeShopAroundView.getShopList((WeShopAroundView) container.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void nearbyKeywordSearchAndClearingReloadAll() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openGroup(110)).setup().get();
        WeShopAroundView around = viewIn(activity, WeShopAroundView.class);
        ListView list = WeShopAroundView.getShopList(around);
        TextView box = WeShopAroundView.getSearchInput(around);
        box.performClick();
        // Tapping the box drops the hint text and hides the hint icon.
        assertNull(box.getHint());
        assertEquals(View.GONE, WeShopAroundView.getHintIcon(around).getVisibility());
        box.setText("tea");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("Tea House", rowText(list, 0, R.id.name));
        // Emptying the box with no search action reloads all 10 shops and clears the stored
        // keyword.
        box.setText("");
        waitFor(() -> list.getAdapter().getCount() == 10);
        assertEquals("", WeShopAroundView.getKeyword(around));
        // A search the server does not answer says so, and the load is over.
        backend.stop();
        try {
            box.setText("tea");
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // With the server down, the search shows common_error_server and leaves the loading
            // flag clear.
            assertEquals(activity.getString(R.string.common_error_server), dialogMessage());
            assertFalse(WeShopAroundView.isLoading(around));
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void switchingCityReloadsFromPageOne() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, openGroup(110)).setup().get();
        WeShopAroundView around = viewIn(activity, WeShopAroundView.class);
        ListView list = WeShopAroundView.getShopList(around);
        // The city text opens a popup whose content is the city list; row 1 is Hangzhou.
        WeShopAroundView.getCityText(around).performClick();
        assertTrue(WeShopAroundView.getCityPopup().isShowing());
        ListView cities = (ListView) WeShopAroundView.getCityPopup().getContentView();
        assertEquals("Hangzhou", rowText(cities, 1, R.id.city_name));
        shadowOf(cities).performItemClick(1);
        assertFalse(WeShopAroundView.getCityPopup().isShowing());
        assertEquals("Hangzhou", WeShopAroundView.getCityText(around).getText().toString());
        // Picking a city closes the popup, shows the city and reloads from page 1, which has 2
        // shops.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(1, WeShopAroundView.getCurrentPage(around));
        assertEquals("Silk Alley", rowText(list, 0, R.id.name));
    }

    @Test
    public void shopDetailShowsTheLocationAndDialsItsPhone() throws Exception {
        Intent intent = openGroup(112);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // Group 112 opens the location detail; idle() runs pending UI work before the fields are
        // read.
        idle();
        WeShopAroundDetailView detail = viewIn(activity, WeShopAroundDetailView.class);
        assertEquals("Tea House", WeShopAroundDetailView.getNameText(detail).getText().toString());
        assertEquals("Tea House", activity.getTitle().toString());
        assertEquals("\u8425\u4e1a\u65f6\u95f4: 09:00-21:00", WeShopAroundDetailView.getHoursText(detail).getText().toString());
        assertEquals("17 Nanjing Road", WeShopAroundDetailView.getAddressText(detail).getText().toString());
        assertEquals(View.INVISIBLE, WeShopAroundDetailView.getBadge(detail).getVisibility());
        // The web view loads the app's Home page from the local backend's port.
        assertEquals("http://localhost:18089/app/Home.html", shadowOf(WeShopAroundDetailView.getWebView(detail)).getLastLoadedUrl());
        WeShopAroundDetailView.getPhoneText(detail).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Tapping the phone opens the dialer, without placing a call, with a tel: URI of the
        // number.
        assertEquals("tel:021-5550001", dial.getDataString());
        // The page's alerts show as a dialog.
        WebView web = WeShopAroundDetailView.getWebView(detail);
        // The listener does nothing, as only the dialog's message is checked.
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Closed on Mondays", new JsResult(result -> { }));
        assertEquals("Closed on Mondays", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
    }

    @Test
    public void shopDetailWithoutPhoneOrHoursShowsPlaceholders() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 281;
        // Location 521 has no phone or hours in the stub data.
        item.actionParam = "&locId=521";
        BaseActivity host = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ActionHandler.handle(host, item, null);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
        idle();
        WeShopAroundDetailView detail = viewIn(activity, WeShopAroundDetailView.class);
        // The phone line shows the shop_no_phone placeholder, and tapping it starts nothing.
        assertEquals(activity.getString(R.string.shop_no_phone), WeShopAroundDetailView.getPhoneText(detail).getText().toString());
        assertEquals(View.INVISIBLE, WeShopAroundDetailView.getBadge(detail).getVisibility());
        WeShopAroundDetailView.getPhoneText(detail).performClick();
        assertNull(nextStarted());
    }
}
