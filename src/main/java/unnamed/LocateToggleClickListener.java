/*
 * A click on the locate button posts a LocateToggleRunnable to the map view's handler, and that
 * runnable flips the locating state.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.CListMapView;

public final class LocateToggleClickListener implements View.OnClickListener {
    public LocateToggleClickListener(CListMapView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        CListMapView.getHandler(this.view).post(new LocateToggleRunnable(this));
    }

    /**
     * Package-visible so LocateToggleRunnable reaches the map view.
     */
    final CListMapView view;
}
