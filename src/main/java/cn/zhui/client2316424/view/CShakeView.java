/*
 * Shows a hint and a hidden result row, and listens to the accelerometer only while attached to a
 * window. onSensorChanged turns each reading into a force in g. Past the threshold, and at most
 * once a second, it calls the helper's shake. showResult then fills the row with the find's title
 * and image and makes it visible. The helper, the Shaker and others reach the view's state through
 * the static accessors.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CShakeHelper;
import unnamed.DensityUtil;
import unnamed.ShakeData;
import unnamed.ShakeItemHolder;
import unnamed.Shaker;

/**
 * The shake page: shaking the phone asks the server what is found nearby; the find shows as a
 * row that runs its first action when tapped.
 */
public class CShakeView extends LinearLayout implements SensorEventListener {
    /** Acceleration, in g, that counts as a shake. */
    private static final float SHAKE_G = 2.0f;
    private final BaseActivity activity;
    private final ActionItem item;
    /**
     * On the main looper, so work done off the UI thread can post back to it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Shaker shaker = new Shaker(this);
    private final CShakeHelper helper = new CShakeHelper(this);
    private final SensorManager sensorManager;
    private final LinearLayout resultRow;
    private final ShakeItemHolder holder;
    /**
     * Null until the first showResult.
     */
    private ShakeData data;
    /**
     * Starts at 0, so the first strong reading always counts as a shake.
     */
    private long lastShake;

    public CShakeView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        TextView hint = new TextView(activity);
        hint.setText(R.string.shake_hint);
        addView(hint);
        resultRow = new LinearLayout(activity);
        ImageView image = new ImageView(activity);
        // 64 dp in pixels; showResult reads this width back to size the picture.
        int size = DensityUtil.dipToPx(activity, 64);
        resultRow.addView(image, new LayoutParams(size, size));
        TextView title = new TextView(activity);
        resultRow.addView(title);
        resultRow.setVisibility(GONE);
        addView(resultRow);
        holder = new ShakeItemHolder(this, resultRow, image, title);
        sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A device without an accelerometer gets no listener and never reports a shake.
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered before the super call, so no reading arrives after the view leaves the
        // window.
        sensorManager.unregisterListener(this);
        super.onDetachedFromWindow();
    }

    /** A strong enough jolt, a second after the last one, is a shake. */
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // Example: a reading of (15, 12, 9.8) m/s² has length √465 ≈ 21.6, about 2.2 g, which is
        // above the threshold; a phone at rest reads about 1 g.
        double g = Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        // The gap of more than 1000 ms keeps one jolt, which gives many readings, from counting as
        // several shakes.
        if (g > SHAKE_G && now - lastShake > 1000) {
            lastShake = now;
            helper.shake();
        }
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Shows what the shake found. */
    public static void showResult(CShakeView view, ShakeData data) {
        view.data = data;
        view.holder.title.setText(data.title);
        // The image's width was set in the constructor, so request and display share one size.
        int size = view.holder.image.getLayoutParams().width;
        view.activity.imageLoader.loadImage(view.activity, ApiClient.getImageUrl(view.activity, data.imageUrl, size, size), view.holder.image, view.activity.defaultImage, size, size, null, 0);
        // The row stays hidden until the first result and stays visible after it.
        view.resultRow.setVisibility(VISIBLE);
    }

    public static BaseActivity getActivity(CShakeView view) {
        return view.activity;
    }

    public static ActionItem getItem(CShakeView view) {
        return view.item;
    }

    public static Handler getHandler(CShakeView view) {
        return view.handler;
    }

    public static ShakeData getData(CShakeView view) {
        return view.data;
    }

    public static Shaker getShaker(CShakeView view) {
        return view.shaker;
    }
}
