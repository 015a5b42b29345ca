/*
 * Drives the map, person-detail and micro-blog detail screens opened by openFirstItem with 75, 76
 * and 77, using Robolectric against the test backend. Each test opens its screen, waits for
 * background loading with waitFor, then works the views through static accessors on the view
 * classes and checks the intents they start. The map test takes the activity controller through
 * pause, resume, save and destroy in that order. Each of those checks reads the MapView that the
 * earlier steps left behind.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2316424.view.CListMapView;
import cn.zhui.client2316424.view.PersonDetailPageView;
import cn.zhui.client2316424.view.WeiboDetailPageView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.LoadMoreItem;
import unnamed.MapItem;
import unnamed.WeiboItem;

public class MapDetailTest extends AppTest {

    @Test
    public void mapShowsMarkersTapsOpenTheCardAndLocateFollowsTheDevice() throws Exception {
        ActivityController<BaseActivity> controller = openFirstItem(75);
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        // The overlay is built in the background, so the test waits for it before reading any
        // markers or the map.
        waitFor(() -> CListMapView.getOverlay(view) != null);
        MapView map = CListMapView.getMapView();
        assertEquals(new GeoPoint(31231700, 121472600), map.getMapCenter());
        assertEquals(14, map.getZoomLevel());
        assertEquals(6, CListMapView.getOverlayItems(view).size());
        GeoPoint zhongshan = new GeoPoint(31222700, 121416600);
        // The first tap on a marker only selects it and fills the popup with its title; it starts
        // no screen.
        CListMapView.getOverlay(view).onTap(zhongshan, map);
        assertEquals(View.VISIBLE, CListMapView.getPopupView().getVisibility());
        assertEquals("Zhongshan Park", ((TextView) CListMapView.getPopupView().findViewById(R.id.map_title)).getText().toString());
        // Takes any intent already started, so the intent read after the second tap is the one
        // that tap started.
        nextStarted();
        // A second tap on the selected marker opens the place card with the MapItem as an extra
        // and resets the selection to -1.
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
        // GeoPoint holds microdegrees: 31.25 and 121.5 degrees times 1,000,000 give the expected
        // center 31250000, 121500000.
        assertEquals(new GeoPoint(31250000, 121500000), map.getMapCenter());
        CListMapView.getLocateButton(view).performClick();
        idle();
        // A second click on the same button stops the location client and turns the compass off
        // again.
        assertFalse(CListMapView.getLocationClient(view).isStarted());
        assertFalse(compass.isCompassEnabled());
        // Pause, resume, saved state and destroy reach the map.
        // Android hides the window of a stopped activity; Robolectric does not.
        controller.pause().stop().get().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.GONE);
        assertTrue(map.isPaused());
        // The MapView read through the static accessor is the one checked, so resume must act on
        // that same instance.
        controller.restart().resume();
        assertFalse(map.isPaused());
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // The saved bundle carries the latitude of the last fix, not the start center, in
        // microdegrees.
        assertEquals(31250000, state.getInt("map_lat"));
        // Destroy runs only after pause and stop, following the full lifecycle order before the
        // map is checked.
        controller.pause().stop().destroy();
        assertTrue(map.isDestroyed());
    }

    @Test
    public void placeCardShowsThePlaceAndThePhoneRowDials() throws Exception {
        ActivityController<BaseActivity> controller = openFirstItem(75);
        CListMapView view = (CListMapView) controller.get().contentLayout.getChildAt(0);
        waitFor(() -> CListMapView.getOverlay(view) != null);
        GeoPoint zhongshan = new GeoPoint(31222700, 121416600);
        // Two taps, as in the first test: the first selects the marker and the second starts the
        // card, which is then built from that intent.
        CListMapView.getOverlay(view).onTap(zhongshan, CListMapView.getMapView());
        CListMapView.getOverlay(view).onTap(zhongshan, CListMapView.getMapView());
        MapCardActivity card = Robolectric.buildActivity(MapCardActivity.class, nextStarted()).setup().get();
        assertEquals("Zhongshan Park", card.getTitle().toString());
        assertEquals("Park", ((TextView) card.findViewById(R.id.card_subtitle)).getText().toString());
        assertEquals("Changning Rd 780", ((TextView) card.findViewById(R.id.card_address)).getText().toString());
        assertEquals("021-6210-5806", ((TextView) card.findViewById(R.id.card_phone)).getText().toString());
        // The phone row starts ACTION_DIAL with a tel: URI, which opens the dialer without placing
        // the call.
        card.findViewById(R.id.card_phone_layout).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-6210-5806", dial.getDataString());
    }

    @Test
    public void personDetailShowsTheRowsAPictureTapOpensThePreviewAndRetryLoadsAgain() throws Exception {
        PersonDetailPageView page = (PersonDetailPageView) openFirstItem(76).get().contentLayout.getChildAt(0);
        // The person rows are the page's third child, and their adapter exists only after the load
        // finishes.
        ListView rows = (ListView) page.getChildAt(2);
        waitFor(() -> rows.getAdapter() != null);
        assertEquals(3, rows.getAdapter().getCount());
        View chen = rows.getAdapter().getView(1, null, rows);
        assertEquals("Chen", ((TextView) chen.findViewById(R.id.image_action_label)).getText().toString());
        // The second row has no picture, so its image view is hidden while its label and ID text
        // still show.
        assertEquals(View.GONE, chen.findViewById(R.id.person_detail_image).getVisibility());
        assertEquals("ID: P-17", ((TextView) chen.findViewById(R.id.tv_person_detail_quest_id)).getText().toString());
        // Tapping the first row's picture passes the picture's path, not a full URL, as SourceID
        // to the preview screen.
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.person_detail_image).performClick();
        Intent preview = nextStarted();
        assertEquals(ImageViewDialogActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals("/img/lintea_300x300.png", preview.getStringExtra("SourceID"));

        ActionItem item = new ActionItem();
        item.actionType = 707;
        item.sourceId = "team";
        item.serverHost = "localhost:1";
        // At localhost:1 the load cannot get through, as the wait for the Retry dialog below
        // requires.
        ActionHandler.handle(Robolectric.buildActivity(android.app.Activity.class).setup().get(), item, null);
        PersonDetailPageView broken = (PersonDetailPageView) Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get().contentLayout.getChildAt(0);
        AlertDialog[] error = new AlertDialog[1];
        // Several dialogs may have been shown during the run; only a showing AlertDialog whose
        // positive button reads Retry is taken.
        waitFor(() -> (error[0] = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog && d.isShowing()
                && ((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE) != null
                && "Retry".equals(((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).getText().toString())).findFirst().orElse(null)) != null);
        // Clearing serverHost on the item the page holds lets the reload go through, which the
        // final wait confirms; Retry must reuse that same ActionItem.
        PersonDetailPageView.getActionItem(broken).serverHost = "";
        error[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ((ListView) broken.getChildAt(2)).getAdapter() != null);
    }

    @Test
    public void weiboDetailListsPostsAndLoadsOlderAndNewerOnesById() throws Exception {
        WeiboDetailPageView page = (WeiboDetailPageView) openFirstItem(77).get().contentLayout.getChildAt(0);
        WeiboDetailPageView.ItemAdapter older = WeiboDetailPageView.getOlderAdapter(page);
        // The list and the blog header load separately, so the wait covers both; the six rows end
        // in a LoadMoreItem at position 5.
        waitFor(() -> older.getCount() == 6 && WeiboDetailPageView.getDetail(page) != null);
        assertEquals("Lin's micro-blog", WeiboDetailPageView.getDetail(page).title);
        assertEquals("New cups arrived", ((WeiboItem) older.items.get(0)).text);
        assertTrue(older.items.get(5) instanceof LoadMoreItem);
        // Clicking the LoadMoreItem asks for posts older than the last post shown.
        WeiboDetailPageView.getListView(page).performItemClick(null, 5, 5);
        // Before post 5 come 3, 2 and 1 (4 is another blog's), and nothing after them.
        waitFor(() -> older.getCount() == 8);
        // 6 − 1 + 3 = 8: the load-more row is dropped and the three older posts fill positions 5
        // to 7, newest first.
        assertEquals(1, ((WeiboItem) older.items.get(7)).id);
        assertEquals(3, ((WeiboItem) older.items.get(5)).id);

        JSONArray posts = backend.data.getJSONObject("weibo").getJSONArray("posts");
        // A post newer than any shown is added to the backend's data for this check only; the
        // finally block removes it so later tests see the seed.
        posts.put(new JSONObject().put("id", 10).put("userId", "lin").put("text", "Open at nine"));
        try {
            WeiboDetailPageView.ItemAdapter newer = WeiboDetailPageView.getNewerAdapter(page);
            ((ListView) ((ViewGroup) page.getChildAt(0)).getChildAt(2)).performItemClick(null, 0, 0);
            waitFor(() -> newer.items.get(0) instanceof WeiboItem);
            // Only the one added post is newer, so the list holds exactly that post.
            assertEquals(1, newer.getCount());
            assertEquals("Open at nine", ((WeiboItem) newer.items.get(0)).text);
        } finally {
            posts.remove(posts.length() - 1);
        }
    }
}
