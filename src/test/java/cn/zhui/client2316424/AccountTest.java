/*
 * Robolectric tests for the personal-center page, My account, phone and password login, and
 * registration, run against the stub backend. lin() and account() return live backend JSON: tests
 * change posts, menu entries, followers and login flags on it to steer what the server answers
 * next. Some tests restore that data or the backend itself in a finally block so later tests start
 * from the same state. myAccount, logIn, passwordLogin and account are also used by
 * AccountAddressTest.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.zhui.client2316424.view.WeShopLoginView;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;
import cn.zhui.client2316424.view.WeShopUserInfoView;
import unnamed.ActionItem;

public class AccountTest extends AppTest {

    /**
     * Profile 500 in the backend's data; edits here change what the server then serves for that
     * page.
     */
    static JSONObject lin() throws Exception {
        return backend.data.getJSONObject("accounts").getJSONObject("profiles").getJSONObject("500");
    }

    /**
     * Looks up the backend user by the login string saved in the "login" preferences. Tests poll
     * until it is non-null to know registration has finished.
     */
    static JSONObject account() {
        return backend.users.get(RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE).getString("loginstr", ""));
    }

    /**
     * Opens menu group 170 from main once registration is done, and waits until the page's list
     * has an adapter.
     */
    private WeShopPersonalCenterView homePage() throws Exception {
        main start = startMain();
        waitFor(() -> main.registered);
        Intent intent = openGroup(start, 170);
        // Writing the intent to a parcel makes the test fail if any extra cannot be parcelled.
        intent.writeToParcel(Parcel.obtain(), 0);
        BaseActivity page = open(BaseActivity.class, intent);
        WeShopPersonalCenterView view = find(page.contentLayout, WeShopPersonalCenterView.class);
        waitFor(() -> WeShopPersonalCenterView.getList(view).getAdapter() != null);
        return view;
    }

    private static int rows(WeShopPersonalCenterView view) {
        return WeShopPersonalCenterView.getList(view).getAdapter().getCount();
    }

    @Test
    public void homePageShowsHeaderMenuRowsAndTabs() throws Exception {
        WeShopPersonalCenterView view = homePage();
        assertEquals("Followers " + lin().getInt("followers"), WeShopPersonalCenterView.getCountLabel(view).getText().toString());
        assertEquals("Follow TA", WeShopPersonalCenterView.getFollowLabel(view).getText().toString());
        assertEquals(View.GONE, WeShopPersonalCenterView.getLoadingView(view).getVisibility());
        assertEquals(10, rows(view));
        assertFalse(WeShopPersonalCenterView.getList(view).lastPage);
        ViewGroup tabs = (ViewGroup) view.getChildAt(6);
        int[][] tabRows = {{1, 2}, {2, 2}, {3, 1}, {0, 10}};
        for (int[] tab : tabRows) {
            tabs.getChildAt(tab[0]).performClick();
            // Waits for the dialog to close as well as the count, so the count read is that of the
            // finished load and not the previous tab's.
            waitFor(() -> !WeShopPersonalCenterView.getDialog(view).isShowing() && rows(view) == tab[1]);
        }
        // The higher index is removed first, so removing it does not shift index 3.
        lin().getJSONArray("posts").remove(4);
        lin().getJSONArray("posts").remove(3);
        tabs.getChildAt(3).performClick();
        waitFor(() -> WeShopPersonalCenterView.getEmptyView(view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, WeShopPersonalCenterView.getList(view).getVisibility());
    }

    @Test
    public void defaultListPagesTwentyAtATime() throws Exception {
        WeShopPersonalCenterView view = homePage();
        WeShopPersonalCenterView.setPage(view, 2);
        new unnamed.PersonalCenterDefaultLoader(view).run();
        waitFor(() -> rows(view) == 11);
        assertTrue(WeShopPersonalCenterView.getList(view).lastPage);
        assertEquals(22, WeShopPersonalCenterView.getItems(view).size());
    }

    @Test
    public void laterPicturePagesKeepEveryPictureAndARefusedPageClosesTheDialog() throws Exception {
        WeShopPersonalCenterView view = homePage();
        JSONArray posts = lin().getJSONArray("posts");
        int seeded = posts.length();
        for (int i = 0; i < 20; i++) {
            posts.put(new JSONObject(posts.getJSONObject(0).toString()));
        }
        posts.put(new JSONObject().put("kid", 2).put("userName", "Lin").put("text", "No pictures"));
        try {
            ((ViewGroup) view.getChildAt(6)).getChildAt(1).performClick();
            waitFor(() -> !WeShopPersonalCenterView.getDialog(view).isShowing() && WeShopPersonalCenterView.getPictures(view).size() == 60);
            WeShopPersonalCenterView.setPicturePage(view, 2);
            new unnamed.PersonalCenterKid2Loader(view).run();
            waitFor(() -> WeShopPersonalCenterView.getPictures(view).size() == 63);
            assertTrue(WeShopPersonalCenterView.getList(view).lastPage);
        } finally {
            // Trims the posts back to their seeded length so later tests get the original profile
            // even if an assert above failed.
            while (posts.length() > seeded) {
                posts.remove(seeded);
            }
        }
        // With this parameter each of the four loaders, run directly with the dialog showing, must
        // leave the dialog closed.
        WeShopPersonalCenterView.getActionItem(view).actionParam = "&hpUid=0";
        for (Runnable loader : new Runnable[] {new unnamed.PersonalCenterDefaultLoader(view), new unnamed.PersonalCenterKid2Loader(view),
                new unnamed.PersonalCenterKid3Loader(view), new unnamed.PersonalCenterKid4Loader(view)}) {
            WeShopPersonalCenterView.getDialog(view).show();
            loader.run();
            idle();
            assertFalse(WeShopPersonalCenterView.getDialog(view).isShowing());
        }
    }

    @Test
    public void pullPastAHundredRefreshesAndSlidesBack() throws Exception {
        WeShopPersonalCenterView view = homePage();
        ListView list = WeShopPersonalCenterView.getList(view);
        int closed = ((LinearLayout.LayoutParams) WeShopPersonalCenterView.getPanel(view).getLayoutParams()).topMargin;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 250, 0));
        assertEquals(View.VISIBLE, WeShopPersonalCenterView.getHint(view).getVisibility());
        assertEquals(closed + 120, ((LinearLayout.LayoutParams) WeShopPersonalCenterView.getPanel(view).getLayoutParams()).topMargin);
        // The refresh started by the release below loads from this shortened menu; the entry is
        // put back afterwards, at the end of the array.
        Object last = lin().getJSONArray("menu").remove(21);
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 250, 0));
        assertEquals(View.GONE, WeShopPersonalCenterView.getHint(view).getVisibility());
        waitFor(() -> ((LinearLayout.LayoutParams) WeShopPersonalCenterView.getPanel(view).getLayoutParams()).topMargin == closed
                && WeShopPersonalCenterView.getPages(view) == 2 && WeShopPersonalCenterView.getItems(view).size() == 20);
        lin().getJSONArray("menu").put(last);
        // A release with a negative pull offset must leave no dialog showing.
        WeShopPersonalCenterView.getPull(view).offset = -50;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 60, 0));
        idle();
        assertFalse(WeShopPersonalCenterView.getDialog(view).isShowing());
    }

    @Test
    public void menuRowOpensItsActionAndReturnReloadsHeaderOnce() throws Exception {
        WeShopPersonalCenterView view = homePage();
        nextStarted();
        ViewGroup row = (ViewGroup) WeShopPersonalCenterView.getList(view).getAdapter().getView(0, null, null);
        find(row, TextView.class).performClick();
        assertEquals("row0", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).sourceId);
        assertTrue(WeShopPersonalCenterView.isNeedRefresh(view));
        JSONObject lin = lin();
        lin.put("followers", 30);
        BaseActivity host = WeShopPersonalCenterView.getHostActivity(view);
        host.onActivityResult(60234, 0, null);
        waitFor(() -> WeShopPersonalCenterView.getCountLabel(view).getText().toString().equals("Followers 30"));
        lin.put("followers", 31);
        host.onActivityResult(60234, 0, null);
        // Gives any second reload time to run before asserting the label kept the first reloaded
        // value.
        Thread.sleep(300);
        idle();
        assertEquals("Followers 30", WeShopPersonalCenterView.getCountLabel(view).getText().toString());
    }

    @Test
    public void followShowsFollowedAndCountsOnce() throws Exception {
        WeShopPersonalCenterView view = homePage();
        JSONObject lin = lin();
        int before = lin.getInt("followers");
        WeShopPersonalCenterView.getFollowLabel(view).performClick();
        waitFor(() -> WeShopPersonalCenterView.getFollowLabel(view).getText().toString().equals("Followed"));
        assertEquals("Followers " + (before + 1), WeShopPersonalCenterView.getCountLabel(view).getText().toString());
        assertTrue(shadowOf(WeShopPersonalCenterView.getFollowMark(view)).getAnimations().contains(WeShopPersonalCenterView.getFollowAnimation(view)));
        assertEquals(before + 1, lin.getInt("followers"));
        WeShopPersonalCenterView.getFollowLabel(view).performClick();
        Thread.sleep(300);
        assertEquals(before + 1, lin.getInt("followers"));
    }

    /**
     * Sets the backend account's loggedIn flag, then taps menu grid cell 2. When logged out, that
     * tap opens the login screen; logIn completes a phone login and the cell is tapped again. The
     * page intent must carry PlusParams "0".
     */
    static BaseActivity myAccount(boolean loggedIn) throws Exception {
        main start = startMain();
        waitFor(() -> main.registered && account() != null);
        account().put("loggedIn", loggedIn);
        android.widget.GridView grid = (android.widget.GridView) main.getMenuGrid(start);
        // Takes the intent already queued, so the poll below only sees one this tap starts.
        nextStarted();
        grid.getAdapter().getView(2, null, grid).performClick();
        if (!loggedIn) {
            logIn(started());
            grid.getAdapter().getView(2, null, grid).performClick();
        }
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        assertEquals("0", started[0].getStringExtra("PlusParams"));
        return open(BaseActivity.class, started[0]);
    }

    @Test
    public void myAccountOpensOrderFiltersProfileAndSettings() throws Exception {
        BaseActivity page = myAccount(true);
        WeShopUserInfoView view = find(page.contentLayout, WeShopUserInfoView.class);
        assertTrue(((TextView) view.getChildAt(0)).getText().toString().startsWith(account().getString("userName")));
        ViewGroup filters = (ViewGroup) view.getChildAt(2);
        // Empties the for-result queue, so forResult below returns the intent each filter click
        // starts.
        while (shadowOf(page).getNextStartedActivityForResult() != null) {
        }
        // types[i] is the FilterType the i-th filter child must put in its action param, all with
        // action type 232.
        String[] types = {"3", "4", "5", "8"};
        for (int i = 0; i < 4; i++) {
            filters.getChildAt(i).performClick();
            ActionItem item = (ActionItem) AccountAddressTest.forResult(page).getSerializableExtra("ActionItem");
            assertEquals(232, item.actionType);
            assertEquals("FilterType=" + types[i], item.actionParam);
        }
        view.getChildAt(4).performClick();
        Intent settings = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(OptionListActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(settings.getBooleanExtra("isFromUserInfo", false));
        assertFalse(settings.getBooleanExtra("HideAccount", true));
        nextStarted();
        view.getChildAt(3).performClick();
        startedWith("UserInfo");
        view.getChildAt(1).performClick();
        // Child 1 expands the filter panel to 200 dp, converted at this page's density.
        int open = unnamed.DensityUtil.dipToPx(page, 200);
        waitFor(() -> filters.getLayoutParams().height == open);
    }

    /** Logs in by phone on the log-in screen the intent opens (the code as the text message would bring it). */
    static void logIn(Intent screen) throws Exception {
        // Action type 200008 is the log-in screen that logIn expects.
        assertEquals(200008, ((ActionItem) screen.getSerializableExtra("ActionItem")).actionType);
        BaseActivity page = open(BaseActivity.class, screen);
        WeShopLoginView view = find(page.contentLayout, WeShopLoginView.class);
        // Adds nanoTime modulo 100000000 to 13600000000, so each run gets its own 11-digit number,
        // e.g. 13600000000 + 12345678 = 13612345678.
        String phone = String.valueOf(13600000000L + System.nanoTime() % 100000000);
        // Seeds the backend with "phone:code", so the code is accepted without a send step.
        account().put("phoneCode", phone + ":123456");
        WeShopLoginView.getPhoneInput(view).setText(phone);
        WeShopLoginView.getCodeInput(view).setText("123456");
        view.getChildAt(3).performClick();
        waitFor(page::isFinishing);
    }

    @Test
    public void myAccountWhenLoggedOutOpensTheLoginScreenThenItself() throws Exception {
        assertNotNull(find(myAccount(false).contentLayout, WeShopUserInfoView.class));
    }

    @Test
    public void phoneLoginChecksPhoneSendsCodeAndLogsInWithIt() throws Exception {
        main start = startMain();
        waitFor(() -> main.registered && account() != null);
        org.robolectric.android.controller.ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openGroup(start, 171)).setup();
        BaseActivity page = controller.get();
        try {
        WeShopLoginView view = find(page.contentLayout, WeShopLoginView.class);
        Button send = WeShopLoginView.getSendCodeButton(view);
        send.performClick();
        toast("Please enter your phone number");
        WeShopLoginView.getPhoneInput(view).setText("1380000000");
        send.performClick();
        toast("A phone number has 11 digits");
        WeShopLoginView.getPhoneInput(view).setText("13800000017");
        send.performClick();
        waitFor(() -> account().has("phoneCode") && "Send again in 60 s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        openGroup(start, 170);
        // Opening another group must not re-enable the send button during the countdown.
        assertFalse(send.isEnabled());
        // The backend stores "phone:code", so the part after the colon is the code.
        String code = account().getString("phoneCode").split(":")[1];
        WeShopLoginView.getCodeInput(view).setText("1");
        view.getChildAt(3).performClick();
        toast("Wrong code");
        WeShopLoginView.getCodeInput(view).setText(code);
        view.getChildAt(3).performClick();
        toast("Logged in");
        assertTrue(page.isFinishing());
        assertTrue(account().getBoolean("loggedIn"));
        assertEquals(account().getString("userName"), MyApplication.currentUser.getString("userName"));
        } finally {
            // Tearing down the controller in finally ends the activity even when an assert fails.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void phoneLoginAndItsCodeTellWhenTheServerCannotBeReached() throws Exception {
        org.robolectric.android.controller.ActivityController<BaseActivity> controller = Robolectric.buildActivity(BaseActivity.class, openGroup(startMain(), 171)).setup();
        WeShopLoginView view = find(controller.get().contentLayout, WeShopLoginView.class);
        WeShopLoginView.getPhoneInput(view).setText("13800000017");
        WeShopLoginView.getCodeInput(view).setText("123456");
        backend.stop();
        try {
            view.getChildAt(3).performClick();
            toast("Could not load from the server");
            WeShopLoginView.getSendCodeButton(view).performClick();
            alert("Could not load from the server");
        } finally {
            // Replaces the stopped backend with a new one on the same port loaded from the stub
            // data file, so later tests have a server.
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void loginLinksOpenTheirSourceOrTellTheyAreUnset() throws Exception {
        BaseActivity page = open(BaseActivity.class, openGroup(startMain(), 171));
        WeShopLoginView view = find(page.contentLayout, WeShopLoginView.class);
        view.getChildAt(4).performClick();
        BaseActivity terms = open(BaseActivity.class, nextStarted());
        waitFor(() -> terms.contentShowView.getHtml().contains("Orders are binding"));
        MyApplication.secondLinkSourceId = null;
        view.getChildAt(5).performClick();
        assertEquals("This link is not set up", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Builds LoginActivity, fills name and password, and submits. It returns without waiting, so
     * callers wait or check a toast.
     */
    static LoginActivity passwordLogin(String name, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_submit).performClick();
        return login;
    }

    @Test
    public void passwordLoginKeepsTheLoginOrTellsWhyNot() throws Exception {
        startMain();
        waitFor(() -> main.registered && account() != null);
        JSONObject mine = account();
        LoginActivity empty = passwordLogin(mine.getString("userName"), " ");
        Thread.sleep(200);
        assertFalse(empty.isFinishing());
        passwordLogin(mine.getString("userName"), "wrong");
        toast("Wrong user name or password");
        LoginActivity login = passwordLogin(mine.getString("userName"), mine.getString("password"));
        waitFor(login::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // Identity, not equality: the login must not replace the backend record the test holds.
        assertTrue(account() == mine && mine.getBoolean("loggedIn"));
        assertEquals(mine.getString("userName"), login.getSharedPreferences("login", 0).getString("username", ""));
    }

    @Test
    public void registrationNeedsNameAndPasswordThenTheUserLogsIn() throws Exception {
        RegActivity reg = Robolectric.buildActivity(RegActivity.class).setup().get();
        EditText name = reg.findViewById(unnamed.R.id.userName_et);
        name.setText("reg" + System.nanoTime());
        reg.findViewById(unnamed.R.id.regReq_btn).performClick();
        Thread.sleep(200);
        assertFalse(reg.isFinishing());
        ((EditText) reg.findViewById(unnamed.R.id.userPass_et)).setText("secret");
        ((EditText) reg.findViewById(unnamed.R.id.userMobile_et)).setText("13900000000");
        reg.findViewById(unnamed.R.id.regReq_btn).performClick();
        waitFor(reg::isFinishing);
        toast("Registered");
        assertEquals("13900000000", account().getString("mobile"));
        waitFor(passwordLogin(name.getText().toString(), "secret")::isFinishing);
    }
}
