/*
 * Finishes the media player activity when the attached view is clicked, closing that screen.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MediaPlayerActivity;

public final class CloseActivityClickListener implements View.OnClickListener
{
	private MediaPlayerActivity activity;
	
	public CloseActivityClickListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	public final void onClick(View view)
	{
		this.activity.finish();
	}
}
