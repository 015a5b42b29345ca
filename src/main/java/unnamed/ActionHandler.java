package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;

/**
 * Opens an action item by its type.
 */
public final class ActionHandler {

    public static void handle(Context context, ActionItem item, InnerItem inner) {
        switch (item.actionType) {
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
            default:
                context.startActivity(intentFor(context, item, inner));
        }
    }

    /**
     * Opens an item that depends on the login state: flag is "1" logged in, "0" not.
     */
    public static void openActionWithFlag(Context context, ActionItem item, String flag, Object callback, Object extra) {
        context.startActivity(intentFor(context, item, null).putExtra("LoginFlag", flag));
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
                        new ShopAroundLoadTask2(context, item, 0, districts, 1, inner, null, null).execute();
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
