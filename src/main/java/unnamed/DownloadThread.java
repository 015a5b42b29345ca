/*
 * Downloads the plugin URL from resources into saveDir/umspay.apk on a background thread. It
 * reports through WeShopPayActivity.sendProgressMessage: code 0 at the start, 1 after each chunk
 * and 2 when done. The progress values downloadedSize and fileSize live on the activity, where
 * ProgressHandler reads them to work out a percentage.
 */
package unnamed;

import android.widget.Toast;

import cn.zhui.client2316424.WeShopPayActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

final class DownloadThread extends Thread {
	private DownloadClickListener owner;

	DownloadThread(DownloadClickListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		try {
			URL url = new URL(owner.activity.getString(R.string.ums_plugin_url));
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			InputStream input = connection.getInputStream();
			// getContentLength returns -1 when the server sends no length.
			owner.activity.fileSize = connection.getContentLength();
			File file = new File(owner.activity.saveDir + "/umspay.apk");

			FileOutputStream output = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			owner.activity.downloadedSize = 0;
			WeShopPayActivity.sendProgressMessage(owner.activity, 0);
			while (true) {
				int count = input.read(buffer);
				if (count == -1) {
					break;
				}
				output.write(buffer, 0, count);
				owner.activity.downloadedSize += count;
				// Each read returns at most 1024 bytes, so a 1 MiB file sends at least 1024
				// progress messages.
				WeShopPayActivity.sendProgressMessage(owner.activity, 1);
			}
			input.close();
			output.close();
			WeShopPayActivity.sendProgressMessage(owner.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, such as a bad URL or a stream error, posts to the activity's handler to
			// dismiss the progress dialog and show a network-failure toast.
			WeShopPayActivity.getHandler(owner.activity).post(new Runnable() {
				public void run() {
					WeShopPayActivity.getDownloadDialog(owner.activity).dismiss();
					Toast.makeText(owner.activity, R.string.network_failure, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
