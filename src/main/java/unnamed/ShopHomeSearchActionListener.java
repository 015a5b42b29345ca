/*
 * Handles the keyboard's search action on the shop home search input. It marks a reset as pending,
 * hides the keyboard, and starts a new search from page 1 with the typed keyword. It then clears
 * and collapses the input. Other editor actions do nothing.
 */
package unnamed;

import android.content.Context;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import cn.zhui.client2316424.view.WeShopShopHomeView;

public final class ShopHomeSearchActionListener implements TextView.OnEditorActionListener {
	private WeShopShopHomeView view;
	
	public ShopHomeSearchActionListener(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (actionId == EditorInfo.IME_ACTION_SEARCH) {
			WeShopShopHomeView.setResetPending(view, true);
			WeShopShopHomeView.setSearchFocused(view, false);
			InputMethodManager imm = (InputMethodManager) WeShopShopHomeView.getActivity(view).getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(WeShopShopHomeView.getActivity(view).getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// Paging restarts at page 1 for the new query.
			WeShopShopHomeView.setCurrentPage(view, 1);
			// The keyword is set from the input just before search and cleared right after it, so
			// it holds the query only while search runs.
			if (!WeShopShopHomeView.getSearchInput(view).getText().equals("")) {
				WeShopShopHomeView.setKeyword(view, WeShopShopHomeView.getSearchInput(view).getText().toString());
			} else {
				WeShopShopHomeView.setKeyword(view, "");
			}
			view.search(WeShopShopHomeView.getCategoryId(view), "", WeShopShopHomeView.getTag(view));
			WeShopShopHomeView.setKeyword(view, "");
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) WeShopShopHomeView.getSearchInput(view).getLayoutParams();
			// Together with the cleared text, WRAP_CONTENT shrinks the input back to
			// its collapsed width.
			params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			WeShopShopHomeView.getSearchInput(view).setText("");
			WeShopShopHomeView.getSearchInput(view).setLayoutParams(params);
			WeShopShopHomeView.getSearchInput(view).setFocusable(false);
		}
		// Returning false leaves the action unconsumed, so the input's default handling still
		// runs.
		return false;
	}
}
