/*
 * Intercepts web view downloads by asking the user in a yes/no dialog before anything is fetched.
 * The yes listener receives the URL, while the user agent, content disposition, MIME type and
 * length are not used.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

public final class DownloadStartListener implements android.webkit.DownloadListener
{
	final main activity;

	public DownloadStartListener(main activity) {
        this.activity = activity;
    }

	@Override
	public void onDownloadStart(final String url, String userAgent,
			String contentDisposition, String mimetype, long contentLength) {
		
        new AlertDialog.Builder(activity)
        .setIcon(R.drawable.icon)
        .setTitle(R.string.error)
        .setMessage(R.string.ask_download).setPositiveButton(R.string.yes, 
        new DownloadConfirmListener(this, url))
        .setNegativeButton(R.string.no, 
                new AlertNegativeClickListener(this)).show();
	}
}
