/*
 * On each touch event, refreshes the page's activity and then makes its popup touchable only when
 * there is no spinner or the spinner's first entry is selected.
 */
package unnamed;

import android.view.MotionEvent;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ScrollTouchListener implements TouchListener {
	private WeShopDetailPageView view;

	public ScrollTouchListener(WeShopDetailPageView view) {
		this.view = view;
	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		WeShopDetailPageView.getActivity(this.view).refresh();
		if (WeShopDetailPageView.hasSpinner(this.view)
				&& WeShopDetailPageView.getSpinner(this.view).getSelectedItemPosition() != 0) {
			WeShopDetailPageView.getActivity(this.view).popup.setTouchable(false);
		} else {
			WeShopDetailPageView.getActivity(this.view).popup.setTouchable(true);
		}

	}
}
