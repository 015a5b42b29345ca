/*
 * Robolectric tests for the content viewer shown in BaseActivity and for the web-mode
 * HtmlModeActivity, both fed by a stub server through the shared backend JSON. Content is
 * requested with an action item, and the started intent is built into a fresh activity. Page HTML
 * is read back from the shadow WebView's last loadDataWithBaseURL call. Tests drive the web view
 * clients, menus, floating buttons and dialogs directly, then check HTML, intents, preferences and
 * visibility. Web mode is switched on for a single startup by adding a config entry and then
 * removing it.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.GridView;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cn.zhui.client2316424.view.ContentShowView;
import unnamed.ActionHandler;
import unnamed.ActionItem;

/**
 * waitFor, idle, nextStarted, startMainSettled and backend are inherited. Contents come from the
 * stub backend's JSON, which some tests change while running.
 */
public class ContentTest extends AppTest {


    private static ContentShowView open(String sourceId) throws Exception {
        ask(sourceId);
        return shown(nextStarted());
    }

    private static void ask(String sourceId) {
        // An ActionItem with actionType 10 and actionId 20 asks for the content with the given
        // sourceId. Handling it from a freshly set-up activity records the intent that nextStarted
        // then returns.
        ActionItem item = new ActionItem();
        item.actionType = 10;
        item.actionId = 20;
        item.sourceId = sourceId;
        ActionHandler.handle(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
    }

    private static ContentShowView shown(Intent intent) throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        ContentShowView view = activity.contentShowView;
        // Loading counts as done only when the flag is off and the HTML holds its closing body
        // tag, so callers see a whole page.
        waitFor(() -> !view.loading && html(view).contains("</body>"));
        return view;
    }

    private static String html(ContentShowView view) {
        // Reads the HTML last given to loadDataWithBaseURL. With nothing loaded it yields an empty
        // string, so contains() checks simply fail instead of throwing.
        return shadowOf(view.webView).getLastLoadDataWithBaseURL() == null ? "" : shadowOf(view.webView).getLastLoadDataWithBaseURL().data;
    }

    private static void touch(View v, int action, float y) {
        // Builds a one-pointer event at x = 1 with down time and event time 0; only y matters to
        // the drag checks.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, y, 0));
    }

    private static void clickMenu(BaseActivity activity, RoboMenu menu, int title) throws Exception {
        // Preparing first makes each item show the title for the current settings, and items are
        // found by that title.
        activity.onPrepareOptionsMenu(menu);
        String text = activity.getString(title);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(text)) {
                ((org.robolectric.fakes.RoboMenuItem) menu.getItem(i)).click();
                return;
            }
        }
        // A missing title fails the test, naming the text it looked for.
        throw new AssertionError("no menu item " + text);
    }

    /**
     * The first nextStarted discards an intent started earlier, so the next one read is the one
     * the grid cell starts.
     */
    @Test
    public void newsCellShowsContentPageByPageWithHistory() throws Exception {
        main home = startMainSettled();
        GridView grid = (GridView) main.getMenuGrid(home);
        nextStarted();
        grid.getAdapter().getView(0, null, grid).performClick();
        ContentShowView view = shown(nextStarted());
        assertEquals("Spring news", view.context.getTitle().toString());
        // Images are requested at the screen width, and page one carries a next-page link.
        assertTrue(html(view).contains("/img/spring_200x100.png?w=" + view.screenwidth));
        assertTrue(html(view).contains("zhui:nextpage"));
        WebView web = view.webView;
        // Following the next-page link appends page two to the same document, keeping page one's
        // title and dropping the link.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "zhui:nextpage");
        waitFor(() -> html(view).contains("Page two"));
        assertTrue(html(view).contains("Spring news") && !html(view).contains("zhui:nextpage"));

        // A link to another content page replaces the document and adds to history, so back and
        // forward swap between the two pages.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost:18089/content/hours");
        waitFor(() -> html(view).contains("Open daily"));
        assertFalse(html(view).contains("Spring news"));
        view.back();
        waitFor(() -> html(view).contains("Spring news"));
        view.forward();
        waitFor(() -> html(view).contains("Open daily"));
        // The first toolbar button goes back while history remains and finishes the activity once
        // it is empty.
        view.toolbar.getChildAt(0).performClick();
        waitFor(() -> html(view).contains("Spring news"));
        view.toolbar.getChildAt(0).performClick();
        assertTrue(view.context.isFinishing());
    }

    /**
     * A touch on the page hides the toolbar and shows the floating buttons, which are then laid
     * out with their tops at 100.
     */
    @Test
    public void floatingButtonsDragAndTap() throws Exception {
        ContentShowView view = open("news");
        touch(view.webView, MotionEvent.ACTION_DOWN, 100);
        assertEquals(View.GONE, view.toolbar.getVisibility());
        assertEquals(View.VISIBLE, view.goback.getVisibility());
        view.goback.layout(0, 100, 50, 150);
        view.menu.layout(400, 100, 450, 150);
        // Dragging the back button 60 px down moves both it and the menu button to a top of 160. A
        // drag is not taken as a tap, so the activity stays open.
        touch(view.goback, MotionEvent.ACTION_DOWN, 100);
        touch(view.goback, MotionEvent.ACTION_MOVE, 160);
        touch(view.goback, MotionEvent.ACTION_UP, 160);
        assertEquals(160, view.goback.getTop());
        assertEquals(160, view.menu.getTop());
        assertFalse(view.context.isFinishing());
        // A tap without movement on the menu button shows the toolbar and hides that button; the
        // same tap on the back button finishes the activity.
        touch(view.menu, MotionEvent.ACTION_DOWN, 100);
        touch(view.menu, MotionEvent.ACTION_UP, 100);
        assertEquals(View.VISIBLE, view.toolbar.getVisibility());
        assertEquals(View.GONE, view.menu.getVisibility());
        touch(view.goback, MotionEvent.ACTION_DOWN, 100);
        touch(view.goback, MotionEvent.ACTION_UP, 100);
        assertTrue(view.context.isFinishing());
    }

    @Test
    public void menuChoicesAreSavedAndReloadFromPageOne() throws Exception {
        ContentShowView view = open("news");
        BaseActivity activity = view.context;
        RoboMenu menu = new RoboMenu(activity);
        // Each menu choice rebuilds the page once loading ends. Night mode sets a dark background,
        // images off hides them with CSS, and no-optimize drops the width query so the quote
        // follows the file name.
        clickMenu(activity, menu, R.string.NightNo);
        waitFor(() -> !view.loading && html(view).contains("background:#111111"));
        clickMenu(activity, menu, R.string.ShowImgNo);
        waitFor(() -> !view.loading && html(view).contains("img{display:none}"));
        clickMenu(activity, menu, R.string.NoOptimizeYes);
        waitFor(() -> !view.loading && html(view).contains("spring_200x100.png\""));
        // Choosing the third text size gives 22 px text and stores TextAppearance_Large as
        // txtSize; the night mode choice is saved as well.
        clickMenu(activity, menu, R.string.TextSizeChoice);
        AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(sizes).clickOnItem(2);
        waitFor(() -> !view.loading && html(view).contains("font-size:22px"));
        assertEquals(android.R.style.TextAppearance_Large, view.preferences.getInt("txtSize", 0));
        assertTrue(view.preferences.getBoolean("NightMode", false));
        // Open in browser starts a view intent on this source's share page.
        clickMenu(activity, menu, R.string.content_open_in_browser);
        assertEquals("http://localhost:18089/content/Share.html?SourceID=news", nextStarted().getDataString());

        // The offers content must not list the open-in-browser item.
        ContentShowView offers = open("offers");
        offers.context.onPrepareOptionsMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            assertFalse(menu.getItem(i).getTitle().toString().equals(activity.getString(R.string.content_open_in_browser)));
        }
    }

    @Test
    public void shareOffersTitleAndInfoShowsIt() throws Exception {
        // The share button starts an intent carrying the title. ShareActivity turns it into a
        // chooser around an ACTION_SEND whose text is the title followed by the share address.
        ContentShowView view = open("news");
        view.share.performClick();
        Intent share = nextStarted();
        assertEquals("Spring news", share.getStringExtra("Title"));
        Robolectric.buildActivity(ShareActivity.class, share).setup();
        Intent chooser = nextStarted();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Spring news http://localhost:18089/content/Share."));

        // The fifth toolbar button shows an info dialog with the content's byline.
        view.toolbar.getChildAt(4).performClick();
        idle();
        assertEquals("By the editors, 2026-03-01", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void failedLoadOffersActionsAndRetryUnlessHidden() throws Exception {
        // Content "later" has no entry yet, so loading fails into a dialog offering another action
        // and Retry. The entry is then added, and choosing Retry loads its page.
        ask("later");
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Read the news", shadowOf(dialog).getItems()[0].toString());
        assertEquals("Retry", shadowOf(dialog).getItems()[1].toString());
        backend.data.getJSONObject("content").getJSONObject("contents")
                .put("later", new JSONObject().put("title", "Later").put("pages", new org.json.JSONArray().put("<p>Now here</p>")));
        shadowOf(dialog).clickOnItem(1);
        waitFor(() -> html(activity.contentShowView).contains("Now here"));

        // Resetting the shadow dialogs makes the next latest dialog belong to the new request.
        // Content "recall" fails with a dialog that has no items, and loading stops.
        ShadowAlertDialog.reset();
        ask("recall");
        BaseActivity recall = Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(0, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems().length);
        assertFalse(recall.contentShowView.loading);
    }

    @Test
    public void pageUploadsGoToChooserAndAlertsAreDialogs() throws Exception {
        ContentShowView view = open("news");
        // A one-slot array lets the lambda hand the chooser result back to the test.
        Uri[][] got = new Uri[1][];
        ValueCallback<Uri[]> callback = value -> got[0] = value;
        unnamed.ContentChromeClient chrome = (unnamed.ContentChromeClient) shadowOf(view.webView).getWebChromeClient();
        // The chooser wraps a request for any file type and starts it for result with request code
        // 1. An OK result delivers the picked URI and clears the stored callback.
        assertTrue(chrome.onShowFileChooser(view.webView, callback, null));
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(view.context).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        assertEquals("*/*", ((Intent) asked.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        shadowOf(view.context).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/1")));
        assertEquals("content://pics/1", got[0][0].toString());
        assertNull(view.mUploadMessage);
        // A cancelled second pick delivers null to the callback.
        chrome.onShowFileChooser(view.webView, callback, null);
        shadowOf(view.context).receiveResult(shadowOf(view.context).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        assertNull(got[0]);

        // The current activity is set before the alert. The alert must be handled, shown as a
        // dialog with its message, and leave its JsResult cancelled.
        MyApplication.currentActivity = view.context;
        JsResult result = new JsResult(null);
        assertTrue(chrome.onJsAlert(view.webView, "", "Saved", result));
        assertEquals("Saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(((org.robolectric.shadows.ShadowJsResult) org.robolectric.shadow.api.Shadow.extract(result)).wasCancelled());
    }

    private static HtmlModeActivity webMode() throws Exception {
        // Turns on web mode with a site path and floating buttons for this start only. The finally
        // removes it again, even when startup throws, so later startups take the normal path.
        backend.data.getJSONObject("config").put("webMode", new JSONObject().put("url", "/app/Home.html").put("useFloatButtons", true));
        try {
            startMainSettled();
        } finally {
            backend.data.getJSONObject("config").remove("webMode");
        }
        // The started intent must name HtmlModeActivity, which is then built and set up.
        Intent intent = nextStarted();
        assertEquals(HtmlModeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(HtmlModeActivity.class, intent).setup().get();
    }

    private static void clickDialog(int button) {
        // Clicks a button of the newest dialog and idles so its handler's work runs.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle();
    }

    @Test
    public void webModeShowsTheSiteWithSplashAndToolbar() throws Exception {
        HtmlModeActivity activity = webMode();
        WebView web = activity.webView;
        // The relative site path is resolved against the stub server and loaded.
        assertEquals("http://localhost:18089/app/Home.html", shadowOf(web).getLastLoadedUrl());
        android.widget.ImageView splash = HtmlModeActivity.getSplashImage(activity);
        // The splash is ready once it holds a bitmap and a click listener. Its bitmap is 60% of
        // the display width, for example 288 px on a 480 px display.
        waitFor(() -> splash.getDrawable() instanceof BitmapDrawable && splash.hasOnClickListeners());
        assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() * 60 / 100, ((BitmapDrawable) splash.getDrawable()).getBitmap().getWidth());
        // Tapping the splash opens the offers action and hides the splash. A second web-mode
        // activity left alone hides its splash after a second of idle time.
        splash.performClick();
        assertEquals("Today's offers", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
        assertEquals(View.GONE, splash.getVisibility());
        HtmlModeActivity again = webMode();
        waitFor(() -> HtmlModeActivity.getSplashImage(again).getDrawable() instanceof BitmapDrawable);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(View.GONE, HtmlModeActivity.getSplashImage(again).getVisibility());

        // A page start shows the loading icon, and the page finish hides it.
        shadowOf(web).getWebViewClient().onPageStarted(web, "http://localhost:18089/app/Home.html", null);
        assertEquals(View.VISIBLE, HtmlModeActivity.getLoadingIcon(activity).getVisibility());
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://localhost:18089/app/Home.html");
        assertEquals(View.GONE, HtmlModeActivity.getLoadingIcon(activity).getVisibility());
        // The favourite button stores the current address in the htmlfavorites preferences and
        // shows a toast. Share wraps a text ending in that address.
        HtmlModeActivity.getFavoriteButton(activity).performClick();
        assertTrue(activity.getSharedPreferences("htmlfavorites", 0).contains("http://localhost:18089/app/Home.html"));
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        HtmlModeActivity.getShareButton(activity).performClick();
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://localhost:18089/app/Home.html"));

        ((JavascriptInterface) shadowOf(web).getJavascriptInterface("zhuievent")).openAction("{\"actionType\":10,\"name\":\"News\"}");
        // After the page's zhuievent bridge is asked to open an action from JSON, idling runs it,
        // and the started intent carries that action.
        idle();
        assertEquals("News", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
        // A download asks first; the positive answer opens the file's address in a view intent.
        shadowOf(web).getDownloadListener().onDownloadStart("http://localhost:18089/files/client-2.1.0.apk", "", "", "", 10);
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals("http://localhost:18089/files/client-2.1.0.apk", nextStarted().getDataString());
    }

    /**
     * The back button calls goBack once while the page can go back; otherwise it asks to exit.
     * Answering no, also on the exit button's dialog, keeps the activity open.
     */
    @Test
    public void webModeBackAndExitAskAndOnlyYesExits() throws Exception {
        HtmlModeActivity activity = webMode();
        WebView web = activity.webView;
        shadowOf(web).setCanGoBack(true);
        HtmlModeActivity.getBackButton(activity).performClick();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        shadowOf(web).setCanGoBack(false);
        HtmlModeActivity.getBackButton(activity).performClick();
        assertEquals("Exit the app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        HtmlModeActivity.getExitButton(activity).performClick();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // A touch on the page hides the toolbar panel and shows its toggle.
        View toggle = HtmlModeActivity.getToolbarToggle(activity);
        touch(web, MotionEvent.ACTION_DOWN, 10);
        assertEquals(View.GONE, HtmlModeActivity.getToolbarPanel(activity).getVisibility());
        assertEquals(View.VISIBLE, toggle.getVisibility());
        ((View) web.getParent()).layout(0, 0, 480, 700);
        // With the parent laid out at 480 by 700, the toggle is placed at top 100 so the drag has
        // room.
        toggle.layout(400, 100, 450, 150);
        // Dragging 100 px down moves the toggle and the exit button to top 200 without opening the
        // panel; a still tap then opens it.
        touch(toggle, MotionEvent.ACTION_DOWN, 100);
        touch(toggle, MotionEvent.ACTION_MOVE, 200);
        touch(toggle, MotionEvent.ACTION_UP, 200);
        assertEquals(200, toggle.getTop());
        assertEquals(200, HtmlModeActivity.getExitButton(activity).getTop());
        assertEquals(View.GONE, HtmlModeActivity.getToolbarPanel(activity).getVisibility());
        touch(toggle, MotionEvent.ACTION_DOWN, 200);
        touch(toggle, MotionEvent.ACTION_UP, 200);
        assertEquals(View.VISIBLE, HtmlModeActivity.getToolbarPanel(activity).getVisibility());

        // A tap on the floating exit button asks the same exit question.
        touch(HtmlModeActivity.getExitButton(activity), MotionEvent.ACTION_DOWN, 200);
        touch(HtmlModeActivity.getExitButton(activity), MotionEvent.ACTION_UP, 200);
        assertEquals("Exit the app?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The single-URI chooser path also starts for result with request code 1, delivers the
        // picked URI and clears the activity's upload callback.
        Uri[] got = new Uri[1];
        ((MyWebChromeClient) shadowOf(web).getWebChromeClient()).openFileChooser((ValueCallback<Uri>) value -> got[0] = value, "image/*");
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, asked.requestCode);
        shadowOf(activity).receiveResult(asked.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.parse("content://pics/2")));
        assertEquals("content://pics/2", got[0].toString());
        assertNull(HtmlModeActivity.getUploadCallback(activity));
    }
}
