/*
 * Finishes the module page's activity when the exit button of the error dialog is pressed,
 * reaching that activity through the dialog's loader owner.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleErrorExitListener
  implements DialogInterface.OnClickListener
{
  private ModuleErrorDialog owner;

  ModuleErrorExitListener(ModuleErrorDialog owner)
  {
    this.owner = owner;
  }

  public final void onClick(DialogInterface dialog, int which)
  {
    ModulePageView.getActivity(owner.owner.view).finish();
  }
}
