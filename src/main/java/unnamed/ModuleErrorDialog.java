/*
 * Shows a load failure from ModuleHtmlLoader as a dialog with the exception message, offering a
 * retry or leaving the activity.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.ModulePageView;

final class ModuleErrorDialog
  implements Runnable
{
  /**
   * Package-visible so the retry and exit listeners can reach owner.view.
   */
  final ModuleHtmlLoader owner;
  private Exception error;

  ModuleErrorDialog(ModuleHtmlLoader owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  public final void run()
  {
    // ModuleHtmlLoader posts this through the page's Handler rather than showing it from the
    // loading thread.
    new AlertDialog.Builder(ModulePageView.getActivity(owner.view)).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new ModuleRetryListener(this)).setNegativeButton(R.string.exit, new ModuleErrorExitListener(this)).show();
  }
}
