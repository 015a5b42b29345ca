package unnamed;

import cn.zhui.client2316424.R;

/**
 * On the UI thread after a page could not be fetched: tells the user.
 */
final class ContentLoadErrorRunnable implements Runnable {
    private ContentLoadTask task;
    private Exception error;

    ContentLoadErrorRunnable(ContentLoadTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    public final void run() {
        ActionHandler.showError(task.view.context, task.view.context.getString(R.string.network_failure) + "\n" + error.getMessage(), null);
    }
}
