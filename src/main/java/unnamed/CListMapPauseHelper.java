/*
 * Pauses the map view returned by CListMapView's static getMapView accessor.
 */
package unnamed;

import cn.zhui.client2316424.view.CListMapView;

public class CListMapPauseHelper {
    
    public CListMapPauseHelper(final CListMapView view) {
        
    }
    
    public void pause() {
        CListMapView.getMapView().onPause();
    }
    
}
