package unnamed;

import android.content.Context;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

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

    /**
     * A page of the shops in the city (0: any city) whose name or address holds the keyword,
     * nearest to the user's last fix first.
     */
    public static ShopResult searchShops(Context context, int cityId, String keyword, int page, int size) throws Exception {
        return new ShopResult(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/shoploc/WsShopList."
                + AppConfig.pageExtension + "?CityID=" + cityId + "&Keywords=" + URLEncoder.encode(keyword, "UTF-8")
                + "&CurrentPage=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context), 0, false, false));
    }

    /**
     * The cities that have shops, for the nearby list's city switch.
     */
    public static ArrayList<CityItem> fetchShopCities(Context context) throws Exception {
        ArrayList<CityItem> cities = new ArrayList<CityItem>();
        JsonNode reply = HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/shoploc/WsCityList."
                + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(context), 0, false, false);
        for (JsonNode city : JsonNode.list(reply, "cities")) {
            cities.add(new CityItem(city));
        }
        return cities;
    }

    /**
     * A page of the posts of the user's friends, newest first.
     */
    public static FriendDynamicPage getFriendDynamics(Context context, int page, int size) throws Exception {
        return new FriendDynamicPage(HttpClient.request(context, AppConfig.getServerUrl(context, "") + "/weshop/user/WsFriendDynamic."
                + AppConfig.pageExtension + "?PageNumber=" + page + "&PageSize=" + size + AppConfig.getCommonParams(context), 0, false, false));
    }
}
