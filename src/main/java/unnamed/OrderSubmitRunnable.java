/*
 * Submits the order on a background thread started by SubmitOrderClickListener. It stores the
 * comment, rebuilds the extra order parameters, builds the submit URL from the SKU, comment,
 * receiver, order identity and delivery values, and parses the reply. On success it opens either
 * the pay screen or a result screen, both for request code 60234. A server error or any exception
 * is shown on the UI thread through the view's handler, and the progress dialog shown by the click
 * listener is dismissed on each path.
 */
package unnamed;

import android.content.Intent;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.WeShopPayActivity;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;

import java.net.URLEncoder;

final class OrderSubmitRunnable
    implements Runnable
{
    /**
     * Package-visible so the posted error runnable can reach the order-submit view.
     */
    final SubmitOrderClickListener listener;

    OrderSubmitRunnable(SubmitOrderClickListener listener)
    {
        this.listener = listener;
    }

    public final void run()
    {
        try
        {
            String body;

            // When this check passes, the comment input replaces the stored comment; otherwise the
            // comment already stored is the one sent.
            if (!WeShopOrderSubmitView.getCommentInput(listener.orderSubmitView).getText().equals(""))
            {
                WeShopOrderSubmitView.setBuyComment(listener.orderSubmitView, WeShopOrderSubmitView.getCommentInput(listener.orderSubmitView).getText().toString());
            }

            // A couponId of −1 means no coupon was chosen, so no couponId parameter is appended.
            // A retry after a failed submit starts from empty parameters.
            WeShopOrderSubmitView.clearOrderParams(listener.orderSubmitView);
            if (WeShopOrderSubmitView.getCouponId(listener.orderSubmitView) != -1)
            {
                WeShopOrderSubmitView.appendOrderParam(listener.orderSubmitView, "&couponId=" + WeShopOrderSubmitView.getCouponId(listener.orderSubmitView));
            }

            BaseActivity activity = WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView);

            int    buyCount     = WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).buyCount;
            long   itemId       = WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).itemId;
            long   skuId        = WeShopOrderSubmitView.getSkuInfo(listener.orderSubmitView).skuId;
            String buyComment   = WeShopOrderSubmitView.getBuyComment(listener.orderSubmitView);
            long   receiverId   = WeShopOrderSubmitView.getReceiverId(listener.orderSubmitView);
            String orderIdentity= WeShopOrderSubmitView.getOrderInfo(listener.orderSubmitView).orderIdentity;
            String deliver      = WeShopOrderSubmitView.getDeliver(listener.orderSubmitView);

            // Only the comment is URL-encoded, using the platform's default charset. The ids,
            // order identity and delivery value are appended as they are, and the common
            // parameters come last.
            String          url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderSubmit." + AppConfig.pageExtension + "?BuyCount=" + buyCount + "&ItemId=" + itemId + "&SkuId=" + skuId + "&BuyComment=" + URLEncoder.encode(buyComment) + "&ReceiverId=" + receiverId + "&OrderIdentity=" + orderIdentity + "&deliver=" + deliver + AppConfig.getCommonParams(activity);
            // The request runs on this thread and blocks until the reply arrives or an exception
            // jumps to the catch.
            body = HttpClient.getContent(activity, url, 0, true, false);

            OrderSubmitResponse orderSubmitResponse     = new OrderSubmitResponse(body);
            // The dialog is closed before branching, so it is left open on neither the success
            // path nor the error path.
            WeShopOrderSubmitView.getProgressDialog(listener.orderSubmitView).dismiss();
            if (orderSubmitResponse.status.success)
            {
                // Both branches read sellers.get(0), so the order must list at least one seller.
                // The pay screen gets the payee uid, trade id and pay types, and the result screen
                // gets the buy-ok flag and the shop uid.
                if (orderSubmitResponse.needPay)
                {
                    Intent intent = new Intent(WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView), WeShopPayActivity.class);
                    intent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(listener.orderSubmitView).sellers.get(0)).payeeUid);
                    intent.putExtra("TID", orderSubmitResponse.tradeId);
                    intent.putExtra("PayTypeList", orderSubmitResponse.payTypes);
                    WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView).startActivityForResult(intent, 60234);
                } else
                {
                    Intent intent = new Intent(WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView), BaseActivity.class);
                    ActionItem actionItem = new ActionItem();
                    actionItem.actionType = 200003;
                    intent.putExtra("buyok", true);
                    intent.putExtra("toUID", ((SellerInfo) WeShopOrderSubmitView.getOrderInfo(listener.orderSubmitView).sellers.get(0)).shopUid);
                    intent.putExtra("ActionItem", actionItem);
                    WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView).startActivityForResult(intent, 60234);
                }
            } else
            {
                // Showing the message needs the UI thread, so it is posted through the view's
                // handler.
                WeShopOrderSubmitView.getHandler(listener.orderSubmitView).post(new OrderSubmitErrorRunnable(this, orderSubmitResponse));
            }
        } catch (Exception exception)
        {
            // Network or parse failures close the dialog and tell the user on the UI thread.
            WeShopOrderSubmitView.getProgressDialog(listener.orderSubmitView).dismiss();
            exception.printStackTrace();
            WeShopOrderSubmitView.getHandler(listener.orderSubmitView).post(new Runnable() {
                public void run() {
                    WeShopOrderSubmitView.showMessage(listener.orderSubmitView, WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView), WeShopOrderSubmitView.getHostActivity(listener.orderSubmitView).getString(R.string.network_failure));
                }
            });
        }
    }
}
