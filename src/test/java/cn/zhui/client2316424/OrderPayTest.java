/*
 * Robolectric tests of checkout against the local test backend. Each test starts from an account
 * and one unpaid order seeded by account(). It then drives the pay screen, the order-submit view,
 * the finish page or the pay list, and checks the intents they start, the dialogs and toasts they
 * show, and what the backend stored. The order lives in the backend's shared JSON, so tests flip
 * its "paid" flag between clicks to choose what the server's payment check answers. Tests that
 * stop the backend build a new one in a finally block.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.hxcr.umspay.activity.Initialize;

import backend.Backend;

import cn.zhui.client2316424.component.MyRange;
import cn.zhui.client2316424.view.WeShopOrderSubmitView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AddressList;
import unnamed.AppConfig;
import unnamed.HomePageResult;
import unnamed.ReceiverInfo;

public class OrderPayTest extends AppTest {
    /**
     * Static, so it keeps counting across the separate instance JUnit creates for each test; every
     * order seeded in one run gets its own id, starting at 90001.
     */
    private static int nextOrder = 90001;
    private JSONObject user;
    private JSONObject order;

    /** A fresh account with one unpaid order of 30.00. */
    @Before
    public void account() throws Exception {
        // The user id is "8" followed by the backend's current user count, so with 3 users already
        // stored the new id is "83".
        user = new JSONObject().put("userId", "8" + backend.users.size()).put("userName", "t").put("password", "p");
        // The random login string is set in AppConfig and also keys this user in the backend's
        // user map, which ties the app's session to this account.
        AppConfig.loginStr = UUID.randomUUID().toString();
        backend.users.put(AppConfig.loginStr, user);
        // The orders array is made only when absent, so orders already in the backend data are
        // kept and the new one is appended.
        if (!backend.data.has("orders")) {
            backend.data.put("orders", new JSONArray());
        }
        // The order's total of 30.0 is what the payment plug-in test later expects formatted as
        // "30.00".
        order = new JSONObject().put("orderId", nextOrder++).put("userId", user.getString("userId")).put("total", 30.0)
                .put("fee", 5.0).put("lines", new JSONArray()).put("paid", false).put("status", "unpaid");
        backend.data.getJSONArray("orders").put(order);
    }

    /**
     * Opens the pay screen for the seeded order. The order id goes in as the TIDs string, 55 as
     * the seller id the finish page must pass on, and the pay types come from the backend data's
     * cartOrder entry. setup() runs the activity through create, start and resume.
     */
    private ActivityController<WeShopPayActivity> payScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
                .putExtra("TIDs", String.valueOf(order.getLong("orderId"))).putExtra("toUID", 55L)
                .putExtra("PayTypeList", backend.data.getJSONObject("cartOrder").getJSONArray("payTypes").toString());
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
    }

    /**
     * Asks the adapter to bind a fresh row for the position rather than finding one on screen, so
     * a click goes to a view the adapter has just set up.
     */
    private static View row(WeShopPayActivity activity, int position) {
        ListView list = find(activity.contentLayout, ListView.class);
        return list.getAdapter().getView(position, null, list);
    }

    private static AlertDialog dialogWith(String text) throws Exception {
        // All three conditions are re-read on each poll, because a newer dialog can replace the
        // latest one between clicks.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Whether the app asked the server for a url that carries part. */
    private static boolean requested(String part) {
        // Only requests the app logged under the HttpClient tag are seen here.
        return org.robolectric.shadows.ShadowLog.getLogsForTag("HttpClient").stream().anyMatch(l -> l.msg.contains(part));
    }

    /**
     * The default given to getBooleanExtra is the opposite of the expected value, so a finish
     * intent with no buyok extra fails the check. 55 is the seller id passed in by payScreen.
     */
    private static void assertFinishPage(Intent intent, boolean bought) {
        assertEquals(200003, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionType);
        assertEquals(bought, intent.getBooleanExtra("buyok", !bought));
        assertEquals(55L, intent.getLongExtra("toUID", 0));
    }

    @Test
    public void webPayOpensTheBankPageThenTheServerCheckDecides() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity activity = controller.get();
        // Row 1 is the online bank with logo 1; row 2 uses logo 5.
        assertEquals("Online bank", ((TextView) row(activity, 1).findViewById(R.id.menuLabel)).getText().toString());
        assertEquals(R.drawable.paylogo_1, shadowOf(((ImageView) row(activity, 1).findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.paylogo_5, shadowOf(((ImageView) row(activity, 2).findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());

        // With the order already marked paid, choosing the bank ends in the failure toast with no
        // dialog left showing.
        order.put("paid", true);
        row(activity, 1).performClick();
        toast("Payment failed");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        order.put("paid", false);
        // Clears any intent already recorded, so started() below returns the bank page opened by
        // this click.
        nextStarted();
        row(activity, 1).performClick();
        Intent bank = started();
        assertEquals(PhoneGap.class.getName(), bank.getComponent().getClassName());
        // The bank page URL carries bank=3 and the seeded order's id as TIDs.
        assertTrue(bank.getStringExtra("url").endsWith("/weshop/pay/WebPay.html?bank=3&TIDs=" + order.getLong("orderId")));

        // Pausing and resuming stands for coming back from the bank page. The screen then asks
        // whether paying finished, and confirming runs the server check, which reports nothing
        // paid while the order is unpaid and keeps the screen open.
        controller.pause().resume();
        click(dialogWith("finished paying"), DialogInterface.BUTTON_POSITIVE);
        toast("No payment has arrived for the order yet.");
        assertFalse(activity.isFinishing());

        // Only with the redirected flag set and the order now paid does the same confirmation open
        // the finish page with buyok true and close the screen with result code 1.
        WeShopPayActivity.setRedirected(activity, true);
        order.put("paid", true);
        controller.pause().resume();
        click(dialogWith("finished paying"), DialogInterface.BUTTON_POSITIVE);
        assertFinishPage(started(), true);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void walletPayComesBackUnpaidAndBackLeavesWithoutBuying() throws Exception {
        WeShopPayActivity activity = payScreen().get();
        // Row 0 is the wallet; here it comes back cancelled.
        row(activity, 0).performClick();
        dialogWith("The payment was cancelled");

        nextStarted();
        // Back asks before leaving. Confirming still returns result code 1, but the finish page
        // gets buyok false.
        activity.onBackPressed();
        click(dialogWith("Leave without paying"), DialogInterface.BUTTON_POSITIVE);
        assertFinishPage(started(), false);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void umsPlugInIsDownloadedAndInstalledThenTakesTheOrder() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity activity = controller.get();
        nextStarted();
        // With the server down, confirming the install prompt ends in a network toast, the
        // download dialog closed and no screen started.
        backend.stop();
        try {
            row(activity, 2).performClick();
            click(dialogWith("UMS pay plug-in is not installed"), DialogInterface.BUTTON_POSITIVE);
            toast("Network failure");
            assertFalse(WeShopPayActivity.getDownloadDialog(activity).isShowing());
            assertEquals(null, nextStarted());
        } finally {
            // A new Backend reloads the stub data file, so this test's user and order are put back
            // into it before the retry.
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
            backend.users.put(AppConfig.loginStr, user);
            backend.data.put("orders", new JSONArray().put(order));
        }
        row(activity, 2).performClick();
        click(dialogWith("UMS pay plug-in is not installed"), DialogInterface.BUTTON_POSITIVE);
        // The download is saved as umspay.apk in the activity's saveDir, its dialog reaches 100,
        // and the file is opened with the package-archive MIME type.
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.saveDir, "umspay.apk");
        assertEquals("UMS pay plug-in stand-in package", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(100, WeShopPayActivity.getDownloadDialog(activity).getProgress());

        // Registering a package under the plug-in's name in the shadow package manager makes the
        // row launch the plug-in instead of offering to install it.
        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = "com.hxcr.umspay";
        shadowOf(activity.getPackageManager()).installPackage(plugIn);
        row(activity, 2).performClick();
        Intent ums = started();
        assertEquals(Initialize.class.getName(), ums.getComponent().getClassName());
        // The order string is pipe-separated with the order id and the total at two decimals, 30.0
        // giving "30.00"; istest is "0".
        assertEquals("UMS|zhui|" + order.getLong("orderId") + "|30.00", ums.getStringExtra("xml"));
        assertEquals("0", ums.getStringExtra("istest"));

        Initialize payment = Robolectric.buildActivity(Initialize.class, ums).setup().get();
        // The plug-in's result code is handed back to the pay screen. After resume the screen
        // still asks and runs the server check, which finds the order unpaid.
        shadowOf(activity).receiveResult(ums, shadowOf(payment).getResultCode(), null);
        controller.pause().resume();
        click(dialogWith("finished paying"), DialogInterface.BUTTON_POSITIVE);
        toast("No payment has arrived for the order yet.");
    }

    @Test
    public void finishPageSaysIfBoughtAndLeadsHomeToOrdersAndSeller() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 200003;
        Intent intent = new Intent().putExtra("ActionItem", item).putExtra("buyok", true).putExtra("toUID", 502L);
        // With buyok true the finish page thanks the buyer and sets result code 1 as soon as it is
        // set up.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals("Thank you, your order is placed.", ((TextView) activity.findViewById(R.id.finish_message)).getText().toString());
        assertEquals(1, shadowOf(activity).getResultCode());

        nextStarted();
        activity.findViewById(R.id.finish_home).performClick();
        // Home opens main with clear-top and single-top, so existing screens above main are
        // dropped rather than a new main being stacked.
        Intent home = nextStarted();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.findViewById(R.id.finish_orders).performClick();
        // The orders button is checked only through the logged request carrying FilterType=0.
        waitFor(() -> requested("FilterType=0"));
        activity.findViewById(R.id.finish_seller).performClick();
        // The seller button opens the seller's home page with the user name from the stub data.
        assertEquals("Gao Ying", ((HomePageResult) startedWith("HomePage").getSerializableExtra("HomePage")).user.name);

        // The same intent is reused with buyok false. ResultCode 3 gives the not-paid text and
        // RESULT_CANCELED, while ResultCode 4 gives result code 1 again.
        intent.putExtra("buyok", false).putExtra("ResultCode", 3);
        BaseActivity unpaid = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertTrue(((TextView) unpaid.findViewById(R.id.finish_message)).getText().toString().contains("not paid"));
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        intent.putExtra("ResultCode", 4);
        assertEquals(1, shadowOf(Robolectric.buildActivity(BaseActivity.class, intent).setup().get()).getResultCode());
    }

    private void receiver(int id, int cityId) throws Exception {
        // The receiver list is created on first use. Each receiver's landline is "010-" plus its
        // id, and cityId sets the freight: 8.00 for city 1 and 12.00 for city 2.
        if (!user.has("receivers")) {
            user.put("receivers", new JSONArray());
        }
        user.getJSONArray("receivers").put(new JSONObject().put("id", id).put("name", "Li Lei").put("mobile", "138")
                .put("phone", "010-" + id).put("address", "1 Lake Road").put("cityId", cityId).put("region", "Beijing"));
    }

    /** Buy now of 2 red lanterns at 20.00 (shop 5: freight 8 to city 1, 12 to city 2, 5 off from 3 pieces). */
    private WeShopOrderSubmitView buyNow() throws Exception {
        // The items array is created only if missing; item 601 with its single sku 7 (stock 10) is
        // appended on each call.
        JSONArray items = backend.data.optJSONArray("items");
        if (items == null) {
            backend.data.put("items", items = new JSONArray());
        }
        items.put(new JSONObject("{itemId: 601, name: 'Red lantern', price: 20, shopId: 5, skus: [{skuId: 7, spec: 'Red', price: 20, stock: 10}]}"));
        ActionItem item = new ActionItem();
        // Action 230 is buy-now, with item, sku and count in the query-style parameter.
        // ActionHandler runs from a throwaway activity, and the order screen is then built from
        // the intent it started.
        item.actionType = 230;
        item.actionParam = "ItemID=601&SkuID=7&BuyCount=2";
        nextStarted();
        ActionHandler.handle(Robolectric.buildActivity(android.app.Activity.class).setup().get(), item, null);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
        WeShopOrderSubmitView view = find(activity.contentLayout, WeShopOrderSubmitView.class);
        // Returns only once the view holds the order info loaded from the server, so prices and
        // receiver are filled in.
        waitFor(() -> WeShopOrderSubmitView.getOrderInfo(view) != null);
        return view;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String total(WeShopOrderSubmitView view) {
        return text(WeShopOrderSubmitView.getTotalPriceView(view));
    }

    private static void chooseCoupon(WeShopOrderSubmitView view, int position) {
        // Tapping the coupon view opens a dialog; the list is found inside that dialog's window,
        // and position 0 is "No coupon".
        WeShopOrderSubmitView.getCouponView(view).performClick();
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        list.performItemClick(null, position, position);
    }

    @Test
    public void buyNowConfirmsItemReceiverAndTotalThenSubmitOpensPayment() throws Exception {
        receiver(21, 1);
        WeShopOrderSubmitView view = buyNow();
        assertEquals("Red lantern", text(view.findViewById(R.id.order_item_name)));
        assertEquals("¥20.00", text(view.findViewById(R.id.order_item_price)));
        assertEquals("2", text(WeShopOrderSubmitView.getBuyCountView(view)));
        assertEquals("Li Lei", text(WeShopOrderSubmitView.getReceiverNameView(view)));
        assertEquals("138", text(WeShopOrderSubmitView.getReceiverPhoneView(view)));
        assertEquals("Shipping: ¥8.00", text(view.findViewById(R.id.order_shipping)));
        // 2 pieces at 20.00 plus 8.00 freight to city 1 gives 48.00.
        assertEquals("¥48.00", total(view));

        // buyNow appended the item last, so this is its only sku. Stock 1 is below the count of 2,
        // so submitting shows the stock dialog.
        JSONObject sku = backend.data.getJSONArray("items").getJSONObject(backend.data.getJSONArray("items").length() - 1)
                .getJSONArray("skus").getJSONObject(0).put("stock", 1);
        chooseCoupon(view, 2);
        view.findViewById(R.id.order_submit).performClick();
        dialogWith("Only 1 left in stock");
        sku.put("stock", 10);
        // Going back to no coupon before the real submit keeps the stored total at 48.00.
        chooseCoupon(view, 0);
        ((EditText) WeShopOrderSubmitView.getCommentInput(view)).setText("Evening delivery");
        view.findViewById(R.id.order_submit).performClick();
        // A submitted order opens the pay screen for seller 502 with the new order's id as TID;
        // the backend stores the 48.00 total and the comment.
        Intent pay = started();
        assertEquals(WeShopPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(502L, pay.getLongExtra("toUID", 0));
        JSONArray orders = backend.data.getJSONArray("orders");
        JSONObject order = orders.getJSONObject(orders.length() - 1);
        assertEquals(order.getLong("orderId"), pay.getLongExtra("TID", 0));
        assertEquals(48.0, order.getDouble("total"), 0.001);
        assertEquals("Evening delivery", order.getString("comment"));

        backend.stop();
        try {
            // With the server down, the same submit shows a network failure alert instead of a
            // screen.
            view.findViewById(R.id.order_submit).performClick();
            alert("Network failure");
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void countDialogRepricesWithMultiBuyDiscount() throws Exception {
        receiver(22, 1);
        WeShopOrderSubmitView view = buyNow();
        WeShopOrderSubmitView.getBuyCountView(view).performClick();
        android.app.Dialog dialog = WeShopOrderSubmitView.getCountDialog(view);
        assertEquals("10", text(dialog.findViewById(R.id.buy_count_stock)));
        MyRange.getInput((MyRange) dialog.findViewById(R.id.buy_count_range)).setText("3");
        dialog.findViewById(R.id.buy_count_ok).performClick();
        // 3 pieces at 20.00 is 60.00, plus 8.00 freight, minus the 5.00 discount given from 3
        // pieces, gives 63.00.
        waitFor(() -> total(view).equals("¥63.00"));
        assertEquals("3", text(WeShopOrderSubmitView.getBuyCountView(view)));
        assertEquals("Discount: -¥5.00", text(WeShopOrderSubmitView.getDiscountView(view)));
        assertEquals(3, WeShopOrderSubmitView.getSkuInfo(view).buyCount);

        // A count typed and then cancelled is dropped: the order keeps 3, and the dialog shows 3
        // when opened again.
        WeShopOrderSubmitView.getBuyCountView(view).performClick();
        MyRange.getInput((MyRange) dialog.findViewById(R.id.buy_count_range)).setText("5");
        dialog.findViewById(R.id.buy_count_cancel).performClick();
        WeShopOrderSubmitView.getBuyCountView(view).performClick();
        assertEquals("3", MyRange.getInput((MyRange) dialog.findViewById(R.id.buy_count_range)).getText().toString());
    }

    @Test
    public void receiverIsAddedFirstOrChosenFromTheListAndRepricesShipping() throws Exception {
        WeShopOrderSubmitView view = buyNow();
        // With no receiver there is no freight yet, so the total is just 2 × 20.00 = 40.00.
        assertEquals("¥40.00", total(view));
        // Submit is refused with an alert until a receiver is set.
        view.findViewById(R.id.order_submit).performClick();
        assertEquals("请填写收货地址！", String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()));
        view.findViewById(R.id.order_receiver_area).performClick();
        Intent add = nextStarted();
        // With no saved receivers the area opens the add form, action 211, flagged as the first
        // address.
        assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
        assertTrue(add.getBooleanExtra("IsFirst", false));

        receiver(23, 1);
        ReceiverInfo added = new ReceiverInfo(); // as the address form gives it: no region, no landline
        added.id = 23;
        added.cityId = 1;
        added.mobileNumber = "137";
        // 10003 is the result code the add form returns. The view shows the returned mobile 137
        // and reprices with city 1 freight: 40.00 + 8.00 = 48.00.
        shadowOf(WeShopOrderSubmitView.getHostActivity(view)).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", added));
        assertEquals("137", text(WeShopOrderSubmitView.getReceiverPhoneView(view)));
        waitFor(() -> total(view).equals("¥48.00"));

        receiver(24, 2);
        view.findViewById(R.id.order_receiver_area).performClick();
        Intent list = started();
        // Once receivers exist, the area opens the list, action 210, with the receivers passed in
        // the intent.
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        AddressList receivers = (AddressList) list.getSerializableExtra("ReceiverInfo");
        shadowOf(WeShopOrderSubmitView.getHostActivity(view)).receiveResult(list, 10002,
                new Intent().putExtra("ReceiverInfo", receivers.receivers.get(1)));
        assertEquals("138", text(WeShopOrderSubmitView.getReceiverPhoneView(view)));
        waitFor(() -> total(view).equals("¥52.00"));
        view.findViewById(R.id.order_submit).performClick();
        assertEquals(WeShopPayActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void couponsChangeTheTotalAndAFreeOrderFinishesAtOnce() throws Exception {
        receiver(25, 1);
        WeShopOrderSubmitView view = buyNow();
        chooseCoupon(view, 1);
        assertEquals("10 off with the spend-over coupon", text(WeShopOrderSubmitView.getCouponView(view)));
        // The spend-over coupon shows its label while the total stays 48.00.
        assertEquals("¥48.00", total(view));
        chooseCoupon(view, 2);
        assertEquals(View.GONE, WeShopOrderSubmitView.getDiscountView(view).getVisibility());
        // Coupon 2 brings the total to 0.00 and hides the discount row; picking no coupon shows
        // the row again and restores 48.00.
        assertEquals("¥0.00", total(view));
        chooseCoupon(view, 0);
        assertEquals("No coupon", text(WeShopOrderSubmitView.getCouponView(view)));
        assertEquals(View.VISIBLE, WeShopOrderSubmitView.getDiscountView(view).getVisibility());
        assertEquals("¥48.00", total(view));

        chooseCoupon(view, 2);
        // A free order skips payment and opens the finish page (200003) for seller 501 at once. A
        // second submit is refused as already submitted.
        view.findViewById(R.id.order_submit).performClick();
        Intent done = started();
        assertEquals(200003, ((ActionItem) done.getSerializableExtra("ActionItem")).actionType);
        assertEquals(501L, done.getLongExtra("toUID", 0));
        view.findViewById(R.id.order_submit).performClick();
        dialogWith("This order was already submitted");
    }

    @Test
    public void payListStartsWalletOrBankCardAndReturnsTheActionsResult() throws Exception {
        ActionItem item = new ActionItem();
        // Action 234 opens the pay list for the seeded order. uiControl 7 is expected back as the
        // list's result code.
        item.actionType = 234;
        item.sourceId = String.valueOf(order.getLong("orderId"));
        item.uiControl = 7;
        nextStarted();
        ActionHandler.handle(Robolectric.buildActivity(android.app.Activity.class).setup().get(), item, null);
        PaylistActivity activity = Robolectric.buildActivity(PaylistActivity.class, nextStarted()).setup().get();
        ListView list = find(activity.getWindow().getDecorView(), ListView.class);
        View bank = list.getAdapter().getView(1, null, list);
        assertEquals("Bank card", text(bank.findViewById(R.id.menuLabel)));
        // Row 1 is the bank card with logo 2; row 0, the wallet, comes back cancelled.
        assertEquals(R.drawable.paylogo_2, shadowOf(((ImageView) bank.findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());

        list.getAdapter().getView(0, null, list).performClick();
        dialogWith("The payment was cancelled");
        bank.performClick();
        // When the bank card payment does not start, the negative button closes the list with
        // result code 7, the uiControl value.
        click(dialogWith("did not start"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertEquals(7, shadowOf(activity).getResultCode());
    }
}
