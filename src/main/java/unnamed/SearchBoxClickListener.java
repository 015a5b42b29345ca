/*
 * On a tap on the search box, shows the cursor and hides the hint text and hint icon;
 * SearchEditorActionListener and ShopListScrollListener restore them when the box is empty.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopAroundView;

public final class SearchBoxClickListener implements View.OnClickListener {

	private WeShopAroundView owner;
	
	public SearchBoxClickListener(WeShopAroundView shopAroundView){
		this.owner=shopAroundView;
	}
	@Override
	public final void onClick(View v) {
		WeShopAroundView.getSearchInput(this.owner).setCursorVisible(true);  			
		WeShopAroundView.getSearchInput(this.owner).setHint(null);
		WeShopAroundView.getHintIcon(this.owner).setVisibility(View.GONE);		
	}

}
