/*
 * Click handler for an order detail line's second button: it passes the line's action at index 1
 * to ActionHandler, with the adapter's activity and no extra argument.
 */
package unnamed;

import android.view.View;

/**
 * A detail line's second button: opens the line's second action.
 */
public final class OrderItemSecondButtonListener implements View.OnClickListener {
    private OrderDetailAdapter adapter;
    private OrderItem orderItem;

    public OrderItemSecondButtonListener(OrderDetailAdapter adapter, OrderItem orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    public void onClick(View v) {
        // The actions list is read at click time, so it must then hold at least two entries.
        ActionHandler.handle(adapter.activity, orderItem.actions.get(1), null);
    }
}
