/*
 * Opens ImageViewDialogActivity for a person's picture, passing the raw info.imageUrl under
 * "SourceID" rather than the sized URL the adapter loaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ImageViewDialogActivity;

final class PersonImageClickListener
	implements android.view.View.OnClickListener
{

	PersonImageClickListener(PersonDetailAdapter adapter, PersonInfo info)
	{
		super();
		this.adapter = adapter;
		this.info = info;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", info.imageUrl);
		adapter.activity.startActivity(intent);
	}

	private PersonDetailAdapter adapter;
	private PersonInfo info;
}
