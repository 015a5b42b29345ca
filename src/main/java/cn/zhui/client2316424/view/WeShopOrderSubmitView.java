/*
 * Runs the confirm step of a single-item order. The constructor inflates the layout, shows a
 * progress dialog and starts a worker thread that fetches the order from the server. The reply is
 * posted back through the Handler to show(), which fills the item, count, coupon, discount,
 * shipping, total and receiver rows and attaches the click listeners. Later price changes keep
 * totalPrice in step by adding or removing only the difference, so discount, shippingFee and
 * totalPrice must be changed together. The static accessors take the view as their first argument
 * and give the separate listener classes read and write access to the private state.
 */
package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AppConfig;
import unnamed.BuyCountDialogClickListener;
import unnamed.DialogDismissClickListener;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.OrderCancelClickListener;
import unnamed.OrderCouponAdapter;
import unnamed.OrderCouponItemClickListener;
import unnamed.OrderInfo;
import unnamed.OrderReceiverClickListener;
import unnamed.OrderSubmitActionListener;
import unnamed.OrderSubmitClickListener;
import unnamed.OrderSubmitDismissListener;
import unnamed.PriceResponse;
import unnamed.ReceiverResultListener;
import unnamed.SkuInfo;
import unnamed.SubmitOrderClickListener;

/**
 * Confirmation of a single-item order ("buy now", type 230, actionParam with SkuID and BuyCount):
 * the item and count, receiver, coupon, discount, shipping, total and a message to the seller.
 */
public class WeShopOrderSubmitView extends LinearLayout {
    /**
     * Host activity. It supplies strings and dialogs, and its actionItem.actionParam becomes the
     * query of the confirm request.
     */
    public BaseActivity owner;
    /**
     * Bound to the looper of the thread that builds the view. load() posts its results through it
     * so widgets are only touched there.
     */
    private final Handler handler = new Handler();
    /**
     * Shown once in the constructor and dismissed on both the success and the failure path of
     * load().
     */
    private final Dialog progressDialog;
    /**
     * Both stay null until show() gets a successful reply, so their getters return null before
     * that or after a failed load.
     */
    private OrderInfo orderInfo;
    private SkuInfo skuInfo;
    /**
     * Put in front of every amount shown, for example "¥" and 12.50 give "¥12.50".
     */
    private String currencySymbol = "";
    /**
     * Delivery choice from the reply. getDeliver() joins it with orderParams.
     */
    private String deliver = "";
    /** Parameters of this submit that go out after the delivery choice. */
    private String orderParams = "";
    private String buyComment = "";
    /**
     * Stays 0 until a receiver comes with the reply or is set through setReceiverId.
     */
    private long receiverId;
    /** The city (as text) of the receiver the price was last queried for; "" before the first. */
    private String receiverRegion = "";
    /**
     * -1 means no coupon is chosen. Only then does setPriceResponse let a new multi-buy discount
     * change the total.
     */
    private int couponId = -1;
    /**
     * The count dialog, the count typed in it and whether it changed. The count listener classes
     * use them through the accessors below.
     */
    private Dialog countDialog;
    private int pendingCount;
    private boolean countChanged;
    /**
     * Computed once in show() and then only moved by differences, so it always reflects the
     * discount and shippingFee values stored beside it.
     */
    private double totalPrice;
    private double discount;
    private double shippingFee;
    /**
     * Coupon and extra amounts. In this class they are only stored and read through their
     * accessors.
     */
    private double couponDiscount;
    private double extraDiscount;

    /**
     * The layout is inflated before anything calls findViewById. The dialog is shown before the
     * thread starts, so the dismiss in load() always follows a show.
     */
    public WeShopOrderSubmitView(BaseActivity activity) {
        super(activity);
        owner = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_submit, this);
        progressDialog = LoadingDialog.create(activity);
        activity.addActivityResultListener(new ReceiverResultListener(this));
        progressDialog.show();
        // The request blocks, so it runs off the UI thread.
        new Thread(new Runnable() {
            public void run() {
                load();
            }
        }).start();
    }

    /** Runs on a worker thread: loads the order to confirm, then shows it on the UI thread. */
    private void load() {
        try {
            String url = AppConfig.getServerUrl(owner, "") + "/weshop/order/WsOrderConfirm." + AppConfig.pageExtension
                    + "?" + owner.actionItem.actionParam + AppConfig.getCommonParams(owner);
            // Any exception while building the URL or making the request falls into the catch
            // below, and the user sees the network failure message instead.
            final JsonNode reply = HttpClient.request(owner, url, 0, false, false);
            handler.post(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    show(reply);
                }
            });
        } catch (Exception e) {
            // On failure the progress dialog is still dismissed, and the error alert's button goes
            // to the same dismiss listener as a failed status does.
            handler.post(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    showMessage(WeShopOrderSubmitView.this, owner, owner.getString(R.string.network_failure));
                }
            });
        }
    }

    private void show(JsonNode reply) {
        // The status is checked before any field is filled. On failure nothing is set and no
        // listeners are attached, so the screen stays empty behind the alert.
        LoadResult status = new LoadResult(reply.getObject("StatusInfo"));
        if (!status.success) {
            showMessage(this, owner, status.message);
            return;
        }
        orderInfo = new OrderInfo(reply);
        skuInfo = new SkuInfo(reply.getObject("sku"));
        currencySymbol = reply.optString("currency");
        deliver = reply.optString("deliver");
        discount = reply.optDouble("discount", 0);
        shippingFee = reply.optDouble("shippingFee", 0);
        // Unit price times count, minus discount, plus shipping. For example "12.50" × 2 − 3 + 5 =
        // 27.0. The price text must parse as a number.
        totalPrice = Double.parseDouble(skuInfo.price.value) * skuInfo.buyCount - discount + shippingFee;
        ((TextView) findViewById(R.id.order_item_name)).setText(skuInfo.name);
        ((TextView) findViewById(R.id.order_item_spec)).setText(skuInfo.spec);
        ((TextView) findViewById(R.id.order_item_price)).setText(currencySymbol + skuInfo.price.value);
        getBuyCountView(this).setText(String.valueOf(skuInfo.buyCount));
        // Tapping the count opens the count dialog built by the listener, which keeps its state in
        // countDialog, pendingCount and countChanged.
        getBuyCountView(this).setOnClickListener(new BuyCountDialogClickListener(this));
        // The row only becomes clickable with two or more coupon entries. With zero or one it
        // shows the no-coupons text and gets no listener.
        getCouponView(this).setText(orderInfo.coupons.size() > 1 ? R.string.order_choose_coupon : R.string.order_no_coupons);
        if (orderInfo.coupons.size() > 1) {
            getCouponView(this).setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    showCouponDialog();
                }
            });
        }
        // Draws the starting discount, shipping and total from the values just read.
        showDiscount(owner, getDiscountView(this));
        showShipping();
        showTotal();
        findViewById(R.id.order_receiver_area).setOnClickListener(new OrderReceiverClickListener(this));
        findViewById(R.id.order_submit).setOnClickListener(new OrderSubmitClickListener(this));
        findViewById(R.id.order_cancel).setOnClickListener(new OrderCancelClickListener(this));
        Button action = (Button) findViewById(R.id.order_action);
        // The extra action button takes its caption from the reply.
        action.setText(orderInfo.action.name);
        action.setOnClickListener(new OrderSubmitActionListener(this));
        // When the reply already carries a receiver, its card replaces the address hint. Its id
        // and city are recorded so later price queries know which receiver and region they were
        // made for.
        if (orderInfo.receiver != null) {
            getReceiverLayout(this).setVisibility(VISIBLE);
            getAddressHintView(this).setVisibility(GONE);
            getReceiverNameView(this).setText(orderInfo.receiver.receiverName);
            getReceiverPhoneView(this).setText(orderInfo.receiver.mobileNumber);
            getReceiverAddressView(this).setText(orderInfo.receiver.address);
            receiverId = orderInfo.receiver.id;
            receiverRegion = String.valueOf(orderInfo.receiver.cityId);
        }
    }

    /** The coupons to choose from; a choice changes the coupon text and the total. */
    private void showCouponDialog() {
        // Built in code as a list of coupons with a cancel button. Both listeners get the dialog
        // so they can dismiss it.
        Dialog dialog = new Dialog(owner);
        dialog.setTitle(R.string.order_choose_coupon);
        LinearLayout layout = new LinearLayout(owner);
        layout.setOrientation(VERTICAL);
        ListView list = new ListView(owner);
        list.setAdapter(new OrderCouponAdapter(this, owner, orderInfo.coupons));
        list.setOnItemClickListener(new OrderCouponItemClickListener(this, dialog));
        layout.addView(list);
        Button cancel = new Button(owner);
        cancel.setText(R.string.alert_dialog_cancel);
        cancel.setOnClickListener(new DialogDismissClickListener(this, dialog));
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.show();
    }

    /** Shows the discount on its row. */
    public void showDiscount(BaseActivity owner, View discountRow) {
        ((TextView) discountRow).setText(owner.getString(R.string.order_discount) + "-" + currencySymbol + String.format("%.2f", discount));
    }

    /**
     * Label, symbol and fee with two decimals, for example 5 gives label + symbol + "5.00".
     */
    private void showShipping() {
        ((TextView) findViewById(R.id.order_shipping)).setText(getContext().getString(R.string.order_shipping) + currencySymbol + String.format("%.2f", shippingFee));
    }

    private void showTotal() {
        // Two decimals, for example 27.0 shows as "27.00".
        getTotalPriceView(this).setText(currencySymbol + String.format("%.2f", totalPrice));
    }

    /**
     * The static accessors from here on let the listener classes reach private state. The widget
     * getters look the view up again on each call.
     */
    public static BaseActivity getHostActivity(WeShopOrderSubmitView v) {
        return v.owner;
    }

    public static Handler getHandler(WeShopOrderSubmitView v) {
        return v.handler;
    }

    public static Dialog getProgressDialog(WeShopOrderSubmitView v) {
        return v.progressDialog;
    }

    /**
     * Error alert used for a failed status and for a network failure. Its button goes to
     * OrderSubmitDismissListener for this view.
     */
    public static void showMessage(WeShopOrderSubmitView v, Activity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new OrderSubmitDismissListener(v)).show();
    }

    public static OrderInfo getOrderInfo(WeShopOrderSubmitView v) {
        return v.orderInfo;
    }

    public static SkuInfo getSkuInfo(WeShopOrderSubmitView v) {
        return v.skuInfo;
    }

    /**
     * Count dialog state, shared between the listener that opens the dialog and the ones that
     * confirm or cancel it.
     */
    public static Dialog getCountDialog(WeShopOrderSubmitView v) {
        return v.countDialog;
    }

    public static void setCountDialog(WeShopOrderSubmitView v, Dialog dialog) {
        v.countDialog = dialog;
    }

    public static int getPendingCount(WeShopOrderSubmitView v) {
        return v.pendingCount;
    }

    public static void setPendingCount(WeShopOrderSubmitView v, int count) {
        v.pendingCount = count;
    }

    public static boolean isCountChanged(WeShopOrderSubmitView v) {
        return v.countChanged;
    }

    public static void setCountChanged(WeShopOrderSubmitView v, boolean changed) {
        v.countChanged = changed;
    }

    public static long getReceiverId(WeShopOrderSubmitView v) {
        return v.receiverId;
    }

    public static void setReceiverId(WeShopOrderSubmitView v, long receiverId) {
        v.receiverId = receiverId;
    }

    /**
     * Holds the receiver's city id as text. Comparing it with a newly chosen receiver tells
     * whether the price must be queried again.
     */
    public static String getReceiverRegion(WeShopOrderSubmitView v) {
        return v.receiverRegion;
    }

    public static void setReceiverRegion(WeShopOrderSubmitView v, String region) {
        v.receiverRegion = region;
    }

    public static View getReceiverLayout(WeShopOrderSubmitView v) {
        return v.findViewById(R.id.order_receiver_layout);
    }

    public static View getAddressHintView(WeShopOrderSubmitView v) {
        return v.findViewById(R.id.order_address_hint);
    }

    public static TextView getReceiverNameView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_receiver_name);
    }

    public static TextView getReceiverPhoneView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_receiver_phone);
    }

    public static TextView getReceiverAddressView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_receiver_address);
    }

    /**
     * Looked up on each call. The text is kept apart in buyComment through setBuyComment.
     */
    public static EditText getCommentInput(WeShopOrderSubmitView v) {
        return (EditText) v.findViewById(R.id.order_comment);
    }

    public static String getBuyComment(WeShopOrderSubmitView v) {
        return v.buyComment;
    }

    public static void setBuyComment(WeShopOrderSubmitView v, String comment) {
        v.buyComment = comment;
    }

    public static int getCouponId(WeShopOrderSubmitView v) {
        return v.couponId;
    }

    /**
     * Passing -1 returns to "no coupon" for setPriceResponse.
     */
    public static void setCouponId(WeShopOrderSubmitView v, int couponId) {
        v.couponId = couponId;
    }

    /** Empties the parameters of a submit, so that a retry sends only the current ones. */
    public static void clearOrderParams(WeShopOrderSubmitView v) {
        // After this, getDeliver() returns only the delivery choice until parameters are appended
        // again.
        v.orderParams = "";
    }

    /** Adds a parameter to the submit; it goes out after the delivery choice. */
    public static void appendOrderParam(WeShopOrderSubmitView v, String param) {
        // Appended as given with no separator added, so each caller supplies its own.
        v.orderParams += param;
    }

    public static String getDeliver(WeShopOrderSubmitView v) {
        // Delivery choice followed by every parameter appended since the last clear.
        return v.deliver + v.orderParams;
    }

    public static TextView getCouponView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_coupon);
    }

    public static TextView getTotalPriceView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_total);
    }

    public static TextView getBuyCountView(WeShopOrderSubmitView v) {
        return (TextView) v.findViewById(R.id.order_buy_count);
    }

    public static View getDiscountView(WeShopOrderSubmitView v) {
        return v.findViewById(R.id.order_discount);
    }

    public static String getCurrencySymbol(WeShopOrderSubmitView v) {
        return v.currencySymbol;
    }

    public static double getTotalPrice(WeShopOrderSubmitView v) {
        return v.totalPrice;
    }

    /**
     * Replaces the total outright, unlike applyDiscount and revertDiscount, which move it by an
     * amount.
     */
    public static void setTotalPrice(WeShopOrderSubmitView v, double total) {
        v.totalPrice = total;
    }

    public static double getDiscount(WeShopOrderSubmitView v) {
        return v.discount;
    }

    public static void setDiscount(WeShopOrderSubmitView v, double discount) {
        v.discount = discount;
    }

    public static double getShippingFee(WeShopOrderSubmitView v) {
        return v.shippingFee;
    }

    public static void setShippingFee(WeShopOrderSubmitView v, double fee) {
        v.shippingFee = fee;
    }

    public static double getCouponDiscount(WeShopOrderSubmitView v) {
        return v.couponDiscount;
    }

    public static void setCouponDiscount(WeShopOrderSubmitView v, double amount) {
        v.couponDiscount = amount;
    }

    public static double getExtraDiscount(WeShopOrderSubmitView v) {
        return v.extraDiscount;
    }

    public static void setExtraDiscount(WeShopOrderSubmitView v, double amount) {
        v.extraDiscount = amount;
    }

    /** Takes an amount taken off the total back. */
    public static void revertDiscount(WeShopOrderSubmitView v, double amount) {
        // The inverse of applyDiscount. Applying 5 to a total of 27 gives 22, and reverting 5
        // brings it back to 27.
        v.totalPrice += amount;
    }

    /** Takes an amount off the total. */
    public static void applyDiscount(WeShopOrderSubmitView v, double amount) {
        v.totalPrice -= amount;
    }

    /**
     * Takes a new price into the total: the multi-buy discount (unless a coupon replaces it) and
     * the freight, and shows them.
     */
    public static void setPriceResponse(WeShopOrderSubmitView v, PriceResponse response) {
        // Used only when the count is above 0 and the price text is present and non-empty.
        // Otherwise the new discount is 0.
        double newDiscount = response.discount.count > 0 && response.discount.price != null && response.discount.price.value != null
                && response.discount.price.value.length() > 0 ? Double.parseDouble(response.discount.price.value) : 0;
        // Missing or empty freight text counts as 0.
        double newFee = response.freight.price != null && response.freight.price.value != null && response.freight.price.value.length() > 0
                ? Double.parseDouble(response.freight.price.value) : 0;
        // With no coupon, swap the old discount for the new one. For example total 27, old
        // discount 3, new 5 gives 27 + 3 − 5 = 25. With a coupon only the stored value changes.
        if (v.couponId == -1) {
            v.totalPrice += v.discount - newDiscount;
        }
        // Swap the old fee for the new one, for example from 5 to 8 adds 3.
        v.totalPrice += newFee - v.shippingFee;
        // Stored only after the total was adjusted, because both differences above need the old
        // values.
        v.discount = newDiscount;
        v.shippingFee = newFee;
        // Redraws all three rows from the new values.
        v.showDiscount(v.owner, getDiscountView(v));
        v.showShipping();
        v.showTotal();
    }

    public static void handleSubmitClick(WeShopOrderSubmitView v) {
        // Runs the submit listener directly, with the view itself as the clicked View.
        new SubmitOrderClickListener(v).onClick(v);
    }

    public static void handleCancelClick(WeShopOrderSubmitView v) {
        // Cancelling closes the host activity.
        v.owner.finish();
    }
}
