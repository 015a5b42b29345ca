package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.baidu.mapapi.BMapManager;

import unnamed.JsonNode;
import unnamed.MapNetworkListener;

/**
 * The app: starts the map SDK and holds the state the screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** The screen in front, for dialogs shown from outside an activity. */
    public static Activity currentActivity;
    /** Whether the user is logged in; a logout clears it. */
    public static boolean loggedIn;
    private final java.util.ArrayList<Activity> activities = new java.util.ArrayList<Activity>();
    public static int templateId;
    public static int unreadCount;
    public static String userId;
    public static String userName;
    public static String userKey;
    /** The user a phone login logged in. */
    public static JsonNode currentUser;
    /** The sources the login screen's two links open; unset, a link only tells so. */
    public static String firstLinkSourceId;
    public static String secondLinkSourceId;
    /** Pieces in the user's cart, as the server last counted them. */
    public static int cartCount;
    /** True skips loading the cart count on item pages. */
    public static boolean skipExtraInfo;
    /** False once the map SDK refused the key. */
    public boolean mapKeyValid = true;
    /** Set by a first back press; a second one while it is set closes the app. */
    boolean exitFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new BMapManager(this).init(getString(R.string.map_key), new MapNetworkListener());
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityResumed(Activity activity) {
                currentActivity = activity;
            }

            public void onActivityCreated(Activity activity, Bundle state) {
                activities.add(activity);
            }

            public void onActivityStarted(Activity activity) {
            }

            public void onActivityPaused(Activity activity) {
            }

            public void onActivityStopped(Activity activity) {
            }

            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }
        });
    }

    /** Closes every open screen, before the app exits. */
    public void closeAllActivities() {
        for (Activity activity : new java.util.ArrayList<Activity>(activities)) {
            activity.finish();
        }
    }

    public static void setExitFlag(MyApplication application, boolean flag) {
        application.exitFlag = flag;
    }
}
