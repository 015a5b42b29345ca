/*
 * Handles the keyboard's search, next, go and done actions in the shop search box. It hides the
 * keyboard and cursor, restores the hint if the box is empty, and stores the text as the keyword.
 * When that keyword is not empty, it restarts the search from page 1 on a new thread.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopAroundView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

	private WeShopAroundView owner;
	
	public SearchEditorActionListener(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean val=false;
		if (actionId == EditorInfo.IME_ACTION_SEARCH
				|| actionId == EditorInfo.IME_ACTION_NEXT
				|| actionId == EditorInfo.IME_ACTION_GO
				|| actionId == EditorInfo.IME_ACTION_DONE)
		{						


			// Keyboard hiding and hint restoring happen only while the input method is active; the
			// keyword is read either way.
			if (this.owner.inputMethodManager.isActive()) {
				//隐藏软键盘
				this.owner.inputMethodManager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

				if(WeShopAroundView.getSearchInput(this.owner).getText().toString().equals("")){
					WeShopAroundView.getSearchInput(this.owner).setHint(R.string.search_box_hint_text);
					WeShopAroundView.getHintIcon(this.owner).setVisibility(View.VISIBLE);
				}
				WeShopAroundView.getSearchInput(this.owner).setCursorVisible(false);
			}


			WeShopAroundView.setKeyword(this.owner, WeShopAroundView.getSearchInput(this.owner).getText().toString());

			// An empty keyword starts no search but still returns true, so the action counts as
			// handled; any other action id falls through and returns false.
			if (!WeShopAroundView.getKeyword(this.owner).equals("")) {
				WeShopAroundView.setCurrentPage(this.owner, 1);
				WeShopAroundView.getShops(this.owner).clear();
				new Thread(WeShopAroundView.getLoadTask(this.owner)).start();	
				val=true;
			}else{

				val=true;
			}

		}	
		return val;
	}
}
