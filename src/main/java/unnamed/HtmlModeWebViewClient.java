package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2316424.HtmlModeActivity;

/**
 * Keeps the site's links in the page, shows the loading icon while a page loads, and keeps the
 * page's address and title; images load once the page is finished.
 */
final class HtmlModeWebViewClient extends WebViewClient {
    private HtmlModeInitTask initTask;

    HtmlModeWebViewClient(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        initTask.holder.activity.currentUrl = url;
        HtmlModeActivity.getLoadingIcon(initTask.holder.activity).setVisibility(View.VISIBLE);
    }

    public final void onPageFinished(WebView view, String url) {
        initTask.holder.activity.currentUrl = url;
        initTask.holder.activity.pageTitle = view.getTitle() == null ? "" : view.getTitle();
        HtmlModeActivity.getLoadingIcon(initTask.holder.activity).setVisibility(View.GONE);
        view.getSettings().setBlockNetworkImage(false);
    }
}
