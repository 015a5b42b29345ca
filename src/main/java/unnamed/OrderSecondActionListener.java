/*
 * Second-button handler for a my-orders row. It shows a yes/no dialog about the group's action at
 * index 1, and hands this listener to MyOrderItemDialogListener for the yes button. Both fields
 * are package-visible and final.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

/**
 * A my-orders row's second button: asks first, then MyOrderItemDialogListener runs the action.
 */
public final class OrderSecondActionListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final OrderGroup orderGroup;

    public OrderSecondActionListener(MyOrderListAdapter adapter, OrderGroup orderGroup) {
        this.adapter = adapter;
        this.orderGroup = orderGroup;
    }

    public void onClick(View v) {
        // The group must hold at least two actions, and the one at index 1 must be an ActionItem,
        // or the cast fails.
        ActionItem action = (ActionItem) orderGroup.actions.get(1);
        // Each "#" in order_action_confirm becomes the action's name. The no button has a null
        // listener, so it only closes the dialog.
        new AlertDialog.Builder(adapter.activity)
                .setTitle(action.name)
                .setMessage(adapter.activity.getString(cn.zhui.client2316424.R.string.order_action_confirm).replace("#", action.name))
                .setPositiveButton(cn.zhui.client2316424.R.string.yes, new MyOrderItemDialogListener(this))
                .setNegativeButton(cn.zhui.client2316424.R.string.no, null)
                .show();
    }
}
