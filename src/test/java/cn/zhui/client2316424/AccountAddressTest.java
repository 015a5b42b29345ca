/*
 * Robolectric tests for the account-management and receiver-address screens, run against the stub
 * backend. Most tests first register through main. They then click through screens, read the
 * intents those clicks start, and hand results back by calling onActivityResult by hand. Each test
 * checks the toasts and dialogs it expects and the account JSON the backend holds. Helpers from
 * AccountTest (account, myAccount, passwordLogin) reach that same backend record, so edits made
 * through the app can be asserted on objects the test already holds.
 */
package cn.zhui.client2316424;

import static cn.zhui.client2316424.AccountTest.account;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.Button;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import java.util.ArrayList;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.zhui.client2316424.view.WeShopReceiverAddressAddView;
import cn.zhui.client2316424.view.WeShopReceiverAddressDetailView;
import unnamed.ActionItem;
import unnamed.AddressList;
import org.robolectric.RuntimeEnvironment;
import cn.zhui.client2316424.view.WeShopReceiverAddressMgtView;
import cn.zhui.client2316424.view.WeShopUserInfoView;
import unnamed.CityItem;
import unnamed.ReceiverInfo;
import unnamed.AppConfig;

public class AccountAddressTest extends AppTest {

    /**
     * Reads the class of the next started activity. Only call it right after a click that starts
     * one: a null intent here would throw NullPointerException.
     */
    private static String startedClass() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void manageAccountOffersItsFourRows() throws Exception {
        BaseActivity page = AccountTest.myAccount(true);
        WeShopUserInfoView view = find(page.contentLayout, WeShopUserInfoView.class);
        // Takes the intent left over from opening the page, so the next read returns the one this
        // click starts.
        nextStarted();
        view.getChildAt(5).performClick();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent intent = nextStarted();
        assertTrue(intent.getBooleanExtra("isExtends", false));
        ManageAccountActivity manage = Robolectric.buildActivity(ManageAccountActivity.class, intent).setup().get();
        ListView rows = manage.accountList;
        assertEquals("Change password", rows.getAdapter().getItem(1));
        Class[] opened = {ChangeUsernameActivity.class, ChangePasswordActivity.class, LoginActivity.class, UserInfoActivity.class};
        for (int i = 0; i < 4; i++) {
            shadowOf(rows).performItemClick(i);
            assertEquals(opened[i].getName(), startedClass());
        }
    }

    /**
     * Builds a fresh activity, fills the two fields found by id and taps the button. It returns at
     * once without waiting, so callers check a toast or wait for isFinishing themselves.
     */
    private static <T extends AccountActivity> T submit(Class<T> type, int first, String a, int second, String b, int button) {
        T activity = Robolectric.buildActivity(type).setup().get();
        ((EditText) activity.findViewById(first)).setText(a);
        ((EditText) activity.findViewById(second)).setText(b);
        activity.findViewById(button).performClick();
        return activity;
    }

    /**
     * Launches main and polls until it reports registration and the backend holds a user for the
     * stored login string. It returns that backend record itself, not a copy, which is why later
     * asserts on it see server-side changes.
     */
    private static JSONObject registered() throws Exception {
        open(main.class, new Intent());
        waitFor(() -> main.registered && account() != null);
        return account();
    }

    @Test
    public void changedPasswordIsTheOneCheckedNextTime() throws Exception {
        // A wrong old password must leave the screen open after its toast. The right one must
        // finish the screen and empty the saved password, and the new password must then pass a
        // password login.
        JSONObject mine = registered();
        ChangePasswordActivity wrong = submit(ChangePasswordActivity.class, R.id.password_old, "nope", R.id.password_new, "n3w", R.id.password_submit);
        toast("The old password is wrong");
        assertFalse(wrong.isFinishing());
        ChangePasswordActivity right = submit(ChangePasswordActivity.class, R.id.password_old, mine.getString("password"), R.id.password_new, "n3w", R.id.password_submit);
        waitFor(right::isFinishing);
        toast("Password changed");
        // The default "x" makes the assert fail if the key is missing, so the saved password must
        // be present and empty.
        assertEquals("", right.getSharedPreferences("login", 0).getString("password", "x"));
        waitFor(AccountTest.passwordLogin(mine.getString("userName"), "n3w")::isFinishing);
    }

    @Test
    public void changeUsernameNeedsThePasswordAndRenames() throws Exception {
        JSONObject mine = registered();
        String name = "renamed" + System.nanoTime();
        submit(ChangeUsernameActivity.class, R.id.username_new, name, R.id.username_password, "bad", R.id.username_submit);
        toast("The password is wrong");
        ChangeUsernameActivity right = submit(ChangeUsernameActivity.class, R.id.username_new, name, R.id.username_password, mine.getString("password"), R.id.username_submit);
        waitFor(right::isFinishing);
        toast("User name changed");
        // mine is the backend's own record, so the rename shows up on it without reloading.
        assertEquals(name, mine.getString("userName"));
        assertEquals(name, right.getSharedPreferences("login", 0).getString("username", ""));
    }

    @Test
    public void accountInfoClearsTheLoginOrOffersLoginRegisterOrSkip() throws Exception {
        // UserInfoFormView hands AppConfig.loginStr to its listener when it is built, so the value
        // is set before the activity is created.
        AppConfig.loginStr = "abc";
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.getSharedPreferences("login", 0).edit().putString("loginstr", "abc").commit();
        find((android.view.ViewGroup) info.findViewById(android.R.id.content), android.widget.Button.class).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Clear the login on this device?", shadowOf(confirm).getMessage().toString());
        click(confirm, DialogInterface.BUTTON_POSITIVE);
        assertEquals("", AppConfig.loginStr);
        assertEquals("", info.getSharedPreferences("login", 0).getString("loginstr", "x"));
        // Clearing the login finishes the activity with result code 1.
        assertEquals(1, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());

        // buttons[i] pairs with opens[i]: positive opens login, neutral opens registration, and
        // negative starts nothing (null). The activity finishes in every case.
        int[] buttons = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE};
        String[] opens = {LoginActivity.class.getName(), RegActivity.class.getName(), null};
        for (int i = 0; i < 3; i++) {
            // A fresh activity is built on each pass; the first half of the test emptied
            // AppConfig.loginStr, so the not-logged-in dialog comes up.
            UserInfoActivity out = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
            find((android.view.ViewGroup) out.findViewById(android.R.id.content), android.widget.Button.class).performClick();
            AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("You are not logged in.", shadowOf(offer).getMessage().toString());
            click(offer, buttons[i]);
            Intent next = nextStarted();
            assertEquals(opens[i], next == null ? null : next.getComponent().getClassName());
            assertTrue(out.isFinishing());
        }
    }

    /**
     * The order matches the order in which saving checks the fields after the region, so HINTS[i -
     * 1] is the field whose toast the loop's i-th save just raised.
     */
    private static final int[] HINTS = {R.string.street_hint, R.string.receiver_name_hint, R.string.receiver_mobile_hint, R.string.post_code_hint};

    /**
     * Looks only at direct children of the form and matches an EditText by its hint text against
     * the resource string. It returns null when none matches.
     */
    private static EditText field(ViewGroup form, int hint) {
        for (int i = 0; i < form.getChildCount(); i++) {
            if (form.getChildAt(i) instanceof EditText && form.getContext().getString(hint).equals(((EditText) form.getChildAt(i)).getHint().toString())) {
                return (EditText) form.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * getNextStartedActivityForResult removes the entry it returns, so each call here takes one
     * intent from the queue. The one-element array lets the lambda hand the value back out.
     */
    static Intent forResult(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> { ShadowActivity.IntentForResult r = shadowOf(activity).getNextStartedActivityForResult(); return (next[0] = r == null ? null : r.intent) != null; });
        return next[0];
    }

    /**
     * Opens menu group 172 from main after registration and waits until the management view's list
     * has an adapter, meaning the first load has finished.
     */
    private static BaseActivity addressList() throws Exception {
        main start = startMain();
        waitFor(() -> main.registered && account() != null);
        BaseActivity list = open(BaseActivity.class, openGroup(start, 172));
        waitFor(() -> WeShopReceiverAddressMgtView.getList(find(list.contentLayout, WeShopReceiverAddressMgtView.class)).getAdapter() != null);
        return list;
    }

    @Test
    public void addedAddressIsCheckedInOrderAndShowsInTheList() throws Exception {
        BaseActivity list = addressList();
        WeShopReceiverAddressMgtView mgt = find(list.contentLayout, WeShopReceiverAddressMgtView.class);
        WeShopReceiverAddressMgtView.getAddButton(mgt).performClick();
        Intent addIntent = forResult(list);
        BaseActivity add = open(BaseActivity.class, addIntent);
        WeShopReceiverAddressAddView form = find(add.contentLayout, WeShopReceiverAddressAddView.class);
        Button save = (Button) form.getChildAt(9);
        String[] toasts = {"Please choose the region", "Please enter the street", "Please enter the receiver's name", "Please enter the mobile number", "Please enter the post code"};
        String[] values = {"1 Lake Road", "Wang", "13700000000", "310000"};
        for (int i = 0; i < 5; i++) {
            save.performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i == 0) {
                ArrayList<CityItem> region = new ArrayList<>();
                for (String c : new String[]{"12 Jiangsu", "121 Nanjing", "1211 Gulou"}) {
                    region.add(new CityItem(new JSONObject().put("id", Integer.parseInt(c.split(" ")[0])).put("name", c.split(" ")[1])));
                }
                // Stands in for the region picker's return: request code 60234, result code 10000,
                // and the three chosen CityItems under preCity.
                add.onActivityResult(60234, 10000, new Intent().putParcelableArrayListExtra("preCity", region));
            } else {
                // Each field the save insists on must not label itself optional in its hint.
                assertFalse(field(form, HINTS[i - 1]).getHint().toString().contains("optional"));
                field(form, HINTS[i - 1]).setText(values[i - 1]);
            }
        }
        save.performClick();
        waitFor(add::isFinishing);
        assertEquals(10003, shadowOf(add).getResultCode());
        ReceiverInfo saved = (ReceiverInfo) shadowOf(add).getResultIntent().getSerializableExtra("ReceiverInfo");
        // The full address joins province, city and district names and the street with spaces:
        // Jiangsu + Nanjing + Gulou + "1 Lake Road".
        assertEquals("Jiangsu Nanjing Gulou 1 Lake Road", saved.fullAddress);
        assertEquals(saved.id, account().getJSONArray("receivers").getJSONObject(0).getInt("id"));
        // Passing the add screen's result to the list makes it reload; the wait ends when the new
        // address is its only row.
        list.onActivityResult(60234, 10003, shadowOf(add).getResultIntent());
        waitFor(() -> WeShopReceiverAddressMgtView.getList(mgt).getAdapter().getCount() == 1);
    }

    @Test
    public void regionPickerGoesProvinceCityDistrictAndReturnsThem() throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = 211;
        BaseActivity add = open(BaseActivity.class, new Intent().putExtra("ActionItem", item));
        WeShopReceiverAddressAddView form = find(add.contentLayout, WeShopReceiverAddressAddView.class);
        form.getChildAt(0).performClick();
        Activity parent = add;
        Intent picked = null;
        for (int level = 0; level < 3; level++) {
            Intent next = forResult(parent);
            assertEquals(level, next.getIntExtra("level", -1));
            BaseActivity picker = open(BaseActivity.class, next);
            shadowOf(find(picker.contentLayout, ListView.class)).performItemClick(level % 2);
            if (level < 2) {
                // Levels 1 and 2 are started from the previous picker, so the next for-result
                // intent is read from it and not from the form.
                parent = picker;
            } else {
                waitFor(picker::isFinishing);
                picked = shadowOf(picker).getResultIntent();
            }
        }
        add.onActivityResult(60234, 10000, picked);
        assertEquals("Zhejiang", WeShopReceiverAddressAddView.getProvinceText(form).getText().toString());
        assertEquals("Ningbo", WeShopReceiverAddressAddView.getCityText(form).getText().toString());
        assertEquals(1121, WeShopReceiverAddressAddView.getReceiverInfo(form).districtId);
    }

    /**
     * Replaces the account's receivers with two entries: a bare default at index 0 and the full
     * receiver r at index 1. r is returned while the backend also holds it, so server-side edits
     * can be asserted on r.
     */
    private static JSONObject seedReceiver(JSONObject account, int id, boolean isDefault) throws Exception {
        JSONObject r = new JSONObject().put("id", id).put("provinceId", 11).put("cityId", 111).put("districtId", 1111)
                .put("address", "2 Hill St").put("fullAddress", "Zhejiang Hangzhou Xihu 2 Hill St").put("name", "Li")
                .put("mobile", "13600000000").put("postCode", "310012").put("isDefault", isDefault);
        account.put("receivers", new org.json.JSONArray().put(new JSONObject().put("id", 1).put("isDefault", true)).put(r));
        return r;
    }

    @Test
    public void detailEditsRefillsAndConfirmMakesItTheDefault() throws Exception {
        JSONObject seeded = seedReceiver(registered(), 2, false);
        BaseActivity list = addressList();
        WeShopReceiverAddressMgtView mgt = find(list.contentLayout, WeShopReceiverAddressMgtView.class);
        // Row 1 is the seeded receiver, since seedReceiver puts it second.
        WeShopReceiverAddressMgtView.getList(mgt).getAdapter().getView(1, null, null).performClick();
        BaseActivity detail = open(BaseActivity.class, forResult(list));
        WeShopReceiverAddressDetailView view = find(detail.contentLayout, WeShopReceiverAddressDetailView.class);
        assertEquals("2 Hill St", WeShopReceiverAddressDetailView.getStreetText(view).getText().toString());
        // Child 7 of the detail view starts editing; child 8, used below, confirms the address as
        // the default.
        view.getChildAt(7).performClick();
        Intent editIntent = forResult(detail);
        assertTrue(editIntent.getBooleanExtra("IsModify", false));
        BaseActivity edit = open(BaseActivity.class, editIntent);
        WeShopReceiverAddressAddView form = find(edit.contentLayout, WeShopReceiverAddressAddView.class);
        field(form, R.string.receiver_name_hint).setText("Zhao");
        form.getChildAt(9).performClick();
        waitFor(edit::isFinishing);
        assertEquals(10001, shadowOf(edit).getResultCode());
        // The edit wrote through to the backend's receiver object.
        assertEquals("Zhao", seeded.getString("name"));
        detail.onActivityResult(60234, 10001, shadowOf(edit).getResultIntent());
        assertEquals("Zhao", WeShopReceiverAddressDetailView.getReceiverNameText(view).getText().toString());
        assertEquals("2 Hill St", WeShopReceiverAddressDetailView.getStreetText(view).getText().toString());
        view.getChildAt(8).performClick();
        waitFor(detail::isFinishing);
        assertEquals(10003, shadowOf(detail).getResultCode());
        assertTrue(seeded.getBoolean("isDefault"));
        // Making the seeded receiver the default clears the flag on the one that held it.
        assertFalse(account().getJSONArray("receivers").getJSONObject(0).getBoolean("isDefault"));

        // Changing the id in the backend makes the id the detail screen carries stale. Confirming
        // from a screen reopened with the edit intent's extras and action type 212 must then raise
        // "No such address" and keep the screen open.
        seeded.put("id", 9);
        BaseActivity stale = open(BaseActivity.class, editIntent.putExtra("ActionItem", itemOf(212)));
        find(stale.contentLayout, WeShopReceiverAddressDetailView.class).getChildAt(8).performClick();
        alert("No such address");
        assertFalse(stale.isFinishing());
    }

    private static ActionItem itemOf(int type) {
        ActionItem item = new ActionItem();
        item.actionType = type;
        return item;
    }

    @Test
    public void listFromAnOrderChoosesTheTappedAddressAndFailureTells() throws Exception {
        JSONObject mine = registered();
        seedReceiver(mine, 2, false);
        // Loads the list synchronously on the test thread, so it can be passed in the intent as
        // ReceiverInfo.
        AddressList preloaded = unnamed.ApiClient.loadReceiverList(RuntimeEnvironment.getApplication());
        BaseActivity choose = open(BaseActivity.class, new Intent().putExtra("ActionItem", itemOf(210)).putExtra("ReceiverInfo", preloaded));
        WeShopReceiverAddressMgtView mgt = find(choose.contentLayout, WeShopReceiverAddressMgtView.class);
        idle();
        WeShopReceiverAddressMgtView.getList(mgt).getAdapter().getView(1, null, null).performClick();
        assertEquals(10002, shadowOf(choose).getResultCode());
        assertEquals("Li", ((ReceiverInfo) shadowOf(choose).getResultIntent().getSerializableExtra("ReceiverInfo")).receiverName);

        AppConfig.loginStr = "nobody";
        open(BaseActivity.class, new Intent().putExtra("ActionItem", itemOf(210)));
        alert("Please log in first");
    }
}
