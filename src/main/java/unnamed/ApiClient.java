package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import cn.zhui.client2316424.R;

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
     * Loads an action's server screen (a form or a result page). params (the action's own, plus
     * any submitted values) are appended as they are, each with its leading "&". A reply is
     * reused for the item's cacheTime when useCache is set and cacheTime is 0 or more.
     */
    public static ApiResult loadAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem item, boolean useCache) throws Exception {
        String url = AppConfig.getServerUrl(context, item.serverHost) + "/action/FormShow." + AppConfig.pageExtension
                + "?ActionID=" + actionId + "&ZID=" + zid + "&SourceID=" + java.net.URLEncoder.encode(sourceId == null ? "" : sourceId, "UTF-8")
                + AppConfig.getCommonParams(context) + (params == null ? "" : params);
        return new ApiResult(HttpClient.request(context, url, item.cacheTime, useCache && item.cacheTime >= 0, false));
    }

    /**
     * The user's saved receiver addresses.
     */
    public static AddressList loadReceiverList(Context context) throws Exception {
        String url = AppConfig.getServerUrl(context, "") + "/weshop/receiver/WsReceiverList." + AppConfig.pageExtension
                + "?" + AppConfig.getCommonParams(context);
        return new AddressList(HttpClient.request(context, url, 0, false, false));
    }

    /**
     * Shows a dialog that waits on something; cancelable lets the back key close it.
     */
    public static ProgressDialog showProgress(Activity activity, String title, String message, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, true, cancelable);
    }

    /**
     * Tells the user something, with an icon and an OK button.
     */
    public static void showAlert(Activity activity, String title, String message, int icon) {
        new AlertDialog.Builder(activity).setIcon(icon).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.alert_dailog_ok, null).show();
    }

    /**
     * Prices count of the SKU for the receiver: discount and freight.
     */
    public static PriceResponse queryPrice(Context context, String queryId, int count, long receiverId, long skuId) throws Exception {
        String url = AppConfig.getServerUrl(context, "") + "/weshop/order/WsOrderPriceQuery." + AppConfig.pageExtension
                + "?QueryID=" + queryId + "&BuyCount=" + count + "&ReceiverId=" + receiverId + "&SkuId=" + skuId
                + AppConfig.getCommonParams(context);
        return new PriceResponse(HttpClient.request(context, url, 0, false, false));
    }
}
