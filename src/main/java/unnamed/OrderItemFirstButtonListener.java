/*
 * Click handler for an order detail line's first button: it passes the line's action at index 0 to
 * ActionHandler, with the adapter's activity and no extra argument.
 */
package unnamed;

import android.view.View;

/**
 * A detail line's first button: opens the line's first action.
 */
public final class OrderItemFirstButtonListener implements View.OnClickListener {
    private OrderDetailAdapter adapter;
    private OrderItem orderItem;

    public OrderItemFirstButtonListener(OrderDetailAdapter adapter, OrderItem orderItem) {
        this.adapter = adapter;
        this.orderItem = orderItem;
    }

    public void onClick(View v) {
        // The actions list is read at click time, so it must then hold at least one entry.
        ActionHandler.handle(adapter.activity, orderItem.actions.get(0), null);
    }
}
