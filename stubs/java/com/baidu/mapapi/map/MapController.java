// Stand-in for the Baidu map SDK's MapController (not in any registry): moves the map view's
// centre and zoom.
package com.baidu.mapapi.map;

import android.os.Message;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void setZoom(int zoom) {
        mapView.zoom = zoom;
    }

    public void setCenter(GeoPoint center) {
        mapView.center = center;
    }

    public void enableClick(boolean enabled) {
    }

    /** Moves to the point; the message is sent once there. */
    public void animateTo(GeoPoint point, Message done) {
        mapView.center = point;
        if (done != null) {
            done.sendToTarget();
        }
    }
}
