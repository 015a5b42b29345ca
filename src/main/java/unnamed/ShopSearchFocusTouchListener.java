/*
 * Touch listener for the shop home view that closes the popups and the suggestion panel on every
 * touch. When the search input is empty or only whitespace, it collapses the input, makes it
 * unfocusable, marks search as unfocused and hides the keyboard.
 */
package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopSearchFocusTouchListener implements View.OnTouchListener {
	private WeShopShopHomeView view;

	public ShopSearchFocusTouchListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		WeShopShopHomeView.getActivity(this.view).dismissPopups();
		WeShopShopHomeView.getSuggestionPanel(this.view).hide();
		// Text made only of spaces trims to empty, so it is collapsed as well; nonempty text
		// leaves the input and keyboard as they are.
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
		// Returning false leaves the touch unconsumed, so the touched view still gets its own
		// handling.
		return false;
	}
}
