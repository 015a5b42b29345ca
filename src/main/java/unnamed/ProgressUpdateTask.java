package unnamed;

import cn.zhui.client2316424.MediaPlayerActivity;

final class ProgressUpdateTask
  implements Runnable
{
  private ProgressTimerTask task;

  ProgressUpdateTask(ProgressTimerTask paramProgressTimerTask)
  {
    this.task = paramProgressTimerTask;
  }

  public final void run()
  {
    // Skipped while paused, so the time text and bar keep their last values.
    if (MediaPlayerActivity.getPlayer(this.task.listener.activity).isPlaying())
    {
      float f = MediaPlayerActivity.getPlayer(this.task.listener.activity).getCurrentPosition();
      int i = MediaPlayerActivity.getPlayer(this.task.listener.activity).getDuration();
      MediaPlayerActivity.getTimeText(this.task.listener.activity).setText(MediaPlayerActivity.formatTime((int)f) + " / " + MediaPlayerActivity.formatTime(i));
      // The position is a float so the ratio isn't truncated to 0. For example, 30000 of 120000 ms
      // with a bar max of 100 gives 25.
      MediaPlayerActivity.getProgressBar(this.task.listener.activity).setProgress((int)(f / i * MediaPlayerActivity.getProgressBar(this.task.listener.activity).getMax()));
    }
  }
}
