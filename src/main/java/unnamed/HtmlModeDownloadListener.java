/*
 * Turns a download started in the web view into a Yes/No dialog on the init task's activity. Yes
 * passes the download url to DownloadConfirmListener, which opens it with a view intent, and No
 * goes to the negative listener. The user agent, content disposition, type and length are not
 * used.
 */
package unnamed;

import android.app.AlertDialog;
import android.webkit.DownloadListener;

import cn.zhui.client2316424.R;

/**
 * A download from the site asks first; Yes hands the url to the system.
 */
final class HtmlModeDownloadListener implements DownloadListener {
    private HtmlModeInitTask initTask;

    HtmlModeDownloadListener(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        new AlertDialog.Builder(initTask.holder.activity).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(R.string.ask_download)
                .setPositiveButton(R.string.yes, new DownloadConfirmListener(this, url))
                .setNegativeButton(R.string.no, new AlertNegativeClickListener(this)).show();
    }
}
