/*
 * When the shop detail web view starts a download, asks the user in a dialog over
 * MyApplication.currentActivity. Confirming hands the URL to DownloadConfirmListener, and
 * cancelling goes to AlertNegativeClickListener. The user agent, content disposition, mime type
 * and length are ignored.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundDetailView;

public final class ShopDetailDownloadListener implements DownloadListener {
	public ShopDetailDownloadListener(WeShopAroundDetailView weShopAroundDetailView) {
	
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

		 new AlertDialog.Builder(MyApplication.currentActivity).setIcon(R.drawable.alert_dialog_icon)
         .setTitle(R.string.download).setMessage(
                 R.string.will_you_download).setPositiveButton(R.string.ok,
                 new DownloadConfirmListener(this,url))
         .setNegativeButton(R.string.cancel,
                 new AlertNegativeClickListener(this))
         .show();
		
	}

}
