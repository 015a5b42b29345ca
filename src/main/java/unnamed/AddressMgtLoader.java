/*
 * Loads the receiver address list, then stores and shows it on success; on a failed status it
 * shows an alert on the UI thread with the status message.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

public final class AddressMgtLoader
  implements Runnable
{
  private WeShopReceiverAddressMgtView view;
  
  public AddressMgtLoader(WeShopReceiverAddressMgtView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // The request blocks the calling thread; an exception from it or from the steps below is
      // only printed, leaving the view unchanged.
      AddressList addresses = ApiClient.loadReceiverList(WeShopReceiverAddressMgtView.getActivity(this.view));
      // On success with hasData false, nothing happens and no dialog is shown.
      if (addresses.status.success)
      {
        if (addresses.hasData)
        {
          WeShopReceiverAddressMgtView.setAddresses(this.view, addresses);
          WeShopReceiverAddressMgtView.showAddresses(this.view);
        }
        return;
      }
      // The alert is built through runOnUiThread, because Android requires dialogs to be created
      // on the UI thread.
      WeShopReceiverAddressMgtView.getActivity(this.view).runOnUiThread(new Runnable() { public void run() {
      new AlertDialog.Builder(WeShopReceiverAddressMgtView.getActivity(AddressMgtLoader.this.view)).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(addresses.status.message).setNeutralButton(R.string.Okay, new AlertNegativeClickListener(AddressMgtLoader.this)).show();
      } });
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
