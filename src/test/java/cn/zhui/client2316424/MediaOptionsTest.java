/*
 * Covers the media player, the image preview and viewer, the option list with its logout and
 * update checks, and the album screen, each built with Robolectric and fed by the test backend at
 * localhost:18089. Three small helpers shape the checks. classOf names an intent by its component,
 * or by its action for implicit intents; options builds an OptionListActivity from an intent; row
 * inflates a fresh row view from that activity's adapter. Tests that change the backend's data or
 * stop the backend restore it in a finally block, because later tests share the same backend.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import backend.Backend;
import unnamed.ActionItem;
import unnamed.AppConfig;

public class MediaOptionsTest extends AppTest {


    /**
     * Implicit intents, such as the location settings one, carry no component, so the action is
     * returned instead.
     */
    private static String classOf(Intent intent) {
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static OptionListActivity options(Intent intent) {
        return Robolectric.buildActivity(OptionListActivity.class, intent).setup().get();
    }

    private static View row(OptionListActivity activity, int position) {
        // Builds a new row view from a null convertView on each call; it is not the on-screen row,
        // but clicking it still runs the adapter's handler.
        return activity.listView.getAdapter().getView(position, null, activity.listView);
    }

    @Test
    public void mediaGroupPlaysTheStandInsSound() throws Exception {
        main home = startMainSettled();
        // Registers a 125000 ms duration for the radio URL so ShadowMediaPlayer can prepare and
        // play it; 125 s shows as 02:05.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://localhost:18089/media/radio.wav"), new ShadowMediaPlayer.MediaInfo(125000, 0));
        nextStarted();
        int radio = 0;
        // Finds the position of the action group with id 50 in the loaded config; the loop assumes
        // such a group exists.
        while (((unnamed.ActionGroup) main.getConfig(home).actionGroups.get(radio)).id != 50) {
            radio++;
        }
        shadowOf((ListView) home.findViewById(R.id.grouplist)).performItemClick(radio);
        org.robolectric.android.controller.ActivityController<MediaPlayerActivity> screen = Robolectric.buildActivity(MediaPlayerActivity.class, started()).setup();
        // Opening the group starts the player screen and no further intent.
        assertNull(nextStarted());
        MediaPlayerActivity player = screen.get();
        waitFor(() -> MediaPlayerActivity.getPlayer(player).isPlaying());
        assertEquals(View.GONE, MediaPlayerActivity.getLoadingView(player).getVisibility());
        assertEquals("Shop radio", MediaPlayerActivity.getTitleText(player).getText().toString());
        // Advancing the main looper by 61000 ms moves the playing clock to 61 s, shown as 01:01
        // beside the 02:05 total.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(61000));
        waitFor(() -> MediaPlayerActivity.getTimeText(player).getText().toString().equals("01:01 / 02:05"));
        ImageView button = MediaPlayerActivity.getPlayButton(player);
        button.performClick();
        assertFalse(MediaPlayerActivity.getPlayer(player).isPlaying());
        // Pausing swaps the button to the play drawable, and playing again swaps it back to pause.
        assertEquals(R.drawable.media_play, shadowOf(button.getDrawable()).getCreatedFromResId());
        button.performClick();
        assertEquals(R.drawable.media_pause, shadowOf(button.getDrawable()).getCreatedFromResId());
        SeekBar seek = MediaPlayerActivity.getProgressBar(player);
        // Progress 20 from the user is taken as a percentage: 20% of 125 s is 25 s, which the
        // integer division by 1000 checks in whole seconds.
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 20, true);
        idle();
        // Playing on, the clock may pass a frame or two after the seek.
        assertEquals(25, MediaPlayerActivity.getPlayer(player).getCurrentPosition() / 1000);
        player.findViewById(R.id.media_close).performClick();
        assertTrue(player.isFinishing());
        screen.pause().stop().destroy();
        // Destroying the screen shuts down its scheduler.
        assertTrue(MediaPlayerActivity.getScheduler(player).isShutdown());
        // 59999 ms formats as 00:59, so part seconds are dropped, not rounded up.
        assertEquals("00:59", MediaPlayerActivity.formatTime(59999));
    }

    @Test
    public void previewOpensViewerWhoseControlsHideAndAct() throws Exception {
        ImageViewDialogActivity preview = Robolectric.buildActivity(ImageViewDialogActivity.class,
                new Intent().putExtra("SourceID", "field7")).setup().get();
        ImageView shown = (ImageView) ((android.view.ViewGroup) preview.findViewById(android.R.id.content)).getChildAt(0);
        // The picture loads in the background; the drawable becomes a BitmapDrawable only once it
        // has arrived.
        waitFor(() -> shown.getDrawable() instanceof BitmapDrawable);
        // Tapping the picture hands the same SourceID to the full viewer and finishes the preview.
        shown.performClick();
        Intent full = nextStarted();
        assertEquals("field7", full.getStringExtra("SourceID"));
        assertTrue(preview.isFinishing());

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, full).setup().get();
        WebView web = viewer.findViewById(R.id.image_viewer_web);
        // A bare SourceID is loaded as /img/<id>.png on the backend host.
        assertEquals("http://localhost:18089/img/field7.png", shadowOf(web).getLastLoadedUrl());
        View controls = viewer.findViewById(R.id.image_viewer_controls);
        // With no touch, the controls hide after 3000 ms of looper time, and a tap on the web view
        // shows them again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertEquals(View.GONE, controls.getVisibility());
        web.performClick();
        assertEquals(View.VISIBLE, controls.getVisibility());
        // A load error with code -2 is reported as a toast that carries the error's description.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "host lookup", "x");
        assertEquals("Could not load the picture: host lookup", ShadowToast.getTextOfLatestToast());

        GridView actions = viewer.findViewById(R.id.image_viewer_actions);
        View home = actions.getAdapter().getView(0, null, actions);
        assertEquals("Home", ((TextView) home.findViewById(R.id.image_action_label)).getText().toString());
        home.performClick();
        Intent main = nextStarted();
        assertEquals(main.class.getName(), classOf(main));
        // Home brings back the main screen with CLEAR_TOP and SINGLE_TOP and no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, main.getFlags());
        actions.getAdapter().getView(1, null, actions).performClick();
        // Saving runs in the background; the toast names the saved file's path, and that file must
        // be non-empty on disk.
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("Picture saved to "));
        assertTrue(new File(ShadowToast.getTextOfLatestToast().substring("Picture saved to ".length())).length() > 0);
        viewer.findViewById(R.id.image_viewer_close).performClick();
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void moreCellListsOptionsThatOpenTheirScreens() throws Exception {
        // The extras of the menu grid's "More" cell (MainTest follows that cell here).
        OptionListActivity activity = options(new Intent().putExtra("isExtends", true).putExtra("HideAccount", false));
        // With HideAccount false all seven rows are listed and the logout button shows.
        assertEquals(7, activity.listView.getAdapter().getCount());
        row(activity, 0).performClick();
        assertEquals(250, ((ActionItem) started().getSerializableExtra("ActionItem")).actionType);
        row(activity, 1).performClick();
        assertEquals(MyCouponActivity.class.getName(), classOf(started()));
        row(activity, 2).performClick();
        Intent car = started();
        assertEquals("carinfo", ((ActionItem) car.getSerializableExtra("ActionItem")).sourceId);
        // The car row opens a content action with ContentShow set.
        assertTrue(car.getBooleanExtra("ContentShow", false));
        row(activity, 5).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, classOf(started()));
        row(activity, 6).performClick();
        assertEquals(LocalSettingsActivity.class.getName(), classOf(started()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.option_logout).getVisibility());

        OptionListActivity hidden = options(new Intent().putExtra("isExtends", true).putExtra("HideAccount", true));
        // HideAccount drops one row ahead of the car row, so the car row moves from position 2 to
        // 1, keeping its label and icon.
        assertEquals(6, hidden.listView.getAdapter().getCount());
        assertEquals("Car information", ((TextView) row(hidden, 1).findViewById(R.id.option_list_item_text_txt)).getText().toString());
        assertEquals(R.drawable.icon_menu2, shadowOf(((ImageView) row(hidden, 1).findViewById(R.id.option_list_item_icon_image)).getDrawable()).getCreatedFromResId());
        assertEquals(View.GONE, hidden.findViewById(R.id.option_logout).getVisibility());
    }

    @Test
    public void logoutAsksThenLogsOutOrTellsOfFailure() throws Exception {
        // Puts a logged-in account in the backend under the login key the app will send, and marks
        // the app as logged in.
        JSONObject account = new JSONObject().put("userId", "5").put("userName", "eve").put("password", "1").put("loggedIn", true);
        backend.users.put("login-eve", account);
        AppConfig.loginStr = "login-eve";
        MyApplication.loggedIn = true;
        OptionListActivity activity = options(new Intent().putExtra("isExtends", true).putExtra("isFromUserInfo", true));
        activity.findViewById(R.id.option_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Logout completes when the backend replies in the background, so the test waits for the
        // activity to finish.
        waitFor(activity::isFinishing);
        assertEquals("You are logged out", ShadowToast.getTextOfLatestToast());
        assertFalse(account.getBoolean("loggedIn"));
        assertFalse(MyApplication.loggedIn);
        // The caller gets result code 10099 and the isFromUserInfo flag copied into the result
        // intent.
        assertEquals(10099, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("isFromUserInfo", false));
        assertFalse(OptionListActivity.getLoadingDialog(activity).isShowing());

        // A second logout with the same key, whose account the backend has now logged out, is
        // refused. A toast shows, the screen stays open and the loading dialog closes.
        OptionListActivity again = options(new Intent());
        again.findViewById(R.id.option_logout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        toast("Logout failed");
        assertFalse(again.isFinishing());
        assertFalse(OptionListActivity.getLoadingDialog(again).isShowing());
    }

    @Test
    public void updateCheckShowsVersionOrInfoOrError() throws Exception {
        OptionListActivity activity = options(new Intent());
        View update = activity.findViewById(R.id.option_update);
        update.performClick();
        // The backend's content holds an update entry, so the check shows an offer naming the apk
        // URL, version and size.
        AlertDialog offer = dialogSaying("http://localhost:18089/files/client-2.1.0.apk");
        assertTrue(shadowOf(offer).getMessage().toString().startsWith("New version：An update is ready\nVersion：2.1.0\nSize：3.2 MB"));
        // Accepting the offer starts an intent whose data is the apk URL.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("http://localhost:18089/files/client-2.1.0.apk", nextStarted().getDataString());

        // Without the update entry the check reports the latest version; the entry is put back so
        // later tests see it.
        Object seed = backend.data.getJSONObject("content").remove("update");
        try {
            update.performClick();
            dialogSaying("This is the latest version");
        } finally {
            backend.data.getJSONObject("content").put("update", seed);
        }

        // With the backend stopped, both the update check and logout fail, and logout must still
        // close its loading dialog.
        backend.stop();
        try {
            update.performClick();
            dialogSaying("Network failure");
            activity.findViewById(R.id.option_logout).performClick();
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            toast("Logout failed");
            assertFalse(OptionListActivity.getLoadingDialog(activity).isShowing());
        } finally {
            // Later tests need a server, so a new one is started on the same port from the seed
            // data file.
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void albumShowsEveryPictureOfTheList() throws Exception {
        // The picture list holds two relative paths, and the album makes one row for each.
        Intent intent = new Intent().putExtra("isExtends", true).putExtra("piclist", new String[]{"/img/front_300x200.png", "/img/back_300x200.png"});
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, intent).setup().get();
        ListView list = (ListView) ((android.view.ViewGroup) album.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(2, list.getAdapter().getCount());
        ImageView second = (ImageView) list.getAdapter().getView(1, null, list);
        // Each row is an ImageView filled in the background; the wait ends once the second row's
        // bitmap is 300 pixels wide.
        waitFor(() -> second.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) second.getDrawable()).getBitmap().getWidth() == 300);
    }
}
