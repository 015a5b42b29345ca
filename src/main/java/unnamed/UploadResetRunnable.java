/*
 * Posted by PhotoUploadTask when an upload throws. It sets the entry to progress 0 and state 1, so
 * the cell keeps a full mask at 0% and shows delete again, then redraws the list.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopEvaluationView;

final class UploadResetRunnable implements Runnable {
	private PhotoUploadTask task;

	UploadResetRunnable(PhotoUploadTask task) {
		this.task = task;
	}

	public final void run() {
		WeShopEvaluationView.getPicAdapter(this.task.owner)
				.getEntry(this.task.position).progress = 0;
		WeShopEvaluationView.getPicAdapter(this.task.owner)
				.getEntry(this.task.position).state = 1;
		WeShopEvaluationView.getPicAdapter(this.task.owner)
				.notifyDataSetChanged();
	}
}
