/*
 * Checks the main launcher activity: the splash image, first-run registration, loading the config
 * with retry, the home web page and its link schemes, the menu grid, action groups, the one-time
 * notice, the login check and exiting on back. Most tests start main through startMain, then read
 * views by id or through static accessors on main. Tests that change the shared backend (removing
 * config, changing templateId, stopping the server) put it back afterwards, two of them in a
 * finally block.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.InnerItem;
import unnamed.LoginCheckTask;
import unnamed.MapNetworkListener;

public class MainTest extends AppTest {

    /**
     * Reads the ActionItem that a started intent carries under the extra key ActionItem.
     */
    private static ActionItem itemOf(Intent intent) {
        return (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    @Test
    public void splashShowsStartImageAndTapOpensFirstStartItem() throws Exception {
        main activity = startMain();
        ImageView splash = activity.findViewById(R.id.splashimage);
        waitFor(() -> splash.getDrawable() instanceof BitmapDrawable && splash.hasOnClickListeners());
        // The splash bitmap is scaled to 60% of the display width with a 2:1 ratio. On a display
        // 480 pixels wide that gives 288 by 144, using integer division.
        int width = activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100;
        assertEquals(width, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());
        assertEquals(width / 2, ((BitmapDrawable) splash.getDrawable()).getBitmap().getHeight());
        nextStarted();
        // Tapping the splash runs the first start item and hides the splash view.
        splash.performClick();
        assertEquals("Today's offers", itemOf(started()).name);
        assertEquals(View.GONE, main.getSplashView(activity).getVisibility());
    }

    @Test
    public void splashFadesAfterASecondOrHidesOnTouch() throws Exception {
        main activity = startMain();
        waitFor(() -> activity.findViewById(R.id.splashimage).hasOnClickListeners());
        // Advancing the main looper by 1000 ms runs the delayed fade, after which the splash is
        // gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, main.getSplashView(activity).getVisibility());

        main second = Robolectric.buildActivity(main.class).setup().get();
        // A second instance checks the other path: a touch with action 0 (down) hides the splash
        // at once.
        main.getSplashView(second).dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, 0, 1, 1, 0));
        assertEquals(View.GONE, main.getSplashView(second).getVisibility());
    }

    @Test
    public void firstRunRegistersAndWelcomesWithTheAccount() throws Exception {
        Robolectric.buildActivity(main.class).setup();
        // The welcome alert is found by its Password text. It must name the user and password the
        // backend holds for the stored login string.
        AlertDialog welcome = alertWith("Password");
        String login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        JSONObject account = backend.users.get(login);
        String message = shadowOf(welcome).getMessage().toString();
        assertTrue(message.contains(account.getString("userName")));
        assertTrue(message.contains(account.getString("password")));
        assertTrue(main.registered);
    }

    @Test
    public void contentLoadsWithProviderOffAndRetryAfterFailure() throws Exception {
        // The content still loads with the network location provider off. Removing config makes
        // the request fail, which shows the HTTP 500 dialog and the alternate view.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        Object config = backend.data.remove("config");
        main activity = Robolectric.buildActivity(main.class).setup().get();
        AlertDialog error = alertWith("HTTP 500");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.alternate_view).getVisibility());
        // Config is restored before Retry is pressed, so the retried request succeeds and fills
        // the menu grid with four cells.
        backend.data.put("config", config);
        click(error, DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> main.getMenuGrid(activity).getAdapter() != null);
        assertEquals(4, main.getMenuGrid(activity).getAdapter().getCount());
    }

    @Test
    public void homePageLinksOpenActionsAndDownloadsAsk() throws Exception {
        main activity = startMain();
        assertEquals("31.2,121.5", AppConfig.location);
        WebView web = activity.findViewById(R.id.webview);
        // The home page is loaded by URL from the backend. Finishing it shows the response layout
        // and hides the loading view.
        assertEquals("http://localhost:18089/app/Home.html", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost:18089/app/Home.html");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.responselayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());

        nextStarted();
        // action:N opens action item N, here 0 (News). actiongroup:N opens the group's first item
        // with an InnerItem that lists the group's items.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "action:0"));
        assertEquals("News", itemOf(started()).name);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "actiongroup:1");
        Intent group = started();
        assertEquals("Hot items", itemOf(group).name);
        assertEquals(2, ((InnerItem) group.getSerializableExtra("InnerItem")).group.items.size());
        // Ordinary http links return false and load in the web view.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:18089/x"));

        // Downloads ask first, and confirming starts an ACTION_VIEW intent on the file URL.
        shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:18089/files/catalog.pdf", "", "", "application/pdf", 10);
        AlertDialog ask = alertWith("Download");
        click(ask, DialogInterface.BUTTON_POSITIVE);
        Intent view = nextStarted();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:18089/files/catalog.pdf", view.getDataString());
    }

    @Test
    public void menuGridShowsItemsAndMoreAsLastCell() throws Exception {
        main activity = startMain();
        GridView grid = (GridView) main.getMenuGrid(activity);
        // Index 3 is the last of the four cells and shows More. It opens OptionListActivity with
        // isExtends set, while other cells start their own item.
        View last = grid.getAdapter().getView(3, null, grid);
        assertEquals("More", ((TextView) last.findViewById(R.id.textIcon)).getText().toString());
        nextStarted();
        last.performClick();
        Intent more = nextStarted();
        assertEquals(OptionListActivity.class.getName(), more.getComponent().getClassName());
        assertTrue(more.getBooleanExtra("isExtends", false));
        grid.getAdapter().getView(0, null, grid).performClick();
        assertEquals("News", itemOf(started()).name);
    }

    @Test
    public void template26ShowsUnreadBadgeOnMessages() throws Exception {
        // Template 26 gives cell 1 an unread badge and labels the last cell Shop. The finally
        // block resets templateId to 0.
        backend.data.getJSONObject("config").put("templateId", 26);
        try {
            main activity = startMain();
            GridView grid = (GridView) main.getMenuGrid(activity);
            waitFor(() -> main.registered);
            // unreadCount is set before getView is called, and the badge built afterwards shows it
            // as 3.
            MyApplication.unreadCount = 3;
            TextView badge = grid.getAdapter().getView(1, null, grid).findViewById(R.id.textIcon2);
            assertEquals(View.VISIBLE, badge.getVisibility());
            assertEquals("3", badge.getText().toString());
            assertEquals(View.GONE, grid.getAdapter().getView(0, null, grid).findViewById(R.id.textIcon2).getVisibility());
            assertEquals("Shop", ((TextView) grid.getAdapter().getView(3, null, grid).findViewById(R.id.textIcon)).getText().toString());
        } finally {
            backend.data.getJSONObject("config").put("templateId", 0);
        }
    }

    @Test
    public void actionGroupOpensItsFirstItem() throws Exception {
        main activity = startMain();
        ListView groups = activity.findViewById(R.id.grouplist);
        nextStarted();
        // Group 0 opens its first item with an InnerItem attached, group 1 starts an item without
        // one, and group 2 starts nothing.
        shadowOf(groups).performItemClick(0);
        Intent intent = started();
        assertEquals("Hot items", itemOf(intent).name);
        assertNotNull(intent.getSerializableExtra("InnerItem"));
        shadowOf(groups).performItemClick(1);
        assertNull(started().getSerializableExtra("InnerItem"));
        shadowOf(groups).performItemClick(2);
        assertNull(nextStarted());
    }

    @Test
    public void noticeShowsOnceAfterYes() throws Exception {
        main activity = startMain();
        // Accepting the notice opens the home page URL and stores the notice id, 7, under
        // NotifyLastID.
        AlertDialog notice = alertWith("winter sale");
        nextStarted();
        click(notice, DialogInterface.BUTTON_POSITIVE);
        assertEquals("http://localhost:18089/app/Home.html", nextStarted().getDataString());
        assertEquals("7", main.getSettings(activity).getString("NotifyLastID", ""));

        main again = startMain();
        waitFor(() -> again.findViewById(R.id.splashimage).hasOnClickListeners());
        // The sleep and idle give a second launch time to fetch the notice. Since id 7 is stored,
        // no new dialog appears, and the latest alert is still the first notice.
        Thread.sleep(500);
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == notice);
    }

    @Test
    public void loginCheckFillsUserOrTellsOfNetworkFailure() throws Exception {
        main activity = startMain();
        waitFor(() -> MyApplication.userName != null && main.registered);
        String login = RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", "");
        waitFor(() -> backend.users.get(login).getString("userName").equals(MyApplication.userName));

        // With the server stopped, the login check shows a network failure alert. A fresh Backend
        // is created in finally for the tests that follow.
        backend.stop();
        try {
            new LoginCheckTask(activity).execute();
            alertWith("Network failure");
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void mapKeyErrorToastsAndDoubleBackExits() throws Exception {
        // Permission state 300 shows the map error toast and marks the map key invalid.
        new MapNetworkListener().onGetPermissionState(300);
        assertEquals("Map key or network error", ShadowToast.getTextOfLatestToast());
        assertFalse(MyApplication.instance.mapKeyValid);

        main activity = startMain();
        // Back must be pressed twice within a window. After 2000 ms the first press no longer
        // counts, so two more presses are needed before the activity finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
