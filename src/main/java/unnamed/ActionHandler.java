package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MediaPlayerActivity;
import cn.zhui.client2316424.R;

/**
 * Opens an action item by its type.
 */
public final class ActionHandler {

    public static void handle(Context context, ActionItem item, InnerItem inner) {
        switch (item.actionType) {
            case 12:
                // A media item: its url plays in the player.
                context.startActivity(new Intent(context, MediaPlayerActivity.class).putExtra("ActionItem", item));
                break;
            case 10:
                // Action 20 of a page item shows the content (article) its source id names.
                context.startActivity(intentFor(context, item, inner).putExtra("ContentShow", item.actionId == 20));
                break;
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
