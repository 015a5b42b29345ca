/*
 * On each touch, dismisses the activity's popups and hides the suggestion panel. An empty search
 * input then shrinks to its collapsed width, loses focusability and marks search unfocused, and
 * the keyboard is hidden.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopSearchTouchListener implements View.OnTouchListener {
	private WeShopShopHomeView view;

	public ShopSearchTouchListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		WeShopShopHomeView.getActivity(this.view).dismissPopups();
		WeShopShopHomeView.getSuggestionPanel(this.view).hide();
		// The check trims first, so text of only whitespace is treated as empty; any other text
		// leaves the input expanded and the keyboard shown.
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
		// Returning false keeps the event unconsumed for the touched view's other handling.
		return false;
	}
}
