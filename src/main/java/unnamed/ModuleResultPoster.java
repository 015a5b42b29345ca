/*
 * Carries a failed LoadResult from ModuleHtmlLoader's worker thread onto the page's Handler, where
 * showLoadResult presents it with the page's activity.
 */
package unnamed;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleResultPoster
  implements Runnable
{
  private ModuleHtmlLoader owner;
  private LoadResult result;

  ModuleResultPoster(ModuleHtmlLoader owner, LoadResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run()
  {
    owner.view.showLoadResult(ModulePageView.getActivity(owner.view), result);
  }
}
