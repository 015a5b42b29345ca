/*
 * The follow call blocks the calling thread; only a successful status reaches the UI, through a
 * PersonalCenterFollowUpdater posted to the view's handler.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Sends the follow request for the user at getState(view).pageInfo.requestId and posts the result.
 */
public final class PersonalCenterFollowTask
  implements Runnable
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterFollowTask(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      FavoriteFollowResult result = ApiClient.followUser(WeShopPersonalCenterView.getHostActivity(this.view), WeShopPersonalCenterView.getState(this.view).pageInfo.requestId);
      if (result.status.success) {
        WeShopPersonalCenterView.getHandler(this.view).post(new PersonalCenterFollowUpdater(this, result));
      }
      // A failed status or an exception posts nothing, so this task leaves the follow label
      // unchanged.
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
