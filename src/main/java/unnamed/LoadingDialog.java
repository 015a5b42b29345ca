/*
 * Builds the waiting dialog in code: a spinner beside the "loading" text, in a padded horizontal
 * row. The user can dismiss it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.zhui.client2316424.R;

/**
 * The small dialog a screen shows while it waits for the server.
 */
public class LoadingDialog extends Dialog {

    /**
     * It is private so that dialogs come only from create, which fills in the content.
     */
    private LoadingDialog(Context context) {
        super(context);
    }

    public static LoadingDialog create(Context context) {
        LoadingDialog dialog = new LoadingDialog(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setPadding(24, 24, 24, 24);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(R.string.loading);
        layout.addView(text);
        dialog.setContentView(layout);
        // Being cancelable, back dismisses it even while the request keeps running.
        dialog.setCancelable(true);
        return dialog;
    }
}
