/*
 * Turns download messages into progress dialog updates. Code 0 sets the maximum to 100, code 1
 * sets the percentage, code 2 shows the done text and installs saveDir/umspay.apk, and code -1
 * shows the "error" string from the message bundle.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import cn.zhui.client2316424.WeShopPayActivity;

public final class ProgressHandler extends Handler {
	private WeShopPayActivity activity;

	public ProgressHandler(WeShopPayActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public final void handleMessage(final Message msg) {
		// Messages that arrive on an interrupted thread skip the dialog update but still reach the
		// base handler.
		if (!Thread.currentThread().isInterrupted()) {
			Log.i("msg what", String.valueOf(msg.what));
			switch (msg.what) {
			case 0:
				WeShopPayActivity.getDownloadDialog(activity).setMax(100);
				break;
			case 1:
				// Integer percentage of downloadedSize over fileSize: 512 of 2048 bytes gives 25.
				// Multiplying before dividing keeps small fractions from being cut to 0.
				final int result = activity.downloadedSize * 100 / activity.fileSize;
				WeShopPayActivity.getDownloadDialog(activity).setProgress(result);
				break;
			case 2:
				WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.ums_download_done));
				WeShopPayActivity.installApk(activity, activity.saveDir + "/umspay.apk");
				break;
			case -1:
				String msgInfo = msg.getData().getString("error");
				WeShopPayActivity.getDownloadDialog(activity).setMessage(msgInfo);
				break;
			}
		}
		super.handleMessage(msg);
	}
}
