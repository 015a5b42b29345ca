/*
 * Loads module data for ModulePageView on a worker thread and hands the outcome back. A failed
 * LoadResult or an exception is posted to the page's Handler as a dialog runnable, while success
 * goes straight to showData. The busy flag keeps loads from overlapping.
 */
package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

public final class ModuleHtmlLoader
  implements Runnable
{
  final ModulePageView view;

  public ModuleHtmlLoader(ModulePageView view)
  {
    this.view = view;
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
        // Stores the result on the view before checking it, so showData reads it from there.
        ModulePageView.setData(view, ApiClient.loadModuleData(ModulePageView.getActivity(view), ModulePageView.getActionItem(view), ModulePageView.getScreenWidth(view)));
        if (!ModulePageView.getData(view).loadResult.success)
        {
          LoadResult result = ModulePageView.getData(view).loadResult;
          // On this path the busy flag stays set and the loading dialog is not dismissed here.
          ModulePageView.getHandler(view).post(new ModuleResultPoster(this, result));
        }
        else
        {
          ModulePageView.showData(view);
          ModulePageView.getLoadingDialog(view).dismiss();
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ModulePageView.setBusy(view, false);
      ModulePageView.getLoadingDialog(view).dismiss();
      ModulePageView.getHandler(view).post(new ModuleErrorDialog(this, e));
    }
  }
}
