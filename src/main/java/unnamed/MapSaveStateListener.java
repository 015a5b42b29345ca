/*
 * Lets the shared map view save its own state into the given bundle; the view argument is not
 * kept.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2316424.view.CListMapView;

public final class MapSaveStateListener implements SaveStateCallback {
    public MapSaveStateListener(CListMapView view) {
    }

    @Override
    public final void onSaveState(Bundle outState) {
        CListMapView.getMapView().onSaveInstanceState(outState);
    }
}
