/*
 * Shows a server content item in a WebView, building each page's HTML itself; link taps never
 * navigate the WebView directly. Every load shows the progress dialog and runs ContentLoadTask on
 * a new thread. Link taps, back, forward and refresh only change url, CurrentPage, Refresh and the
 * two history stacks before a load. getHtml wraps the loaded content in the style chosen in the
 * menu, with a next-page link while pages remain. Touching the page swaps the toolbar for the
 * floating buttons.
 */
package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Stack;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.Callback;
import unnamed.ContentActionDialogListener;
import unnamed.ContentBackClickListener;
import unnamed.ContentChromeClient;
import unnamed.ContentCloseMenuListener;
import unnamed.ContentDialogShowRunnable;
import unnamed.ContentForwardClickListener;
import unnamed.ContentLoadTask;
import unnamed.ContentNightModeMenuListener;
import unnamed.ContentNoOptimizeMenuListener;
import unnamed.ContentOpenCallback;
import unnamed.ContentOpenInBrowserListener;
import unnamed.ContentReloadAction;
import unnamed.ContentReloadCallback;
import unnamed.ContentRefreshClickListener;
import unnamed.ContentScrollListener;
import unnamed.ContentShowImgMenuListener;
import unnamed.ContentShowInfo;
import unnamed.ContentTextSizeMenuListener;
import unnamed.ContentTouchListener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;

/**
 * A content item (article) from the server, page by page in a WebView, with a toolbar (back,
 * forward, refresh, share, info) and two floating buttons (back, menu) that drag up and down.
 * Settings of the options menu live in the "htmlshow" preferences.
 */
public class ContentShowView extends FrameLayout implements ActivityResultListener {
    public BaseActivity context;
    public ActionItem actionItem;
    public WebView webView;
    /**
     * Made without a looper, so it posts to the looper of the thread that built the view.
     */
    public Handler mHandler = new Handler();
    public SharedPreferences preferences;
    public LoadingDialog progressDialog;
    public AlertDialog dialog;
    /** The address of the page asked for; "" is the item itself. */
    public String url;
    /** The content's own web address, for opening it in a browser; "" when it has none. */
    public String OrgURL = "";
    /**
     * Set to "1" by refresh(); nothing in this class sets it back to "0".
     */
    public String Refresh = "0";
    public String NavID = "";
    /**
     * 1-based; a next-page link raises it, and any change of address sets it back to 1.
     */
    public int CurrentPage = 1;
    public int screenwidth;
    public int screenHeight;
    public int webviewtool_y;
    public boolean loading;
    /**
     * This field is what getHtml reads; reloadMenu reads the "NightMode" preference instead.
     */
    public boolean NightMode;
    public boolean canscroll;
    public boolean change;
    public StringBuilder webcontent = new StringBuilder();
    public ContentShowInfo contentshowInfo;
    /** Addresses shown, the current one on top; forward holds those left by going back. */
    public Stack<String> historyback = new Stack<String>();
    /**
     * Emptied whenever a link leads to a new address, as in a browser.
     */
    private Stack<String> historyforward = new Stack<String>();
    public Runnable loadContent = new ContentLoadTask(this);
    /**
     * Receives one value from onActivityResult and is then dropped.
     */
    public ValueCallback mUploadMessage;
    /**
     * Must be set before reloadMenu runs, since that clears and refills it.
     */
    public Menu mMenu;
    public LinearLayout toolbar;
    public Button goback;
    public Button menu;
    public Button share;
    public Callback infoCallback = new ContentOpenCallback(this);
    public ContentReloadAction reloadAction = new ContentReloadCallback(this);

    public ContentShowView(BaseActivity context, ActionItem actionItem) {
        super(context);
        this.context = context;
        this.actionItem = actionItem;
        preferences = context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE);
        progressDialog = LoadingDialog.create(context);
        screenwidth = context.screenWidth;
        screenHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        url = actionItem.url;
        // The first address is pushed at once, so back() can never empty the history.
        historyback.push(url);
        context.addActivityResultListener(this);

        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new ContentChromeClient(this, new WebChromeClient()));
        webView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // The page's own next-page link keeps the address and the history and only raises
                // the page.
                if (link.equals("zhui:nextpage")) {
                    CurrentPage++;
                } else {
                    historyback.push(link);
                    historyforward.clear();
                    url = link;
                    CurrentPage = 1;
                }
                load();
                // Returning true stops the WebView from following the link itself; load() fetches
                // it instead.
                return true;
            }

            public void onPageFinished(WebView view, String link) {
                // Lifts any block on network images once the page has finished.
                view.getSettings().setBlockNetworkImage(false);
            }
        });
        webView.setOnTouchListener(new OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch while the toolbar shows makes the swap.
                if (toolbar.getVisibility() == VISIBLE) {
                    toolbar.setVisibility(GONE);
                    goback.setVisibility(VISIBLE);
                    menu.setVisibility(VISIBLE);
                }
                // Returning false passes the touch on to the WebView, so scrolling and links still
                // work.
                return false;
            }
        });
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        toolbar = new LinearLayout(context);
        toolbar.addView(button(R.string.content_back, new ContentBackClickListener(this)), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(button(R.string.content_forward, new ContentForwardClickListener(this)), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(button(R.string.refresh, new ContentRefreshClickListener(this)), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // The share button gets no click listener here.
        share = button(R.string.content_share, null);
        toolbar.addView(share, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        toolbar.addView(button(R.string.content_info, new OnClickListener() {
            public void onClick(View v) {
                infoCallback.onAction();
            }
        }), new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        goback = button(R.string.content_back, null);
        // goback is given only a touch listener; its click listener is null.
        goback.setOnTouchListener(new ContentTouchListener(this));
        addView(goback, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.LEFT | Gravity.CENTER_VERTICAL));
        menu = button(R.string.content_menu, null);
        menu.setOnTouchListener(new ContentScrollListener(this, actionItem));
        addView(menu, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.RIGHT | Gravity.CENTER_VERTICAL));
        // Toolbar mode 1 shows only the floating buttons.
        toolbar.setVisibility(actionItem.toolbarMode == 1 ? GONE : VISIBLE);
        // Outside toolbar mode 1 the floating buttons start hidden and appear only after a touch
        // on the page.
        goback.setVisibility(actionItem.toolbarMode == 1 ? VISIBLE : GONE);
        menu.setVisibility(actionItem.toolbarMode == 1 ? VISIBLE : GONE);

        // The first load starts last, with the action item's url and page 1.
        load();
    }

    private Button button(int text, OnClickListener listener) {
        Button button = new Button(context);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }

    private void load() {
        progressDialog.show();
        new Thread(loadContent).start();
    }

    /** Shows the page before this one. */
    public void back() {
        // Example: with history [A, B, C], back moves C to forward and shows B; with only [A]
        // nothing happens.
        if (historyback.size() > 1) {
            historyforward.push(historyback.pop());
            url = historyback.peek();
            CurrentPage = 1;
            load();
        }
    }

    /** Shows again the page left by going back. */
    public void forward() {
        if (!historyforward.isEmpty()) {
            // Stack.push returns its argument, so the address taken from forward becomes both the
            // top of the history and url.
            url = historyback.push(historyforward.pop());
            CurrentPage = 1;
            load();
        }
    }

    /** Loads the content anew from page 1, past any cached reply. */
    public void refresh() {
        // The flag stays "1" for later loads too, as nothing here resets it.
        Refresh = "1";
        CurrentPage = 1;
        load();
    }

    /** The pages loaded so far, in the colours, text size and image setting the menu chose. */
    public String getHtml() {
        // Falls back to the Small style when no size is stored.
        int size = preferences.getInt("txtSize", android.R.style.TextAppearance_Small);
        // Small gives 14px and Medium 18px; any other stored style gives 22px.
        String fontSize = size == android.R.style.TextAppearance_Small ? "14px" : size == android.R.style.TextAppearance_Medium ? "18px" : "22px";
        String style = "body{font-size:" + fontSize + ";" + (NightMode ? "color:#cccccc;background:#111111;" : "color:#222222;background:#ffffff;") + "}"
                + (preferences.getInt("ShowImg", 1) == 0 ? "img{display:none}" : "");
        // Example: with a pageCount of 3, pages 1 and 2 end with the link and page 3 does not;
        // there is no link until contentshowInfo is set.
        String more = contentshowInfo != null && CurrentPage < contentshowInfo.pageCount
                ? "<p><a href=\"zhui:nextpage\">" + context.getString(R.string.content_next_page) + "</a></p>" : "";
        return "<html><head><meta name=\"viewport\" content=\"width=device-width\"/><style>" + style + "</style></head><body>"
                + webcontent + more + "</body></html>";
    }

    /** Fills the options menu; open in browser only when the content has a web address. */
    public void reloadMenu(boolean canOpenInBrowser) {
        // Cleared first, so repeated calls do not add the items twice.
        mMenu.clear();
        // Each label is chosen from the stored setting, read afresh on every call.
        mMenu.add(preferences.getBoolean("NightMode", false) ? R.string.NightYes : R.string.NightNo)
                .setOnMenuItemClickListener(new ContentNightModeMenuListener(this));
        mMenu.add(preferences.getInt("NoOptimize", 0) == 0 ? R.string.NoOptimizeYes : R.string.NoOptimizeNo)
                .setOnMenuItemClickListener(new ContentNoOptimizeMenuListener(this));
        mMenu.add(preferences.getInt("ShowImg", 1) == 0 ? R.string.ShowImgYes : R.string.ShowImgNo)
                .setOnMenuItemClickListener(new ContentShowImgMenuListener(this));
        mMenu.add(R.string.TextSizeChoice).setOnMenuItemClickListener(new ContentTextSizeMenuListener(this));
        if (canOpenInBrowser) {
            mMenu.add(R.string.content_open_in_browser).setOnMenuItemClickListener(new ContentOpenInBrowserListener(this));
        }
        // The close item is always added, and always last.
        mMenu.add(R.string.content_close_menu).setOnMenuItemClickListener(new ContentCloseMenuListener(this));
    }

    /**
     * Runs on the loader's thread after a failed load: offers the server's actions and, unless the
     * result hides it, a retry.
     */
    public void GetActionDialog(Context ctx, LoadResult result) {
        CharSequence[] items = PersonDetailPageView.choices(ctx, result);
        // The builder is made on the calling thread; ContentDialogShowRunnable, posted through
        // mHandler, runs on the view's thread.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx).setTitle(result.message)
                .setItems(items, new ContentActionDialogListener(this, result, ctx, items));
        mHandler.post(new ContentDialogShowRunnable(this, builder));
    }

    /**
     * The file the user picked for the page's upload (request 1; none unless RESULT_OK), and the
     * reload after a screen it opened for request 60234.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && mUploadMessage != null) {
            // A cancel, or RESULT_OK without data, passes null so the page's file request still
            // gets an answer.
            mUploadMessage.onReceiveValue(resultCode == Activity.RESULT_OK && data != null ? data.getData() : null);
            // Cleared so that one pick is delivered only once.
            mUploadMessage = null;
        } else if (requestCode == 60234) {
            reloadAction.reload();
        }
    }
}
