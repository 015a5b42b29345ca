/*
 * Lists the device's photo albums in a ListView by grouping media store images by bucket name.
 * init keeps the caller's picked list, which the adapter reads back through getSelectedPics, and
 * gives the adapter the albums from loadAlbums. The album view also calls loadAlbums to rebuild a
 * single album.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import cn.zhui.client2316424.BaseActivity;
import unnamed.AlbumCoverAdapter;
import unnamed.AlbumInfo;

/**
 * The device's photo albums, each a cover with its newest photo and "name(count)"; a tap opens the
 * album to pick from, keeping what is picked so far.
 */
public class WeShopAlbumCoverView extends LinearLayout {
    private ArrayList selectedPics;

    public WeShopAlbumCoverView(Context context) {
        super(context);
    }

    public void init(BaseActivity act, ArrayList selected) {
        selectedPics = selected;
        ListView list = new ListView(act);
        list.setAdapter(new AlbumCoverAdapter(this, loadAlbums(act), act));
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static ArrayList getSelectedPics(WeShopAlbumCoverView v) {
        return v.selectedPics;
    }

    /** The device's photo albums (media store buckets), each with its pictures' ids, newest first. */
    public static List loadAlbums(Context context) {
        // A linked map keeps insertion order, so the albums follow the order in which they are
        // first met in the sorted cursor.
        LinkedHashMap<String, AlbumInfo> albums = new LinkedHashMap<String, AlbumInfo>();
        Cursor cursor = null;
        try {
            // Only the id and the bucket name are read. Sorting by descending id puts each album's
            // highest ids first.
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME}, null, null,
                    MediaStore.Images.Media._ID + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(1);
                if (!albums.containsKey(name)) {
                    albums.put(name, new AlbumInfo(name));
                }
                // The id is added to the album's id list, whether the album is new or already
                // held.
                albums.get(name).picIds.add(cursor.getInt(0));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // The cursor is null if the query returned none or threw before assigning it.
            if (cursor != null) {
                cursor.close();
            }
        }
        return new ArrayList(albums.values());
    }
}
