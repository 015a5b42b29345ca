/*
 * Shows the entries of a list as markers on a map, with a button to follow the device. The
 * constructor builds the button, the map and a location overlay, and registers a location listener
 * plus the activity's resume, save-state and destroy callbacks. It restores saved state when the
 * activity has some, then loads the entries on a background thread. The thread posts either the
 * marker setup or a toast to the main thread. Collaborators reach the fields through the static
 * accessors; the map and popup are static, so each new view replaces the ones they return.
 */
package cn.zhui.client2316424.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CListMapPauseHelper;
import unnamed.CListMapRestoreHelper;
import unnamed.CListMapViewSetup;
import unnamed.EntryPage;
import unnamed.LocateToggleClickListener;
import unnamed.MapDestroyListener;
import unnamed.MapLocationListener;
import unnamed.MapMarkerOverlay;
import unnamed.MapResumeListener;
import unnamed.MapSaveStateListener;

/**
 * The entries of a list on a map: a marker for each entry with a place; a first tap on a marker
 * shows its name, a second runs its action. A button starts and stops following the device.
 */
public class CListMapView extends LinearLayout {
    /** The one map of the app, and its one popup. */
    private static MapView mapView;
    private static View popupView;
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken from this view's map; it stays tied to that map even after a later view replaces the
     * static one.
     */
    private final MapController controller;
    private final MyLocationOverlay compassOverlay;
    private final LocationData locationData = new LocationData();
    private final LocationClient locationClient;
    private final Button locateButton;
    /**
     * Filled by collaborators through getOverlayItems; the list object itself never changes.
     */
    private final ArrayList<OverlayItem> overlayItems = new ArrayList<OverlayItem>();
    private MapMarkerOverlay overlay;
    /**
     * Null until the background load returns, and stays null if it throws.
     */
    private EntryPage data;
    /**
     * False at start; changed only through setLocating.
     */
    private boolean locating;
    /**
     * -1 means no marker is selected.
     */
    private int selectedIndex = -1;

    public CListMapView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        locateButton = new Button(activity);
        locateButton.setText(R.string.locate);
        locateButton.setBackgroundResource(R.drawable.locate_off);
        locateButton.setOnClickListener(new LocateToggleClickListener(this));
        addView(locateButton);
        // Assigns the static field, so a map built by an earlier view is no longer returned by
        // getMapView.
        mapView = new MapView(activity);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = mapView.getController();
        compassOverlay = new MyLocationOverlay(mapView);
        // The location overlay goes in first, before any markers.
        mapView.getOverlays().add(compassOverlay);
        locationClient = new LocationClient(activity);
        locationClient.registerLocationListener(new MapLocationListener(this));
        // These callbacks are registered on the activity, so they follow the activity's lifecycle
        // and not the view's.
        activity.addResumeCallback(new MapResumeListener(this));
        activity.addSaveStateCallback(new MapSaveStateListener(this));
        activity.addDestroyCallback(new MapDestroyListener(this));
        // Runs only when the activity holds saved state, and before the entries are loaded.
        if (activity.savedState != null) {
            new CListMapRestoreHelper(this).restoreState(activity.savedState);
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Runs off the main thread; 1 and 100 are passed to ApiClient as they are, and
                    // the reply is stored in data before anything is posted.
                    data = ApiClient.loadEntryList(CListMapView.this.activity, CListMapView.this.item, 1, 100);
                    // Both outcomes go through the main-looper handler, as widgets and toasts must
                    // be touched on the UI thread; a failed result shows its message.
                    handler.post(data.loadResult.success ? new CListMapViewSetup(CListMapView.this) : toast(data.loadResult.message));
                } catch (Exception e) {
                    // Any exception from the load, or from reading its result, ends here as a
                    // toast of its message.
                    handler.post(toast(e.getMessage()));
                }
            }
        }).start();
    }

    /**
     * The message is captured when the Runnable is built, so it can be posted and shown later on
     * the UI thread.
     */
    private Runnable toast(final String message) {
        return new Runnable() {
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        };
    }

    /** The map stops drawing while the screen is hidden. */
    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE and GONE both pause; a return to VISIBLE does nothing here.
        if (visibility != VISIBLE) {
            new CListMapPauseHelper(this).pause();
        }
    }

    /** Fixes come every five seconds, from GPS, in the map's coordinates. */
    public static void configureLocation(CListMapView view) {
        // Only sets the options on the client; the client is not started here.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(5000);
        view.locationClient.setLocOption(option);
    }

    /**
     * Static: the map of the most recently built view, or null before any is built.
     */
    public static MapView getMapView() {
        return mapView;
    }

    public static View getPopupView() {
        return popupView;
    }

    public static void setPopupView(View view) {
        popupView = view;
    }

    public static BaseActivity getActivity(CListMapView view) {
        return view.activity;
    }

    public static EntryPage getData(CListMapView view) {
        return view.data;
    }

    public static MapController getController(CListMapView view) {
        return view.controller;
    }

    public static MyLocationOverlay getCompassOverlay(CListMapView view) {
        return view.compassOverlay;
    }

    public static LocationData getLocationData(CListMapView view) {
        return view.locationData;
    }

    public static LocationClient getLocationClient(CListMapView view) {
        return view.locationClient;
    }

    public static View getLocateButton(CListMapView view) {
        return view.locateButton;
    }

    public static boolean isLocating(CListMapView view) {
        return view.locating;
    }

    public static void setLocating(CListMapView view, boolean locating) {
        view.locating = locating;
    }

    public static Handler getHandler(CListMapView view) {
        return view.handler;
    }

    public static MapMarkerOverlay getOverlay(CListMapView view) {
        return view.overlay;
    }

    public static void setOverlay(CListMapView view, MapMarkerOverlay overlay) {
        view.overlay = overlay;
    }

    public static ArrayList<OverlayItem> getOverlayItems(CListMapView view) {
        return view.overlayItems;
    }

    public static int getSelectedIndex(CListMapView view) {
        return view.selectedIndex;
    }

    public static void setSelectedIndex(CListMapView view, int index) {
        view.selectedIndex = index;
    }
}
