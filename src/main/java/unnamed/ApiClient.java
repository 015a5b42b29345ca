package unnamed;

import android.content.Context;
import android.util.Log;

/**
 * Logging, and what the app asks of its server beyond plain requests: link resolution and image
 * urls.
 */
public final class ApiClient {

    public static void log(String message) {
        Log.d("ZhuiClient", message);
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message) {
        Log.e(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }

    /**
     * Reads a link of a page. "action:N" is the Nth action item of the config, "actiongroup:N"
     * the action group with id N, and "actionitems:N" opens the server's action N at once.
     * http and https links stay in the WebView.
     */
    public static UrlAction resolveUrl(Context context, String url) {
        UrlAction action = new UrlAction();
        if (url.startsWith("action:")) {
            action.type = UrlActionType.ACTION;
            action.value = url.substring(7);
        } else if (url.startsWith("actiongroup:")) {
            action.type = UrlActionType.ACTIONGROUP;
            action.value = url.substring(12);
        } else if (url.startsWith("actionitems:")) {
            ActionItem item = new ActionItem();
            item.actionId = Integer.parseInt(url.substring(12));
            ActionHandler.handle(context, item, null);
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            action.loadInWebView = true;
        }
        return action;
    }

    /**
     * The full url of a server image; a width or height above 0 asks the server for that size.
     */
    public static String getImageUrl(Context context, String url, int width, int height) {
        if (url == null || url.length() == 0) {
            return "";
        }
        String full = url.startsWith("http") ? url : AppConfig.getServerUrl(context, "") + url;
        if (width > 0 || height > 0) {
            full += (full.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
        }
        return full;
    }

    private static String url(Context context, String path, String query) {
        return AppConfig.getServerUrl(context, "") + path + "." + AppConfig.pageExtension + "?" + query + AppConfig.getCommonParams(context);
    }

    /**
     * A page of a user's home page; params names the user ("&hpUid=N") and may add a kid filter.
     */
    public static HomePageResult loadHomePage(Context context, String params, int page, int pageSize) throws Exception {
        return new HomePageResult(HttpClient.request(context, url(context, "/weshop/user/WsHomePage", "page=" + page + "&size=" + pageSize + params), 0, false, false));
    }

    /**
     * Follows the user with the given id.
     */
    public static PictureResult requestPictureResult(Context context, String id) throws Exception {
        return new PictureResult(HttpClient.request(context, url(context, "/weshop/user/WsUserFollow", "hpUid=" + id), 0, false, false));
    }

    /**
     * The logged-in user's account.
     */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, url(context, "/weshop/user/WsUserInfo", ""), 0, false, false));
    }
}
