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
        new AlertDialog.Builder(initTask.holder.activity).setIcon(2130837672).setTitle(2131165224).setMessage(R.string.ask_download)
                .setPositiveButton(2131165221, new DownloadConfirmListener(this, url))
                .setNegativeButton(2131165222, new AlertNegativeClickListener(this)).show();
    }
}
