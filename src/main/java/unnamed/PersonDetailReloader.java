/*
 * Reloads a person detail page by passing its view and its activity to
 * PersonDetailPageView.reload, for callers that only know ContentReloadAction.
 */
package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

public final class PersonDetailReloader
  implements ContentReloadAction
{
  private PersonDetailPageView view;

  public PersonDetailReloader(PersonDetailPageView view)
  {
    this.view = view;
  }

  @Override
  public final void reload()
  {
    // Passes PersonDetailPageView.getActivity back into PersonDetailPageView.reload with the same view.
    PersonDetailPageView.reload(view, PersonDetailPageView.getActivity(view));
  }
}
