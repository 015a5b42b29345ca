/*
 * Drives the app through Robolectric to check the advert overlay on the web page screen, the
 * in-app web page's file chooser, script alerts, back history and handing links to another app,
 * the local settings screen and the background message check. Each web page test starts main, taps
 * the group at list position 3 and builds PhoneGap from the intent that tap starts. State is
 * shared across tests through the app's default preferences, the "login" preferences and the
 * static backend's advert JSON. One test changes the advert JSON and restores it in a finally
 * block so later tests see the usual advert.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ListView;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2316424.view.InnerWebView;
import unnamed.ActionItem;

public class AdvertSettingsTest extends AppTest {

    /**
     * Reads the preferences file the settings screen and CheckNewService use, so tests can both
     * check saved values and preset quiet hours.
     */
    private static SharedPreferences settings() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("cn.zhui.client2316424_preferences", Context.MODE_PRIVATE);
    }

    /** Opens the web page group from main and returns the page screen. */
    private static PhoneGap openWebPage() throws Exception {
        main home = startMain();
        ListView groups = home.findViewById(R.id.grouplist);
        // Drains any intent main's start-up already queued, so the read after the tap returns the
        // intent the tap started.
        nextStarted();
        shadowOf(groups).performItemClick(3);
        Intent intent = nextStarted();
        assertEquals(PhoneGap.class.getName(), intent.getComponent().getClassName());
        // setup() runs the activity through create, start and resume, so the advert and page
        // loading begin before the test polls.
        return Robolectric.buildActivity(PhoneGap.class, intent).setup().get();
    }

    private static InnerWebView pageOf(PhoneGap page) {
        // The page is expected as the first child of PhoneGap's root view; any other first child
        // makes the cast throw ClassCastException.
        return (InnerWebView) ((android.view.ViewGroup) PhoneGap.getRootView(page)).getChildAt(0);
    }

    @Test
    public void advertShowsOnceThenTheStartPageLoads() throws Exception {
        PhoneGap page = openWebPage();
        waitFor(() -> PhoneGap.isAdvertShown(page));
        assertEquals(View.VISIBLE, page.advertLayout.getVisibility());
        // The advert image is scaled to 60% of the display width with integer division; a
        // 480-pixel-wide display gives 480 * 60 / 100 = 288.
        assertEquals(page.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100, page.advertImage.getDrawable().getIntrinsicWidth());
        waitFor(() -> {
            // Each poll moves the main looper clock on 500 ms, so the advert's timed hide runs
            // without the test waiting that long in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return page.advertLayout.getVisibility() == View.GONE;
        });
        WebView web = pageOf(page).webView;
        // Once the advert is gone, the web view loads the start page from the local backend on
        // port 18089.
        waitFor(() -> "http://localhost:18089/app/Home.html".equals(shadowOf(web).getLastLoadedUrl()));

        PhoneGap again = openWebPage();
        waitFor(() -> shadowOf(pageOf(again).webView).getLastLoadedUrl() != null);
        // Within the same test, a second opening builds no advert layout at all and goes straight
        // to loading the page.
        assertNull(again.advertLayout);
    }

    @Test
    public void advertTapOpensItsActionAndTouchCloses() throws Exception {
        PhoneGap page = openWebPage();
        waitFor(() -> PhoneGap.isAdvertShown(page));
        nextStarted();
        page.advertImage.performClick();
        // The tap starts the advert's action item, and the overlay is hidden in the same step.
        assertEquals("Winter sale", ((ActionItem) started().getSerializableExtra("ActionItem")).name);
        assertEquals(View.GONE, page.advertLayout.getVisibility());

        // With the login preferences cleared, the next opening shows the advert again, which the
        // following wait depends on.
        RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).edit().clear().commit();
        PhoneGap second = openWebPage();
        waitFor(() -> PhoneGap.isAdvertShown(second));
        // A single ACTION_DOWN at (1, 1) anywhere on the overlay is enough to close it.
        second.advertLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, second.advertLayout.getVisibility());
        waitFor(() -> shadowOf(pageOf(second).webView).getLastLoadedUrl() != null);
    }

    @Test
    public void advertOfAnotherTypeDoesNotHoldThePage() throws Exception {
        // An advert type of 5 instead of 0 must not be shown, and the page must still load. The
        // backend is static, so the type is put back even when an assertion fails.
        backend.data.getJSONObject("advert").put("type", 5);
        try {
            PhoneGap page = openWebPage();
            waitFor(() -> shadowOf(pageOf(page).webView).getLastLoadedUrl() != null);
            assertFalse(PhoneGap.isAdvertShown(page));
        } finally {
            backend.data.getJSONObject("advert").put("type", 0);
        }
    }

    @Test
    public void inAppPageHandlesFilesAlertsHistoryAndTaobaoLinks() throws Exception {
        PhoneGap page = openWebPage();
        InnerWebView inner = pageOf(page);
        WebView web = inner.webView;
        // A one-element array lets the callback lambda hand the picked URI back to the test.
        Uri[] picked = new Uri[1];
        ValueCallback<Uri> callback = value -> picked[0] = value;
        ((MyWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser(callback, "image/*");
        // The file chooser is started for a result with request code 1. The result fed back below
        // reaches the chrome client's callback with the chosen URI.
        org.robolectric.shadows.ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        shadowOf(page).receiveResult(chooser.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pic/1")));
        assertEquals("content://pic/1", picked[0].toString());

        // The page is made the app's current activity before the script alert is raised; the alert
        // text must then appear in the latest alert dialog.
        MyApplication.currentActivity = page;
        shadowOf(web).getWebChromeClient().onJsAlert(web, "", "Hello from the page", new android.webkit.JsResult(null) {
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Hello from the page", shadowOf(alert).getMessage().toString());

        // With history a then b, back loads a again and leaves the page running instead of
        // finishing it.
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://localhost:18089/a", false);
        shadowOf(web).getWebViewClient().doUpdateVisitedHistory(web, "http://localhost:18089/b", false);
        page.onBackPressed();
        assertEquals("http://localhost:18089/a", shadowOf(web).getLastLoadedUrl());
        assertFalse(page.isFinishing());

        ResolveInfo taobao = new ResolveInfo();
        taobao.activityInfo = new ActivityInfo();
        taobao.activityInfo.packageName = "com.taobao.taobao";
        String link = "http://redirect.simba.taobao.com/x";
        // Registering a resolver for ACTION_VIEW on the link makes the package manager report an
        // app for it. The client then returns false but starts an intent aimed at that app's
        // package.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(link)), taobao);
        nextStarted();
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals("com.taobao.taobao", nextStarted().getPackage());
    }

    @Test
    public void settingsFollowValuesAndSwitchTheBackgroundCheck() throws Exception {
        LocalSettingsActivity screen = Robolectric.buildActivity(LocalSettingsActivity.class).setup().get();
        CheckBoxPreference notification = (CheckBoxPreference) screen.findPreference("bgnotification");
        // The listener is called directly with false. That sets the summary to "Off", stops
        // CheckNewService and saves false; true starts the service again.
        notification.getOnPreferenceChangeListener().onPreferenceChange(notification, false);
        assertEquals("Off", notification.getSummary().toString());
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStoppedService().getComponent().getClassName());
        assertFalse(settings().getBoolean("bgnotification", true));
        notification.getOnPreferenceChangeListener().onPreferenceChange(notification, true);
        assertEquals(CheckNewService.class.getName(), shadowOf(screen).getNextStartedService().getComponent().getClassName());

        ListPreference start = (ListPreference) screen.findPreference("starttime");
        // A start hour of "23" is shown as "23:00".
        start.getOnPreferenceChangeListener().onPreferenceChange(start, "23");
        assertEquals("23:00", start.getSummary().toString());
        assertEquals("23", settings().getString("starttime", ""));

        ListPreference interval = (ListPreference) screen.findPreference("interval");
        // Interval values are in minutes: "60" is shown as "1 hour" and "10" as "10 minutes".
        interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "60");
        assertEquals("1 hour", interval.getSummary().toString());
        interval.getOnPreferenceChangeListener().onPreferenceChange(interval, "10");
        assertEquals("10 minutes", interval.getSummary().toString());
        assertEquals("10", settings().getString("interval", ""));
    }

    @Test
    public void backgroundCheckNotifiesNewMessagesOutsideQuietHours() throws Exception {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Quiet hours run from the current hour to the next, wrapping 23 to 0. A check run now
        // falls inside them and must post nothing.
        settings().edit().putString("starttime", String.valueOf(hour)).putString("endtime", String.valueOf((hour + 1) % 24)).commit();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        // The check works off the main thread, so the test sleeps and then idles before counting
        // notifications.
        Thread.sleep(500);
        idle();
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // With the end hour equal to the start hour, the check posts the new messages, as the two
        // expected notifications show.
        settings().edit().putString("endtime", String.valueOf(hour)).commit();
        Robolectric.buildService(CheckNewService.class).create().startCommand(0, 1);
        waitFor(() -> shadowOf(manager).getAllNotifications().size() == 2);
        // The last seen message id is saved as "2". The unread count is checked with >= because it
        // is static and other tests may already have raised it.
        assertEquals("2", settings().getString("MessageLastID", ""));
        assertTrue(MyApplication.unreadCount >= 2);
    }
}
