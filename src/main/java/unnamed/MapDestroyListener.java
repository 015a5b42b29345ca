/*
 * On destroy, stops the map view's location client if one exists, then destroys the shared map
 * view.
 */
package unnamed;

import cn.zhui.client2316424.view.CListMapView;

public final class MapDestroyListener implements LifecycleDestroyCallback {
    public MapDestroyListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onDestroy() {
        // The client may be null, so it is checked before stopping.
        if(CListMapView.getLocationClient(this.view) != null) {
            CListMapView.getLocationClient(this.view).stop();
        }

        CListMapView.getMapView().destroy();
    }

    private CListMapView view;
}
