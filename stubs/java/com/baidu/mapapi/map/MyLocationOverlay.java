// Stand-in for the Baidu map SDK's MyLocationOverlay (not in any registry): the device's place and
// compass on the map.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    private boolean compassEnabled;

    public MyLocationOverlay(MapView mapView) {
    }

    public void setData(LocationData data) {
    }

    public void enableCompass() {
        compassEnabled = true;
    }

    public void disableCompass() {
        compassEnabled = false;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }
}
