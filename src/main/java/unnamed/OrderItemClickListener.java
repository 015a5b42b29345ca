package unnamed;

import android.view.View;

/**
 * A tap on an order row opens the order's detail; a tap on a detail line opens its product's page.
 */
public final class OrderItemClickListener implements View.OnClickListener {
    private OrderGroup orderGroup;
    private OrderItem orderItem;
    private android.app.Activity activity;

    public OrderItemClickListener(MyOrderListAdapter adapter, OrderGroup orderGroup) {
        this.activity = adapter.activity;
        this.orderGroup = orderGroup;
    }

    public OrderItemClickListener(OrderDetailAdapter adapter, OrderItem orderItem) {
        this.activity = adapter.activity;
        this.orderItem = orderItem;
    }

    public void onClick(View v) {
        ActionItem item = new ActionItem();
        if (orderGroup != null) {
            item.actionType = ActionHandler.ORDER_DETAIL;
            item.name = orderGroup.title;
            item.sourceId = String.valueOf(orderGroup.id);
        } else {
            // the product's page: a type 10 page of action 20 for the product id
            item.actionType = 10;
            item.actionId = 20;
            item.name = orderItem.name;
            item.sourceId = orderItem.product;
        }
        ActionHandler.handle(activity, item, null);
    }
}
