package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

import com.hxcr.umspay.activity.Initialize;

import unnamed.ActionItem;
import unnamed.AppConfig;

public class Issue14Test extends AppTest {
    private static int nextOrder = 90001;
    private JSONObject user;
    private JSONObject order;

    /** A fresh account with one unpaid order of 30.00. */
    @Before
    public void account() throws Exception {
        user = new JSONObject().put("userId", "8" + backend.users.size()).put("userName", "t").put("password", "p");
        AppConfig.loginStr = UUID.randomUUID().toString();
        backend.users.put(AppConfig.loginStr, user);
        if (!backend.data.has("orders")) {
            backend.data.put("orders", new JSONArray());
        }
        order = new JSONObject().put("orderId", nextOrder++).put("userId", user.getString("userId")).put("total", 30.0)
                .put("fee", 5.0).put("lines", new JSONArray()).put("paid", false).put("status", "unpaid");
        backend.data.getJSONArray("orders").put(order);
    }

    private ActivityController<WeShopPayActivity> payScreen() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeShopPayActivity.class)
                .putExtra("TIDs", String.valueOf(order.getLong("orderId"))).putExtra("toUID", 55L)
                .putExtra("PayTypeList", backend.data.getJSONObject("issue13").getJSONArray("payTypes").toString());
        return Robolectric.buildActivity(WeShopPayActivity.class, intent).setup();
    }

    private static View row(WeShopPayActivity activity, int position) {
        ListView list = find(activity.contentLayout, ListView.class);
        return list.getAdapter().getView(position, null, list);
    }

    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static AlertDialog dialogWith(String text) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage()).contains(text));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent started() throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        return next[0];
    }

    private static void assertFinishPage(Intent intent, boolean bought) {
        assertEquals(200003, ((ActionItem) intent.getSerializableExtra("ActionItem")).actionType);
        assertEquals(bought, intent.getBooleanExtra("buyok", !bought));
        assertEquals(55L, intent.getLongExtra("toUID", 0));
    }

    @Test
    public void webPayOpensTheBankPageThenTheServerCheckDecides() throws Exception {
        ActivityController<WeShopPayActivity> controller = payScreen();
        WeShopPayActivity activity = controller.get();
        assertEquals("Online bank", ((TextView) row(activity, 1).findViewById(R.id.menuLabel)).getText().toString());
        assertEquals(R.drawable.paylogo_1, shadowOf(((ImageView) row(activity, 1).findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.paylogo_5, shadowOf(((ImageView) row(activity, 2).findViewById(R.id.menuIcon)).getDrawable()).getCreatedFromResId());

        nextStarted();
        row(activity, 1).performClick();
        Intent bank = started();
        assertEquals(PhoneGap.class.getName(), bank.getComponent().getClassName());
        assertTrue(bank.getStringExtra("url").endsWith("/weshop/pay/WebPay.html?bank=3&TIDs=" + order.getLong("orderId")));

        controller.pause().resume();
        click(dialogWith("finished paying"), DialogInterface.BUTTON_POSITIVE);
        waitFor(() -> "No payment has arrived for the order yet.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());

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
        row(activity, 0).performClick();
        dialogWith("The payment was cancelled");

        nextStarted();
        activity.onBackPressed();
        click(dialogWith("Leave without paying"), DialogInterface.BUTTON_POSITIVE);
        assertFinishPage(started(), false);
        assertTrue(activity.isFinishing());
        assertEquals(1, shadowOf(activity).getResultCode());
    }

    @Test
    public void umsPlugInIsDownloadedAndInstalledThenTakesTheOrder() throws Exception {
        WeShopPayActivity activity = payScreen().get();
        nextStarted();
        row(activity, 2).performClick();
        click(dialogWith("UMS pay plug-in is not installed"), DialogInterface.BUTTON_POSITIVE);
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(activity.saveDir, "umspay.apk");
        assertEquals("UMS pay plug-in stand-in package", new String(java.nio.file.Files.readAllBytes(apk.toPath()), "UTF-8"));
        assertEquals(100, WeShopPayActivity.getDownloadDialog(activity).getProgress());

        PackageInfo plugIn = new PackageInfo();
        plugIn.packageName = "com.hxcr.umspay";
        shadowOf(activity.getPackageManager()).installPackage(plugIn);
        row(activity, 2).performClick();
        Intent ums = started();
        assertEquals(Initialize.class.getName(), ums.getComponent().getClassName());
        assertEquals("UMS|zhui|" + order.getLong("orderId") + "|30.00", ums.getStringExtra("xml"));
        assertEquals("0", ums.getStringExtra("istest"));
    }

    @Test
    public void finishPageSaysIfBoughtAndLeadsHomeToOrdersAndSeller() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 200003;
        Intent intent = new Intent().putExtra("ActionItem", item).putExtra("buyok", true).putExtra("toUID", 55L);
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertEquals("Thank you, your order is placed.", ((TextView) activity.findViewById(R.id.finish_message)).getText().toString());
        assertEquals(1, shadowOf(activity).getResultCode());

        nextStarted();
        activity.findViewById(R.id.finish_home).performClick();
        Intent home = nextStarted();
        assertEquals(main.class.getName(), home.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        activity.findViewById(R.id.finish_orders).performClick();
        ActionItem orders = (ActionItem) nextStarted().getSerializableExtra("ActionItem");
        assertEquals(232, orders.actionType);
        assertEquals("FilterType=0", orders.actionParam);
        activity.findViewById(R.id.finish_seller).performClick();
        ActionItem seller = (ActionItem) nextStarted().getSerializableExtra("ActionItem");
        assertEquals(240, seller.actionType);
        assertEquals("&toUID=55", seller.actionParam);

        intent.putExtra("buyok", false).putExtra("ResultCode", 3);
        BaseActivity unpaid = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        assertTrue(((TextView) unpaid.findViewById(R.id.finish_message)).getText().toString().contains("not paid"));
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(unpaid).getResultCode());
        intent.putExtra("ResultCode", 4);
        assertEquals(1, shadowOf(Robolectric.buildActivity(BaseActivity.class, intent).setup().get()).getResultCode());
    }
}
