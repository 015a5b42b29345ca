/*
 * Dialog button handler that creates a horizontal progress dialog on the activity, starts
 * DownloadThread to fetch the plugin package, and then closes the prompting dialog.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import cn.zhui.client2316424.WeShopPayActivity;

public final class DownloadClickListener implements DialogInterface.OnClickListener {
	final WeShopPayActivity activity;

	public DownloadClickListener(WeShopPayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// The dialog is stored on the activity because DownloadThread and ProgressHandler reach it
		// through the activity to update or dismiss it.
		WeShopPayActivity.setDownloadDialog(activity, new ProgressDialog(activity));
		WeShopPayActivity.getDownloadDialog(activity).setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		WeShopPayActivity.getDownloadDialog(activity).setTitle(activity.getResources().getString(R.string.Prompt));
		WeShopPayActivity.getDownloadDialog(activity).setMessage(activity.getResources().getString(R.string.ums_downloading));
		WeShopPayActivity.getDownloadDialog(activity).setIndeterminate(false);
		// Back presses and outside touches cannot close it, so only code closes it.
		WeShopPayActivity.getDownloadDialog(activity).setCancelable(false);
		WeShopPayActivity.getDownloadDialog(activity).setCanceledOnTouchOutside(false);
		WeShopPayActivity.getDownloadDialog(activity).setProgress(0);
		WeShopPayActivity.getDownloadDialog(activity).incrementProgressBy(1);
		WeShopPayActivity.getDownloadDialog(activity).show();
		// The thread keeps this listener so it can reach the activity.
		final DownloadThread thread = new DownloadThread(this);
		thread.start();
		dialog.dismiss();
	}
}
