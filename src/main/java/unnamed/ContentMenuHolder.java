/*
 * Hands the options menu to the content view and reloads it, passing true only when the view's
 * OrgURL is non-empty.
 */
package unnamed;

import android.view.Menu;

import cn.zhui.client2316424.view.ContentShowView;

public class ContentMenuHolder {

	public final ContentShowView contentView;

	public ContentMenuHolder(ContentShowView view) {
		contentView = view;
	}

	public void prepareMenu(final Menu menu) {
		contentView.mMenu = menu;
		contentView.reloadMenu(!contentView.OrgURL.equals(""));
	}

}
