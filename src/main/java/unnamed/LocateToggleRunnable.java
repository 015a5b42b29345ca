/*
 * Flips the map view's locating flag and applies the new state. Turning on starts the location
 * client if needed, configures it, requests a fix, enables the compass and shows the on button.
 * Turning off stops the client if it is running, disables the compass and shows the off button.
 */
package unnamed;

import cn.zhui.client2316424.view.CListMapView;

final class LocateToggleRunnable implements Runnable {

    private LocateToggleClickListener listener;

    LocateToggleRunnable(LocateToggleClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // Flipped first, so the check below reads the new state.
        CListMapView.setLocating(this.listener.view, !CListMapView.isLocating(this.listener.view));
        if(CListMapView.isLocating(this.listener.view)) {
            // Started only when not yet started, just as it is stopped below only when running.
            if(!CListMapView.getLocationClient(this.listener.view).isStarted()) {
                CListMapView.getLocationClient(this.listener.view).start();
            }

            CListMapView.configureLocation(this.listener.view);
            CListMapView.getLocationClient(this.listener.view).requestLocation();
            CListMapView.getCompassOverlay(this.listener.view).enableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.locate_on);
        } else {
            if(CListMapView.getLocationClient(this.listener.view).isStarted()) {
                CListMapView.getLocationClient(this.listener.view).stop();
            }

            CListMapView.getCompassOverlay(this.listener.view).disableCompass();
            CListMapView.getLocateButton(this.listener.view).setBackgroundResource(R.drawable.locate_off);
        }

    }
}
