/*
 * Selects one logistics company and queries its tracking. Every item's selected flag is cleared
 * and the clicked one is set, then the company list is redrawn and a loading dialog is shown.
 * LogisticQueryRunnable then runs the request on a new thread.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopLogisticView;

import java.util.List;

public final class LogisticItemClickListener
  implements View.OnClickListener
{
  final WeShopLogisticView view;
  final ActionItem item;
  private List items;

  public LogisticItemClickListener(WeShopLogisticView view, List items, ActionItem item)
  {
    this.view = view;
    this.items = items;
    this.item = item;
  }

  public final void onClick(View v)
  {
    for (int i = 0; i < this.items.size(); i++)
      ((ActionItem)this.items.get(i)).selected = false;
    this.item.selected = true;
    this.view.showCompanies(this.items, WeShopLogisticView.getCompanyLayout(this.view));
    WeShopLogisticView.getLoadingDialog(this.view).show();
    new Thread(new LogisticQueryRunnable(this)).start();
  }
}
