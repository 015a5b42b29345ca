/*
 * Centres the map on the first entry's coordinates, scaled from degrees to integer microdegrees,
 * then builds the marker overlay from all entries and adds a hidden popup view. It needs at least
 * one entry whose latitude and longitude parse as numbers; otherwise the first line throws.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.zhui.client2316424.view.CListMapView;

import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class CListMapViewSetup implements Runnable {
    public CListMapViewSetup(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        GeoPoint point;
        // Example: a latitude of 39.5 becomes 39500000.
        point = new GeoPoint((int) (Double.parseDouble(((ListEntry) CListMapView.getData(this.view).entries.get(0)).detail.location.latitude) * 1000000.0D), (int) (Double.parseDouble(((ListEntry) CListMapView.getData(this.view).entries.get(0)).detail.location.longitude) * 1000000.0D));
        CListMapView.getController(this.view).setZoom(14);
        CListMapView.getController(this.view).setCenter(point);
        CListMapView.getController(this.view).enableClick(true);
        CListMapView.getMapView().setBuiltInZoomControls(true);
        Drawable marker = this.view.getResources().getDrawable(R.drawable.map_marker);
        // Bounds are set to the marker's own intrinsic size before the drawable is handed to the
        // overlay.
        marker.setBounds(0, 0, marker.getIntrinsicWidth(), marker.getIntrinsicHeight());
        CListMapView.setOverlay(this.view, new MapMarkerOverlay(this.view, marker, CListMapView.getData(this.view).entries, CListMapView.getMapView()));
        CListMapView.getMapView().getOverlays().add(CListMapView.getOverlay(this.view));
        // The MapMarkerOverlay constructor filled the view's overlay item list, so this call must
        // come after the overlay is created.
        CListMapView.getOverlay(this.view).addItem(CListMapView.getOverlayItems(this.view));
        CListMapView.getMapView().refresh();
        CListMapView.setPopupView(CListMapView.getActivity(this.view).getLayoutInflater().inflate(R.layout.map_popup, null));
        CListMapView.getMapView().addView(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, null, 51));
        // The popup stays hidden until MapMarkerOverlay.onTap moves it to a tapped marker.
        CListMapView.getPopupView().setVisibility(View.GONE);
    }

    private CListMapView view;
}
