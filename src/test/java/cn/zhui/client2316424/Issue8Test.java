package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.zhui.client2316424.view.CListMapView;
import unnamed.ActionGroup;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.MapItem;

public class Issue8Test extends AppTest {

    /** Starts main, opens the first item of the action group with the id, and returns its screen. */
    private static ActivityController<BaseActivity> openGroup(int groupId) throws Exception {
        main activity = startMain();
        for (Object g : main.getConfig(activity).actionGroups) {
            if (((ActionGroup) g).id == groupId) {
                nextStarted();
                ActionHandler.handle(activity, (ActionItem) ((ActionGroup) g).items.get(0), null);
            }
        }
        return Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mapShowsMarkersTapsOpenTheCardAndLocateFollowsTheDevice() throws Exception {
        ActivityController<BaseActivity> controller = openGroup(75);
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        assertEquals(new GeoPoint(31231700, 121472600), map.getMapCenter());
        assertEquals(14, map.getZoomLevel());
        assertEquals(6, CListMapView.getOverlayItems(view).size());
        GeoPoint zhongshan = new GeoPoint(31222700, 121416600);
        CListMapView.getOverlay(view).onTap(zhongshan, map);
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals("Zhongshan Park", ((TextView) CListMapView.getPopupView().findViewById(R.id.map_title)).getText().toString());
        nextStarted();
        CListMapView.getOverlay(view).onTap(zhongshan, map);
        Intent card = nextStarted();
        assertEquals(MapCardActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("Zhongshan Park", ((MapItem) card.getSerializableExtra("mapitem")).title);
        assertEquals(-1, CListMapView.getSelectedIndex(view));
        // The locate toggle starts location and the compass; a GPS fix pans the map to it.
        CListMapView.getLocateButton(view).performClick();
        idle();
        assertTrue(CListMapView.getLocationClient(view).isStarted());
        MyLocationOverlay compass = CListMapView.getCompassOverlay(view);
        assertTrue(compass.isCompassEnabled());
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.25);
        fix.setLongitude(121.5);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(fix);
        idle();
        assertEquals(new GeoPoint(31250000, 121500000), map.getMapCenter());
        CListMapView.getLocateButton(view).performClick();
        idle();
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertFalse(compass.isCompassEnabled());
        // Pause, resume, saved state and destroy reach the map.
        // Android hides the window of a stopped activity; Robolectric does not.
        controller.pause().stop().get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        assertTrue(map.isPaused());
        controller.restart().resume();
        assertFalse(map.isPaused());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        assertEquals(31250000, state.getInt("map_lat"));
        controller.pause().stop().destroy();
        assertTrue(map.isDestroyed());
    }

    @Test
    public void placeCardShowsThePlaceAndThePhoneRowDials() throws Exception {
        ActivityController<BaseActivity> controller = openGroup(75);
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        GeoPoint zhongshan = new GeoPoint(31222700, 121416600);
        CListMapView.getOverlay(view).onTap(zhongshan, CListMapView.getMapView());
        CListMapView.getOverlay(view).onTap(zhongshan, CListMapView.getMapView());
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, nextStarted()).setup().get();
        assertEquals("Zhongshan Park", card.getTitle().toString());
        assertEquals("Park", ((TextView) card.findViewById(R.id.card_subtitle)).getText().toString());
        assertEquals("Changning Rd 780", ((TextView) card.findViewById(R.id.card_address)).getText().toString());
        assertEquals("021-6210-5806", ((TextView) card.findViewById(R.id.card_phone)).getText().toString());
        card.findViewById(R.id.card_phone_layout).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-6210-5806", dial.getDataString());
    }
}
