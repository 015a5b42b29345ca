/*
 * Resumes the shared map view when called; the view argument is not kept.
 */
package unnamed;

import cn.zhui.client2316424.view.CListMapView;

public final class MapResumeListener implements Callback {
    public MapResumeListener(CListMapView view) {
    }

    @Override
    public final void onAction() {
        CListMapView.getMapView().onResume();
    }
}
