package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.concurrent.CountDownLatch;

import cn.zhui.client2316424.view.InnerWebView;
import unnamed.Advert;
import unnamed.AdvertRunnable;
import unnamed.AppConfig;
import unnamed.AdvertFadeOutRunnable;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.PreferenceStore;

/**
 * A web page of the server (the "url" extra) in the in-app browser, with the server's advert shown
 * in front of it first.
 */
public class PhoneGap extends Activity {
    public Advert advert;
    public ImageView advertImage;
    public LinearLayout advertLayout;
    public Handler handler = new Handler();
    /** Counted down when the advert closes, or at once when none shows. */
    private static CountDownLatch advertLatch;
    /** Counted down when the advert image is loaded or has failed. */
    private static CountDownLatch imageLatch;
    private FrameLayout rootView;
    private FrameLayout advertContainer;
    private InnerWebView pageView;
    private PreferenceStore preferences;
    private boolean advertShown;
    private final Runnable hideRunnable = new AdvertFadeOutRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        advertLatch = new CountDownLatch(1);
        imageLatch = new CountDownLatch(1);
        rootView = new FrameLayout(this);
        pageView = new InnerWebView(this);
        rootView.addView(pageView);
        advertContainer = new FrameLayout(this);
        rootView.addView(advertContainer);
        new Thread(new Runnable() {
            public void run() {
                loadAdvert();
                new AdvertRunnable(PhoneGap.this).run();
            }
        }).start();
    }

    /** Runs on a worker thread: asks the server for the advert; without one, none shows. */
    private void loadAdvert() {
        try {
            JsonNode node = HttpClient.request(this, AppConfig.getServerUrl(this, "") + "/app/Advert." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(this), 0, false, false);
            if (node.has("advert")) {
                advert = new Advert(node.getObject("advert"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (pageView.historyback.size() > 1) {
            pageView.back();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        pageView.handleActivityResult(requestCode, resultCode, data);
    }

    public static View getRootView(PhoneGap activity) {
        return activity.rootView;
    }

    public static ViewGroup getAdvertContainer(PhoneGap activity) {
        return activity.advertContainer;
    }

    public static CountDownLatch getAdvertLatch() {
        return advertLatch;
    }

    public static CountDownLatch getImageLatch() {
        return imageLatch;
    }

    public static Runnable getHideRunnable(PhoneGap activity) {
        return activity.hideRunnable;
    }

    public static boolean isAdvertShown(PhoneGap activity) {
        return activity.advertShown;
    }

    public static void setAdvertShown(PhoneGap activity, boolean shown) {
        activity.advertShown = shown;
    }

    public static PreferenceStore getPreferences(PhoneGap activity) {
        return activity.preferences;
    }

    public static void setPreferences(PhoneGap activity, PreferenceStore preferences) {
        activity.preferences = preferences;
    }

    /** Shows the page beneath the advert. */
    public static void loadMainView(PhoneGap activity) {
        if (activity.rootView.getParent() == null) {
            activity.setContentView(activity.rootView);
        }
    }

    /** Loads the start page (a path is on the server); with none given, the server's home. */
    public static void loadStartUrl(PhoneGap activity, String url) {
        activity.pageView.loadUrl(url == null ? AppConfig.getServerUrl(activity, "") : AppConfig.getServerUrl(activity, "", url));
    }
}
