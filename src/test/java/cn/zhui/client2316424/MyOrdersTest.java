/*
 * Tests the my-orders list, order detail, payment, logistics tracking and day labels against the
 * test backend. Every test calls login() first. It starts the app as a new device and waits for
 * registration and the start dialogs. It then loads the seed orders fresh from the data file,
 * gives them the new user's id and stores them as the backend's orders. The returned JSONArray is
 * the array the backend holds, so tests change order state by editing it. The static home field
 * that login() sets is where myOrders() and ActionHandler.handle start from.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2316424.view.WeShopMyOrderView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.OrderGroup;

public class MyOrdersTest extends AppTest {
    /**
     * Set by login() and used by the later helpers and tests as the starting screen.
     */
    static main home;

    /** Starts the app as a new device and gives it the seed orders. */
    static JSONArray login() throws Exception {
        // An empty login key makes the app register as a new device; the wait below ends when the
        // backend holds a user under the key the app then stores.
        AppConfig.loginStr = "";
        home = startMain();
        waitFor(() -> backend.users.containsKey(AppConfig.loginStr));
        // The start screen's notice and welcome come first, so that later dialogs are the latest.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getShownDialogs().stream()
                .filter(d -> d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).matches("(?s).*winter sale.*|Welcome.*")).count() >= 2);
        String userId = backend.users.get(AppConfig.loginStr).getString("userId");
        // Read from the file rather than the backend, so edits made by earlier tests never carry
        // over.
        JSONArray orders = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), "UTF-8")).getJSONArray("myOrdersSeed");
        for (int i = 0; i < orders.length(); i++) {
            orders.getJSONObject(i).put("userId", userId);
        }
        // Removing the seed key and setting orders makes these the current user's orders on the
        // backend.
        backend.data.remove("myOrdersSeed");
        backend.data.put("orders", orders);
        return orders;
    }

    /**
     * Searches linearly by orderId and returns null when none matches.
     */
    static JSONObject order(JSONArray orders, int id) throws Exception {
        for (int i = 0; i < orders.length(); i++) {
            if (orders.getJSONObject(i).getInt("orderId") == id) {
                return orders.getJSONObject(i);
            }
        }
        return null;
    }

    private static ListAdapter listed(BaseActivity activity, int id, int count) throws Exception {
        ListView list = activity.findViewById(id);
        // Orders load in the background, so the helper waits for the adapter to exist and reach
        // the expected count.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static View row(BaseActivity activity, int id, int count, int position) throws Exception {
        return listed(activity, id, count).getView(position, null, activity.findViewById(id));
    }

    private BaseActivity myOrders() throws Exception {
        ListView groups = home.findViewById(R.id.grouplist);
        // Takes the start screen's earlier intents so that started() below reads the one the group
        // click starts.
        nextStarted();
        JSONArray all = backend.data.getJSONObject("config").getJSONArray("actionGroups");
        int position = 0;
        // Finds the position of the group with id 150 in the backend config; the group list is
        // taken to follow config order.
        while (all.getJSONObject(position).getInt("id") != 150) {
            position++;
        }
        shadowOf(groups).performItemClick(position);
        return open(BaseActivity.class, started());
    }

    @Test
    public void myOrdersListRowsNewestFirstAndHomeButton() throws Exception {
        login();
        BaseActivity activity = myOrders();
        // Four orders, newest first: order 9003 heads the list.
        View first = row(activity, R.id.myorder_list, 4, 0);
        assertEquals("Order 9003", text(first, R.id.myorder_title));
        assertEquals("Total 25.00, shipping 5.00", text(first, R.id.myorder_subtitle));
        assertEquals("Notebook", text(first, R.id.myorder_detail));
        assertEquals("Received", text(first, R.id.myorder_status));
        assertEquals("1 items", text(first, R.id.myorder_totalitems));
        assertEquals("Evaluate", text(first, R.id.myorder_btnorder));
        assertEquals("Dispute", text(first, R.id.myorder_btnfund));
        // Row 2 is kept so it can be clicked after the home button check.
        View last = row(activity, R.id.myorder_list, 4, 2);
        assertEquals("2 items", text(row(activity, R.id.myorder_list, 4, 1), R.id.myorder_totalitems));
        assertEquals(View.GONE, activity.findViewById(R.id.myorder_loading).getVisibility());

        activity.findViewById(R.id.myorder_home).performClick();
        Intent back = nextStarted();
        assertEquals(main.class.getName(), back.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, back.getFlags());

        // Row 2 is order 9001, whose detail shows three buttons, the first being Pay.
        last.performClick();
        LinearLayout buttons = open(BaseActivity.class, started()).findViewById(R.id.orderdetail_buttons);
        waitFor(() -> buttons.getChildCount() == 3);
        assertEquals("Pay", ((TextView) buttons.getChildAt(0)).getText().toString());
        // The row's second button asks before paying and then opens the pay list for order 9001.
        last.findViewById(R.id.myorder_btnfund).performClick();
        click(dialogSaying("Go ahead: Pay?"), DialogInterface.BUTTON_POSITIVE);
        PaylistActivity pay = open(PaylistActivity.class, started());
        assertEquals("9001", pay.action.sourceId);
        ListView ways = find(pay.getWindow().getDecorView(), ListView.class);
        ways.getAdapter().getView(0, null, ways).performClick();
        dialogSaying("The payment was cancelled");
    }

    @Test
    public void filteredListPagesAndFailures() throws Exception {
        JSONArray orders = login();
        // Adds 22 copies of order 9002 with ids 9100 to 9121, all keeping its status.
        for (int i = 0; i < 22; i++) {
            orders.put(new JSONObject(order(orders, 9002).toString()).put("orderId", 9100 + i));
        }
        ActionItem shipped = new ActionItem();
        shipped.actionType = 232;
        shipped.actionParam = "FilterType=3";
        // Action 232 with FilterType=3 lists only orders whose status reads Shipped.
        ActionHandler.handle(home, shipped, null);
        BaseActivity activity = open(BaseActivity.class, started());
        ListView list = activity.findViewById(R.id.myorder_list);
        // The first page has 21 rows, and tapping the last one, at position 20, loads the next
        // page.
        listed(activity, R.id.myorder_list, 21);
        list.getAdapter().getView(20, null, list).performClick();
        // The seed's shipped order plus 22 copies make 23 orders; with the trailing row that gives
        // 24, and the trailing row is hidden once nothing more is left.
        waitFor(() -> list.getAdapter().getCount() == 24);
        assertEquals("Shipped", text(list.getAdapter().getView(0, null, list), R.id.myorder_status));
        assertEquals(View.GONE, list.getAdapter().getView(23, null, list).getVisibility());

        WeShopMyOrderView view = (WeShopMyOrderView) activity.contentLayout.getChildAt(0);
        // A bare string in the orders array makes the backend answer HTTP 500; the load task is
        // run again on its own thread to hit that answer.
        orders.put("not an order");
        new Thread(WeShopMyOrderView.getLoadTask(view)).start();
        dialogSaying("HTTP 500");
        // The string is removed before the next check so that the array holds only orders again.
        orders.remove(orders.length() - 1);
        AppConfig.loginStr = "nobody";
        new Thread(WeShopMyOrderView.getLoadTask(view)).start();
        dialogSaying("Please log in first");
    }

    @Test
    public void secondButtonAsksAddsKeysAndReloadsRowTapOpensDetail() throws Exception {
        JSONArray orders = login();
        BaseActivity activity = myOrders();
        // Item 1 is order 9002, and its second button confirms receipt.
        OrderGroup group = (OrderGroup) listed(activity, R.id.myorder_list, 4).getItem(1);
        View shipped = row(activity, R.id.myorder_list, 4, 1);
        assertEquals("Confirm receipt", text(shipped, R.id.myorder_btnfund));
        shipped.findViewById(R.id.myorder_btnfund).performClick();
        idle();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Go ahead: Confirm receipt?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        toast("Receipt confirmed");
        // Confirming sets the order's status to 4 on the backend, and the action's param names the
        // order, the item and the receiver.
        assertEquals(4, order(orders, 9002).getInt("status"));
        assertEquals("OID=9002&itemid=302&toUID=7", ((ActionItem) group.actions.get(1)).actionParam);
        // After the confirm the list reloads by itself and the row reads Received.
        waitFor(() -> "Received".equals(text(row(activity, R.id.myorder_list, 4, 1), R.id.myorder_status)));

        // Clicking the old row view again sends the same confirm, which the backend now refuses
        // because the order is no longer shipped.
        shipped.findViewById(R.id.myorder_btnfund).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialogSaying("The order has not been shipped");

        nextStarted();
        // Tapping the row opens the order detail action with RequestID 9002.
        row(activity, R.id.myorder_list, 4, 1).performClick();
        Intent detail = nextStarted();
        ActionItem item = (ActionItem) detail.getSerializableExtra("ActionItem");
        // Used at the end: action 250 with a login key the backend does not know asks the user to
        // log in.
        ActionItem mine = new ActionItem();
        mine.actionType = 250;
        assertEquals(ActionHandler.ORDER_DETAIL, item.actionType);
        assertEquals("9002", detail.getStringExtra("RequestID"));

        AppConfig.loginStr = "nobody";
        ActionHandler.handle(home, mine, null);
        dialogSaying("Please log in first");
    }

    @Test
    public void payAnOrderGroupPaysTheSeededUsersUnpaidOrder() throws Exception {
        JSONArray orders = login();
        // Moves the orders back under the seed key before opening group 131.
        backend.data.remove("orders");
        backend.data.put("myOrdersSeed", orders);
        PaylistActivity pay = open(PaylistActivity.class, openGroup(home, 131));
        ListView ways = find(pay.getWindow().getDecorView(), ListView.class);
        ways.getAdapter().getView(0, null, ways).performClick();
        dialogSaying("The payment was cancelled");
    }

    @Test
    public void childResult60235ReloadsTheList() throws Exception {
        JSONArray orders = login();
        BaseActivity activity = myOrders();
        row(activity, R.id.myorder_list, 4, 0);
        order(orders, 9001).put("status", 2);
        // Result code 1 is sent first; the wait after result 60235 checks that order 9001, now at
        // status 2, reads Awaiting shipment.
        activity.onActivityResult(60234, 1, null);
        activity.onActivityResult(60234, 60235, null);
        waitFor(() -> "Awaiting shipment".equals(text(row(activity, R.id.myorder_list, 4, 2), R.id.myorder_status)));
    }

    @Test
    public void orderDetailLinesRemarkButtonsFlagAndReload() throws Exception {
        JSONArray orders = login();
        ActionItem item = new ActionItem();
        item.actionType = ActionHandler.ORDER_DETAIL;
        item.sourceId = "9003";
        ActionHandler.handle(home, item, null);
        // The detail of order 9003 has a line row and a remark row.
        BaseActivity activity = open(BaseActivity.class, nextStarted());
        View line = row(activity, R.id.orderdetail_list, 2, 0);
        assertEquals("Notebook", text(line, R.id.name));
        assertEquals("To evaluate", text(line, R.id.action_label));
        // A unit price of 10.00 times quantity 2, plus 5.00 shipping, gives the 25.00 total in the
        // remark.
        assertEquals("\u00a510.00", text(line, R.id.price));
        assertEquals("Qty: 2", text(line, R.id.count));
        TextView evaluate = line.findViewById(R.id.button);
        assertEquals("Evaluate", evaluate.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.order_btn_text), evaluate.getCurrentTextColor());
        View remark = row(activity, R.id.orderdetail_list, 2, 1);
        assertEquals("Total", text(remark, R.id.order_remark_first_label));
        assertEquals("25.00", text(remark, R.id.order_remark_first_text));
        assertEquals("Received", text(remark, R.id.order_remark_third_label));

        LinearLayout buttons = activity.findViewById(R.id.orderdetail_buttons);
        assertEquals(3, buttons.getChildCount());
        // Takes earlier intents so that started() reads the one from the second button.
        nextStarted();
        buttons.getChildAt(1).performClick();
        ActionItem dispute = (ActionItem) started().getSerializableExtra("ActionItem");
        // The second button starts action 245 with enabled false.
        assertEquals(245, dispute.actionType);
        assertFalse(dispute.enabled);
        line.performClick();
        // Tapping the line row opens item 304.
        assertEquals("304", ((ActionItem) started().getSerializableExtra("ActionItem")).sourceId);

        // Setting status 8 and sending result 60235 reloads the detail: the remark then reads
        // Disputed and button 1 is disabled.
        order(orders, 9003).put("status", 8);
        activity.onActivityResult(60234, 60235, null);
        waitFor(() -> "Disputed".equals(text(row(activity, R.id.orderdetail_list, 2, 1), R.id.order_remark_third_label))
                && !buttons.getChildAt(1).isEnabled());

        // An unknown order id makes the detail show No such order.
        item.sourceId = "404";
        ActionHandler.handle(home, item, null);
        open(BaseActivity.class, nextStarted());
        dialogSaying("No such order");
    }

    @Test
    public void trackingTabsRowsAndElapsedHeader() throws Exception {
        login();
        ActionItem item = new ActionItem();
        item.actionType = ActionHandler.LOGISTICS;
        item.actionParam = "OID=9002";
        ActionHandler.handle(home, item, null);
        BaseActivity activity = open(BaseActivity.class, nextStarted());
        // Three records, newest first; a day tag shows only on a day's first record, so row 2, on
        // the same day as row 1, hides its tag.
        View newest = row(activity, R.id.logistic_list, 3, 0);
        assertEquals("12-11", text(newest, R.id.tag));
        assertEquals("07:05", text(newest, R.id.ci_time));
        assertEquals("Arrived at the Shanghai hub", text(newest, R.id.ci_content));
        assertEquals("12-10", text(row(activity, R.id.logistic_list, 3, 1), R.id.tag));
        assertEquals(View.GONE, row(activity, R.id.logistic_list, 3, 2).findViewById(R.id.tag).getVisibility());
        // Elapsed hours since the earliest record are shown as hours / 24 days and hours % 24
        // hours, so 75 hours would read 3 days 3 hours.
        long hours = (System.currentTimeMillis() - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse("2026-12-10 09:15:00").getTime()) / 3600000;
        assertEquals("On the way " + hours / 24 + " days " + hours % 24 + " hours", text(activity, R.id.logistic_time));

        LinearLayout tabs = activity.findViewById(R.id.logistic_companies);
        // One tab per shipping company, with the first selected at the start.
        assertEquals(2, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(1).performClick();
        assertTrue(tabs.getChildAt(1).isSelected());
        // Selecting the second company shows its single record.
        assertEquals("Posted in Hangzhou", text(row(activity, R.id.logistic_list, 1, 0), R.id.ci_content));
    }

    /**
     * Reads a TextView from the activity, for header fields outside the list rows.
     */
    private static String text(BaseActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void dayLabelsTodayYesterdayAndMissingRecords() throws Exception {
        JSONArray orders = login();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // Record times are built from the current time so the labels are relative: now gives Today
        // and one day back gives Yesterday.
        long now = System.currentTimeMillis();
        JSONArray records = new JSONArray()
                .put(new JSONObject().put("time", format.format(new Date(now))).put("content", "Out for delivery"))
                .put(new JSONObject().put("time", format.format(new Date(now - 86400000L))).put("content", "Sorted"))
                .put(new JSONObject().put("time", format.format(new Date(now - 86400000L - 1000))).put("content", "Arrived"))
                .put(new JSONObject().put("time", format.format(new Date(now - 3 * 86400000L))).put("content", "Posted"));
        order(orders, 9003).put("logistics", new JSONArray().put(new JSONObject().put("company", "SF").put("code", "SF").put("records", records)));
        ActionItem item = new ActionItem();
        item.actionType = ActionHandler.LOGISTICS;
        item.actionParam = "OID=9003";
        ActionHandler.handle(home, item, null);
        BaseActivity activity = open(BaseActivity.class, nextStarted());
        assertEquals("Today", text(row(activity, R.id.logistic_list, 4, 0), R.id.tag));
        assertEquals("Yesterday", text(row(activity, R.id.logistic_list, 4, 1), R.id.tag));
        // The record one second before the Yesterday one falls on the same day, so its tag is
        // hidden.
        assertEquals(View.GONE, row(activity, R.id.logistic_list, 4, 2).findViewById(R.id.tag).getVisibility());
        assertEquals(new SimpleDateFormat("MM-dd", Locale.US).format(new Date(now - 3 * 86400000L)),
                text(row(activity, R.id.logistic_list, 4, 3), R.id.tag));
        // The oldest record is 3 × 86400000 ms back, which is 72 hours: 72 / 24 = 3 days and 72 %
        // 24 = 0 hours.
        assertEquals("On the way 3 days 0 hours", text(activity, R.id.logistic_time));

        item.actionParam = "OID=9001";
        ActionHandler.handle(home, item, null);
        open(BaseActivity.class, nextStarted());
        // Order 9001 has no logistics, so opening its tracking shows the no-records dialog.
        dialogSaying("No shipping records yet");
    }
}
