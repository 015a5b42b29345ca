/*
 * Start screen. onCreate wires the views and listeners, then reads the stored login string: a
 * non-empty one means the device is registered and its login is checked with LoginCheckTask,
 * otherwise RegisterTask runs. A static CountDownLatch holds back checkNotify, which runs on its
 * own thread, until registration and the splash have both counted down. loadContent fetches the
 * server config off the UI thread and posts showContent, which fills the menu grid, the group list
 * and the web view, and starts the start image. The static accessors at the end let the listeners
 * and tasks reach this activity's private fields.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import unnamed.ActionGroup;
import unnamed.ActionItem;
import unnamed.ActionListAdapter;
import unnamed.AppConfig;
import unnamed.AppFlagResetTask;
import unnamed.ClientConfig;
import unnamed.ContentWebViewClient;
import unnamed.DownloadStartListener;
import unnamed.FocusTouchListener;
import unnamed.HideAnimationRunnable;
import unnamed.HideOnTouchListener;
import unnamed.HttpClient;
import unnamed.MainSplashLoadTask;
import unnamed.ImageLoader;
import unnamed.ItemSelectListener;
import unnamed.JsonNode;
import unnamed.LoadErrorRunnable;
import unnamed.LocationUpdateListener;
import unnamed.LoginCheckTask;
import unnamed.PreferenceStore;
import unnamed.RegisterTask;
import unnamed.ToggleVisibilityRunnable;
import unnamed.UpdateDialogRunnable;

/**
 * The start screen: splash image, device registration, then the server's home page, menu grid
 * and action groups.
 */
public class main extends Activity {
    public static boolean registered;
    /**
     * Static and recreated by each onCreate. It is made on the UI thread, so whatever the worker
     * threads post through it runs there.
     */
    private static Handler handler;
    /** Counted down by the registration and by the splash image; the notice check waits for both. */
    private static CountDownLatch latch;
    private static boolean pageLoaded;
    public ImageLoader imageLoader = new ImageLoader();
    private ClientConfig config;
    private Location location;
    private LocationManager locationManager;
    /**
     * Cleared when loadContent fails; other classes read and set it through isLoading and
     * setLoading.
     */
    private boolean loading;
    /**
     * Set through setSplashLoaded. If it is still false when the latch opens, checkNotify hides
     * the splash at once instead of waiting for the delayed hide.
     */
    private boolean splashLoaded;
    private PreferenceStore settings;
    private GridView menuGrid;
    private ListView groupList;
    private WebView webView;
    private View splashView;
    private ImageView splashImage;
    /**
     * A single instance, so the delayed hide and the immediate hide post the same object.
     */
    private final Runnable hideSplashRunnable = new HideAnimationRunnable(this);
    /**
     * Wraps loadContent so it can run on a worker thread; other classes get it through
     * getLoadRunnable.
     */
    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            loadContent();
        }
    };
    private final Runnable notifyRunnable = new Runnable() {
        public void run() {
            checkNotify();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // Must exist before any task or thread posts to it, so it is created before the
        // registration and notify work start below.
        handler = new Handler();
        // Creates the cookie sync singleton that WebView cookie handling uses; getInstance fails
        // until it has been created.
        CookieSyncManager.createInstance(this);
        // The same file name that isMessageEnabled reads, so both see the same switches.
        settings = new PreferenceStore(getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE));
        menuGrid = (GridView) findViewById(R.id.menugrid);
        groupList = (ListView) findViewById(R.id.grouplist);
        webView = (WebView) findViewById(R.id.webview);
        splashView = findViewById(R.id.splash);
        splashImage = (ImageView) findViewById(R.id.splashimage);
        splashView.setOnTouchListener(new HideOnTouchListener(this));
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ContentWebViewClient(this));
        webView.setDownloadListener(new DownloadStartListener(this));
        webView.setOnTouchListener(new FocusTouchListener(this));
        // One listener serves both the grid and the group list.
        ItemSelectListener itemSelectListener = new ItemSelectListener(this);
        menuGrid.setOnItemClickListener(itemSelectListener);
        groupList.setOnItemClickListener(itemSelectListener);

        AppConfig.loginStr = getSharedPreferences("login", MODE_PRIVATE).getString("loginstr", "");
        registered = AppConfig.loginStr.length() > 0;
        // The count is the number of events checkNotify waits for. Registered: 1 (the splash
        // only). Not registered: 2 (registration plus the splash).
        latch = new CountDownLatch(registered ? 1 : 2);
        if (registered) {
            onRegistered(this);
        } else {
            new RegisterTask(this).execute();
        }
        // Started right away; the thread blocks in latch.await until the count reaches zero.
        new Thread(notifyRunnable).start();
        // The polling service starts only when the user's switch is on and the configured push
        // engine is "http".
        if (isMessageEnabled(this) && getString(R.string.push_notification_engine).equals("http")) {
            startService(new Intent(this, CheckNewService.class));
        }

        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        LocationUpdateListener locationListener = new LocationUpdateListener(this);
        try {
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // A minimum time and distance of 0 ask for every update the network provider
                // sends.
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
            } else {
                locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
            }
        } catch (RuntimeException e) {
            locationListener.onProviderDisabled(LocationManager.NETWORK_PROVIDER);
        }
    }

    /** Runs on a worker thread: loads the config, then shows it on the UI thread. */
    private void loadContent() {
        try {
            String url = AppConfig.getServerUrl(this, "") + "/app/Config." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(this);
            // The request and the parsing both run on this worker thread; only the finished
            // ClientConfig is handed to the UI thread.
            final ClientConfig loaded = new ClientConfig(HttpClient.request(this, url, 0, true, false));
            handler.post(new Runnable() {
                public void run() {
                    showContent(loaded);
                }
            });
        } catch (Exception e) {
            // On any failure the content is hidden and the error runnable is posted with the
            // exception.
            loading = false;
            handler.post(new ToggleVisibilityRunnable(this, "hide"));
            handler.post(new LoadErrorRunnable(this, e));
        }
    }

    private void showContent(ClientConfig loaded) {
        config = loaded;
        MyApplication.templateId = config.templateId;
        MyApplication.unreadCount = config.unreadCount;
        MyApplication.firstLinkSourceId = config.firstLinkSourceId;
        MyApplication.secondLinkSourceId = config.secondLinkSourceId;
        // Called directly rather than posted, because showContent already runs on the UI thread.
        new ToggleVisibilityRunnable(this, "show").run();
        menuGrid.setAdapter(new ActionListAdapter(this, this, config.actionItems));
        ArrayList<String> labels = new ArrayList<String>();
        // Each group is labelled with the name of its first item, or "" if it has none, so list
        // positions line up with config.actionGroups.
        for (Object group : config.actionGroups) {
            ArrayList items = ((ActionGroup) group).items;
            labels.add(items.isEmpty() ? "" : ((ActionItem) items.get(0)).name);
        }
        groupList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, labels));
        String home = AppConfig.getServerUrl(this, "", config.homeUrl);
        webView.loadUrl(home);
        // With an empty start-image URL no image will load, so the splash's share of the latch is
        // counted down here directly.
        if (config.startImage.url.length() > 0) {
            new MainSplashLoadTask(this, this, splashImage, config.startImage.actions)
                    .execute(AppConfig.getServerUrl(this, "", config.startImage.url));
        } else {
            latch.countDown();
        }
        // A non-null webMode also opens HtmlModeActivity and passes it the whole config as an
        // extra.
        if (config.webMode != null) {
            startActivity(new Intent(this, HtmlModeActivity.class).putExtra("ClientConfig", config));
        }
    }

    /** Runs on a worker thread once the device is registered and the splash is done. */
    private void checkNotify() {
        try {
            latch.await();
            // If no splash image has been marked loaded by now, the splash is hidden at once.
            if (!splashLoaded) {
                handler.post(hideSplashRunnable);
            }
            // The id of the last notice that was stored; "" on a first run.
            String lastId = settings.getString("NotifyLastID", "");
            String url = AppConfig.getServerUrl(this, "") + "/app/Notify." + AppConfig.pageExtension + "?LastID=" + lastId + AppConfig.getCommonParams(this);
            JsonNode notice = HttpClient.request(this, url, 0, false, false);
            String id = notice.optString("id");
            // A dialog appears only for a non-empty id that differs from the stored one. For
            // example, stored "7" and reply "7" show nothing; reply "8" posts the dialog.
            if (id.length() > 0 && !id.equals(lastId)) {
                handler.post(new UpdateDialogRunnable(this, notice.optString("url"), notice.optString("message"), id, notice.optString("date")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** A first back press warns; a second one within two seconds closes the app. */
    @Override
    public void onBackPressed() {
        if (MyApplication.instance.exitFlag) {
            finish();
        } else {
            MyApplication.setExitFlag(MyApplication.instance, true);
            Toast.makeText(this, R.string.press_again_to_exit, Toast.LENGTH_SHORT).show();
            // Clears the flag after 2000 ms. A press at 1.5 s finishes the activity; a press at
            // 2.5 s warns again.
            handler.postDelayed(new AppFlagResetTask(MyApplication.instance), 2000);
        }
    }

    /**
     * Static accessors below expose private fields to the helper classes that take this activity.
     */
    public static ClientConfig getConfig(main activity) {
        return activity.config;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static CountDownLatch getLatch() {
        return latch;
    }

    public static Runnable getHideSplashRunnable(main activity) {
        return activity.hideSplashRunnable;
    }

    public static Runnable getLoadRunnable(main activity) {
        return activity.loadRunnable;
    }

    public static Location getLocation(main activity) {
        return activity.location;
    }

    public static void setLocation(main activity, Location location) {
        activity.location = location;
    }

    public static LocationManager getLocationManager(main activity) {
        return activity.locationManager;
    }

    public static AdapterView getMenuGrid(main activity) {
        return activity.menuGrid;
    }

    public static View getSplashView(main activity) {
        return activity.splashView;
    }

    public static PreferenceStore getSettings(main activity) {
        return activity.settings;
    }

    public static boolean isLoading(main activity) {
        return activity.loading;
    }

    public static void setLoading(main activity, boolean loading) {
        activity.loading = loading;
    }

    /** Whether the user lets the app tell of new messages (the local settings' switch). */
    public static boolean isMessageEnabled(main activity) {
        SharedPreferences preferences = activity.getSharedPreferences(activity.getPackageName() + "_preferences", MODE_PRIVATE);
        // Defaults to true when the user has never set the switch.
        return preferences.getBoolean("bgnotification", true);
    }

    /** The device has an account: check the login it names. */
    public static void onRegistered(Context context) {
        new LoginCheckTask(context).execute();
    }

    public static void setPageLoaded(boolean loaded) {
        pageLoaded = loaded;
    }

    /** The splash image is shown: it fades after a second. */
    public static void setSplashLoaded(main activity, boolean loaded) {
        activity.splashLoaded = loaded;
        // Only a true value schedules the hide, one second later; false just records the state.
        if (loaded) {
            handler.postDelayed(activity.hideSplashRunnable, 1000);
        }
    }
}
