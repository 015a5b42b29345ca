/*
 * Watches the search box. Each time its text becomes empty, it clears the keyword, resets to page
 * 1, empties the shop list and reloads on a new thread, so clearing the box shows the results for
 * an empty keyword.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class SearchTextWatcher implements TextWatcher {

	private WeShopAroundView owner;
	
	public SearchTextWatcher(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {		
		// Only a change that leaves the box empty starts a load, such as deleting the last
		// character; typing starts none.
		if(s.length()<=0){
			
			WeShopAroundView.setKeyword(this.owner, "");
			WeShopAroundView.setCurrentPage(this.owner, 1);
			WeShopAroundView.getShops(this.owner).clear();
			new Thread(WeShopAroundView.getLoadTask(this.owner)).start();
		}
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
}
