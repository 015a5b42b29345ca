package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.PhoneGap;
import cn.zhui.client2316424.R;

/**
 * Opens an action item by its type.
 */
public final class ActionHandler {

    public static void handle(Context context, ActionItem item, InnerItem inner) {
        switch (item.actionType) {
            case 230:
            case 231:
                context.startActivity(intentFor(context, item, inner));
                break;
            case 10:
                if (item.url.length() > 0) {
                    context.startActivity(new Intent(context, PhoneGap.class).putExtra("url", item.url));
                    break;
                }
            default:
                new OpenActionTask(context, item, null, 0, 0, inner, null, null).execute();
        }
    }

    /**
     * Opens an item that depends on the login state: flag is "1" logged in, "0" not.
     */
    public static void openActionWithFlag(Context context, ActionItem item, String flag, Object callback, Object extra) {
        context.startActivity(intentFor(context, item, null).putExtra("LoginFlag", flag));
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
