/*
 * Saves the chosen text appearance under "txtSize" in the "htmlshow" preferences and dismisses the
 * dialog. It then resets to page 1 and reloads the content on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * Saves the chosen text size (small, normal, big) as its text style and reloads from page 1.
 */
final class TextSizeChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Indexed by the choice position: 0 is small, 1 normal and 2 big, so the dialog's choices must
     * follow this order.
     */
    private static final int[] STYLES = {android.R.style.TextAppearance_Small, android.R.style.TextAppearance_Medium, android.R.style.TextAppearance_Large};
    private ContentTextSizeMenuListener listener;

    TextSizeChoiceListener(ContentTextSizeMenuListener listener) {
        this.listener = listener;
    }

    public final void onClick(DialogInterface dialog, int which) {
        listener.view.context.getSharedPreferences("htmlshow", Context.MODE_PRIVATE).edit().putInt("txtSize", STYLES[which]).commit();
        listener.view.dialog.dismiss();
        listener.view.CurrentPage = 1;
        new Thread(listener.view.loadContent).start();
    }
}
