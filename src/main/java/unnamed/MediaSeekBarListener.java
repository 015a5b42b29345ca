/*
 * Seeks the media player when the user drags the seek bar, mapping the bar position to a time in
 * the track. Tracking start and stop do nothing.
 */
package unnamed;

import android.widget.SeekBar;

import cn.zhui.client2316424.MediaPlayerActivity;

public final class MediaSeekBarListener implements SeekBar.OnSeekBarChangeListener
{
	private MediaPlayerActivity activity;
	
	public MediaSeekBarListener(MediaPlayerActivity activity)
	{
		this.activity = activity;
	}

	public final void onStopTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		if (fromUser)
		{
			// For example, progress 50 of max 100 on a 200000 ms track seeks to 100000 ms. The
			// fromUser check skips changes made in code, including the setProgress call below.
			MediaPlayerActivity.getPlayer(this.activity).seekTo(
					(int) (1.0D * progress / seekBar.getMax()
							* MediaPlayerActivity.getPlayer(this.activity).getDuration()));
			seekBar.setProgress(progress);
		}
	}
}
