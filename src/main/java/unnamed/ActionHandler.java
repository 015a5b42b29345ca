package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MediaPlayerActivity;
import cn.zhui.client2316424.MyCouponActivity;
import cn.zhui.client2316424.WeShopArgueActivity;
import cn.zhui.client2316424.PaylistActivity;
import cn.zhui.client2316424.PhoneGap;
import cn.zhui.client2316424.R;

/**
 * Opens an action item by its type.
 */
public final class ActionHandler {
    /** An order's detail page; sourceId is the order id. */
    public static final int ORDER_DETAIL = 246;
    /** An order's shipping records; actionParam names the order. */
    public static final int LOGISTICS = 247;
    /** The user's coupons. */
    public static final int MY_COUPONS = 248;
    /** The messages with one user; actionParam names the user ("&toUID=N"). */
    public static final int MESSAGE_HISTORY = 200004;

    public static void handle(Context context, ActionItem item, InnerItem inner) {
        switch (item.actionType) {
            case 12:
                // A media item: its url plays in the player.
                context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item));
                break;
            case 234:
                context.startActivity(new Intent(context, PaylistActivity.class).putExtra("ActionItem", item));
                break;
            case 200001:
                new ItemDetailTask(context, item, 0, inner, null, null).execute();
                break;
            case 200009:
            case 240:
                new HomePageLoadTask(context, item, 0, inner, null, null).execute();
                break;
            case 241:
                new ActivityLaunchTask(context, item, "", 0, inner, null, null).execute();
                break;
            case 250:
            case 232:
                new OrderListTask(context, item, 0, inner, null, null).execute();
                break;
            case ORDER_DETAIL:
                context.startActivity(intentFor(context, item, inner).putExtra("RequestID", item.sourceId));
                break;
            case 200010:
                new ShopHomeTask(context, item, 0, inner, null, null).execute();
                return;
            case 280:
                openShopsAround(context, item, inner);
                return;
            case 290:
                new FriendDynamicLoadTask(context, item, 0, inner, null, null).execute();
                return;
            case 281:
                new AroundShopDetailTask(context, item, 0, paramInt(item.actionParam, "locId"), inner, null, null).execute();
                return;
            case 244:
            case MESSAGE_HISTORY:
                startForResult(context, intentFor(context, item, inner));
                break;
            case 245:
                startForResult(context, new Intent(context, WeShopArgueActivity.class).putExtra("ActionItem", item));
                break;
            case MY_COUPONS:
                context.startActivity(new Intent(context, MyCouponActivity.class));
                break;
            case 230:
            case LOGISTICS:
            case 222:
            case 200008:
            case 210:
            case 233:
            case 701:
            case 702:
            case 703:
            case 704:
            case 705:
            case 706:
            case 707:
            case 708:
                context.startActivity(intentFor(context, item, inner));
                break;
            case 10:
                if (item.url.length() > 0) {
                    context.startActivity(new Intent(context, PhoneGap.class).putExtra("url", item.url).putExtra("ActionItem", item));
                    break;
                }
                // Action 20 of a page item shows the content (article) its source id names.
                context.startActivity(intentFor(context, item, inner).putExtra("ContentShow", item.actionId == 20));
                break;
            default:
                new OpenActionTask(context, item, null, 0, 0, inner, null, null).execute();
        }
    }

    /** Screens whose result the opener reads (60235: the order changed) start for result 60234. */
    private static void startForResult(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 60234);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Runs an action, then has the screen load its data again. Type 0 is a command to the server
     * (its url with actionParam); any other type opens as handle does.
     */
    public static void runAction(final Activity activity, final ActionItem item, final ActionCallback callback, Object extra, Object extra2) {
        if (item.actionType != 0) {
            handle(activity, item, null);
            return;
        }
        new Thread(new Runnable() {
            public void run() {
                LoadResult status;
                String message;
                try {
                    status = new LoadResult(HttpClient.request(activity, AppConfig.getServerUrl(activity, item.serverHost) + item.url + "?"
                            + item.actionParam + "&Confirmed=" + item.confirmed + AppConfig.getCommonParams(activity), -1, false, false).getObject("StatusInfo"));
                    message = status.message;
                } catch (Exception e) {
                    status = null;
                    message = e.getMessage();
                }
                final LoadResult result = status;
                final String text = message;
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        if (result == null || !result.success) {
                            showError(activity, text, result);
                        } else {
                            Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
                            callback.loadData();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Opens an item that depends on the login state: flag is "1" logged in, "0" not; with "0" a
     * server that finds no login leads to the log-in screen.
     */
    public static void openActionWithFlag(Context context, ActionItem item, String flag, Object callback, Object extra) {
        new ActivityLaunchTask(context, item, flag, 0, null, null, null).execute();
    }

    /** The nearby shops of the first city that has shops; the other cities are offered to switch to. */
    private static void openShopsAround(final Context context, final ActionItem item, final InnerItem inner) {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                ArrayList cities;
                try {
                    cities = ApiClient.fetchShopCities(context);
                } catch (Exception e) {
                    ApiClient.error("ActionHandler", "cities", e);
                    cities = new ArrayList();
                }
                final ArrayList districts = cities;
                handler.post(new Runnable() {
                    public void run() {
                        new ShopAroundOpenTask(context, item, 0, districts, 1, inner, null, null).execute();
                    }
                });
            }
        }).start();
    }

    /** The number after "name=" in an action's parameters, or 0. */
    private static int paramInt(String params, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?:^|&)" + name + "=(\\d+)").matcher(params == null ? "" : params);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    private static Intent intentFor(Context context, ActionItem item, InnerItem inner) {
        Intent intent = new Intent(context, BaseActivity.class);
        intent.putExtra("ActionItem", item);
        intent.putExtra("InnerItem", inner);
        if (!item.keepHistory) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        }
        return intent;
    }

    /**
     * Tells the user that a call failed.
     */
    public static void showError(Activity activity, String message, LoadResult result) {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.error)
                .setMessage(result != null && result.message.length() > 0 ? result.message : message)
                .setPositiveButton(R.string.yes, null).show();
    }
}
