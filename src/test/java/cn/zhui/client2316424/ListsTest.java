/*
 * Drives each list-style screen of the app end to end under Robolectric: picture grids with tag
 * filters, paged entry and article lists, HTML or native module pages, and the shake-to-find view.
 * Each test opens a screen of one action type, either as the first item of a backend list through
 * openFirstItem or through ActionHandler with the local open helper. It then polls with waitFor
 * until the asynchronous load settles. Some tests edit backend.data so that a failing source works
 * on retry, and remove that entry in a finally block so later tests see the original data.
 * Assertions read widget state through static accessors on the view classes, such as
 * CListGridView.getGridView.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import cn.zhui.client2316424.component.XListView;
import cn.zhui.client2316424.view.CListGridView;
import cn.zhui.client2316424.view.CListView;
import cn.zhui.client2316424.view.CShakeView;
import cn.zhui.client2316424.view.ModulePageView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.ListEntry;

public class ListsTest extends AppTest {

    @Test
    public void pictureGridShowsEntriesAndTagsReload() throws Exception {
        // Type 70 opens a grid screen whose first load gives seven tiles and a tag bar of three
        // entries.
        BaseActivity screen = openFirstItem(70).get();
        CListGridView grid = find(screen.contentLayout, CListGridView.class);
        waitFor(() -> CListGridView.getGridView(grid).getAdapter() != null && CListGridView.getGridView(grid).getAdapter().getCount() == 7);
        assertEquals("Places", screen.getTitle().toString());
        // The tag bar is the grid view's first child. Entry 1 is the second tag, and clicking its
        // title reloads the grid with that tag's four tiles.
        GridView tags = (GridView) grid.getChildAt(0);
        assertEquals(3, tags.getAdapter().getCount());
        View parks = tags.getAdapter().getView(1, null, tags);
        parks.findViewById(R.id.tag_title).performClick();
        waitFor(() -> CListGridView.getGridView(grid).getAdapter().getCount() == 4);
        // The selected index records the tapped tag position, 1 here.
        assertEquals(1, CListGridView.getSelectedIndex(grid));
        View tile = CListGridView.getGridView(grid).getAdapter().getView(0, null, CListGridView.getGridView(grid));
        // nextStarted is called once before the tap, so the call after it returns the intent the
        // tile click started.
        nextStarted();
        tile.performClick();
        // The tile's intent carries its entry under the extra key ActionItem, named after the
        // tapped place.
        assertEquals("People's Park", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
    }

    @Test
    public void entryListPagesAtTheEndAndHomeGoesToMain() throws Exception {
        BaseActivity screen = openFirstItem(71).get();
        ListView list = find(screen.contentLayout, ListView.class);
        waitFor(() -> list.getAdapter().getCount() == 6);
        // A first visible item of 1 with 5 rows visible out of 6 puts the last row on screen (1 +
        // 5 = 6). This triggers a next-page fetch and shows the footer while it runs.
        shadowOf(list).getOnScrollListener().onScroll(list, 1, 5, 6);
        assertEquals(View.VISIBLE, CListView.getFooter(find(screen.contentLayout, CListView.class)).getVisibility());
        // The second page adds two entries (6 + 2 = 8), and the footer is gone again once they
        // arrive.
        waitFor(() -> list.getAdapter().getCount() == 8);
        assertEquals(View.GONE, CListView.getFooter(find(screen.contentLayout, CListView.class)).getVisibility());
        // Reaching the end again (3 + 5 = 8) now leaves the list marked all loaded.
        shadowOf(list).getOnScrollListener().onScroll(list, 3, 5, 8);
        assertTrue(CListView.isAllLoaded(find(screen.contentLayout, CListView.class)));
        // The first Button in the content layout acts as home. Its intent targets main with
        // clear-top and single-top, so an existing main instance is brought forward rather than
        // stacked again.
        find(screen.contentLayout, android.widget.Button.class).performClick();
        Intent home = nextStarted();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
    }

    @Test
    public void articleListShowsPagesAndRunsTheTappedArticle() throws Exception {
        BaseActivity screen = openFirstItem(72).get();
        XListView list = find(screen.contentLayout, XListView.class);
        // The first article page holds 21 rows, and isLastPage stays false because more remain.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 21);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("News 1", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("Summary of news 1", ((TextView) first.findViewById(R.id.summary)).getText().toString());
        // The icon view is set per row: visible for entry 0 and gone for entry 1.
        assertEquals(View.VISIBLE, first.findViewById(R.id.icon).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.icon).getVisibility());
        assertFalse(list.isLastPage);
        // 13 + 8 = 21 reaches the last row. This loads a second page of five, which brings the
        // count to 26 and sets isLastPage.
        shadowOf(list).getOnScrollListener().onScroll(list, 13, 8, 21);
        waitFor(() -> list.getAdapter().getCount() == 26);
        assertTrue(list.isLastPage);
        nextStarted();
        // Row 24 is the 25th article, so its tap starts an intent whose ActionItem is named News
        // 25.
        list.getAdapter().getView(24, null, list).performClick();
        assertEquals("News 25", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
    }

    @Test
    public void modulePageShowsHtmlRoutesLinksAndAsksBeforeDownload() throws Exception {
        BaseActivity screen = openFirstItem(73).get();
        ModulePageView page = find(screen.contentLayout, ModulePageView.class);
        WebView web = ModulePageView.getWebView(page);
        // The web view becoming visible is the sign that the module's HTML has arrived.
        waitFor(() -> web.getVisibility() == View.VISIBLE);
        // The page body is loaded as data with a base URL, not by URL, so the check reads
        // getLastLoadDataWithBaseURL.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("A shop by the river"));
        assertEquals("About us", screen.getTitle().toString());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Finishing the page clears the view's busy flag.
        client.onPageFinished(web, "about:blank");
        assertFalse(ModulePageView.isBusy(page));
        nextStarted();
        // tel: links are consumed by the client and forwarded as an intent carrying the same URI.
        assertTrue(client.shouldOverrideUrlLoading(web, "tel:02112345678"));
        assertEquals("tel:02112345678", nextStarted().getDataString());
        // Plain http links on the backend return false and stay in the web view, while
        // actionitems: links are consumed by the app.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://localhost:18089/x"));
        assertTrue(client.shouldOverrideUrlLoading(web, "actionitems:5"));
        // A download start first shows a confirmation dialog. Only its positive button starts the
        // intent that views the file URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:18089/files/a.pdf", "", "", "application/pdf", 1);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Download this file?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://localhost:18089/files/a.pdf", nextStarted().getDataString());
        // A map link with no app to open it is kept from the page and leaves it running.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(web, "geo:31.2,121.4"));
    }

    @Test
    public void shakeFindsTheNearestPlaceAndTapRunsItsAction() throws Exception {
        // An accelerometer must be registered with the shadow SensorManager before the screen
        // opens, so that the shake view has a sensor to listen to.
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        BaseActivity screen = openFirstItem(74).get();
        // The test waits until AppConfig.loginStr is filled before shaking.
        waitFor(() -> AppConfig.loginStr.length() > 0);
        CShakeView shake = find(screen.contentLayout, CShakeView.class);
        // The reading (4, 12, 30) is strong enough to count as a shake and start a nearby search.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{4f, 12f, 30f}).build());
        waitFor(() -> CShakeView.getData(shake) != null);
        // Child 1 of the shake view is the result row, and it is visible once data has arrived.
        View row = shake.getChildAt(1);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertEquals("People's Park coupon", find(row, TextView.class).getText().toString());
        nextStarted();
        row.performClick();
        assertEquals("People's Park coupon", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
    }

    /** Opens an item of the type given the way the app does, without going through main. */
    private static BaseActivity open(int type, String sourceId, String server) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        item.sourceId = sourceId;
        // An empty serverHost keeps the test backend. The error tests pass localhost:1 to make the
        // screen's requests fail.
        item.serverHost = server;
        // ActionHandler needs a live activity to start from, so a throwaway one is built. The
        // intent it starts is then used to build the real BaseActivity.
        ActionHandler.handle(Robolectric.buildActivity(android.app.Activity.class).setup().get(), item, null);
        return Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
    }

    /** The dialog shown last, once it is not main's notice. */
    private static AlertDialog latestAlert() throws Exception {
        // A one-slot array lets the lambda given to waitFor hand its result back out.
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            // The slot is reset on each poll, so a dialog found earlier that has since closed is
            // not returned.
            found[0] = null;
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
                String message = d instanceof AlertDialog ? String.valueOf(shadowOf((AlertDialog) d).getMessage()) : "";
                // Main's notice and the first-run welcome may still be listed, so they are
                // skipped. The last showing AlertDialog that remains is kept.
                if (d instanceof AlertDialog && d.isShowing() && !message.contains("winter sale") && !message.contains("Password")) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void gridImagesLoadTheirEntriesAndLaterPagesAppend() throws Exception {
        // Source albums first shows two album tiles, and tapping one replaces them with its four
        // entries.
        BaseActivity albums = open(701, "albums", "");
        CListGridView grid = find(albums.contentLayout, CListGridView.class);
        GridView tiles = CListGridView.getGridView(grid);
        waitFor(() -> tiles.getAdapter() != null);
        assertEquals(2, tiles.getAdapter().getCount());
        tiles.getAdapter().getView(0, null, tiles).performClick();
        waitFor(() -> tiles.getAdapter().getCount() == 4);
        assertTrue(CListGridView.getImageItems(grid).isEmpty());
        assertEquals("People's Park", ((ListEntry) tiles.getAdapter().getItem(0)).detail.location.title);

        CListGridView places = find(open(701, "places", "").contentLayout, CListGridView.class);
        GridView grid2 = CListGridView.getGridView(places);
        // Six tiles fit on the screen, so the grid asks for the next page at once.
        waitFor(() -> grid2.getAdapter() != null && grid2.getAdapter().getCount() == 7);
        // The automatic second request leaves the page counter at 2, and the seventh tile (index
        // 6) comes from that page.
        assertEquals(2, CListGridView.getPage(places));
        assertEquals("Zhongshan Park", ((ListEntry) grid2.getAdapter().getItem(6)).detail.location.title);
    }

    @Test
    public void gridFailureOffersActionsThenRetryAndAnErrorOffersExit() throws Exception {
        BaseActivity screen = open(701, "later", "");
        CListGridView grid = find(screen.contentLayout, CListGridView.class);
        // Source later fails and offers a two-item dialog, with Home page at index 0 and the retry
        // at index 1. The grid's loading dialog is already closed by then.
        AlertDialog failed = latestAlert();
        assertEquals(2, failed.getListView().getAdapter().getCount());
        assertEquals("Home page", failed.getListView().getAdapter().getItem(0).toString());
        assertFalse(CListGridView.getLoadingDialog(grid).isShowing());
        // Copying the albums grid under the key later makes the retry succeed. The finally block
        // removes it so the shared backend data is unchanged for other tests.
        backend.data.getJSONObject("lists").getJSONObject("grids").put("later", backend.data.getJSONObject("lists").getJSONObject("grids").get("albums"));
        try {
            shadowOf(failed).clickOnItem(1);
            waitFor(() -> CListGridView.getGridView(grid).getAdapter() != null);
        } finally {
            backend.data.getJSONObject("lists").getJSONObject("grids").remove("later");
        }
        // Pointing the screen at localhost:1 makes the load fail with an error dialog. Its
        // positive button reads Retry, and its negative button finishes the activity.
        BaseActivity broken = open(701, "places", "localhost:1");
        AlertDialog error = latestAlert();
        assertEquals("Retry", error.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(broken.isFinishing());
    }

    @Test
    public void articleListFailureToasts() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 703;
        // Category=none names no list, so the screen reports this with a toast instead of a
        // dialog.
        item.actionParam = "Category=none";
        ActionHandler.handle(Robolectric.buildActivity(android.app.Activity.class).setup().get(), item, null);
        Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup();
        toast("No such list");
    }

    @Test
    public void nativeModulePageAndFailedLoadRetries() throws Exception {
        BaseActivity screen = open(704, "services", "");
        ModulePageView page = find(screen.contentLayout, ModulePageView.class);
        // Services is a native page, so the native layout is shown and the web view stays gone.
        waitFor(() -> ModulePageView.getNativeLayout(page).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, ModulePageView.getWebView(page).getVisibility());
        // Waiting for a BitmapDrawable background makes sure the background image has loaded
        // before busy is checked.
        waitFor(() -> ModulePageView.getNativeLayout(page).getBackground() instanceof BitmapDrawable);
        assertFalse(ModulePageView.isBusy(page));
        nextStarted();
        ((ViewGroup) ModulePageView.getNativeLayout(page)).getChildAt(1).performClick();
        // Child 1 of the native layout holds the Repairs action, and tapping it starts that item.
        assertEquals("Repairs", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);

        ModulePageView later = find(open(704, "later", "").contentLayout, ModulePageView.class);
        AlertDialog failed = latestAlert();
        // A failed load leaves the page not busy and its loading dialog closed.
        assertFalse(ModulePageView.isBusy(later));
        assertFalse(ModulePageView.getLoadingDialog(later).isShowing());
        JSONObject modules = backend.data.getJSONObject("lists").getJSONObject("modules");
        // The key later gets the about module's data so that the retry succeeds. It is removed
        // again in finally.
        modules.put("later", modules.get("about"));
        try {
            shadowOf(failed).clickOnItem(1);
            waitFor(() -> ModulePageView.getWebView(later).getVisibility() == View.VISIBLE);
        } finally {
            modules.remove("later");
        }
        BaseActivity broken = open(704, "about", "localhost:1");
        AlertDialog error = latestAlert();
        // For module pages the negative button is labelled Exit, and pressing it finishes the
        // screen.
        assertEquals("Exit", error.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        error.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(broken.isFinishing());
    }

    @Test
    public void shakeWithNothingLeftShowsTheOneButtonDialog() throws Exception {
        // Main runs first so that a login string exists before the shake view is opened.
        startMain();
        waitFor(() -> AppConfig.loginStr.length() > 0);
        CShakeView shake = find(open(705, "", "").contentLayout, CShakeView.class);
        // Shakes go straight through the shaker. The first returns a place, the second returns one
        // whose title starts with Century, and the third finds nothing left.
        CShakeView.getShaker(shake).shake();
        waitFor(() -> CShakeView.getData(shake) != null);
        CShakeView.getShaker(shake).shake();
        waitFor(() -> CShakeView.getData(shake).title.startsWith("Century"));
        CShakeView.getShaker(shake).shake();
        AlertDialog failed = latestAlert();
        assertEquals("Nothing was found nearby, try again later", shadowOf(failed).getMessage().toString());
        // The nothing-found dialog hides its positive button, leaving only the negative one, which
        // closes it.
        assertEquals(View.GONE, failed.getButton(AlertDialog.BUTTON_POSITIVE).getVisibility());
        failed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(failed.isShowing());
    }
}
