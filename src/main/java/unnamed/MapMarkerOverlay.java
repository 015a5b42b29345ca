/*
 * Map overlay with one marker per entry that has coordinates, plus tap handling. The constructor
 * appends an OverlayItem to the view's shared overlay list for each located entry, and
 * CListMapViewSetup later adds that list to this overlay. A first tap on a marker moves the popup
 * to it, fills in its title and records the selected index. A second tap on the same marker runs
 * the entry's action and clears the selection. A tap on the map itself hides the popup.
 */
package unnamed;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2316424.MapCardActivity;
import cn.zhui.client2316424.view.CListMapView;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;

public final class MapMarkerOverlay extends ItemizedOverlay {
    public MapMarkerOverlay(CListMapView view, Drawable marker, ArrayList items, MapView mapView) {
        super(marker, mapView);
        this.view = view;
        this.items = new ArrayList();
        // There is one point slot per entry, but an entry with an empty latitude or longitude gets
        // no overlay item. items keeps the located entries only, so a tap index is an index into it.
        this.points = new GeoPoint[items.size()];

        for(int index = 0; index < this.points.length; ++index) {
            // Both strings must be non-empty; a non-numeric value makes parseDouble throw
            // NumberFormatException.
            if(!((ListEntry) items.get(index)).detail.location.latitude.equals("") && !((ListEntry) items.get(index)).detail.location.longitude.equals("")) {
                this.points[index] = new GeoPoint((int) (Double.parseDouble(((ListEntry) items.get(index)).detail.location.latitude) * 1000000.0D), (int) (Double.parseDouble(((ListEntry) items.get(index)).detail.location.longitude) * 1000000.0D));
                // Overlay items and items are appended together, so a tap index matches items when
                // the view's overlay list starts out empty.
                CListMapView.getOverlayItems(view).add(new OverlayItem(this.points[index], "", ""));
                this.items.add(items.get(index));
            }
        }

    }

    @Override
    protected final boolean onTap(int index) {
        ActionItem action;
        // A tap on the already selected marker runs its action; a tap on any other marker only
        // gets the popup.
        if(CListMapView.getSelectedIndex(this.view) == index) {

            ListEntry entry = (ListEntry) this.items.get(CListMapView.getSelectedIndex(this.view));
            // Without actions nothing runs and the selection stays, so further taps on this marker
            // do nothing.
            if(entry.actions != null && entry.actions.size() > 0) {
                // The first action flagged selected wins; if none is flagged, the first action is
                // used.
                action = (ActionItem) entry.actions.get(0);
                for(int i = 0; i < entry.actions.size(); ++i) {
                    if(((ActionItem) entry.actions.get(i)).selected) {
                        action = (ActionItem) entry.actions.get(i);
                        break;
                    }
                }

                if(action != null) {
                    // Reset so the next tap on this marker shows the popup again.
                    CListMapView.setSelectedIndex(this.view, -1);
                    // Code 16 opens MapCardActivity with the entry's location, using the new-task
                    // flag.
                    if(action.code == 16) {
                        Intent intent = new Intent(CListMapView.getActivity(this.view), MapCardActivity.class);
                        intent.putExtra("isExtends", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle extras = new Bundle();
                        extras.putSerializable("mapitem", entry.detail.location);
                        intent.putExtras(extras);
                        CListMapView.getActivity(this.view).startActivity(intent);
                    } else {
                        ActionHandler.handle(CListMapView.getActivity(this.view), action, null);
                    }
                }

                return true;
            }
        } else {
            // The point comes from the view's overlay list at the tap index.
            GeoPoint point = CListMapView.getOverlayItems(this.view).get(index).getPoint();
            CListMapView.getMapView().updateViewLayout(CListMapView.getPopupView(), new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT, MapView.LayoutParams.WRAP_CONTENT, point, 81));
            CListMapView.getPopupView().setVisibility(View.VISIBLE);
            this.addressText = (TextView) CListMapView.getPopupView().findViewById(R.id.map_title);
            this.addressText.setText(((ListEntry) this.items.get(index)).detail.location.title);
            // Remembered so a second tap on this marker runs its action.
            CListMapView.setSelectedIndex(this.view, index);
        }
        return true;
    }

    @Override
    public final boolean onTap(GeoPoint point, MapView mapView) {
        // Hidden before the default tap handling runs.
        CListMapView.getPopupView().setVisibility(View.GONE);
        return super.onTap(point, mapView);
    }

    private CListMapView view;
    private TextView addressText;
    private ArrayList items;
    /**
     * One slot per input entry; slots of skipped entries stay null.
     */
    private GeoPoint[] points;
}
