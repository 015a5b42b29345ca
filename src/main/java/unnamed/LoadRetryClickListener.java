/*
 * Retries content loading from the error dialog by setting the main activity's loading flag first
 * and then running its load runnable on a new thread.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.main;

final class LoadRetryClickListener implements DialogInterface.OnClickListener {
    private LoadErrorRunnable owner;

    LoadRetryClickListener(LoadErrorRunnable owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        ApiClient.log("loadContent Start 4");
        main.setLoading(owner.activity, true);
        new Thread(main.getLoadRunnable(owner.activity)).start();

    }
}
