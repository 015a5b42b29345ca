/*
 * Sets up the address management screen when run: the add button gets an AddAddressClickListener,
 * which reaches the view through this object, and the list gets a new AddressMgtAdapter.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;

public final class AddressMgtInitializer
  implements Runnable
{
  final WeShopReceiverAddressMgtView view;
  
  public AddressMgtInitializer(WeShopReceiverAddressMgtView view)
  {
    this.view = view;
  }
  
  @Override
  public final void run()
  {
    WeShopReceiverAddressMgtView.getAddButton(this.view).setOnClickListener(new AddAddressClickListener(this));
    AddressMgtAdapter adapter = new AddressMgtAdapter(this.view, WeShopReceiverAddressMgtView.getActivity(this.view));
    WeShopReceiverAddressMgtView.getList(this.view).setAdapter(adapter);
  }
}
