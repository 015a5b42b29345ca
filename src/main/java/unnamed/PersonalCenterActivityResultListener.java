package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.view.WeShopPersonalCenterView;

/**
 * Reloads the header after any screen started with 60234 returns, whatever its result code.
 */
public final class PersonalCenterActivityResultListener
  implements ActivityResultListener
{
  final WeShopPersonalCenterView view;
  
  public PersonalCenterActivityResultListener(WeShopPersonalCenterView paramWeShopPersonalCenterView)
  {
    this.view = paramWeShopPersonalCenterView;
  }
  
  @Override
  public final void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    // Runs only while isNeedRefresh(view) is set, and clears it first, so one set flag starts one reload.
    if ((paramInt1 == 60234) && (WeShopPersonalCenterView.isNeedRefresh(this.view)))
    {
      WeShopPersonalCenterView.setNeedRefresh(this.view, false);
      new Thread(new PersonalCenterBackgroundLoader(this)).start();
    }
  }
}
