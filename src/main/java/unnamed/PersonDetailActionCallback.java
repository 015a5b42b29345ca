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
   * Shows the info of the content PersonDetailPageView.a holds, on the activity
   * PersonDetailPageView.b returns.
   */
  @Override
  public final void onAction()
  {
    PersonDetailPageView.b(view).showContentInfo(PersonDetailPageView.a(view));
  }
}
