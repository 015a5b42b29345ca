/*
 * Shows an alert over the address detail view's activity with the message from a LoadResult, on
 * whatever thread runs it; its single button gets an AlertNegativeClickListener built with this
 * runnable.
 */
package unnamed;

import android.app.AlertDialog;

import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;

final class ReceiverDetailErrorDialog
  implements Runnable
{
  private AddressConfirmRunnable host;
  private LoadResult info;
  
  ReceiverDetailErrorDialog(AddressConfirmRunnable runnable, LoadResult result)
  {
    this.host = runnable;
    this.info = result;
  }
  
  @Override
  public final void run()
  {
    new AlertDialog.Builder(WeShopReceiverAddressDetailView.getActivity(this.host.owner.view)).setIcon(R.drawable.icon_alert).setTitle(R.string.Prompt).setMessage(this.info.message).setNeutralButton(R.string.Okay, new AlertNegativeClickListener(this)).show();
  }
}
