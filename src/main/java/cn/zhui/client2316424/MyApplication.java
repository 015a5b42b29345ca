package cn.zhui.client2316424;

import android.app.Activity;
import android.app.Application;

import com.baidu.mapapi.BMapManager;

import unnamed.MapNetworkListener;

/**
 * The app: starts the map SDK and holds the state the screens share.
 */
public class MyApplication extends Application {
    public static MyApplication instance;
    /** The screen in front, which dialogs of views without their own activity use. */
    public static Activity currentActivity;
    public static int templateId;
    public static int unreadCount;
    public static String userId;
    public static String userName;
    public static String userKey;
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
