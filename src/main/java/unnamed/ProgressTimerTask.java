/*
 * Runs on the scheduler each second and posts a progress update to the activity's handler, so the
 * views change on that handler's thread.
 */
package unnamed;

import cn.zhui.client2316424.MediaPlayerActivity;

final class ProgressTimerTask
  implements Runnable
{
  final MediaPreparedListener listener;

  ProgressTimerTask(MediaPreparedListener listener)
  {
    this.listener = listener;
  }

  public final void run()
  {
    MediaPlayerActivity.getUiHandler(this.listener.activity).post(new ProgressUpdateTask(this));
  }
}
