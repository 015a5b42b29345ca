/*
 * Shows a failed person detail load as a dialog with the exception message. Retry goes to
 * PersonRetryListener, and the button labeled Okay finishes the activity through
 * PersonErrorExitListener.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.PersonDetailPageView;

final class PersonErrorDialog
  implements Runnable
{
  final PersonHtmlLoader owner;
  private Exception error;

  PersonErrorDialog(PersonHtmlLoader owner, Exception error)
  {
    this.owner = owner;
    this.error = error;
  }

  public final void run()
  {
    try
    {
      new AlertDialog.Builder(PersonDetailPageView.getActivity(owner.view)).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(error.getMessage()).setPositiveButton(R.string.retry, new PersonRetryListener(this)).setNegativeButton(R.string.Okay, new PersonErrorExitListener(this)).show();
      return;
    }
    catch (Exception e)
    {
      // If building or showing the dialog throws, the trace is printed and no dialog appears.
      e.printStackTrace();
    }
  }
}
