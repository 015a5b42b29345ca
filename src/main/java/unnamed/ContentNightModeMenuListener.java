/*
 * Toggles the stored night-mode flag in the "htmlshow" preferences and retitles the menu item to
 * match the new state. It then reloads content from page 1 on a new thread, so the page reflects
 * the change.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentNightModeMenuListener implements MenuItem.OnMenuItemClickListener{
	private ContentShowView view;
	
	public ContentNightModeMenuListener(ContentShowView view) {
		this.view = view;
	}
	
	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		SharedPreferences preferences = view.context.getSharedPreferences(
				"htmlshow", Context.MODE_PRIVATE);
		
		SharedPreferences.Editor editor = preferences.edit();
		boolean isNight = preferences.getBoolean("NightMode", false);
		
		// commit writes at once, so the value is saved before the reload thread starts.
		editor.putBoolean("NightMode", !isNight);
		editor.commit();
		item.setTitle(!isNight ? view.context
				.getString(R.string.NightYes) : view.context.getString(R.string.NightNo));
		view.CurrentPage = 1;
		new Thread(view.loadContent).start();
		return false;
	}
}
