/*
 * Drives the coupon list, coupon drawing, dispute and evaluation screens through Robolectric
 * against the local stub Backend, and checks both what the screens show and what the backend's
 * JSON data holds afterwards. Each test calls login first, reaches its screen through
 * ActionHandler.handle on the shared home activity, and builds the started intent into a real
 * activity. Loads are asynchronous, so helpers poll with waitFor until an adapter reaches an
 * expected row count. Tests that stop the backend to force network failures create a new Backend
 * in a finally block, so later tests find one on Backend.PORT with the stub data file.
 */
package cn.zhui.client2316424;

import static cn.zhui.client2316424.MyOrdersTest.home;
import static cn.zhui.client2316424.MyOrdersTest.login;
import static cn.zhui.client2316424.MyOrdersTest.order;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.zhui.client2316424.view.WeShopEvaluationView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;
import unnamed.AppConfig;
import unnamed.Coupon;

public class CouponsEvaluationTest extends AppTest {

    /** Opens My coupons the way the action group's item does; rows count the draw header and the footer. */
    private static MyCouponActivity coupons(int rows) throws Exception {
        // Takes one pending started intent off the queue, so the nextStarted call below returns
        // the intent this handle call starts.
        nextStarted();
        ActionItem item = new ActionItem();
        item.actionType = ActionHandler.MY_COUPONS;
        ActionHandler.handle(home, item, null);
        MyCouponActivity activity = Robolectric.buildActivity(MyCouponActivity.class, nextStarted()).setup().get();
        // A count of zero means the caller expects the empty view, so no row count is awaited.
        if (rows > 0) {
            rows(activity, rows);
        }
        return activity;
    }

    private static ListAdapter rows(MyCouponActivity activity, int count) throws Exception {
        ListView list = activity.findViewById(R.id.coupon_list);
        // Keeps polling until the adapter exists and holds exactly count rows; it does not accept
        // a count that is merely at least as large.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count);
        return list.getAdapter();
    }

    private static View row(MyCouponActivity activity, int count, int position) throws Exception {
        // Inflates a fresh row (no convertView), so each check sees only that position's binding.
        return rows(activity, count).getView(position, null, activity.findViewById(R.id.coupon_list));
    }

    private static JSONArray held() throws Exception {
        // The logged-in user's coupon array inside the backend's live data; tests change it in
        // place to shape what the next load returns.
        return backend.users.get(AppConfig.loginStr).getJSONArray("coupons");
    }

    @Test
    public void myCouponsRowsByTypeAndUseOne() throws Exception {
        login();
        // Six rows are the header, the footer and four coupons, which sit at positions 1 to 4.
        MyCouponActivity activity = coupons(6);
        View threshold = row(activity, 6, 1);
        assertEquals("10 off", text(threshold, R.id.coupon_item_title_txt));
        assertEquals("10.00", text(threshold, R.id.coupon_item_amount_txt));
        assertEquals("On orders over 99.00", text(threshold, R.id.coupon_item_count_txt));
        assertEquals("Valid: 2026.12.01-2027.01.31", text(threshold, R.id.coupon_item_validity_txt));
        assertEquals("Valid: no end date", text(row(activity, 6, 2), R.id.coupon_item_validity_txt));
        View offered = row(activity, 6, 3);
        assertEquals("3 of 10 left", text(offered, R.id.coupon_item_count_txt));
        assertEquals("From the Tea House", text(offered, R.id.coupon_item_detail_txt));
        assertEquals(View.GONE, offered.findViewById(R.id.coupon_detail_note_view).getVisibility());
        assertEquals(View.GONE, row(activity, 6, 4).findViewById(R.id.coupon_item_amount_txt).getVisibility());

        ListView list = activity.findViewById(R.id.coupon_list);
        // Position 4's view is passed as convertView for position 3, so the amount hidden for 4
        // must be shown again when the view is rebound.
        View recycled = list.getAdapter().getView(3, row(activity, 6, 4), list);
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.coupon_item_amount_txt).getVisibility());
        ((Coupon) list.getAdapter().getItem(3)).note = "";
        assertEquals("", text(list.getAdapter().getView(3, recycled, list), R.id.coupon_item_detail_txt));
        shadowOf(list).performItemClick(1);
        Intent shop = nextStarted();
        assertEquals(PhoneGap.class.getName(), shop.getComponent().getClassName());
        assertEquals("http://localhost:18089/app/Home.html", shop.getStringExtra("url"));
        // Row 2 starts nothing, unlike row 1.
        shadowOf(list).performItemClick(2);
        assertEquals(null, nextStarted());
    }

    @Test
    public void pagesThenEmptyView() throws Exception {
        login();
        coupons(6);
        // With the four coupons already held, these 25 make 29; a fresh open stops at 24 rows, and
        // loading more brings 29 coupons plus header and footer, which is 31.
        for (int i = 0; i < 25; i++) {
            held().put(new JSONObject().put("logId", 100 + i).put("state", "held").put("type", 3).put("title", "Cash " + i).put("benefit", "1.00"));
        }
        MyCouponActivity activity = coupons(24);
        MyCouponActivity.getListView(activity).startLoadMore();
        rows(activity, 31);
        assertTrue(MyCouponActivity.getListView(activity).isLastPage);
        // The last coupon added lands at row 29, just before the footer.
        assertEquals("Cash 24", text(row(activity, 31, 29), R.id.coupon_item_title_txt));

        // Emptying the backend array and refreshing must swap the list for the empty view.
        backend.users.get(AppConfig.loginStr).put("coupons", new JSONArray());
        activity.findViewById(R.id.coupon_refresh).performClick();
        waitFor(() -> MyCouponActivity.getEmptyView(activity).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.coupon_list).getVisibility());
        MyCouponActivity empty = coupons(0);
        waitFor(() -> MyCouponActivity.getEmptyView(empty).getVisibility() == View.VISIBLE);
    }

    private static Dialog drawDialog(MyCouponActivity activity, String code) {
        // Row 0 is the draw header; clicking it opens the code dialog, which is then the latest
        // dialog.
        rowsNow(activity).getView(0, null, activity.findViewById(R.id.coupon_list)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.coupon_draw_input)).setText(code);
        dialog.findViewById(R.id.coupon_draw_ok).performClick();
        return dialog;
    }

    private static ListAdapter rowsNow(MyCouponActivity activity) {
        return ((ListView) activity.findViewById(R.id.coupon_list)).getAdapter();
    }

    @Test
    public void drawByCodeShowsItAndReloadsBadCodeToasts() throws Exception {
        login();
        MyCouponActivity activity = coupons(6);
        Dialog ask = drawDialog(activity, "WINTER10");
        // OK closes the code dialog at once; the result dialog shows up later, so it is found
        // among all shown dialogs by its coupon_drawn_ok button.
        assertTrue(!ask.isShowing());
        Dialog[] shown = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(R.id.coupon_drawn_ok) != null) {
                    shown[0] = d;
                }
            }
            return shown[0] != null;
        });
        Dialog drawn = shown[0];
        assertEquals("Winter 20 cash", ((android.widget.TextView) drawn.findViewById(R.id.coupon_drawn_title)).getText().toString());
        drawn.findViewById(R.id.coupon_drawn_ok).performClick();
        assertTrue(!drawn.isShowing());
        // Closing the result dialog reloads the list, now seven rows with the new coupon at row 3.
        assertEquals("Winter 20 cash", text(row(activity, 7, 3), R.id.coupon_item_title_txt));

        // The same code again, an unknown code, and then a stopped backend each end in their own
        // toast.
        drawDialog(activity, "WINTER10");
        toast("This coupon was drawn already");
        drawDialog(activity, "NO PE&");
        toast("No coupon has the code NO PE&");
        backend.stop();
        try {
            drawDialog(activity, "WINTER10");
            toast("Network failure");
            assertTrue(!MyCouponActivity.getProgressDialog(activity).isShowing());
        } finally {
            // Runs even when an assertion above fails, so later tests still have a server on the
            // same port with the stub data.
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
        // Cancel must close the newly opened code dialog, which is a different dialog from the one
        // latest before it.
        Dialog cancel = ShadowDialog.getLatestDialog();
        rowsNow(activity).getView(0, null, activity.findViewById(R.id.coupon_list)).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.coupon_draw_cancel).performClick();
        assertTrue(!ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog() != cancel);
    }

    @Test
    public void acceptAndRejectAnOfferThenReload() throws Exception {
        login();
        MyCouponActivity activity = coupons(6);
        // Accepting the offer in row 3 turns the backend's third coupon to held, and the row
        // rebinds as a held coupon without a use button.
        row(activity, 6, 3).findViewById(R.id.coupon_use_btn).performClick();
        waitFor(() -> "held".equals(held().getJSONObject(2).getString("state")));
        waitFor(() -> "5 cash".equals(text(row(activity, 6, 3), R.id.coupon_item_title_txt))
                && row(activity, 6, 3).findViewById(R.id.coupon_use_btn) == null);
        // Rejecting the offer in row 4 removes its row and leaves three coupons in the backend.
        row(activity, 6, 4).findViewById(R.id.coupon_cancel_btn).performClick();
        rows(activity, 5);
        assertEquals(3, held().length());
    }

    @Test
    public void disputeSendsReturns60235OrToastsAndCloses() throws Exception {
        // login returns the orders array the backend serves, so changes the screens cause can be
        // read back from it.
        JSONArray orders = login();
        ActionItem item = new ActionItem();
        item.actionType = 245;
        item.name = "Dispute";
        item.actionParam = "OID=9003&itemid=304";
        ActionHandler.handle(home, item, null);
        // The router starts this screen for a result, so the intent comes from the result queue
        // rather than from nextStarted.
        Intent intent = shadowOf(home).getNextStartedActivityForResult().intent;
        WeShopArgueActivity argue = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        // An empty message is refused with a toast before anything is sent.
        argue.findViewById(R.id.argue_submit).performClick();
        toast("Please say what is wrong");
        ((EditText) argue.findViewById(R.id.argue_message)).setText("Pages torn");
        argue.findViewById(R.id.argue_submit).performClick();
        waitFor(argue::isFinishing);
        // On success the screen finishes with result code 60235, and the backend stores the
        // message and sets the order's status to 8.
        assertEquals(60235, shadowOf(argue).getResultCode());
        assertEquals("Pages torn", order(orders, 9003).getJSONObject("dispute").getString("msg"));
        assertEquals(8, order(orders, 9003).getInt("status"));

        // A second screen on the same intent; the order is now disputed, so the backend refuses
        // it.
        WeShopArgueActivity again = Robolectric.buildActivity(WeShopArgueActivity.class, intent).setup().get();
        ((EditText) again.findViewById(R.id.argue_message)).setText("Again");
        again.findViewById(R.id.argue_submit).performClick();
        toast("This order cannot be disputed");
        backend.stop();
        try {
            again.findViewById(R.id.argue_submit).performClick();
            toast("Network failure");
            assertTrue(!WeShopArgueActivity.getProgressDialog(again).isShowing());
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
        again.findViewById(R.id.argue_close).performClick();
        assertTrue(again.isFinishing());
    }

    /** Opens the evaluation of order 9003 (or a post) from the app's router. */
    private static BaseActivity evaluation(boolean post) {
        ActionItem item = new ActionItem();
        item.actionType = 244;
        item.name = "Evaluate";
        item.actionParam = "OID=9003";
        // isPost chooses the post variant of the screen, which finishes with a different result
        // code.
        item.isPost = post;
        ActionHandler.handle(home, item, null);
        // BaseActivity hosts whichever view the intent asks for; the intent comes from the result
        // queue.
        return Robolectric.buildActivity(BaseActivity.class, shadowOf(home).getNextStartedActivityForResult().intent).setup().get();
    }

    /** The picker's answer: two photos of the device, then the "add" cell. */
    private static void pick(BaseActivity activity) throws Exception {
        ArrayList<AlbumPhoto> pics = new ArrayList<AlbumPhoto>();
        for (int i = 0; i < 2; i++) {
            // Real JPEG files in the cache dir, so the uploads have bytes to read.
            File file = new File(activity.getCacheDir(), "photo" + i + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            AlbumPhoto photo = new AlbumPhoto();
            photo.source = 1;
            photo.state = 1;
            photo.path = file.getPath();
            pics.add(photo);
        }
        AlbumPhoto add = new AlbumPhoto();
        add.source = 3;
        pics.add(add);
        // Delivered straight to onActivityResult with request code 60234 and result code 50000,
        // the result code the photo picker itself returns.
        activity.onActivityResult(60234, 50000, new Intent().putParcelableArrayListExtra("SelectedPics", pics));
    }

    private static long pools() {
        // Threads created by Executors' default thread factory are named pool-N-thread-M, so this
        // counts the threads such pools own.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("pool-")).count();
    }

    @Test
    public void evaluateWithPhotosUploadsDeletesAndFinishes() throws Exception {
        JSONArray orders = login();
        BaseActivity activity = evaluation(false);
        WeShopEvaluationView view = (WeShopEvaluationView) activity.contentLayout.getChildAt(0);
        // An empty input leaves the full 140 characters.
        assertEquals("140 characters left", ((TextView) activity.findViewById(R.id.evaluate_remaining)).getText().toString());
        activity.findViewById(R.id.evaluate_pick).performClick();
        // No media provider is set up in this test, so the pick button shows this dialog and the
        // photos are fed in through pick instead.
        dialogSaying("No photo albums on this device");

        long pools = pools();
        pick(activity);
        GridView grid = activity.findViewById(R.id.evaluate_grid);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Both uploads finished once there are two pic groups; the thread count must then match
        // its value from before.
        waitFor(() -> WeShopEvaluationView.getPicGroups(view).size() == 2);
        assertEquals("uploads leave no idle pool behind", pools, pools());
        View cell = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.GONE, cell.findViewById(R.id.maskView).getVisibility());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.clear_indicator).getVisibility());
        cell.findViewById(R.id.clear_indicator).performClick();
        // Clearing one photo leaves the other photo and the add cell, and removes one uploaded
        // group.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(1, WeShopEvaluationView.getPicGroups(view).size());

        activity.findViewById(R.id.evaluate_submit).performClick();
        waitFor(activity::isFinishing);
        assertEquals(60235, shadowOf(activity).getResultCode());
        JSONObject evaluation = order(orders, 9003).getJSONObject("evaluation");
        // With no words, the backend stores this placeholder message, the one remaining photo and
        // status 5.
        assertEquals("(no words, photos only)", evaluation.getString("msg"));
        assertEquals(1, evaluation.getJSONArray("pics").length());
        assertEquals(5, order(orders, 9003).getInt("status"));
    }

    @Test
    public void counterPostFailedUploadAndRefusedFinish() throws Exception {
        JSONArray orders = login();
        BaseActivity post = evaluation(true);
        EditText input = post.findViewById(R.id.evaluate_input);
        post.findViewById(R.id.evaluate_submit).performClick();
        // An empty submit is refused with a toast.
        assertEquals("Write something or add a photo, and wait for the uploads", ShadowToast.getTextOfLatestToast());
        input.setText("Lovely notebook");
        // "Lovely notebook" is 15 characters, and 140 minus 15 is 125.
        assertEquals("125 characters left", ((TextView) post.findViewById(R.id.evaluate_remaining)).getText().toString());
        post.findViewById(R.id.evaluate_submit).performClick();
        waitFor(post::isFinishing);
        // A post finishes with result code 222 and appends the message as the last entry of the
        // backend's posts.
        assertEquals(222, shadowOf(post).getResultCode());
        assertEquals("Lovely notebook", ((JSONArray) backend.data.get("posts")).getJSONObject(((JSONArray) backend.data.get("posts")).length() - 1).getString("msg"));

        // Setting the order's status to 1 makes the backend refuse the evaluation.
        order(orders, 9003).put("status", 1);
        BaseActivity refused = evaluation(false);
        ((EditText) refused.findViewById(R.id.evaluate_input)).setText("Early");
        refused.findViewById(R.id.evaluate_submit).performClick();
        dialogSaying("This order cannot be evaluated");

        backend.stop();
        try {
            BaseActivity failed = evaluation(false);
            WeShopEvaluationView view = (WeShopEvaluationView) failed.contentLayout.getChildAt(0);
            pick(failed);
            GridView grid = failed.findViewById(R.id.evaluate_grid);
            // With the backend down, the upload fails; the second cell keeps state 1, shows 0% and
            // its clear indicator, and no group is added.
            waitFor(() -> WeShopEvaluationView.getPicAdapter(view).getEntry(1).state == 1);
            View cell = grid.getAdapter().getView(1, null, grid);
            assertEquals("0%", ((TextView) cell.findViewById(R.id.percentText)).getText().toString());
            assertEquals(View.VISIBLE, cell.findViewById(R.id.clear_indicator).getVisibility());
            assertEquals(0, WeShopEvaluationView.getPicGroups(view).size());
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }
}
