/*
 * Tests the shopping cart view against the test backend: shop grouping, line rows, coupons,
 * receivers, shipping fees, order submission, payment and the finish page. Before each test,
 * account() appends item 501 to the backend and registers a fresh user with a two-line cart under
 * a random login string. Tests open the cart from main's group list, or by building BaseActivity
 * with an action item of type 233, and wait until the cart info has loaded. Helpers rebuild rows
 * from the adapter, read the fee labels and pick coupons in a shop's dialog. Chosen receivers come
 * back through receiveResult with request codes 10003 and 10002.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2316424.view.WeShopOrderCartView;
import unnamed.ActionItem;
import unnamed.AddressList;
import unnamed.AppConfig;
import unnamed.CartCouponAdapter;
import unnamed.ReceiverInfo;

public class CartTest extends AppTest {
    /**
     * The same JSON object is stored in backend.users, so receivers added here reach the backend,
     * and the backend emptying the cart after a submit is visible here.
     */
    private JSONObject user;

    /** A fresh account with three of a tea SKU (shop 5, stock 1) and a lantern (shop 6) in its cart. */
    @Before
    public void account() throws Exception {
        JSONArray items = backend.data.optJSONArray("items");
        if (items == null) {
            backend.data.put("items", items = new JSONArray());
        }
        items.put(new JSONObject("{itemId: 501, name: 'Longjing tea', price: 30, shopId: 5,"
                + " skus: [{skuId: 1, spec: 'Green, 250g', price: 25, stock: 1}]}"));
        // The user id is "7" followed by the current user count; with 3 users it is "73", so it
        // differs from the ids of earlier accounts.
        user = new JSONObject().put("userId", "7" + backend.users.size()).put("userName", "t").put("password", "p");
        // Tea at 3 × 25 = 75 in shop 5 plus a lantern at 12 in shop 6 gives the ¥75.00 shop header
        // and the ¥87.00 total the tests expect.
        user.put("cart", new JSONArray("[{itemId: 501, skuId: 1, name: 'Longjing tea', price: 25, quantity: 3, shopId: 5},"
                + " {itemId: 502, skuId: 0, name: 'Lantern', price: 12, quantity: 1, shopId: 6}]"));
        // A new random login string makes the backend find this account under a key no earlier
        // test used.
        AppConfig.loginStr = UUID.randomUUID().toString();
        backend.users.put(AppConfig.loginStr, user);
    }

    private void addReceiver(int id, String name, String mobile, String phone, int cityId) throws Exception {
        JSONArray receivers = user.optJSONArray("receivers");
        if (receivers == null) {
            user.put("receivers", receivers = new JSONArray());
        }
        // Only the first receiver added is the default, because the receivers array is still empty
        // when that one is built.
        receivers.put(new JSONObject().put("id", id).put("name", name).put("mobile", mobile).put("phone", phone)
                .put("address", "1 Lake Road").put("cityId", cityId).put("isDefault", receivers.length() == 0));
    }

    private static Intent cartIntent() {
        ActionItem item = new ActionItem();
        // An action item of type 233 makes BaseActivity show the cart view; open() takes that view
        // from the last child of contentLayout.
        item.actionType = 233;
        return new Intent().putExtra("ActionItem", item);
    }

    private static WeShopOrderCartView open(Intent intent) throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        WeShopOrderCartView view = (WeShopOrderCartView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
        // The view loads its cart in the background, so rows and totals are read only after the
        // cart info has arrived.
        waitFor(() -> WeShopOrderCartView.getCartInfo(view) != null);
        return view;
    }

    private static View row(WeShopOrderCartView view, int position) {
        ListView list = view.findViewById(R.id.cart_list);
        // Passing no convertView builds a fresh row each time, so each call shows the adapter's
        // current state after coupons or quantities change.
        return list.getAdapter().getView(position, null, list);
    }

    private static String total(WeShopOrderCartView view) {
        return WeShopOrderCartView.getTotalView(view).getText().toString();
    }

    /**
     * Joins each fee label with ";". Two express fees give "Express ¥12.00;Express ¥5.00;".
     */
    private static String fees(WeShopOrderCartView view) {
        LinearLayout layout = view.findViewById(R.id.cart_fee_layout);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < layout.getChildCount(); i++) {
            s.append(((TextView) layout.getChildAt(i)).getText()).append(";");
        }
        return s.toString();
    }

    private static ListView find(View root) {
        // Searches the dialog's views depth-first for the list whose adapter is the coupon
        // adapter, because no id is used to find it.
        if (root instanceof ListView && ((ListView) root).getAdapter() instanceof CartCouponAdapter) {
            return (ListView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ListView found = find(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Chooses the coupon at the position in the dialog of the row's shop. */
    private static void chooseCoupon(View row, int position) {
        // Tapping the row's coupon area opens a dialog. Picking a position and idling must apply
        // the choice and close the dialog.
        row.findViewById(R.id.couponLayout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView coupons = find(dialog.getWindow().getDecorView());
        coupons.performItemClick(null, position, position);
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cartOpensFromMainWithShopsLinesAndTotal() throws Exception {
        main activity = startMain();
        // Waits until main has registered an account the backend knows, then gives that account
        // the fixture cart.
        waitFor(() -> main.registered && backend.users.containsKey(AppConfig.loginStr));
        backend.users.get(AppConfig.loginStr).put("cart", user.getJSONArray("cart"));
        ListView groups = activity.findViewById(R.id.grouplist);
        nextStarted();
        int cart = 0;
        // Finds the cart's position by its label in the group list, because its position is not
        // fixed.
        while (!"Shopping cart".equals(groups.getAdapter().getItem(cart))) {
            cart++;
        }
        shadowOf(groups).performItemClick(cart);
        WeShopOrderCartView view = open(nextStarted());

        // Four rows: each of the two shops has a header followed by its line. Row 2 is shop 6's
        // header, and the submit test fills in its comment field.
        assertEquals(4, view.<ListView>findViewById(R.id.cart_list).getAdapter().getCount());
        View header = row(view, 0);
        assertEquals("Green Tea House", text(header, R.id.titlePanelText));
        assertEquals("¥75.00", text(header, R.id.titlePanelCartPrice));
        View tea = row(view, 1);
        assertEquals("Longjing tea", text(tea, R.id.item_name_text_new));
        assertEquals("3 pcs  ", text(tea, R.id.cart_list_quantity_label));
        assertEquals("¥25.00", text(tea, R.id.price_text));
        assertEquals("Green, 250g", text(tea, R.id.spec_text));
        assertEquals("Only 1 left", text(tea, R.id.badge_text));
        // The saving is the item price minus the SKU price: 30 - 25 = 5.
        assertEquals("Save ¥5.00", text(tea, R.id.money_text));
        assertEquals("Free shipping over 99", text(tea, R.id.promotion_name));
        assertEquals("Promotions that apply:", text(tea, R.id.promotionText));
        assertEquals(2, ((LinearLayout) tea.findViewById(R.id.promotionLayout)).getChildCount());
        View lantern = row(view, 3);
        // The lantern line has no coupon area and no stock badge.
        assertEquals(View.GONE, lantern.findViewById(R.id.couponLayout).getVisibility());
        assertEquals(View.GONE, lantern.findViewById(R.id.badge_text).getVisibility());
        assertEquals("Total: ¥87.00", total(view));

        view.findViewById(R.id.cart_action).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals("Go shopping", ((ActionItem) next[0].getSerializableExtra("ActionItem")).name);
    }

    @Test
    public void groupCouponShowsOnRowAndChangesTotal() throws Exception {
        WeShopOrderCartView view = open(cartIntent());
        chooseCoupon(row(view, 1), 1);
        assertEquals("10 off with the spend-over coupon", text(row(view, 1), R.id.promotionText));
        assertEquals(View.GONE, row(view, 1).findViewById(R.id.promotionLayout).getVisibility());
        // The spend-over coupon takes 10 off shop 5, so 87 - 10 = 77.
        assertEquals("Total: ¥77.00", total(view));

        chooseCoupon(row(view, 1), 2);
        assertEquals("200 off with the coupon", text(row(view, 1), R.id.promotionText));
        // The 200-off coupon only brings shop 5's 75 down to 0, leaving the lantern's 12. Position
        // 0 clears the coupon and the total returns to 87.
        assertEquals("Total: ¥12.00", total(view));

        chooseCoupon(row(view, 1), 0);
        assertEquals("Promotions that apply:", text(row(view, 1), R.id.promotionText));
        assertEquals("Total: ¥87.00", total(view));
    }

    @Test
    public void withoutReceiverTheFirstAddressIsAddedAndPricesTheShipping() throws Exception {
        WeShopOrderCartView view = open(cartIntent());
        assertEquals(View.VISIBLE, WeShopOrderCartView.getAddReceiverView(view).getVisibility());
        // With no receiver saved, tapping the receiver area starts type 211 as a first, unmodified
        // address.
        nextStarted();
        view.findViewById(R.id.cart_receiver_layout).performClick();
        Intent add = nextStarted();
        assertEquals(211, ((ActionItem) add.getSerializableExtra("ActionItem")).actionType);
        assertTrue(add.getBooleanExtra("IsFirst", false));
        assertFalse(add.getBooleanExtra("IsModify", true));

        addReceiver(3, "Han Meimei", "", "021-5555", 2);
        ReceiverInfo added = new ReceiverInfo(user.getJSONArray("receivers").getJSONObject(0));
        // The new receiver comes back under request code 10003. The view then shows it, hides the
        // add prompt and prices shipping for city 2.
        shadowOf(WeShopOrderCartView.getActivity(view)).receiveResult(add, 10003, new Intent().putExtra("ReceiverInfo", added));
        assertEquals("Receiver: Han Meimei  021-5555", WeShopOrderCartView.getReceiverNameView(view).getText().toString());
        assertEquals("1 Lake Road", WeShopOrderCartView.getReceiverAddressView(view).getText().toString());
        assertEquals(View.GONE, WeShopOrderCartView.getAddReceiverView(view).getVisibility());
        // 87 plus express fees of 12 for shop 5 and 5 for shop 6 gives 104.
        waitFor(() -> total(view).equals("Total: ¥104.00"));
        assertEquals("Express ¥12.00;Express ¥5.00;", fees(view));
    }

    @Test
    public void savedReceiversListFirstAnotherCityChangesTheFeeAndARetrySendsTheCurrentCoupon() throws Exception {
        addReceiver(7, "Li Lei", "13800000000", "", 1);
        addReceiver(8, "Jim", "", "010-1234", 9);
        WeShopOrderCartView view = open(cartIntent());
        assertEquals("Receiver: Li Lei  13800000000", WeShopOrderCartView.getReceiverNameView(view).getText().toString());
        // The default receiver in city 1 costs 8 for shop 5 and 5 for shop 6: 87 + 8 + 5 = 100.
        waitFor(() -> total(view).equals("Total: ¥100.00"));
        assertEquals("Express ¥8.00;Express ¥5.00;", fees(view));

        nextStarted();
        view.findViewById(R.id.cart_receiver_layout).performClick();
        // The saved receivers are fetched behind a progress dialog before the type 210 list screen
        // is started with both of them.
        waitFor(() -> !WeShopOrderCartView.getProgressDialog(view).isShowing());
        Intent list = nextStarted();
        assertEquals(210, ((ActionItem) list.getSerializableExtra("ActionItem")).actionType);
        AddressList receivers = (AddressList) list.getSerializableExtra("ReceiverInfo");
        assertEquals(2, receivers.receivers.size());

        shadowOf(WeShopOrderCartView.getActivity(view)).receiveResult(list, 10002,
                new Intent().putExtra("ReceiverInfo", receivers.receivers.get(1)));
        assertEquals("Receiver: Jim  010-1234", WeShopOrderCartView.getReceiverNameView(view).getText().toString());
        // City 9 is not served for shop 5, so only shop 6's 5 is added: 87 + 5 = 92.
        waitFor(() -> fees(view).startsWith("Shipping No delivery"));
        assertEquals("Total: ¥92.00", total(view));

        chooseCoupon(row(view, 1), 1);
        view.findViewById(R.id.cart_submit).performClick();
        // Submitting with a coupon while shop 5 cannot deliver is refused with the no-delivery
        // message.
        assertTrue(dialogMessage().contains("No delivery"));
        chooseCoupon(row(view, 1), 0);
        shadowOf(WeShopOrderCartView.getActivity(view)).receiveResult(list, 10002,
                new Intent().putExtra("ReceiverInfo", receivers.receivers.get(0)));
        view.findViewById(R.id.cart_submit).performClick();
        waitFor(() -> user.getJSONArray("cart").length() == 0);
        JSONArray orders = backend.data.getJSONArray("orders");
        // The retry clears the coupon and switches back to city 1, so the tea order totals 75 + 8
        // = 83 with no coupon taken off.
        assertEquals(83.0, orders.getJSONObject(orders.length() - 2).getDouble("total"), 0.001);
    }

    @Test
    public void submitAsksForReceiverThenMakesOrdersAndOpensPayment() throws Exception {
        WeShopOrderCartView view = open(cartIntent());
        view.findViewById(R.id.cart_submit).performClick();
        // Submitting without any receiver only shows the address prompt.
        assertEquals("请填写收货地址！", dialogMessage());

        addReceiver(4, "Li Lei", "13800000000", "", 1);
        // The cart is reopened so it loads the receiver that has just been added.
        view = open(cartIntent());
        chooseCoupon(row(view, 1), 1);
        ((EditText) row(view, 0).findViewById(R.id.txtQuantity)).setText("Gift wrap please");
        View recycled = row(view, 0);
        // The row view holding shop 5's comment is rebound to shop 6's header. The second text
        // must then reach shop 6's order while the first stays with shop 5.
        view.<ListView>findViewById(R.id.cart_list).getAdapter().getView(2, recycled, null);
        ((EditText) recycled.findViewById(R.id.txtQuantity)).setText("Ring first");
        // Orders made by earlier tests are counted, so the two new ones are at before and before +
        // 1.
        int before = backend.data.has("orders") ? backend.data.getJSONArray("orders").length() : 0;
        nextStarted();
        view.findViewById(R.id.cart_submit).performClick();
        waitFor(() -> backend.data.has("orders") && backend.data.getJSONArray("orders").length() == before + 2);
        JSONObject tea = backend.data.getJSONArray("orders").getJSONObject(before);
        // The tea order totals 75 - 10 coupon + 8 shipping = 73; the lantern order totals 12 + 5 =
        // 17.
        assertEquals(73.0, tea.getDouble("total"), 0.001);
        assertEquals("Gift wrap please", tea.getString("comment"));
        assertEquals(17.0, backend.data.getJSONArray("orders").getJSONObject(before + 1).getDouble("total"), 0.001);
        assertEquals("Ring first", backend.data.getJSONArray("orders").getJSONObject(before + 1).getString("comment"));
        assertEquals(0, user.getJSONArray("cart").length());
        Intent[] pay = new Intent[1];
        waitFor(() -> (pay[0] = nextStarted()) != null);
        assertEquals(WeShopPayActivity.class.getName(), pay[0].getComponent().getClassName());
        // The payment screen gets both order ids, consecutive and joined by a comma, plus three
        // pay types.
        assertEquals(tea.getInt("orderId") + "," + (tea.getInt("orderId") + 1), pay[0].getStringExtra("TIDs"));
        assertEquals(3, new JSONArray(pay[0].getStringExtra("PayTypeList")).length());
    }

    @Test
    public void freeOrderOpensFinishPageAndAStaleSubmitShowsTheError() throws Exception {
        // Four teas cost 100, above the free-shipping limit of 99, so shop 5's fee is free.
        user.put("cart", new JSONArray("[{itemId: 501, skuId: 1, name: 'Longjing tea', price: 25, quantity: 4, shopId: 5}]"));
        addReceiver(4, "Li Lei", "13800000000", "", 1);
        WeShopOrderCartView view = open(cartIntent());
        waitFor(() -> fees(view).equals("Shipping Free shipping;"));
        chooseCoupon(row(view, 1), 2);
        // The 200-off coupon brings the only order down to ¥0.00.
        assertEquals("Total: ¥0.00", total(view));
        nextStarted();
        view.findViewById(R.id.cart_submit).performClick();
        Intent[] done = new Intent[1];
        waitFor(() -> (done[0] = nextStarted()) != null);
        // An order with nothing to pay skips payment and opens type 200003 with buyok. The cart
        // screen sets result code 10009.
        assertEquals(200003, ((ActionItem) done[0].getSerializableExtra("ActionItem")).actionType);
        assertTrue(done[0].getBooleanExtra("buyok", false));
        assertEquals(10009, shadowOf(WeShopOrderCartView.getActivity(view)).getResultCode());

        view.findViewById(R.id.cart_submit).performClick();
        // Submitting the same cart again is refused by the backend with the already-submitted
        // message.
        assertEquals("This order was already submitted", dialogMessage());
    }
}
