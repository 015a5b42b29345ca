// Stand-in for the Baidu map SDK's MapView (not in any registry; its renderer is native code): a
// view group that holds the overlays, the centre and zoom, and child views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController(this);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    GeoPoint center;
    int zoom = 12;
    private boolean paused;
    private boolean destroyed;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return center;
    }

    public int getZoomLevel() {
        return zoom;
    }

    public void setBuiltInZoomControls(boolean on) {
    }

    public void refresh() {
        invalidate();
    }

    public void onPause() {
        paused = true;
    }

    public void onResume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }

    public void destroy() {
        destroyed = true;
        overlays.clear();
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void onSaveInstanceState(Bundle state) {
        if (center != null) {
            state.putInt("map_lat", center.getLatitudeE6());
            state.putInt("map_lon", center.getLongitudeE6());
        }
        state.putInt("map_zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state.containsKey("map_lat")) {
            center = new GeoPoint(state.getInt("map_lat"), state.getInt("map_lon"));
        }
        zoom = state.getInt("map_zoom", zoom);
    }

    /** Where a child view sits on the map: nothing draws the map here, so point and align are not kept. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public LayoutParams(int width, int height, GeoPoint point, int align) {
            super(width, height);
        }
    }
}
