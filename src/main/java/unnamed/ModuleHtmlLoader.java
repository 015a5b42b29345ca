package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleHtmlLoader
  implements Runnable
{
  final ModulePageView view;

  public ModuleHtmlLoader(ModulePageView paramModulePageView)
  {
    view = paramModulePageView;
  }

  /**
   * Does nothing while ModulePageView.h returns true. Any exception is logged, m(view) is
   * dismissed and a dialog offering retry is posted.
   */
  public final void run()
  {
    try
    {
      if (!ModulePageView.h(view))
      {
        ModulePageView.a(view, true);
        ModulePageView.a(view, ApiClient.loadModuleData(ModulePageView.c(view), ModulePageView.i(view), ModulePageView.j(view)));
        if (!ModulePageView.d(view).loadResult.success)
        {
          LoadResult localLoadResult = ModulePageView.d(view).loadResult;
          ModulePageView.k(view).post(new ModuleResultPoster(this, localLoadResult));
        }
        else
        {
          ModulePageView.l(view);
          ModulePageView.m(view).dismiss();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      ModulePageView.a(view, false);
      ModulePageView.m(view).dismiss();
      ModulePageView.k(view).post(new ModuleErrorDialog(this, localException));
    }
  }
}
