package unnamed;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Sets the header texts from F(view) once the background load succeeds.
 */
final class PersonalCenterBackgroundUpdater
  implements Runnable
{
  private PersonalCenterBackgroundLoader parent;
  
  PersonalCenterBackgroundUpdater(PersonalCenterBackgroundLoader paramPersonalCenterBackgroundLoader)
  {
    this.parent = paramPersonalCenterBackgroundLoader;
  }
  
  @Override
  public final void run()
  {
    // When F(view).f is set, the text changes and the animation runs; otherwise the other string
    // gets "TA" appended.
    if (WeShopPersonalCenterView.getState(this.parent.owner.view).loaded)
    {
      WeShopPersonalCenterView.getBoughtLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.favorited));
      WeShopPersonalCenterView.I(this.parent.owner.view).startAnimation(WeShopPersonalCenterView.H(this.parent.owner.view));
    }
    else
    {
      WeShopPersonalCenterView.getBoughtLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.follow) + "TA");
    }
    // The count text is the resource string, a space, then F(view).e.
    WeShopPersonalCenterView.getLatestLabel(this.parent.owner.view).setText(WeShopPersonalCenterView.getHostActivity(this.parent.owner.view).getResources().getString(R.string.lblLatest) + " " + WeShopPersonalCenterView.getState(this.parent.owner.view).refreshCount);
  }
}
