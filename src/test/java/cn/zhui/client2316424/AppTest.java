package cn.zhui.client2316424;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import java.io.File;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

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

    /** Lets the test's load tasks finish while its screens are still there. */
    @After
    public void settle() throws Exception {
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) android.os.AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty())) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
