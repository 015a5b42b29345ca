/*
 * Writes the current time and duration into the time text and moves the progress bar, but only
 * while the player is playing.
 */
package unnamed;

import cn.zhui.client2316424.MediaPlayerActivity;

final class ProgressUpdateTask
  implements Runnable
{
  private ProgressTimerTask task;

  ProgressUpdateTask(ProgressTimerTask task)
  {
    this.task = task;
  }

  public final void run()
  {
    if (MediaPlayerActivity.getPlayer(this.task.listener.activity).isPlaying())
    {
      // The position is kept as a float so the ratio below is not integer division; for example,
      // 30000 of 120000 ms with a max of 100 gives progress 25.
      float position = MediaPlayerActivity.getPlayer(this.task.listener.activity).getCurrentPosition();
      int duration = MediaPlayerActivity.getPlayer(this.task.listener.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.task.listener.activity).setText(MediaPlayerActivity.formatTime((int)position) + " / " + MediaPlayerActivity.formatTime(duration));
      MediaPlayerActivity.getProgressBar(this.task.listener.activity).setProgress((int)(position / duration * MediaPlayerActivity.getProgressBar(this.task.listener.activity).getMax()));
    }
  }
}
