/*
 * WebViewClient for the main activity's content page. When a page finishes, it turns image loading
 * back on, swaps the loading view for the response layout and the more button, flags the page as
 * loaded and syncs cookies. Link clicks go through ApiClient.resolveUrl: action and action-group
 * links are dispatched to ActionHandler from the shared config instead of loading, and other links
 * load in the web view only when flagged to.
 */
package unnamed;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.main;

public final class ContentWebViewClient extends WebViewClient {

    private main activity;

    public ContentWebViewClient(main activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    	ApiClient.debug("AcmeDebug", "onPageStarted:"+url);
    		
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling the handler stops the load for any page that reports an SSL error; no message
        // is shown to the user here.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
    	ApiClient.debug("AcmeDebug", "onPageFinished");
        super.onPageFinished(view, url);
            view.getSettings().setBlockNetworkImage(false);
            view.getSettings().setLoadsImagesAutomatically(true);
            view.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.loading_view).setVisibility(View.GONE);
            activity.findViewById(R.id.btloadimg).setVisibility(View.GONE);
            activity.findViewById(R.id.responselayout).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.btnmore).setVisibility(View.VISIBLE);
            main.setPageLoaded(true);
            main.setLoading(activity, false);
            CookieSyncManager.getInstance().sync();    
    }
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	ApiClient.debug("AcmeDebug", "shouldOverrideUrlLoading:"+url);
        UrlAction action = ApiClient.resolveUrl(activity, url);
        // For an action link, value is an index into the config's actionItems. An index past the
        // end, such as 7 with 5 items, is ignored, but the URL is still consumed because the
        // method returns true.
        if (action.type == UrlActionType.ACTION) {
        	if( main.getConfig(activity).actionItems.size() > Integer.parseInt(action.value))
        	{
        	ActionItem item = (ActionItem) main.getConfig(activity).actionItems.get(Integer.parseInt(action.value));
            ActionHandler.handle(activity, item, null);
        	}
        } else if (action.type == UrlActionType.ACTIONGROUP) {
            boolean found = false;
            int id = Integer.parseInt(action.value);
            // Every group whose id matches is handled, not just the first. A group with several
            // items opens its first item with an InnerItem carrying the whole group, a single-item
            // group opens that item alone, and an empty group is only marked as found.
            for (int i = 0; i < main.getConfig(activity).actionGroups.size(); i++) {
                if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).id == id) {
                    if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).items.size() > 1) {
                        InnerItem inner = new InnerItem(true, (ActionGroup) main.getConfig(activity).actionGroups.get(i), null);
                        ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(i)).items.get(0), inner);
                    } else if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).items.size() == 1) {
                        ActionHandler.handle(activity, (ActionItem) ((ActionGroup) main.getConfig(activity).actionGroups.get(i)).items.get(0), null);
                    }
                    found = true;
                }
            }
            // When no group matched, the id is resolved again as an actionitems URL; the action
            // returned by that call is not used here.
            if (!found) {
                ApiClient.resolveUrl(activity, "actionitems:" + id);
            }

        } else if (action.loadInWebView) {
        	return super.shouldOverrideUrlLoading(view, url);
        }
        return true;
    }
}
