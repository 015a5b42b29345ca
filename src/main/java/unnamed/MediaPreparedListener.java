package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import cn.zhui.client2316424.MediaPlayerActivity;

import java.util.concurrent.TimeUnit;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener
{
  final MediaPlayerActivity activity;

  public MediaPreparedListener(MediaPlayerActivity activity)
  {
    this.activity = activity;
  }

  /**
   * Runs once when the player is ready. It hides the loading view, shows the time text, then starts
   * playback.
   */
  public final void onPrepared(MediaPlayer player)
  {
    MediaPlayerActivity.getLoadingView(this.activity).setVisibility(View.GONE);
    MediaPlayerActivity.getTimeText(this.activity).setVisibility(View.VISIBLE);
    MediaPlayerActivity.getTitleText(this.activity).setText(this.activity.getTitle());
    player.start();
    // Progress polling starts 1000 ms after playback begins and then runs every 1000 ms.
    MediaPlayerActivity.getScheduler(this.activity).scheduleAtFixedRate(new ProgressTimerTask(this), 1000L, 1000L, TimeUnit.MILLISECONDS);
  }
}
