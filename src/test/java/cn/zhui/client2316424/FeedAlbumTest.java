/*
 * Exercises the friends feed and the photo picker through Robolectric. Screens are reached by
 * ActionHandler.handle with a numeric action type on a throwaway BaseActivity, and the started
 * intent is built into a BaseActivity hosting the real view. Device albums come from Media, an
 * in-memory SQLite ContentProvider registered under the MediaStore authority, which photos fills
 * so the picker queries rows as it would on a device. Work the views post with a delay is run by
 * advancing the main looper's clock in waitWithClock.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.view.WeShopAlbumCoverView;
import cn.zhui.client2316424.view.WeShopAlbumView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AlbumPhoto;

public class FeedAlbumTest extends AppTest {

    /** Opens the action of the type the way the app does, and returns the screen it started. */
    private static Intent open(int type) throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = type;
        // A throwaway BaseActivity serves only as the context the router starts the screen from.
        ActionHandler.handle(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
        Intent[] intent = new Intent[1];
        // The intent is kept in a one-element array because a lambda can only capture effectively
        // final locals.
        waitFor(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** Like waitFor, but lets the main looper's clock run on, for delayed posts. */
    private static void waitWithClock(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            // Each poll first moves the clock on by 200 ms, so a post delayed by 500 ms has run by
            // the third poll.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        // Only a down and an up, 100 ms apart and at the same x, with no move events between them.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void friendsFeedShowsPostsLoadsMoreAndReloadsOnPull() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, open(290)).setup().get();
        // The feed is the last child added to the content layout.
        WeShopFriendDynamicView feed = (WeShopFriendDynamicView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
        ListView list = WeShopFriendDynamicView.getList(feed);
        // The first page holds 20 posts.
        assertEquals(20, WeShopFriendDynamicView.getAdapter(feed).getCount());
        // The second child of each row is the post body: child 0 the author, child 4 the text,
        // child 5 wrapping the image layout.
        LinearLayout post = (LinearLayout) ((LinearLayout) WeShopFriendDynamicView.getAdapter(feed).getView(0, null, list)).getChildAt(1);
        assertEquals("Ann", ((TextView) post.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, post.getChildAt(1).getVisibility());
        assertEquals("Post number 25", ((TextView) post.getChildAt(4)).getText().toString());
        assertEquals(2, ((LayoutImageView) ((LinearLayout) post.getChildAt(5)).getChildAt(0)).getChildCount());
        LinearLayout reply = (LinearLayout) ((LinearLayout) WeShopFriendDynamicView.getAdapter(feed).getView(1, null, list)).getChildAt(1);
        // A reply hides child 1 of its body and shows the quoted text inside child 5.
        assertEquals(View.GONE, reply.getChildAt(1).getVisibility());
        assertEquals("Re: post number 25", ((TextView) ((LinearLayout) reply.getChildAt(5)).getChildAt(0)).getText().toString());
        assertFalse(WeShopFriendDynamicView.getList(feed).isLastPage);
        // The next page: the type-4 post without its detail is left out.
        WeShopFriendDynamicView.getList(feed).startLoadMore();
        waitWithClock(() -> WeShopFriendDynamicView.getAdapter(feed).getCount() == 24);
        assertTrue(WeShopFriendDynamicView.getList(feed).isLastPage);
        assertEquals(2, WeShopFriendDynamicView.getPageNumber(feed));
        // Pulling the list down at its top reloads the first page.
        drag(list, 10, 300);
        waitWithClock(() -> WeShopFriendDynamicView.getAdapter(feed).getCount() == 20);
        assertEquals(1, WeShopFriendDynamicView.getPageNumber(feed));
        assertFalse(WeShopFriendDynamicView.getList(feed).isLastPage);
    }

    /** The device's media store: a table of its pictures. */
    public static class Media extends ContentProvider {
        /**
         * One database per provider instance; each photos call registers a new instance, so every
         * test starts with an empty table.
         */
        private SQLiteDatabase db;

        public boolean onCreate() {
            // A null path makes SQLiteDatabase.create open an in-memory database.
            db = SQLiteDatabase.create(null);
            // _id as INTEGER PRIMARY KEY aliases SQLite's rowid, so rows inserted into an empty
            // table get ids 1, 2, 3 in order; the other columns are untyped and start null.
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, bucket_display_name DEFAULT 'Pictures', _display_name, mime_type, date_added, date_modified, is_pending)");
            return true;
        }

        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // The uri is ignored; every query reads the one images table, with no grouping.
            return db.query("images", columns, where, args, null, null, order);
        }

        public Uri insert(Uri uri, ContentValues values) {
            // The new row id is appended to the uri, the form callers of ContentResolver.insert
            // expect back.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Reports one changed row without touching the table.
            return 1;
        }

        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        public String getType(Uri uri) {
            return null;
        }
    }

    /** Puts photos in the device's albums, one album name a photo; the last added is the newest. */
    private static void photos(String... albums) {
        // Registers a fresh Media under the MediaStore authority, so the resolver's MediaStore
        // uris reach this table.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        for (String album : albums) {
            ContentValues values = new ContentValues();
            // Only the bucket name is set, so each photo lands in the album named by its argument.
            values.put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, album);
            RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
    }

    /** An order's evaluation opened the way the app does, and the photo picker its "add photos" opens. */
    private static BaseActivity[] picker() throws Exception {
        BaseActivity evaluation = Robolectric.buildActivity(BaseActivity.class, open(244)).setup().get();
        // The pick button starts the picker screen, taken from the started queue and built as its
        // own BaseActivity.
        evaluation.findViewById(R.id.evaluate_pick).performClick();
        Intent pick = nextStarted();
        return new BaseActivity[]{evaluation, Robolectric.buildActivity(BaseActivity.class, pick).setup().get()};
    }

    private static View cell(BaseActivity picker, int position) {
        GridView grid = picker.findViewById(R.id.album_grid);
        return grid.getAdapter().getView(position, null, grid);
    }

    private static String count(BaseActivity picker) {
        return ((TextView) picker.findViewById(R.id.album_count)).getText().toString();
    }

    @Test
    public void pickerTogglesUpToNineAndReturnsThemToTheEvaluation() throws Exception {
        // Eleven photos in one album, one more than the picker accepts.
        photos("Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera", "Camera");
        BaseActivity[] screens = picker();
        BaseActivity picker = screens[1];
        assertEquals("Camera", picker.getTitle().toString());
        assertEquals("0/9", count(picker));
        // Grid cells start at 1 because cell 0 starts the camera.
        for (int i = 1; i <= 9; i++) {
            cell(picker, i).findViewById(R.id.iv_photo_grid_pic).performClick();
        }
        assertEquals("9/9", count(picker));
        // Full: a tenth photo is not picked, the warning shakes.
        View tenth = cell(picker, 10);
        tenth.findViewById(R.id.iv_photo_grid_pic).performClick();
        assertEquals(View.GONE, tenth.findViewById(R.id.iv_photo_grid_check).getVisibility());
        assertTrue(picker.findViewById(R.id.album_warn).getAnimation() != null);
        // A second tap unpicks photo 11 (grid cell 1); a tap in the strip removes the newest pick, photo 3.
        View first = cell(picker, 1);
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_photo_grid_check).getVisibility());
        first.findViewById(R.id.iv_photo_grid_pic).performClick();
        GridView strip = picker.findViewById(R.id.album_selected);
        assertEquals(8, strip.getAdapter().getCount());
        strip.getAdapter().getView(0, null, strip).performClick();
        assertEquals("7/9", count(picker));
        assertEquals(View.GONE, cell(picker, 9).findViewById(R.id.iv_photo_grid_check).getVisibility());

        picker.findViewById(R.id.album_ok).performClick();
        assertTrue(picker.isFinishing());
        assertEquals(50000, shadowOf(picker).getResultCode());
        ArrayList<AlbumPhoto> picked = shadowOf(picker).getResultIntent().getParcelableArrayListExtra("SelectedPics");
        // The picker finishes with result code 50000 and returns the picks in the SelectedPics
        // extra.
        assertEquals("4", picked.get(0).path);
        shadowOf(screens[0]).receiveResult(picker.getIntent(), 50000, shadowOf(picker).getResultIntent());
        // The evaluation grid then holds the seven picks plus its add cell.
        assertEquals(8, ((GridView) screens[0].findViewById(R.id.evaluate_grid)).getAdapter().getCount());
    }

    @Test
    public void albumListShowsCoversAndOpensTheTappedAlbum() throws Exception {
        // Two albums, Camera with two photos and Screenshots with one.
        photos("Screenshots", "Camera", "Camera");
        BaseActivity picker = picker()[1];
        // A pick in the opening album, checked later to survive the switch to another album.
        cell(picker, 2).findViewById(R.id.iv_photo_grid_pic).performClick();
        picker.findViewById(R.id.album_list).performClick();
        assertEquals("Albums", picker.getTitle().toString());
        ListView covers = (ListView) ((WeShopAlbumCoverView) picker.contentLayout.getChildAt(0)).getChildAt(0);
        assertEquals(2, covers.getAdapter().getCount());
        // The cover list shows Camera first, with its photo count in parentheses.
        assertEquals("Camera(2)", ((TextView) covers.getAdapter().getView(0, null, covers).findViewById(R.id.tv_album_title)).getText().toString());
        View screenshots = covers.getAdapter().getView(1, null, covers);
        assertEquals("Screenshots(1)", ((TextView) screenshots.findViewById(R.id.tv_album_title)).getText().toString());
        screenshots.performClick();
        WeShopAlbumView album = (WeShopAlbumView) picker.contentLayout.getChildAt(0);
        assertEquals("[0, 1]", WeShopAlbumView.getAlbum(album).picIds.toString());
        // The pick made in the other album is kept.
        assertEquals("1/9", count(picker));
    }

    @Test
    public void cameraPhotoBecomesTheFirstPickAndJoinsTheAlbum() throws Exception {
        // The camera is only offered with external storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        photos("Pictures");
        BaseActivity picker = picker()[1];
        cell(picker, 0).findViewById(R.id.iv_photo_grid_pic).performClick();
        // The capture is started for result with request code 50001, and the test writes a real
        // JPEG to the output uri's path.
        ShadowActivity.IntentForResult capture = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        assertEquals(50001, capture.requestCode);
        String path = ((Uri) capture.intent.getParcelableExtra("output")).getPath();
        FileOutputStream out = new FileOutputStream(path);
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // Where the media store keeps the copy it is given (picture 2).
        shadowOf(picker.getContentResolver()).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2), new ByteArrayOutputStream());
        // RESULT_OK with no data, so the photo is read from the output path given at the start of
        // the capture.
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        WeShopAlbumView album = (WeShopAlbumView) picker.contentLayout.getChildAt(0);
        // The media scanner is told of it; MEDIA_MOUNTED is the system's own, refused to apps.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0).getAction());
        // The captured photo, media store row 2, becomes the first pick and is placed right after
        // entry 0 in the album's ids.
        assertEquals("2", ((AlbumPhoto) WeShopAlbumView.getSelectedPics(album).get(0)).path);
        assertEquals("1/9", count(picker));
        assertEquals("[0, 2, 1]", WeShopAlbumView.getAlbum(album).picIds.toString());
        assertEquals(View.VISIBLE, cell(picker, 1).findViewById(R.id.iv_photo_grid_check).getVisibility());
        // A photo that can't be decoded (an empty file) closes the progress dialog too.
        new FileOutputStream(path).close();
        shadowOf(picker).receiveResult(capture.intent, Activity.RESULT_OK, null);
        idle();
        assertFalse(WeShopAlbumView.getProgressDialog(album).isShowing());
        assertEquals("1/9", count(picker));
    }
}
