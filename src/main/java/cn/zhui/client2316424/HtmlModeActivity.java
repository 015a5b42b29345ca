/*
 * Shows the site from the ClientConfig passed in the intent, with the start image over it until it
 * has been shown and fades. onCreate resolves the page address, creates a fresh latch, hands the
 * activity to HtmlModeHolder, and then either starts an IconLoadTask for the start image or hides
 * it and releases the latch at once. The views and drag state are private fields that helper
 * classes reach through static getters and setters. A file picked for a page upload comes back
 * through onActivityResult and goes to the stored ValueCallback.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import unnamed.AppConfig;
import unnamed.ClientConfig;
import unnamed.FadeOutRunnable;
import unnamed.HtmlModeHolder;
import unnamed.IconLoadTask;

/**
 * Web mode: the whole app is the config's site in a WebView, with a toolbar (back, favourite,
 * share, loading icon), floating exit and toggle buttons that drag up and down, and the start
 * image over it while the site loads.
 */
public class HtmlModeActivity extends Activity {
    /**
     * Static, so one latch serves all instances; each onCreate replaces it with a new one counting
     * 1.
     */
    private static CountDownLatch splashLatch;
    public WebView webView;
    public Handler handler = new Handler();
    public String pageTitle;
    public String currentUrl;
    public ClientConfig.WebMode pageInfo;
    public ClientConfig.StartImage splashConfig;
    private LinearLayout toolbarPanel;
    private ImageView backButton;
    private ImageView favoriteButton;
    private ImageView shareButton;
    private ImageView exitButton;
    private ImageView toolbarToggle;
    private ImageView loadingIcon;
    private ImageView splashImage;
    /**
     * Posted by setSplashShown with a one-second delay.
     */
    private final Runnable hideSplashRunnable = new FadeOutRunnable(this);
    private ValueCallback uploadCallback;
    /**
     * Drag state of the floating buttons, read and written only through the static accessors
     * below.
     */
    private int lastTouchY;
    private boolean touching;
    private boolean moved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.html_mode);
        ClientConfig config = (ClientConfig) getIntent().getSerializableExtra("ClientConfig");
        pageInfo = config.webMode;
        splashConfig = config.startImage;
        // The configured address is resolved through AppConfig.getServerUrl and written back into
        // pageInfo.url.
        pageInfo.url = AppConfig.getServerUrl(this, "", pageInfo.url);
        // A new latch is made before HtmlModeHolder and the load task, so both see the one this
        // start counts down.
        splashLatch = new CountDownLatch(1);
        splashImage = (ImageView) findViewById(R.id.html_splash);
        new HtmlModeHolder(this);
        // Without a start image there is nothing to wait for: the image is hidden and the latch
        // released at once, so waiters do not block.
        if (splashConfig.url.length() > 0) {
            new IconLoadTask(this, this, splashImage, splashConfig.actions).execute(new String[]{AppConfig.getServerUrl(this, "", splashConfig.url)});
        } else {
            splashImage.setVisibility(View.GONE);
            splashLatch.countDown();
        }
    }

    /** The file picked for the page's upload (request 1) goes to the page, once. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && uploadCallback != null) {
            // A cancelled pick or a result without data gives the page null.
            uploadCallback.onReceiveValue(resultCode == RESULT_OK && data != null ? data.getData() : null);
            // Cleared so a later result cannot deliver to the same callback again.
            uploadCallback = null;
        }
    }

    public static LinearLayout getToolbarPanel(HtmlModeActivity activity) {
        return activity.toolbarPanel;
    }

    public static void setToolbarPanel(HtmlModeActivity activity, LinearLayout view) {
        activity.toolbarPanel = view;
    }

    public static ImageView getBackButton(HtmlModeActivity activity) {
        return activity.backButton;
    }

    public static void setBackButton(HtmlModeActivity activity, ImageView view) {
        activity.backButton = view;
    }

    public static ImageView getFavoriteButton(HtmlModeActivity activity) {
        return activity.favoriteButton;
    }

    public static void setFavoriteButton(HtmlModeActivity activity, ImageView view) {
        activity.favoriteButton = view;
    }

    public static ImageView getShareButton(HtmlModeActivity activity) {
        return activity.shareButton;
    }

    public static void setShareButton(HtmlModeActivity activity, ImageView view) {
        activity.shareButton = view;
    }

    /** The floating exit button, which also goes back on a tap. */
    public static ImageView getExitButton(HtmlModeActivity activity) {
        return activity.exitButton;
    }

    public static void setExitButton(HtmlModeActivity activity, ImageView view) {
        activity.exitButton = view;
    }

    /** The floating button that brings the toolbar back. */
    public static ImageView getToolbarToggle(HtmlModeActivity activity) {
        return activity.toolbarToggle;
    }

    public static void setToolbarToggle(HtmlModeActivity activity, ImageView view) {
        activity.toolbarToggle = view;
    }

    public static ImageView getLoadingIcon(HtmlModeActivity activity) {
        return activity.loadingIcon;
    }

    public static void setLoadingIcon(HtmlModeActivity activity, ImageView view) {
        activity.loadingIcon = view;
    }

    public static ImageView getSplashImage(HtmlModeActivity activity) {
        return activity.splashImage;
    }

    public static Runnable getHideSplashRunnable(HtmlModeActivity activity) {
        return activity.hideSplashRunnable;
    }

    /** Counted down once the start image is shown or failed. */
    public static CountDownLatch getSplashLatch() {
        return splashLatch;
    }

    /** The start image is shown: it fades after a second. */
    public static void setSplashShown(HtmlModeActivity activity, boolean shown) {
        // false does nothing, and a fade already posted is not cancelled.
        if (shown) {
            activity.handler.postDelayed(activity.hideSplashRunnable, 1000);
        }
    }

    public static ValueCallback getUploadCallback(HtmlModeActivity activity) {
        return activity.uploadCallback;
    }

    public static void setUploadCallback(HtmlModeActivity activity, ValueCallback callback) {
        activity.uploadCallback = callback;
    }

    public static int getLastTouchY(HtmlModeActivity activity) {
        return activity.lastTouchY;
    }

    public static void setLastTouchY(HtmlModeActivity activity, int y) {
        activity.lastTouchY = y;
    }

    public static boolean isTouching(HtmlModeActivity activity) {
        return activity.touching;
    }

    public static void setTouching(HtmlModeActivity activity, boolean touching) {
        activity.touching = touching;
    }

    public static boolean isMoved(HtmlModeActivity activity) {
        return activity.moved;
    }

    public static void setMoved(HtmlModeActivity activity, boolean moved) {
        activity.moved = moved;
    }

    /** How far down a floating button may be dragged: the bottom of the screen's area. */
    public static int getMaxBottom(HtmlModeActivity activity) {
        // Requires webView to be set and attached to a parent view.
        return ((View) activity.webView.getParent()).getBottom();
    }
}
