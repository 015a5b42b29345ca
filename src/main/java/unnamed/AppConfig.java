package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.net.URLEncoder;

import cn.zhui.client2316424.R;

/**
 * Where the server is and the parameters every request carries.
 */
public final class AppConfig {
    /** Extension of the server's pages, as in "/passport/UserRegAuto.json". */
    public static String pageExtension = "json";
    /** Names the logged-in (or registered device) account on every request. */
    public static String loginStr = "";
    /** Last fix as "latitude,longitude". */
    public static String location = "";

    /**
     * The server's base url: the given host, or the app's setting when none is given.
     */
    public static String getServerUrl(Context context, String server) {
        if (server == null || server.length() == 0) {
            return context.getString(R.string.server_url);
        }
        return server.startsWith("http") ? server : "http://" + server;
    }

    /**
     * The address of a link: a path ("/...") on the server, anything else as it is.
     */
    public static String getServerUrl(Context context, String server, String link) {
        return link.startsWith("/") ? getServerUrl(context, server) + link : link;
    }

    /**
     * The parameters every call appends, starting with "&".
     */
    public static String getCommonParams(Context context) {
        return "&loginstr=" + encode(loginStr) + "&lbs=" + encode(location);
    }

    /**
     * Names this device to the registration.
     */
    public static String getDeviceQuery(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return "&DevID=" + encode(id) + "&DevModel=" + encode(Build.MODEL);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
