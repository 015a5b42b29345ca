/*
 * Plays the media item passed as the "ActionItem" extra, streamed from the address AppConfig
 * builds from its server host and url. onCreate wires the controls and starts asynchronous
 * preparation; from then on the prepared listener, play/pause and seek-bar listeners drive
 * playback through the static accessors. The single-thread scheduler and the main-thread handler
 * are exposed for a periodic time update that runs off the UI thread and posts back to it.
 * onDestroy stops the scheduler and releases the player.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.CloseActivityClickListener;
import unnamed.MediaPreparedListener;
import unnamed.MediaSeekBarListener;
import unnamed.PlayPauseListener;

/**
 * Plays a media item's sound or film: loading view until it is ready, then title, play/pause, a
 * seek bar and "mm:ss / mm:ss" each second; close ends it.
 */
public class MediaPlayerActivity extends Activity {
    /**
     * One player per activity, created with it and released in onDestroy; it is not usable after
     * that.
     */
    private MediaPlayer player = new MediaPlayer();
    /**
     * A single thread, so scheduled ticks never run at the same time as each other.
     */
    private ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    /**
     * Created during field setup, on the thread that builds the activity, so posts through it
     * reach the UI thread.
     */
    private Handler uiHandler = new Handler();
    private ImageView playButton;
    private View loadingView;
    private TextView timeText;
    private TextView titleText;
    private SeekBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player);
        // The extra is required: without it, item is null and item.name throws.
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        setTitle(item.name);
        playButton = (ImageView) findViewById(R.id.media_play);
        loadingView = findViewById(R.id.media_loading);
        timeText = (TextView) findViewById(R.id.media_time);
        titleText = (TextView) findViewById(R.id.media_title);
        progressBar = (SeekBar) findViewById(R.id.media_seek);
        playButton.setOnClickListener(new PlayPauseListener(this));
        progressBar.setOnSeekBarChangeListener(new MediaSeekBarListener(this));
        findViewById(R.id.media_close).setOnClickListener(new CloseActivityClickListener(this));
        try {
            // setDataSource and prepareAsync can throw, for example on a bad address or wrong
            // player state; the catch shows the message in the title and hides the loading view so
            // the screen does not stay in loading.
            player.setDataSource(AppConfig.getServerUrl(this, item.serverHost, item.url));
            player.setOnPreparedListener(new MediaPreparedListener(this));
            // Returns at once; the prepared listener is called once the stream is ready.
            player.prepareAsync();
        } catch (Exception e) {
            titleText.setText(getString(R.string.media_error) + ": " + e.getMessage());
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Shut down before release, so no queued tick starts against a released player.
        scheduler.shutdownNow();
        player.release();
        super.onDestroy();
    }

    /** Milliseconds as "mm:ss". */
    public static String formatTime(int ms) {
        // Integer division truncates and minutes are not capped: 125999 ms gives 125 s, "02:05";
        // 3725000 ms gives "62:05".
        int seconds = ms / 1000;
        return String.format("%02d:%02d", seconds / 60, seconds % 60);
    }

    public static MediaPlayer getPlayer(MediaPlayerActivity activity) {
        return activity.player;
    }

    public static ImageView getPlayButton(MediaPlayerActivity activity) {
        return activity.playButton;
    }

    public static View getLoadingView(MediaPlayerActivity activity) {
        return activity.loadingView;
    }

    public static TextView getTimeText(MediaPlayerActivity activity) {
        return activity.timeText;
    }

    public static TextView getTitleText(MediaPlayerActivity activity) {
        return activity.titleText;
    }

    public static SeekBar getProgressBar(MediaPlayerActivity activity) {
        return activity.progressBar;
    }

    public static ScheduledExecutorService getScheduler(MediaPlayerActivity activity) {
        return activity.scheduler;
    }

    public static Handler getUiHandler(MediaPlayerActivity activity) {
        return activity.uiHandler;
    }
}
