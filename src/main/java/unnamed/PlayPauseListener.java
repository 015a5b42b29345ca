/*
 * Toggles playback on each click, deciding by whether the player is playing now rather than by a
 * stored flag.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.MediaPlayerActivity;

public final class PlayPauseListener implements View.OnClickListener {

    private MediaPlayerActivity activity;

    public PlayPauseListener(MediaPlayerActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        if (MediaPlayerActivity.getPlayer(this.activity).isPlaying()) {
            // The button shows the action the next click will take: the play icon while paused,
            // the pause icon while playing.
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(
                    R.drawable.media_play);
            MediaPlayerActivity.getPlayer(this.activity).pause();
        } else {
            MediaPlayerActivity.getPlayButton(this.activity).setImageResource(
                    R.drawable.media_pause);
            MediaPlayerActivity.getPlayer(this.activity).start();
        }
    }
}
