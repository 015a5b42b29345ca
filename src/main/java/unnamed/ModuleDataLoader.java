package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleDataLoader
  implements Runnable
{
  private ModulePageView view;

  public ModuleDataLoader(ModulePageView paramModulePageView)
  {
    view = paramModulePageView;
  }

  public final void run()
  {
    // Non-empty html shows the WebView and hides the native layout (8 is GONE, 0 is VISIBLE). html
    // must not be null.
    if (!ModulePageView.d(view).html.equals(""))
    {
      ModulePageView.e(view).setVisibility(8);
      ModulePageView.f(view).setVisibility(0);
      ModulePageView.f(view).loadDataWithBaseURL(AppConfig.getServerUrl(ModulePageView.c(view), ""), ModulePageView.d(view).html, "text/html", "utf-8", "");
    }
    else
    {
      ModulePageView.f(view).setVisibility(8);
      ModulePageView.e(view).setVisibility(0);
      // 0 counts as no color, so a fully transparent background is never set here.
      if (ModulePageView.d(view).backgroundColor != 0)
        ModulePageView.e(view).setBackgroundColor(ModulePageView.d(view).backgroundColor);
      // The background image is skipped when null or empty.
      if ((ModulePageView.d(view).backgroundImage != null) && (!ModulePageView.d(view).backgroundImage.equals("")))
        new ImageLoadTask(ModulePageView.c(view), ModulePageView.e(view), ModulePageView.d(view).backgroundImage).execute();
      ModulePageView.g(view).bind(ModulePageView.d(view), ModulePageView.c(view));
      ModulePageView.a(view, false);
    }
    ModulePageView.a(view);
  }
}
