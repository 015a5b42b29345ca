package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Sets the header texts from getState(view) once the background load succeeds.
 */
final class PersonalCenterBackgroundUpdater
  implements Runnable
{
  private PersonalCenterBackgroundLoader parent;
  
  PersonalCenterBackgroundUpdater(PersonalCenterBackgroundLoader loader)
  {
    this.parent = loader;
  }
  
  @Override
  public final void run()
  {
    // When getState(view).followed is set, the text changes and the animation runs; otherwise the other string
    // gets "TA" appended.
    if (WeShopPersonalCenterView.getState(this.parent.owner.view).followed)
    {
      WeShopPersonalCenterView.getFollowLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.favorited));
      WeShopPersonalCenterView.getFollowMark(this.parent.owner.view).startAnimation(WeShopPersonalCenterView.getFollowAnimation(this.parent.owner.view));
    }
    else
    {
      WeShopPersonalCenterView.getFollowLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.follow) + "TA");
    }
    // The count text is the resource string, a space, then getState(view).followers.
    WeShopPersonalCenterView.getCountLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.lblLatest) + " " + WeShopPersonalCenterView.getState(this.parent.owner.view).followers);
  }
}
