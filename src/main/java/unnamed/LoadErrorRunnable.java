/*
 * Shows an error dialog with the exception's message after a content load fails. Retry restarts
 * the load through LoadRetryClickListener, which reads the activity from this object, and the
 * other button goes to AlertNegativeClickListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

public final class LoadErrorRunnable implements Runnable {
    private Exception error;
    final main activity;
    public LoadErrorRunnable(main activity, Exception e){
        this.activity = activity;
        this.error = e;
    }

    public final void run() {
        new AlertDialog.Builder(activity)
                .setIcon(R.drawable.icon)
                .setTitle(R.string.error)
                .setMessage(error.getMessage())
                .setPositiveButton(R.string.retry, new LoadRetryClickListener(this))
                .setNegativeButton(R.string.notuse, new AlertNegativeClickListener(this)).show();
    }
}
