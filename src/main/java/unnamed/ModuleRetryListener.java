/*
 * On retry in the module error dialog, shows the loading dialog again and then starts the page's
 * loader on a new thread, so each press begins another load.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleRetryListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialog owner;

  ModuleRetryListener(ModuleErrorDialog owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getLoadingDialog(owner.owner.view).show();
    new Thread(ModulePageView.getLoader(owner.owner.view)).start();
  }
}
