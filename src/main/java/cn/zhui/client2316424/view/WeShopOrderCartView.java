/*
 * Builds the cart screen from one server reply. The constructor inflates the layout, registers an
 * observer so that each change to the cart adapter redraws the fee rows, shows a progress dialog
 * and runs load on a worker thread. load fetches the cart JSON and posts show to the UI handler.
 * show fills the flat row list and the per-shop collections, wires the buttons and, when there is
 * a default receiver, passes it to the receiver result listener. The total is goods minus discount
 * plus shipping, redrawn after loading and after each coupon choice. Helper listeners read and
 * write the receiver, fee and submit parameters through the static accessors.
 */
package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AppConfig;
import unnamed.CartCouponAdapter;
import unnamed.CartItem;
import unnamed.CartItemInfo;
import unnamed.CartListAdapter;
import unnamed.Coupon;
import unnamed.CouponItem;
import unnamed.HttpClient;
import unnamed.JsonNode;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.OrderCartActionListener;
import unnamed.OrderCartDismissListener;
import unnamed.OrderCartInfo;
import unnamed.OrderCartReceiverClickListener;
import unnamed.OrderCartReceiverResultListener;
import unnamed.OrderCartSubmitClickListener;
import unnamed.SellerCommentItem;

/**
 * The shopping cart (type 233): the receiver, each shop's goods with its promotions, coupon and
 * message, the shipping fees and the total, and the submit button.
 */
public class WeShopOrderCartView extends LinearLayout {
    /** Per shop: its promotions; entry 0 names the shop's promotion header. */
    public Map<Integer, ArrayList<CartItemInfo>> promotionGroups = new HashMap<Integer, ArrayList<CartItemInfo>>();
    /** Per shop: the coupons the user may choose from. */
    public Map<Integer, ArrayList<Coupon>> couponGroups = new HashMap<Integer, ArrayList<Coupon>>();
    /** Per shop: entry 0 holds its shipping (quantity = shop id, name and title the fee texts). */
    public List<ArrayList<CartItemInfo>> cartGroups = new ArrayList<ArrayList<CartItemInfo>>();
    /** Per shop: the message to the seller. */
    public List<SellerCommentItem> sellerComments = new ArrayList<SellerCommentItem>();
    /** Per shop: the coupon chosen. */
    public List<CouponItem> coupons = new ArrayList<CouponItem>();

    private final BaseActivity activity;
    /**
     * The no-argument Handler takes the looper of the constructing thread, which must be the UI
     * thread for the posts from load to reach it.
     */
    private final Handler uiHandler = new Handler();
    private final Dialog progressDialog;
    /**
     * Flat row list: for each shop a header row followed by that shop's line rows.
     */
    private final ArrayList<CartItem> items = new ArrayList<CartItem>();
    private final CartListAdapter cartAdapter;
    /**
     * Shop id to that shop's goods subtotal; couponValue measures coupons against it.
     */
    private final Map<Integer, Double> shopTotals = new HashMap<Integer, Double>();
    private final OrderCartReceiverResultListener receiverListener;
    private OrderCartInfo cartInfo;
    private String cartId = "";
    private String currencySymbol = "";
    private long receiverId;
    /**
     * Starts at -1; only the accessors read or change it.
     */
    private int feeReceiverId = -1;
    /**
     * Starts at -1 and is only ever set through setSelectedCouponId.
     */
    private int selectedCouponId = -1;
    /**
     * The three parts of the shown total: goodsTotal - discount + shippingFee.
     */
    private double goodsTotal;
    private double discount;
    private double shippingFee;
    /**
     * Built up by the append methods and emptied by clearSubmitParams before each submit.
     */
    private String comments = "";
    private String couponIds = "";
    private final TextView receiverNameView;
    private final TextView receiverAddressView;
    private final View addReceiverView;
    private final LinearLayout feeLayout;
    private final TextView totalView;
    private final Button actionButton;

    public WeShopOrderCartView(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        LayoutInflater.from(activity).inflate(R.layout.weshop_order_cart, this);
        progressDialog = LoadingDialog.create(activity);
        receiverNameView = (TextView) findViewById(R.id.cart_receiver_name);
        receiverAddressView = (TextView) findViewById(R.id.cart_receiver_address);
        addReceiverView = findViewById(R.id.cart_add_receiver);
        feeLayout = (LinearLayout) findViewById(R.id.cart_fee_layout);
        totalView = (TextView) findViewById(R.id.cart_total);
        actionButton = (Button) findViewById(R.id.cart_action);
        cartAdapter = new CartListAdapter(this, items, activity);
        // Every notifyDataSetChanged rebuilds the fee rows from cartGroups, so a fee text changed
        // there appears after the next notify.
        cartAdapter.registerDataSetObserver(new DataSetObserver() {
            public void onChanged() {
                showFees();
            }
        });
        ((ListView) findViewById(R.id.cart_list)).setAdapter(cartAdapter);
        receiverListener = new OrderCartReceiverResultListener(this);
        activity.addActivityResultListener(receiverListener);
        // Shown before the thread starts; both outcomes of load dismiss it on the UI thread.
        progressDialog.show();
        new Thread(new Runnable() {
            public void run() {
                load();
            }
        }).start();
    }

    /** Runs on a worker thread: loads the cart, then shows it on the UI thread. */
    private void load() {
        try {
            // Request URL: the server base, the cart list path with the configured page extension,
            // then "?" and the common parameters.
            String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsOrderCartList." + AppConfig.pageExtension
                    + "?" + AppConfig.getCommonParams(activity);
            final JsonNode reply = HttpClient.request(activity, url, 0, false, false);
            uiHandler.post(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    show(reply);
                }
            });
        } catch (final Exception e) {
            // Any exception in the request ends here and is reported only as the generic network
            // failure text.
            uiHandler.post(new Runnable() {
                public void run() {
                    progressDialog.dismiss();
                    showMessage(WeShopOrderCartView.this, activity, activity.getString(R.string.network_failure));
                }
            });
        }
    }

    private void show(JsonNode reply) {
        LoadResult status = new LoadResult(reply.getObject("StatusInfo"));
        // A failed status shows its message and leaves every collection empty and the total unset.
        if (!status.success) {
            showMessage(this, activity, status.message);
            return;
        }
        cartInfo = new OrderCartInfo(reply);
        cartId = reply.optString("cartId");
        currencySymbol = reply.optString("currency");
        goodsTotal = reply.optDouble("goodsTotal");
        // Shops are taken in reply order; cartGroups, sellerComments and coupons follow that
        // order, while the maps are keyed by shop id, so a repeated id replaces the earlier map
        // entry.
        for (JsonNode shop : JsonNode.list(reply, "groups")) {
            int shopId = shop.optInt("shopId");
            shopTotals.put(shopId, shop.optDouble("subtotal"));
            // The shop header row comes before its lines, giving the flat order the cart adapter
            // displays.
            items.add(new CartItem(shop.optString("shopName"), shop.optDouble("subtotal"), shopId));
            for (JsonNode line : JsonNode.list(shop, "lines")) {
                items.add(new CartItem(line, shopId, currencySymbol));
            }
            ArrayList<CartItemInfo> promotions = new ArrayList<CartItemInfo>();
            // Promotions arrive as plain strings; each becomes an entry carrying only a title.
            for (int i = 0; i < shop.optJSONArray("promotions").length(); i++) {
                CartItemInfo promotion = new CartItemInfo(this);
                promotion.title = shop.optJSONArray("promotions").optString(i);
                promotions.add(promotion);
            }
            promotionGroups.put(shopId, promotions);
            ArrayList<Coupon> shopCoupons = new ArrayList<Coupon>();
            for (JsonNode coupon : JsonNode.list(shop, "coupons")) {
                shopCoupons.add(new Coupon(coupon));
            }
            couponGroups.put(shopId, shopCoupons);
            // The shipping entry keeps the shop id in quantity; its title starts empty, so
            // showFees prints just the name and a space until a fee text is set.
            CartItemInfo shipping = new CartItemInfo(this);
            shipping.quantity = shopId;
            shipping.name = activity.getString(R.string.weshop_orderingdetail_shipmentadd);
            shipping.title = "";
            ArrayList<CartItemInfo> group = new ArrayList<CartItemInfo>();
            group.add(shipping);
            cartGroups.add(group);
            SellerCommentItem comment = new SellerCommentItem(this);
            comment.shopId = shopId;
            sellerComments.add(comment);
            // One coupon entry per shop, keyed by shop id, for the submit step.
            coupons.add(new CouponItem(shopId));
        }
        actionButton.setText(cartInfo.action.name);
        actionButton.setOnClickListener(new OrderCartActionListener(this));
        findViewById(R.id.cart_receiver_layout).setOnClickListener(new OrderCartReceiverClickListener(this));
        findViewById(R.id.cart_submit).setOnClickListener(new OrderCartSubmitClickListener(this));
        // This notify also fires the observer, drawing one fee row per shop.
        cartAdapter.notifyDataSetChanged();
        // Right after loading, discount and shipping are 0, so the total equals goodsTotal.
        showTotal();
        // Without a receiver in the reply, the receiver fields keep their defaults until the user
        // chooses one.
        if (cartInfo.receiver != null) {
            // The default receiver is taken as if the user had chosen it, shipping fee and all.
            receiverListener.onActivityResult(60234, 10002, new Intent().putExtra("ReceiverInfo", cartInfo.receiver));
        }
    }

    private void showFees() {
        // Emptied first so that repeated notifies do not stack duplicate fee rows; two shops
        // always give exactly two rows.
        feeLayout.removeAllViews();
        for (ArrayList<CartItemInfo> group : cartGroups) {
            TextView fee = new TextView(activity);
            // Only entry 0 of each group is read; each group built in show holds exactly that one
            // entry.
            fee.setText(group.get(0).name + " " + group.get(0).title);
            feeLayout.addView(fee);
        }
    }

    private void showTotal() {
        // Example: goods 100, discount 10, shipping 8 give the label followed by "98.00"; the
        // format uses the default locale.
        totalView.setText(getTotalLabel(this) + String.format("%.2f", goodsTotal - discount + shippingFee));
    }

    /** Lists the promotions' names in the layout. */
    public void fillPromotionLayout(List promotions, LinearLayout layout) {
        // Emptied first, so a reused layout shows only the list just passed.
        layout.removeAllViews();
        for (Object promotion : promotions) {
            TextView text = new TextView(getContext());
            // Each element must be a CartItemInfo, or the cast throws.
            text.setText(((CartItemInfo) promotion).title);
            layout.addView(text);
        }
    }

    /**
     * Lets the user choose one of a shop's coupons; the choice shows on the shop's row and the
     * total takes off what the coupon gives.
     */
    public static void showCouponDialog(final WeShopOrderCartView v, final int shopId, List promotions, final ArrayList coupons) {
        LinearLayout layout = new LinearLayout(v.activity);
        layout.setOrientation(VERTICAL);
        LinearLayout promotionLayout = new LinearLayout(v.activity);
        promotionLayout.setOrientation(VERTICAL);
        // The shop's promotions are shown above its coupon list in the same dialog.
        v.fillPromotionLayout(promotions, promotionLayout);
        layout.addView(promotionLayout);
        ListView list = new ListView(v.activity);
        list.setAdapter(new CartCouponAdapter(v, v.activity, coupons));
        layout.addView(list);
        // show() returns the dialog, so the item listener below can dismiss it.
        final Dialog dialog = new AlertDialog.Builder(v.activity).setTitle(R.string.order_choose_coupon).setView(layout).show();
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // chooseCoupon marks the choice by identity, so coupons must hold the same objects
                // as couponGroups.get(shopId).
                v.chooseCoupon(shopId, (Coupon) coupons.get(position));
            }
        });
    }

    private void chooseCoupon(int shopId, Coupon chosen) {
        // Within the chosen shop exactly the chosen coupon ends up selected; other shops keep
        // their own choice. shopId must be a key that show added.
        for (Coupon coupon : couponGroups.get(shopId)) {
            coupon.selected = coupon == chosen;
        }
        for (CouponItem item : coupons) {
            if (item.shopId == shopId) {
                item.selected = true;
                // A coupon of type 0 records -1 instead of its id.
                item.couponId = chosen.type == 0 ? -1 : chosen.id;
            }
        }
        // The discount is rebuilt from zero over every shop, so switching coupons never adds up.
        // Example: a type 3 coupon worth 15 on a subtotal of 10 gives 10, and a type 1 coupon
        // worth 5 needing over 50 on a subtotal of 60 gives 5, for 15 in all.
        discount = 0;
        for (Map.Entry<Integer, ArrayList<Coupon>> shop : couponGroups.entrySet()) {
            for (Coupon coupon : shop.getValue()) {
                if (coupon.selected) {
                    discount += couponValue(coupon, shopTotals.get(shop.getKey()));
                }
            }
        }
        cartAdapter.notifyDataSetChanged();
        showTotal();
    }

    /** What a coupon takes off a shop's goods: type 1 only above its condition, type 3 always. */
    private static double couponValue(Coupon coupon, double goods) {
        // The subtotal must be strictly above the condition: a subtotal equal to it gives 0.
        // Values that are not numbers make parseDouble throw.
        if (coupon.type == 1 && goods > Double.parseDouble(coupon.condition.value)) {
            return Double.parseDouble(coupon.benefit.value);
        }
        if (coupon.type == 3) {
            // Capped at the subtotal, so the discount never exceeds that shop's goods.
            return Math.min(goods, Double.parseDouble(coupon.benefit.value));
        }
        return 0;
    }

    public static BaseActivity getActivity(WeShopOrderCartView v) {
        return v.activity;
    }

    public static OrderCartInfo getCartInfo(WeShopOrderCartView v) {
        return v.cartInfo;
    }

    public static Dialog getProgressDialog(WeShopOrderCartView v) {
        return v.progressDialog;
    }

    public static Handler getUiHandler(WeShopOrderCartView v) {
        return v.uiHandler;
    }

    public static void showMessage(WeShopOrderCartView v, Activity activity, String message) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.icon).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new OrderCartDismissListener(v)).show();
    }

    public static TextView getReceiverNameView(WeShopOrderCartView v) {
        return v.receiverNameView;
    }

    public static TextView getReceiverAddressView(WeShopOrderCartView v) {
        return v.receiverAddressView;
    }

    public static View getAddReceiverView(WeShopOrderCartView v) {
        return v.addReceiverView;
    }

    public static long getReceiverId(WeShopOrderCartView v) {
        return v.receiverId;
    }

    public static void setReceiverId(WeShopOrderCartView v, long receiverId) {
        v.receiverId = receiverId;
    }

    public static int getFeeReceiverId(WeShopOrderCartView v) {
        return v.feeReceiverId;
    }

    public static void setFeeReceiverId(WeShopOrderCartView v, int receiverId) {
        v.feeReceiverId = receiverId;
    }

    public static String getCartId(WeShopOrderCartView v) {
        return v.cartId;
    }

    public static CartListAdapter getCartAdapter(WeShopOrderCartView v) {
        return v.cartAdapter;
    }

    public static double getShippingFee(WeShopOrderCartView v) {
        return v.shippingFee;
    }

    public static void setShippingFee(WeShopOrderCartView v, double fee) {
        v.shippingFee = fee;
    }

    public static double getGoodsTotal(WeShopOrderCartView v) {
        return v.goodsTotal;
    }

    public static double getDiscount(WeShopOrderCartView v) {
        return v.discount;
    }

    public static String getTotalLabel(WeShopOrderCartView v) {
        // The label ends with the currency symbol; showTotal appends the amount after it.
        return v.activity.getString(R.string.cart_total_label) + v.currencySymbol;
    }

    public static String getCurrencySymbol(WeShopOrderCartView v) {
        return v.currencySymbol;
    }

    public static TextView getTotalView(WeShopOrderCartView v) {
        return v.totalView;
    }

    public static void setSelectedCouponId(WeShopOrderCartView v, int couponId) {
        v.selectedCouponId = couponId;
    }

    /** Empties the comment and coupon parameters, so that each submit sends only the current ones. */
    public static void clearSubmitParams(WeShopOrderCartView v) {
        v.comments = "";
        v.couponIds = "";
    }

    public static void appendComments(WeShopOrderCartView v, String comment) {
        // Appended with no separator; the caller must add any separator itself.
        v.comments += comment;
    }

    public static String getComments(WeShopOrderCartView v) {
        return v.comments;
    }

    public static void appendCouponIds(WeShopOrderCartView v, String couponId) {
        // Appended with no separator, like the comments.
        v.couponIds += couponId;
    }

    public static String getCouponIds(WeShopOrderCartView v) {
        return v.couponIds;
    }
}
