/*
 * Passes a saved-state bundle to the map view returned by CListMapView's static accessor so that
 * it can restore its state.
 */
package unnamed;

import android.os.Bundle;

import cn.zhui.client2316424.view.CListMapView;

public class CListMapRestoreHelper {

	public CListMapRestoreHelper(CListMapView view) {

	}

	public void restoreState(final Bundle bundle) {
		CListMapView.getMapView().onRestoreInstanceState(bundle);
	}

}
