/*
 * Opens ImageViewDialogActivity for an honor's picture, passing the raw honor.imageUrl under
 * "SourceID" rather than the sized URL the adapter loaded.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ImageViewDialogActivity;

final class HonorImageClickListener
	implements android.view.View.OnClickListener
{

	HonorImageClickListener(PersonDetailAdapter adapter, HonorInfo honor)
	{
		super();
		this.adapter = adapter;
		this.honor = honor;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(adapter.activity, ImageViewDialogActivity.class);
		intent.putExtra("SourceID", honor.imageUrl);
		adapter.activity.startActivity(intent);
	}

	private PersonDetailAdapter adapter;
	private HonorInfo honor;
}
