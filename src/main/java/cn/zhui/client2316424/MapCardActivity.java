/*
 * Shows one map place, passed in as the serialized "mapitem" extra, in a header view added to the
 * base layout in onCreate. The header and the updater live outside this class and reach its state
 * through the static accessors. The setters store the views that the updater later fills, and
 * loadCard runs the updater on the calling thread.
 */
package cn.zhui.client2316424;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import unnamed.MapCardHeaderView;
import unnamed.MapCardUpdater;
import unnamed.MapItem;

/**
 * The card of a place on the map: its picture, name, kind, address and phone; a tap on the phone
 * row opens the dialer.
 */
public class MapCardActivity extends BaseActivity {
    /**
     * Null when the intent carries no "mapitem" extra.
     */
    private MapItem cardInfo;
    private ImageView imageView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView addressView;
    private TextView phoneView;
    private RelativeLayout phoneLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cardInfo = (MapItem) getIntent().getSerializableExtra("mapitem");
        // contentLayout comes from BaseActivity; the header is given this activity both as its
        // context and as the owner whose fields it sets.
        contentLayout.addView(new MapCardHeaderView(this, this));
    }

    /**
     * Calls run() directly rather than starting a thread, so the update happens on whatever thread
     * calls this.
     */
    public static void loadCard(MapCardActivity activity) {
        new MapCardUpdater(activity).run();
    }

    public static MapItem getCardInfo(MapCardActivity activity) {
        return activity.cardInfo;
    }

    /**
     * The card picture spans the full screen width.
     */
    public static int getImageWidth(MapCardActivity activity) {
        return activity.screenWidth;
    }

    /**
     * Half the width gives a 2:1 picture; a 720-pixel-wide screen gives 720 by 360.
     */
    public static int getImageHeight(MapCardActivity activity) {
        return activity.screenWidth / 2;
    }

    public static ImageView getImageView(MapCardActivity activity) {
        return activity.imageView;
    }

    /**
     * Each view getter returns null until its matching setter has been called.
     */
    public static void setImageView(MapCardActivity activity, ImageView view) {
        activity.imageView = view;
    }

    public static TextView getTitleView(MapCardActivity activity) {
        return activity.titleView;
    }

    public static void setTitleView(MapCardActivity activity, TextView view) {
        activity.titleView = view;
    }

    public static TextView getSubtitleView(MapCardActivity activity) {
        return activity.subtitleView;
    }

    public static void setSubtitleView(MapCardActivity activity, TextView view) {
        activity.subtitleView = view;
    }

    public static TextView getAddressView(MapCardActivity activity) {
        return activity.addressView;
    }

    public static void setAddressView(MapCardActivity activity, TextView view) {
        activity.addressView = view;
    }

    public static TextView getPhoneView(MapCardActivity activity) {
        return activity.phoneView;
    }

    public static void setPhoneView(MapCardActivity activity, TextView view) {
        activity.phoneView = view;
    }

    public static RelativeLayout getPhoneLayout(MapCardActivity activity) {
        return activity.phoneLayout;
    }

    public static void setPhoneLayout(MapCardActivity activity, RelativeLayout layout) {
        activity.phoneLayout = layout;
    }
}
