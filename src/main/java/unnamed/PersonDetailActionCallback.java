package unnamed;

import cn.zhui.client2316424.view.PersonDetailPageView;

public final class PersonDetailActionCallback
  implements Callback
{
  private PersonDetailPageView view;

  public PersonDetailActionCallback(PersonDetailPageView view)
  {
    this.view = view;
  }

  /**
   * Shows the info of the content PersonDetailPageView.getDetail holds, on the activity
   * PersonDetailPageView.getActivity returns.
   */
  @Override
  public final void onAction()
  {
    PersonDetailPageView.getActivity(view).showContentInfo(PersonDetailPageView.getDetail(view));
  }
}
