/*
 * Custom touch callback for the shop home view. Every touch closes the activity's popups. When the
 * search input is empty, it also collapses the input, stops it taking focus, marks search as
 * unfocused and hides the soft keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopSearchEventListener implements TouchListener {
	private WeShopShopHomeView view;

	public ShopSearchEventListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void onTouchEvent(MotionEvent event) {
		WeShopShopHomeView.getActivity(this.view).dismissPopups();
		// The text is trimmed first, so input of only spaces counts as empty and is collapsed too;
		// any real text keeps the input expanded and the keyboard up.
		if ("".equals(WeShopShopHomeView.getSearchInput(this.view).getText().toString().trim())) {
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(this.view).getLayoutParams();
			// WRAP_CONTENT is the collapsed width.
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchInput(this.view).setLayoutParams(params);
			WeShopShopHomeView.getSearchInput(this.view).setFocusable(false);
			WeShopShopHomeView.setSearchFocused(this.view, false);
			InputMethodManager imm = (InputMethodManager) WeShopShopHomeView.getActivity(this.view).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(WeShopShopHomeView.getSearchInput(this.view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}
}
