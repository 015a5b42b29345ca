/*
 * Sets up the HTML mode screen in three parts. First it finds the toolbar views and stores them on
 * the activity. Next it wires those views or hides them, depending on the page's toolbar setting.
 * Last it configures the WebView and loads the page URL. Each set* call must run before the
 * matching get* call reads the same view back. The handlers created here receive this task so that
 * they can reach the activity through holder.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.zhui.client2316424.HtmlModeActivity;
import cn.zhui.client2316424.JavascriptInterface;

final class HtmlModeInitTask implements Runnable
{
	final HtmlModeHolder holder;

	HtmlModeInitTask(HtmlModeHolder holder)
	{
		this.holder = holder;
	}

	public final void run()
	{
		// Starts with an empty title and uses the page's configured URL as the current one; the
		// load at the end reads this current URL.
		holder.activity.pageTitle = "";
		holder.activity.currentUrl = holder.activity.pageInfo.url;
		HtmlModeActivity.setToolbarPanel(holder.activity,
				(LinearLayout) holder.activity.findViewById(R.id.html_toolbar));
		HtmlModeActivity.setBackButton(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_back));
		HtmlModeActivity.setFavoriteButton(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_favorite));
		HtmlModeActivity.setShareButton(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_share));
		HtmlModeActivity.setExitButton(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_exit));
		HtmlModeActivity.setToolbarToggle(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_toggle));
		HtmlModeActivity.setLoadingIcon(holder.activity,
				(ImageView) holder.activity.findViewById(R.id.html_loading));
		// The loading indicator starts hidden.
		HtmlModeActivity.getLoadingIcon(holder.activity).setVisibility(View.GONE);
		// toolbar controls only get listeners when the toolbar is enabled, otherwise they are hidden
		if (holder.activity.pageInfo.toolbarEnabled)
		{
			HtmlModeActivity.getBackButton(holder.activity).setOnClickListener(
					new HtmlModeBackHandler(this));
			HtmlModeActivity.getFavoriteButton(holder.activity).setOnClickListener(
					new HtmlModeFavoriteListener(this));
			HtmlModeActivity.getShareButton(holder.activity).setOnClickListener(
					new HtmlModeShareListener(this));
			HtmlModeActivity.getExitButton(holder.activity).setOnClickListener(
					new HtmlModeExitListener(this));
			HtmlModeActivity.getExitButton(holder.activity).setOnTouchListener(
					new HtmlDragTouchListener(this));
			HtmlModeActivity.getToolbarToggle(holder.activity).setOnTouchListener(
					new HtmlToolbarTouchListener(this));
		}
		else
		{
			// Without the toolbar, the exit button, the toggle and the whole panel are hidden, and
			// no listeners are attached to any toolbar control.
			HtmlModeActivity.getExitButton(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbarToggle(holder.activity).setVisibility(View.GONE);
			HtmlModeActivity.getToolbarPanel(holder.activity).setVisibility(View.GONE);
		}
		holder.activity.webView = (WebView) holder.activity
				.findViewById(R.id.html_webview);
		holder.activity.webView.getSettings().setJavaScriptEnabled(true);
		holder.activity.webView.getSettings().setSaveFormData(false);
		holder.activity.webView.getSettings().setSavePassword(false);
		holder.activity.webView.getSettings().setSupportZoom(false);
		holder.activity.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		holder.activity.webView.requestFocus(View.FOCUS_DOWN);
		// Database and DOM storage let page scripts keep data such as localStorage between page
		// loads.
		holder.activity.webView.getSettings().setDatabaseEnabled(true);
		holder.activity.webView.getSettings().setDomStorageEnabled(true);
		holder.activity.webView.setWebChromeClient(
				new HtmlChromeClient(this, new WebChromeClient()));
		holder.activity.webView.setOnTouchListener(new HtmlFocusTouchListener(this));
		holder.activity.webView.setDownloadListener(
				new HtmlModeDownloadListener(this));
		// With multiple windows off, links that would open a new window stay in this view. The
		// wide viewport makes the page honor its own viewport width.
		holder.activity.webView.getSettings().setSupportMultipleWindows(false);
		holder.activity.webView.getSettings().setUseWideViewPort(true);
		holder.activity.webView.getSettings()
				.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		holder.activity.webView.getSettings()
				.setJavaScriptCanOpenWindowsAutomatically(true);

		// The interface object is registered before the first load so that scripts on the initial
		// page can already call it under the given name.
		holder.activity.webView.addJavascriptInterface(
				new JavascriptInterface(holder.activity), "zhuievent");

		holder.activity.webView.setWebViewClient(
				new HtmlModeWebViewClient(this));
		// Network images are blocked before loadUrl, so remote images on the page are not fetched
		// while this setting stays on.
		holder.activity.webView.getSettings().setBlockNetworkImage(true);
		holder.activity.webView.loadUrl(holder.activity.currentUrl);
		// Logs the URL being loaded under a debug tag.
		ApiClient.debug("ZhuiDebug", holder.activity.currentUrl);
	}
}
