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
			HttpURLConnection httpConnection = (HttpURLConnection) url.openConnection();
			InputStream is = httpConnection.getInputStream();
			owner.activity.fileSize = httpConnection.getContentLength();
			File file = new File(owner.activity.saveDir + "/umspay.apk");

			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[1024];
			owner.activity.downloadedSize = 0;
			WeShopPayActivity.sendProgressMessage(owner.activity, 0);
			while (true) {
				int temp = is.read(buffer);
				if (temp == -1) {
					break;
				}
				fos.write(buffer, 0, temp);
				owner.activity.downloadedSize += temp;
				WeShopPayActivity.sendProgressMessage(owner.activity, 1);
			}
			is.close();
			fos.close();
			WeShopPayActivity.sendProgressMessage(owner.activity, 2);
		} catch (Exception e) {
			e.printStackTrace();
			WeShopPayActivity.getHandler(owner.activity).post(new Runnable() {
				public void run() {
					WeShopPayActivity.getDownloadDialog(owner.activity).dismiss();
					Toast.makeText(owner.activity, R.string.network_failure, Toast.LENGTH_LONG).show();
				}
			});
		}
	}
}
