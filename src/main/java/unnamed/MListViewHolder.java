/*
 * Holds a list row's child views so a recycled row skips repeated findViewById lookups;
 * MListAdapter fills the fields.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client2316424.view.MListView;

public final class MListViewHolder {

	ImageView icon;
	TextView title;
	TextView subtitle;
	TextView summary;
	TextView badge;
	ImageView arrow;
	TextView footer;

	MListViewHolder(MListView listView) {
	}
}
