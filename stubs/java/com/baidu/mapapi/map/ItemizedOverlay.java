// Stand-in for the Baidu map SDK's ItemizedOverlay (not in any registry): keeps its markers; a tap
// on the map at a marker's point is handed to onTap(index), as the SDK's renderer would.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
    private final ArrayList<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
    }

    public void addItem(List<OverlayItem> list) {
        items.addAll(list);
    }

    protected boolean onTap(int index) {
        return false;
    }

    /** A tap on the map: a marker at the point gets onTap(its index). */
    public boolean onTap(GeoPoint point, MapView mapView) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getPoint().equals(point)) {
                return onTap(i);
            }
        }
        return false;
    }
}
