/*
 * Delivers a failed LoadResult from PersonHtmlLoader's worker thread to the page's Handler, where
 * showLoadResult presents it with the page's activity.
 */
package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

final class PersonResultPoster
  implements Runnable
{
  private PersonHtmlLoader owner;
  private LoadResult result;

  PersonResultPoster(PersonHtmlLoader owner, LoadResult result)
  {
    this.owner = owner;
    this.result = result;
  }

  public final void run()
  {
    owner.view.showLoadResult(PersonDetailPageView.getActivity(owner.view), result);
  }
}
