/*
 * A click opens the order group's first action through ActionHandler with the adapter's activity;
 * an empty actions list throws IndexOutOfBoundsException.
 */
package unnamed;

import android.view.View;

/**
 * A my-orders row's first button: opens the order's first action.
 */
public final class OrderFirstActionListener implements View.OnClickListener {
    final MyOrderListAdapter adapter;
    final OrderGroup orderGroup;

    public OrderFirstActionListener(MyOrderListAdapter adapter, OrderGroup orderGroup) {
        this.adapter = adapter;
        this.orderGroup = orderGroup;
    }

    public void onClick(View v) {
        ActionHandler.handle(adapter.activity, (ActionItem) orderGroup.actions.get(0), null);
    }
}
