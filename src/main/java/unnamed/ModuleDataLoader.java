/*
 * Renders loaded module data into ModulePageView. It picks the WebView or the native layout by
 * whether the data carries html, and refreshes the title afterward in both cases.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleDataLoader
  implements Runnable
{
  private ModulePageView view;

  public ModuleDataLoader(ModulePageView view)
  {
    this.view = view;
  }

  public final void run()
  {
    // Non-empty html shows the WebView and hides the native layout. html
    // must not be null.
    if (!ModulePageView.getData(view).html.equals(""))
    {
      ModulePageView.getNativeLayout(view).setVisibility(View.GONE);
      ModulePageView.getWebView(view).setVisibility(View.VISIBLE);
      // Relative links in the html resolve against the server URL from AppConfig.
      ModulePageView.getWebView(view).loadDataWithBaseURL(AppConfig.getServerUrl(ModulePageView.getActivity(view), ""), ModulePageView.getData(view).html, "text/html", "utf-8", "");
    }
    else
    {
      ModulePageView.getWebView(view).setVisibility(View.GONE);
      ModulePageView.getNativeLayout(view).setVisibility(View.VISIBLE);
      // A color of 0 leaves the layout's current background unchanged.
      if (ModulePageView.getData(view).backgroundColor != 0)
        ModulePageView.getNativeLayout(view).setBackgroundColor(ModulePageView.getData(view).backgroundColor);
      // The background image loads asynchronously through ImageLoadTask, after any color has been
      // set.
      if ((ModulePageView.getData(view).backgroundImage != null) && (!ModulePageView.getData(view).backgroundImage.equals("")))
        new ImageLoadTask(ModulePageView.getActivity(view), ModulePageView.getNativeLayout(view), ModulePageView.getData(view).backgroundImage).execute();
      ModulePageView.getRenderer(view).bind(ModulePageView.getData(view), ModulePageView.getActivity(view));
      // Only the native branch clears the busy flag here; for html,
      // ModulePageWebViewClient.onPageFinished is the shown code that clears it once the page is
      // done.
      ModulePageView.setBusy(view, false);
    }
    ModulePageView.showTitle(view);
  }
}
