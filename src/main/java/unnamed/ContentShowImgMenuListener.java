/*
 * Flips the stored ShowImg setting in the "htmlshow" preferences and retitles the menu item to
 * match. It then reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentShowImgMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowView view;
	
	public ContentShowImgMenuListener(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferences.edit();
		// A missing value counts as 1, so the first click stores 0; after that, each click toggles
		// between 0 and 1.
		int showImg = (1 + preferences.getInt("ShowImg", 1)) % 2;
		
		editor.putInt("ShowImg", showImg);
		editor.commit();
		item.setTitle(showImg == 0 ? view.context
				.getString(R.string.ShowImgYes) : view.context.getString(R.string.ShowImgNo));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
