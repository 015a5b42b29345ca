/*
 * Lets the user pick photos from one album into a picked list that is shared with the caller and
 * ends with an "add" cell. init inflates the layout and derives the count from the list's size
 * minus that cell. It then marks the pictures already picked, connects the grid, the picked strip
 * and three buttons to listener classes, and registers an activity result listener. The listener
 * is removed again when the view is detached. The listener classes reach the state through the
 * static getters and setters, and buildAlbum with applySelection lets an album be re-read from the
 * media store and marked again.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.AlbumActivityResultListener;
import unnamed.AlbumAdapter;
import unnamed.AlbumAddClickListener;
import unnamed.AlbumCancelClickListener;
import unnamed.AlbumConfirmClickListener;
import unnamed.AlbumInfo;
import unnamed.AlbumPhoto;
import unnamed.LoadingDialog;
import unnamed.PhotoGridAdapter;

/**
 * Picks up to 9 photos from one of the device's albums: the album's grid (a camera tile first), the
 * strip of picked photos, the "n/9" count, and the buttons to the album list, Cancel and OK. The
 * picked list ends with the caller's "add" cell, which is not counted.
 */
public class WeShopAlbumView extends LinearLayout {
    private BaseActivity activity;
    private AlbumInfo album;
    private ArrayList selectedPics;
    private int selectedCount;
    private String photoPath;
    private TextView countText;
    private View warnView;
    /**
     * A 12-pixel sideways shake, which the constructor makes cycle 3 times over 500 ms.
     */
    private final Animation warnAnimation = new TranslateAnimation(0, 12, 0, 0);
    /**
     * Grows from half size to full size around its own center, set to 200 ms.
     */
    private final Animation selectAnimation = new ScaleAnimation(0.5f, 1, 0.5f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private AlbumAdapter selectedAdapter;
    private PhotoGridAdapter gridAdapter;
    private LoadingDialog progressDialog;
    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    private final Handler postHandler = new Handler(Looper.getMainLooper());
    private AlbumActivityResultListener resultListener;

    public WeShopAlbumView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        warnAnimation.setInterpolator(new CycleInterpolator(3));
        warnAnimation.setDuration(500);
        selectAnimation.setDuration(200);
    }

    public void init(BaseActivity act, AlbumInfo cover, ArrayList selected) {
        activity = act;
        selectedPics = selected;
        album = cover;
        act.setTitleText(cover.name, null);
        LayoutInflater.from(act).inflate(R.layout.weshop_album, this, true);
        countText = (TextView) findViewById(R.id.album_count);
        // For example, 4 entries (3 photos plus the add cell) show "3/9".
        countText.setText(selected.size() - 1 + "/" + 9);
        setSelectedCount(this, selected.size() - 1);
        warnView = findViewById(R.id.album_warn);
        gridAdapter = new PhotoGridAdapter(this);
        // Must come after gridAdapter is created, because applySelection notifies it.
        applySelection(this, cover, selected);
        ((GridView) findViewById(R.id.album_grid)).setAdapter(gridAdapter);
        selectedAdapter = new AlbumAdapter(this);
        ((GridView) findViewById(R.id.album_selected)).setAdapter(selectedAdapter);
        findViewById(R.id.album_list).setOnClickListener(new AlbumAddClickListener(this));
        findViewById(R.id.album_cancel).setOnClickListener(new AlbumCancelClickListener(this));
        findViewById(R.id.album_ok).setOnClickListener(new AlbumConfirmClickListener(this));
        progressDialog = LoadingDialog.create(act);
        resultListener = new AlbumActivityResultListener(this);
        // Paired with the removal in onDetachedFromWindow.
        act.addActivityResultListener(resultListener);
    }

    /** Once the album list replaces it, the camera's photo is no longer this view's to take. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the same listener instance that init registered.
        activity.removeActivityResultListener(resultListener);
    }

    public static BaseActivity getActivity(WeShopAlbumView v) {
        return v.activity;
    }

    public static ArrayList getSelectedPics(WeShopAlbumView v) {
        return v.selectedPics;
    }

    public static void setSelectedCount(WeShopAlbumView v, int count) {
        v.selectedCount = count;
    }

    public static void setPhotoPath(WeShopAlbumView v, String path) {
        v.photoPath = path;
    }

    public static String getPhotoPath(WeShopAlbumView v) {
        return v.photoPath;
    }

    public static TextView getCountText(WeShopAlbumView v) {
        return v.countText;
    }

    public static AlbumAdapter getSelectedAdapter(WeShopAlbumView v) {
        return v.selectedAdapter;
    }

    public static PhotoGridAdapter getGridAdapter(WeShopAlbumView v) {
        return v.gridAdapter;
    }

    public static AlbumInfo getAlbum(WeShopAlbumView v) {
        return v.album;
    }

    public static void setAlbum(WeShopAlbumView v, AlbumInfo album) {
        v.album = album;
    }

    public static String getAlbumKey(WeShopAlbumView v) {
        return v.album.name;
    }

    /** The album of that name as the device's media store holds it now. */
    public static AlbumInfo buildAlbum(WeShopAlbumView v, String key) {
        // Re-queries the whole media store on each call.
        for (Object album : WeShopAlbumCoverView.loadAlbums(v.activity)) {
            if (TextUtils.equals(((AlbumInfo) album).name, key)) {
                return (AlbumInfo) album;
            }
        }
        // A name that is no longer found gives an empty album of that name instead of null.
        return new AlbumInfo(key);
    }

    /** Checks the album's pictures that are among the picked ones, and shows them in the grid. */
    public static void applySelection(WeShopAlbumView v, AlbumInfo album, ArrayList selected) {
        // checked is rebuilt to match picIds one for one, with one flag at the same index as each
        // id.
        album.checked.clear();
        for (Integer id : album.picIds) {
            boolean picked = false;
            for (Object photo : selected) {
                // A picture counts as picked when any picked entry's path is its id written in
                // decimal, for example id 42 matches the path "42".
                picked |= String.valueOf(id).equals(((AlbumPhoto) photo).path);
            }
            album.checked.add(picked);
        }
        // The grid is redrawn so its flags match the new checked list.
        v.gridAdapter.notifyDataSetChanged();
    }

    public static View getWarnView(WeShopAlbumView v) {
        return v.warnView;
    }

    public static Animation getWarnAnimation(WeShopAlbumView v) {
        return v.warnAnimation;
    }

    public static Animation getSelectAnimation(WeShopAlbumView v) {
        return v.selectAnimation;
    }

    public static LoadingDialog getProgressDialog(WeShopAlbumView v) {
        return v.progressDialog;
    }

    public static Handler getPostHandler(WeShopAlbumView v) {
        return v.postHandler;
    }

    /** All the stream's bytes, read bufferSize at a time. */
    public static byte[] readStream(WeShopAlbumView v, InputStream in, int bufferSize) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[bufferSize];
        // Stops when read returns -1 at the end of the stream, or 0, which a bufferSize of 0 gives
        // at once and so yields an empty array.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        // The caller's stream is closed here once it has been read to the end.
        in.close();
        return out.toByteArray();
    }
}
