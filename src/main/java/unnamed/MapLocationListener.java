/*
 * Handles each location fix: it copies latitude, longitude, radius and direction into the view's
 * location data and hands that to the compass overlay. It then refreshes the map and animates to
 * the position. Null fixes are ignored, and POI callbacks do nothing.
 */
package unnamed;

import cn.zhui.client2316424.view.CListMapView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class MapLocationListener implements BDLocationListener {
    public MapLocationListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onReceiveLocation(BDLocation location) {
        if(location != null) {
            CListMapView.getLocationData(this.view).latitude = location.getLatitude();
            CListMapView.getLocationData(this.view).longitude = location.getLongitude();
            CListMapView.getLocationData(this.view).accuracy = location.getRadius();
            CListMapView.getLocationData(this.view).direction = location.getDerect();
            CListMapView.getCompassOverlay(this.view).setData(CListMapView.getLocationData(this.view));
            CListMapView.getMapView().refresh();
            // Degrees are scaled to microdegrees, so 31.25 becomes 31250000. Message 1 from the
            // view's handler is passed along with the animation.
            CListMapView.getController(this.view).animateTo(new GeoPoint((int) (CListMapView.getLocationData(this.view).latitude * 1000000.0D), (int) (CListMapView.getLocationData(this.view).longitude * 1000000.0D)), CListMapView.getHandler(this.view).obtainMessage(1));
        }
    }

    @Override
    public final void onReceivePoi(BDLocation location) {
    }

    private CListMapView view;
}
