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
   * Does nothing while ModulePageView.isBusy returns true. Any exception is logged, the loading dialog is
   * dismissed and a dialog offering retry is posted.
   */
  public final void run()
  {
    try
    {
      if (!ModulePageView.isBusy(view))
      {
        ModulePageView.setBusy(view, true);
        ModulePageView.setData(view, ApiClient.loadModuleData(ModulePageView.getActivity(view), ModulePageView.getActionItem(view), ModulePageView.getScreenWidth(view)));
        if (!ModulePageView.getData(view).loadResult.success)
        {
          LoadResult localLoadResult = ModulePageView.getData(view).loadResult;
          ModulePageView.getHandler(view).post(new ModuleResultPoster(this, localLoadResult));
        }
        else
        {
          ModulePageView.showData(view);
          ModulePageView.getLoadingDialog(view).dismiss();
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
      ModulePageView.setBusy(view, false);
      ModulePageView.getLoadingDialog(view).dismiss();
      ModulePageView.getHandler(view).post(new ModuleErrorDialog(this, localException));
    }
  }
}
