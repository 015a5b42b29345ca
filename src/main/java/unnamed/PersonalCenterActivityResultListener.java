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
  
  public PersonalCenterActivityResultListener(WeShopPersonalCenterView view)
  {
    this.view = view;
  }
  
  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Runs only while isNeedRefresh(view) is set, and clears it first, so one set flag starts one reload.
    if ((requestCode == 60234) && (WeShopPersonalCenterView.isNeedRefresh(this.view)))
    {
      WeShopPersonalCenterView.setNeedRefresh(this.view, false);
      new Thread(new PersonalCenterBackgroundLoader(this)).start();
    }
  }
}
