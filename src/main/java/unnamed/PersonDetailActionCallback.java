package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

public final class PersonDetailActionCallback
  implements Callback
{
  private PersonDetailPageView view;

  public PersonDetailActionCallback(PersonDetailPageView paramPersonDetailPageView)
  {
    view = paramPersonDetailPageView;
  }

  /**
   * Shows the actions from PersonDetailPageView.a on the object returned by
   * PersonDetailPageView.b.
   */
  @Override
  public final void onAction()
  {
    PersonDetailPageView.b(view).showActions(PersonDetailPageView.a(view));
  }
}
