package cn.zhui.client2316424;

import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.JsonNode;
import unnamed.MapNetworkListener;

/**
 * The app: starts the map SDK and holds the state the screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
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
    /** False once the map SDK refused the key. */
    public boolean mapKeyValid = true;
    /** Set by a first back press; a second one while it is set closes the app. */
    boolean exitFlag;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        new BMapManager(this).init(getString(R.string.map_key), new MapNetworkListener());
    }

    public static void setFlag(MyApplication application, boolean flag) {
        application.exitFlag = flag;
    }
}
