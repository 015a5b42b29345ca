/*
 * Flips the stored NoOptimize setting in the "htmlshow" preferences and retitles the menu item to
 * match. It then reloads content from page 1 on a new thread.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentNoOptimizeMenuListener implements MenuItem.OnMenuItemClickListener {
	private ContentShowView view;

	public ContentNoOptimizeMenuListener(ContentShowView view) {
		this.view = view;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferences.edit();
		// (1 + old) % 2 toggles the value: 0 becomes 1 and 1 becomes 0. A missing value counts as
		// 0, so the first click stores 1.
		int noOptimize = (1 + preferences.getInt("NoOptimize", 0)) % 2;
		
		editor.putInt("NoOptimize", noOptimize);
		editor.commit();
		item.setTitle(noOptimize == 0 ? view.context
				.getString(R.string.NoOptimizeYes) : view.context.getString(R.string.NoOptimizeNo));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
