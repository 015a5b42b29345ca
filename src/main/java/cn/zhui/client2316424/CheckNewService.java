/*
 * Runs a repeating check for new messages while the service is started: a Runnable on the
 * service's Handler starts a worker thread for the network call and then re-posts itself after the
 * configured interval. The worker skips the call when background notifications are off or the hour
 * lies in the quiet range. Otherwise it requests messages after the stored last id, posts one
 * notification per message, adds each to MyApplication's unread count and stores the last id in
 * the reply. All settings come from the package's "_preferences" file.
 */
package cn.zhui.client2316424;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import java.util.Calendar;

import unnamed.AppConfig;
import unnamed.HttpClient;
import unnamed.JsonNode;

/**
 * The background check for new messages: every interval, outside the quiet hours, it asks the
 * server for messages newer than the last one seen and posts a notification for each.
 */
public class CheckNewService extends Service {
    private Handler handler;
    private boolean running;
    /**
     * The network call runs on its own thread so the Handler's thread is not blocked, and the next
     * run is posted whether or not it finishes. The interval is in minutes: the default "10" gives
     * 600000 ms.
     */
    private final Runnable check = new Runnable() {
        public void run() {
            new Thread(new Runnable() {
                public void run() {
                    checkNew();
                }
            }).start();
            handler.postDelayed(this, Long.parseLong(preferences().getString("interval", "10")) * 60000L);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        handler = new Handler();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // running keeps a second start from posting a second chain of checks; START_STICKY asks
        // the system to restart the service if it is killed.
        if (!running) {
            running = true;
            handler.post(check);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Drops the pending next check, so the chain stops with the service.
        handler.removeCallbacks(check);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private SharedPreferences preferences() {
        return getSharedPreferences(getPackageName() + "_preferences", MODE_PRIVATE);
    }

    /** Whether the hour lies in the quiet hours from start to end, which may span midnight. */
    static boolean isQuiet(int hour, int start, int end) {
        // With 22 to 7 (the defaults), hour 23 and hour 6 are quiet and hour 7 is not; with 9 to
        // 17, only hours 9 through 16 are quiet. Equal start and end never give quiet hours.
        return start <= end ? hour >= start && hour < end : hour >= start || hour < end;
    }

    private void checkNew() {
        SharedPreferences preferences = preferences();
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        if (!preferences.getBoolean("bgnotification", true)
                || isQuiet(hour, Integer.parseInt(preferences.getString("starttime", "22")), Integer.parseInt(preferences.getString("endtime", "7")))) {
            return;
        }
        try {
            String lastId = preferences.getString("MessageLastID", "0");
            String url = AppConfig.getServerUrl(this, "") + "/app/CheckNew." + AppConfig.pageExtension + "?LastID=" + lastId + AppConfig.getCommonParams(this);
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Channels exist from Android 8 on; creating the same channel again on each run has no
            // further effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel("messages", getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
            }
            PendingIntent open = PendingIntent.getActivity(this, 0, new Intent(this, main.class), PendingIntent.FLAG_IMMUTABLE);
            for (JsonNode message : JsonNode.list(HttpClient.request(this, url, 0, false, false), "messages")) {
                Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(this, "messages") : new Notification.Builder(this);
                builder.setSmallIcon(R.drawable.icon).setContentTitle(message.optString("title"))
                        .setContentText(message.optString("text")).setContentIntent(open).setAutoCancel(true);
                if (preferences.getBoolean("vibrate", true)) {
                    builder.setDefaults(Notification.DEFAULT_VIBRATE);
                }
                // Each message's id is the notification id, so messages with different ids get
                // separate notifications.
                manager.notify(message.optInt("id"), builder.build());
                lastId = message.optString("id");
                MyApplication.unreadCount++;
            }
            // Saved only after the whole list is posted; a failure anywhere skips this, so the
            // same messages are requested again next time.
            preferences.edit().putString("MessageLastID", lastId).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
