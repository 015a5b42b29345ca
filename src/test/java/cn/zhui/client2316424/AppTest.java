package cn.zhui.client2316424;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import unnamed.ActionGroup;
import unnamed.ActionHandler;
import unnamed.ActionItem;

/**
 * Starts the backend stand-in once, and helps tests drive the app the way a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static Backend backend;

    @Before
    public void startBackend() throws Exception {
        if (backend == null) {
            System.setProperty("java.awt.headless", "true");
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    /**
     * Lets the test's load tasks and worker threads finish while its screens are still there, so that
     * nothing they post reaches the main looper of the next test.
     */
    @After
    public void settle() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (System.currentTimeMillis() < end && quiet < 3) {
            quiet = appWorking() ? 0 : quiet + 1;
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Whether an AsyncTask is queued or a thread runs the app's code (threads that wait or sleep are left);
     * the minute-long send-code countdown is left too.
     */
    private static boolean appWorking() {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        int active = pool.getActiveCount();
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals("unnamed.CountdownTask")) {
                    active--;
                    break;
                }
            }
            if (thread.getKey() != Thread.currentThread() && thread.getKey().getState() == Thread.State.RUNNABLE) {
                for (StackTraceElement frame : thread.getValue()) {
                    if (frame.getClassName().startsWith("unnamed.") || frame.getClassName().startsWith("cn.zhui.client2316424.")) {
                        return true;
                    }
                }
            }
        }
        return active > 0 || !pool.getQueue().isEmpty();
    }

    /** Runs the main looper, and lets worker threads run, until the condition holds. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Launches the start screen, gives it a location fix and waits for its menu. */
    protected static main startMain() throws Exception {
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setLocationEnabled(true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final main activity = Robolectric.buildActivity(main.class).setup().get();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.2);
        fix.setLongitude(121.5);
        shadowOf(main.getLocationManager(activity)).simulateLocation(fix);
        waitFor(() -> main.getMenuGrid(activity).getAdapter() != null);
        return activity;
    }

    /** Waits for the next screen the app starts (a load task starts it once its data has come). */
    protected static Intent started() throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** Waits for the next screen the app starts that carries the extra; screens started before it are passed over. */
    protected static Intent startedWith(String extra) throws Exception {
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null && intent[0].hasExtra(extra));
        return intent[0];
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Runs what is posted to the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launches the start screen and waits for its notice, the last of its start-up work; after it, nothing of it runs on. */
    protected static main startMainSettled() throws Exception {
        main activity = startMain();
        alertWith("winter sale");
        return activity;
    }

    /** Taps the action group with that id in the start screen's list and waits for the screen it starts. */
    protected static Intent openGroup(main activity, int id) throws Exception {
        nextStarted();
        for (int i = 0; i < main.getConfig(activity).actionGroups.size(); i++) {
            if (((ActionGroup) main.getConfig(activity).actionGroups.get(i)).id == id) {
                shadowOf((ListView) activity.findViewById(R.id.grouplist)).performItemClick(i);
            }
        }
        return started();
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts main, opens the first item of the action group with the id, and returns its screen. */
    protected static ActivityController<BaseActivity> openFirstItem(int groupId) throws Exception {
        main activity = startMain();
        for (Object g : main.getConfig(activity).actionGroups) {
            if (((ActionGroup) g).id == groupId) {
                nextStarted();
                ActionHandler.handle(activity, (ActionItem) ((ActionGroup) g).items.get(0), null);
            }
        }
        return Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup();
    }

    /** The first view of the type in the tree under root (root included). */
    protected static <T> T find(View root, Class<T> type) {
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

    /** The first text view under root that shows the text. */
    protected static TextView find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    protected static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    protected static void click(View root, String text) {
        find(root, text).performClick();
        idle();
    }

    protected static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** Waits for a shown alert dialog whose message is the text. */
    protected static AlertDialog alert(String text) throws Exception {
        return shownAlert(text::equals);
    }

    /** Waits for a shown alert dialog whose message contains the text. */
    protected static AlertDialog alertWith(String text) throws Exception {
        return shownAlert(message -> message.contains(text));
    }

    private static AlertDialog shownAlert(java.util.function.Predicate<String> message) throws Exception {
        AlertDialog[] found = new AlertDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof AlertDialog && message.test(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the latest alert dialog to show a message with the text. */
    protected static AlertDialog dialogSaying(String text) throws Exception {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()).contains(text));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** The message of the latest dialog, once it is a showing alert. */
    protected static String dialogMessage() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        return String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
    }

    protected static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
