package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.net.URLEncoder;
import java.util.ArrayList;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.BaseActivity;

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
     * reused for the item's cacheTime when useCache is set and cacheTime is 0 or more. Given files
     * (a form's photo and file), it posts them with the values as a multipart upload.
     */
    public static ApiResult loadAction(Context context, int zid, int actionId, String sourceId, String params, ActionItem item, boolean useCache, UploadFile[] files) throws Exception {
        String url = AppConfig.getServerUrl(context, item.serverHost) + "/action/FormShow." + AppConfig.pageExtension
                + "?ActionID=" + actionId + "&ZID=" + zid + "&SourceID=" + encode(sourceId)
                + AppConfig.getCommonParams(context) + (params == null ? "" : params);
        if (files != null) {
            return new ApiResult(HttpClient.postMultipart(context, url, "", files, null, null, null));
        }
        return new ApiResult(HttpClient.request(context, url, item.cacheTime, useCache && item.cacheTime >= 0, false));
    }

    /**
     * The width-scaled url of a server image (its height follows the picture).
     */
    public static String getScaledImageUrl(Context context, String url, int width) {
        String full = getImageUrl(context, url, 0, 0);
        return width > 0 && full.length() > 0 ? full + (full.contains("?") ? "&" : "?") + "w=" + width : full;
    }

    /** The query naming an action item to the server. */
    private static String actionQuery(Context context, ActionItem item) {
        return "?ActionID=" + item.actionId + "&ZID=" + item.zid + "&SourceID=" + Uri.encode(item.sourceId)
                + "&ActionParam=" + Uri.encode(item.actionParam) + AppConfig.getCommonParams(context);
    }

    /**
     * One page of the picture grid: the entries of the request's image when it names one (all of
     * them with showAll), else of its source or tag.
     */
    public static GridData loadGridData(Context context, GridRequest request, String keyword, int mode, int cacheTime, int page) throws Exception {
        String url = AppConfig.getServerUrl(context, request.action.serverHost) + "/list/GridList." + AppConfig.pageExtension
                + actionQuery(context, request.action) + "&ItemID=" + Uri.encode(request.itemId) + "&ShowAll=" + (request.showAll ? 1 : 0)
                + "&Keyword=" + Uri.encode(keyword) + "&Mode=" + mode + "&CurrentPage=" + page + "&PageSize=6";
        return new GridData(HttpClient.request(context, url, cacheTime, cacheTime > 0, false));
    }

    /** One page of the entry list of an action. */
    public static EntryPage loadEntryList(Context context, ActionItem item, int page, int pageSize) throws Exception {
        String url = AppConfig.getServerUrl(context, item.serverHost) + "/list/EntryList." + AppConfig.pageExtension
                + actionQuery(context, item) + "&CurrentPage=" + page + "&PageSize=" + pageSize;
        return new EntryPage(HttpClient.request(context, url, 0, false, false));
    }

    /** One page of an article list; params is the list's query, as "Category=news". */
    public static ArticleListResult loadList(Context context, String params, int page, int pageSize) throws Exception {
        return new ArticleListResult(HttpClient.request(context, url(context, "/list/ArticleList", params + "&CurrentPage=" + page + "&PageSize=" + pageSize), 0, false, false));
    }

    /** A module page, laid out for the given screen width. */
    public static ModuleData loadModuleData(Context context, ActionItem item, int width) throws Exception {
        String url = AppConfig.getServerUrl(context, item.serverHost) + "/module/Module." + AppConfig.pageExtension
                + actionQuery(context, item) + "&Width=" + width;
        return new ModuleData(HttpClient.request(context, url, 0, false, false));
    }

    /** What a shake finds near the device. */
    public static ShakeData loadShake(Context context, ActionItem item) throws Exception {
        String url = AppConfig.getServerUrl(context, item.serverHost) + "/shake/Shake." + AppConfig.pageExtension + actionQuery(context, item);
        return new ShakeData(HttpClient.request(context, url, 0, false, false));
    }

    /**
     * The user's saved receiver addresses.
     */
    public static AddressList loadReceiverList(Context context) throws Exception {
        return new AddressList(HttpClient.request(context, url(context, "/weshop/receiver/WsReceiverList", ""), 0, false, false));
    }

    /**
     * Adds an item to the user's favourites; params are the item's favoriteInfo.params.
     */
    public static FavoriteFollowResult addFavorite(Context context, String params) throws Exception {
        return new FavoriteFollowResult(HttpClient.request(context, url(context, "/weshop/item/WsFavoriteAdd", params), 0, false, false));
    }

    /**
     * Removes the user's favourite entry collectId.
     */
    public static FavoriteFollowResult removeFavorite(Context context, String collectId) throws Exception {
        return new FavoriteFollowResult(HttpClient.request(context, url(context, "/weshop/item/WsFavoriteDel", "CollectID=" + collectId), 0, false, false));
    }

    /**
     * A page of the shops in the city (0: any city) whose name or address holds the keyword,
     * nearest to the user's last fix first.
     */
    public static ShopResult searchShops(Context context, int cityId, String keyword, int page, int size) throws Exception {
        return new ShopResult(HttpClient.request(context, url(context, "/weshop/shoploc/WsShopList", "CityID=" + cityId + "&Keywords="
                + URLEncoder.encode(keyword, "UTF-8") + "&CurrentPage=" + page + "&PageSize=" + size), 0, false, false));
    }

    /**
     * The cities that have shops, for the nearby list's city switch.
     */
    public static ArrayList<CityItem> fetchShopCities(Context context) throws Exception {
        ArrayList<CityItem> cities = new ArrayList<CityItem>();
        JsonNode reply = HttpClient.request(context, url(context, "/weshop/shoploc/WsCityList", ""), 0, false, false);
        for (JsonNode city : JsonNode.list(reply, "cities")) {
            cities.add(new CityItem(city));
        }
        return cities;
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
     * One page of the user's orders. On a screen opened for a filter ("FilterType=N") the filter
     * goes along.
     */
    public static MyOrderResult loadMyOrders(Context context, String userId, int pageSize, int page) throws Exception {
        ActionItem item = context instanceof BaseActivity ? ((BaseActivity) context).actionItem : null;
        return loadMyOrders(context, userId, pageSize, page, item == null ? "" : item.actionParam);
    }

    public static MyOrderResult loadMyOrders(Context context, String userId, int pageSize, int page, String filter) throws Exception {
        return new MyOrderResult(HttpClient.request(context, url(context, "/weshop/order/WsMyOrderList", "UserID=" + encode(userId) + "&PageSize="
                + pageSize + "&CurrentPage=" + page + (filter == null || filter.length() == 0 ? "" : "&" + filter)), -1, false, false));
    }

    /** The detail of the order with the given id. */
    public static DetailResponse requestOrderDetail(Context context, String orderId) throws Exception {
        return new DetailResponse(HttpClient.request(context, url(context, "/weshop/order/WsOrderDetail", "OID=" + encode(orderId)), -1, false, false));
    }

    /** The shipping companies of an order and the records of one; params name the order and company. */
    public static LogisticResponse loadLogistics(Context context, String params) throws Exception {
        return new LogisticResponse(HttpClient.request(context, url(context, "/weshop/order/WsOrderLogistics", params), -1, false, false));
    }

    /**
     * One page of a content item (article): its HTML and what the page shows around it. id names
     * the content, url a page linked from another content; refresh skips any cached reply.
     */
    public static ContentShowInfo loadContentShow(Context context, int type, String id, String url, String params, int page,
                                                  int noOptimize, Object navId, String refreshFlag, int screenWidth, ActionItem item, boolean refresh) throws Exception {
        String u = AppConfig.getServerUrl(context, item.serverHost) + "/content/ContentShow." + AppConfig.pageExtension
                + "?ActionType=" + type + "&SourceID=" + encode(id) + "&Url=" + encode(url) + "&ActionParam=" + encode(params)
                + "&Page=" + page + "&NoOptimize=" + noOptimize + "&NavID=" + encode(String.valueOf(navId)) + "&Refresh=" + refreshFlag
                + "&ScreenWidth=" + screenWidth + AppConfig.getCommonParams(context);
        return new ContentShowInfo(HttpClient.request(context, u, item.cacheTime, !refresh, false));
    }

    /**
     * A batch of a micro-blog's posts (5 at most). from names where it starts: "&SinceID=N" the
     * posts after N, "&MaxID=N" those before N, "" the latest.
     */
    public static WeiboPage fetchWeiboDetail(Context context, String userId, String from, boolean useCache) throws Exception {
        return new WeiboPage(HttpClient.request(context, url(context, "/weibo/WeiboList", "UserID=" + encode(userId) + "&PageSize=5" + from), 0, useCache, false));
    }

    /**
     * Sends a message (a comment with pictures): the text, the ids it answers (0 for none), the
     * uploaded pictures' ids ("1,2,") and the parameters naming what it is about.
     */
    public static SendResult sendMessage(Context context, long itemId, String text, long replyId, long replyUserId, long imageId, String picIds, String params) throws Exception {
        return new SendResult(HttpClient.request(context, url(context, "/weshop/message/WsMessageSend", "ItemID=" + itemId + "&msg=" + encode(text)
                + "&ReplyID=" + replyId + "&ReplyUID=" + replyUserId + "&ImageID=" + imageId + "&PicIds=" + encode(picIds)
                + (params == null || params.length() == 0 ? "" : "&" + params)), -1, false, false));
    }

    private static String encode(String value) throws Exception {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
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
     * A page of the messages with the user params names ("&toUID=N"): page 1 the newest, each page
     * oldest first.
     */
    public static PageResult loadMessageHistory(Context context, String params, int page, int pageSize) throws Exception {
        return new PageResult(HttpClient.request(context, url(context, "/weshop/user/WsMsgList", "Page=" + page + "&PageSize=" + pageSize + params), 0, false, false));
    }

    /**
     * Follows the user with the given id.
     */
    public static FavoriteFollowResult followUser(Context context, String id) throws Exception {
        return new FavoriteFollowResult(HttpClient.request(context, url(context, "/weshop/user/WsUserFollow", "hpUid=" + id), 0, false, false));
    }

    /**
     * The logged-in user's account.
     */
    public static UserInfoResult fetchUserInfo(Context context) throws Exception {
        return new UserInfoResult(HttpClient.request(context, url(context, "/weshop/user/WsUserInfo", ""), 0, false, false));
    }

    /**
     * A page of the posts of the user's friends, newest first.
     */
    public static FriendDynamicPage getFriendDynamics(Context context, int page, int size) throws Exception {
        return new FriendDynamicPage(HttpClient.request(context, url(context, "/weshop/user/WsFriendDynamic", "PageNumber=" + page + "&PageSize=" + size), 0, false, false));
    }

    /**
     * Prices count of the SKU for the receiver: discount and freight.
     */
    public static PriceResponse queryPrice(Context context, String queryId, int count, long receiverId, long skuId) throws Exception {
        return new PriceResponse(HttpClient.request(context, url(context, "/weshop/order/WsOrderPriceQuery", "QueryID=" + queryId + "&BuyCount=" + count
                + "&ReceiverId=" + receiverId + "&SkuId=" + skuId), 0, false, false));
    }

    /**
     * Saves an existing receiver address.
     */
    public static LoadResult updateReceiverAddress(Context context, ReceiverInfo info) throws Exception {
        String query = "ID=" + info.id + "&Province=" + info.provinceId + "&City=" + info.cityId + "&District=" + info.districtId
                + "&postCode=" + URLEncoder.encode(info.postCode, "UTF-8") + "&address=" + URLEncoder.encode(info.address, "UTF-8")
                + "&receiverName=" + URLEncoder.encode(info.receiverName, "UTF-8") + "&mobileNumber=" + URLEncoder.encode(info.mobileNumber, "UTF-8")
                + "&IsDefault=" + info.isDefault;
        return new LoadResult(HttpClient.request(context, url(context, "/weshop/user/WsReceiverEdit", query), 0, false, false).getObject("StatusInfo"));
    }

    /**
     * The regions under the region with the given id; 1 is the root, whose children are provinces.
     */
    public static CityListResult loadCityList(Context context, int parentId) throws Exception {
        return new CityListResult(HttpClient.request(context, url(context, "/weshop/user/WsCityList", "ParentID=" + parentId), 0, true, false));
    }

    /**
     * A page of the comment list at url (which carries its type, item and picture, and "&self=1"
     * for the user's own comments only).
     */
    public static PageResult loadCommentList(Context context, String url, int page, int pageSize) throws Exception {
        return new PageResult(HttpClient.request(context, url + "&Page=" + page + "&PageSize=" + pageSize
                + AppConfig.getCommonParams(context), 0, false, false));
    }

    /** A page of an item's comments, newest first. */
    public static PageResult fetchCommentList(Context context, long itemId, int page, int pageSize) throws Exception {
        return loadCommentList(context, commentListUrl(context, 1, itemId), page, pageSize);
    }

    /** A page of an item's comments, the most approved first (list type 222). */
    public static PageResult fetchComments(Context context, long itemId, int page, int pageSize) throws Exception {
        return loadCommentList(context, commentListUrl(context, 222, itemId), page, pageSize);
    }

    /** The url of a comment list: its type, then the item, then the picture. */
    public static String commentListUrl(Context context, int type, long itemId) {
        return AppConfig.getServerUrl(context, "") + "/weshop/item/WsCommentList." + AppConfig.pageExtension
                + "?Type=" + type + "&ItemID=" + itemId + "&ImageID=0";
    }

    /**
     * Posts a comment on an item, or a reply to the comment replyCommentId of the user replyUserId
     * (0 for a new comment).
     */
    public static SendResult postComment(Context context, long itemId, String text, long replyCommentId, long replyUserId,
            long imageId, String title, String picIds) throws Exception {
        return new SendResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentAdd", "ItemID=" + itemId + "&Content="
                + URLEncoder.encode(text, "UTF-8") + "&ReplyID=" + replyCommentId + "&ReplyUID=" + replyUserId + "&ImageID=" + imageId
                + "&Title=" + URLEncoder.encode(title, "UTF-8") + "&Pics=" + URLEncoder.encode(picIds, "UTF-8")), 0, false, false));
    }

    /** Removes one of the user's comments. */
    public static LoadResult deleteComment(Context context, long commentId) throws Exception {
        return new LoadResult(HttpClient.request(context, url(context, "/weshop/item/WsCommentDel", "CommentID=" + commentId), 0, false, false)
                .getObject("StatusInfo"));
    }
}
