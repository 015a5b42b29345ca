/*
 * Robolectric tests for item comments, driven through the item detail page and the paged comment
 * list against a stub backend whose JSON the tests both read and change. seedComments resets every
 * item's comments from the seed file before each test. comments() hands tests the live array, so
 * they can add, remove or alter what the server returns. Helpers open item 101's list in a new
 * activity, lay rows out so their buttons exist, confirm the delete dialog and run the row fade to
 * its end, in that order after a delete tap. Tests then compare the views, the loaded list and the
 * backend JSON.
 */
package cn.zhui.client2316424;

import static cn.zhui.client2316424.ItemTest.openItem;
import static cn.zhui.client2316424.ItemTest.requested;
import static cn.zhui.client2316424.ItemTest.requests;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDrawable;

import cn.zhui.client2316424.view.WeShopCommentListView;
import cn.zhui.client2316424.view.WeShopDetailPageView;
import unnamed.AppConfig;
import unnamed.CommentItem;

/**
 * click, waitFor, idle, toast, nextStarted and backend are inherited, while openItem, requested
 * and requests come from ItemTest.
 */
public class CommentTest extends AppTest {

    /**
     * Runs before every test so that posts and deletes made by one test do not leak into the next:
     * each item's comments are replaced by those in the seed file.
     */
    @Before
    public void seedComments() throws Exception {
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(new File("stubs/server/data.json").toPath()), "UTF-8"));
        // Writes into the backend's live items array and pairs items by index, not by itemId. The
        // seed file and the backend must therefore list items in the same order, and the backend
        // needs at least as many items.
        JSONArray items = backend.data.getJSONArray("items");
        for (int i = 0; i < seed.getJSONArray("items").length(); i++) {
            JSONObject seeded = seed.getJSONArray("items").getJSONObject(i);
            // A seeded item without comments gets an empty array, so later comments() lookups and
            // the empty-list tests find an array to work on.
            items.getJSONObject(i).put("comments", seeded.optJSONArray("comments") == null ? new JSONArray() : seeded.getJSONArray("comments"));
        }
    }

    /**
     * Finds the item by a linear scan with no upper bound, so an unknown id runs off the end and
     * getJSONObject throws a JSONException. The array returned is the backend's own, so putting
     * into it or removing from it changes what the server answers.
     */
    private static JSONArray comments(int itemId) throws Exception {
        JSONArray items = backend.data.getJSONArray("items");
        for (int i = 0; ; i++) {
            if (items.getJSONObject(i).getInt("itemId") == itemId) {
                return items.getJSONObject(i).optJSONArray("comments") == null ? new JSONArray() : items.getJSONObject(i).getJSONArray("comments");
            }
        }
    }

    /** Opens the comment list of item 101 from its page: all comments (type 1) or the server's approvals list (222). */
    private static WeShopCommentListView openList(String type) throws Exception {
        WeShopDetailPageView page = openItem("101");
        // Request type 222 is reached through the Most approved button; any other type goes
        // through All comments.
        click(page, type.equals("222") ? "Most approved" : "All comments");
        Intent intent = nextStarted();
        // The click only records an intent, so the list activity is built here from that intent
        // and set up through its lifecycle.
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        // The comment list view is expected as the last child added to the activity's content
        // layout.
        WeShopCommentListView list = (WeShopCommentListView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
        // Waits until both the loaded data and the adapter are non-empty, so callers can lay out
        // and read rows at once.
        waitFor(() -> WeShopCommentListView.getComments(list).size() > 0 && WeShopCommentListView.getListView(list).getAdapter().getCount() > 0);
        return list;
    }

    private static View row(ListView list, int position) {
        // A ListView creates no child rows until it is measured and laid out; the fixed 480 by
        // 4000 area is tall enough for the rows these tests touch.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // Child indexes count from the first visible row, so the adapter position is shifted: with
        // position 5 and first visible 4, this returns child 1.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static CommentItem item(WeShopCommentListView list, int position) {
        // Casts without checking, so a list holding other entry types would throw
        // ClassCastException.
        return (CommentItem) WeShopCommentListView.getComments(list).get(position);
    }

    private static void confirm() {
        // Idling first lets the click's posted work show the dialog before it is searched for.
        idle();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Only a showing AlertDialog with this exact message is confirmed. Other dialogs stay
            // open, and when none matches, nothing happens.
            if (d.isShowing() && d instanceof AlertDialog && "Delete this comment?".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))) {
                ((AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            }
        }
        // Idles again so the positive button's handler and its request run before the caller
        // checks results.
        idle();
    }

    /** Runs the fade of the list's fading row to its end. */
    private static void fadeOut(ListView list) throws Exception {
        // Sleeping and then idling lets the delete answer arrive and the fade start before any
        // animation is looked for.
        Thread.sleep(300);
        idle();
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.animation.Animation fade = list.getChildAt(i).getAnimation();
            if (fade != null) {
                android.view.animation.Transformation t = new android.view.animation.Transformation();
                // The first call at 1000 ms lets an unstarted fade take that as its start time,
                // and the second, 600 ms later, advances it. The callers' row-count asserts expect
                // the fade to be over by then.
                fade.getTransformation(1000, t);
                fade.getTransformation(1600, t);
            }
        }
        // Idles so any work posted when the fade ends runs before returning.
        idle();
    }

    /**
     * Item 101's page shows three comment rows. The top row belongs to another user, so its delete
     * button is hidden, and tapping its avatar must request that user's profile with uid 3002.
     */
    @Test
    public void itemPageCommentsReplyPostDeleteAndProfile() throws Exception {
        WeShopDetailPageView page = openItem("101");
        ListView list = WeShopDetailPageView.getCommentListView(page);
        assertEquals(3, list.getAdapter().getCount());
        View lin = row(list, 0);
        assertEquals("Lin", ((TextView) lin.findViewById(R.id.image_action_label)).getText().toString());
        assertEquals("2026-12-03 18:20", ((TextView) lin.findViewById(R.id.comment_date)).getText().toString());
        assertEquals(View.GONE, lin.findViewById(R.id.comment_delete).getVisibility());
        lin.findViewById(R.id.comment_avatar).performClick();
        requested("&hpUid=3002");

        // The reply button prefills the input with the author's name. Sending then posts a reply
        // whose replyId is the replied comment's id (4) and whose replyUserId is its author
        // (3002).
        lin.findViewById(R.id.html_share).performClick();
        TextView input = WeShopDetailPageView.getCommentInput(page);
        assertEquals("@Lin:", input.getText().toString());
        input.setText("@Lin: try one size down");
        // Description is clicked before Send. After the post, the detail container must be hidden,
        // the input cleared, and the page list still three rows long with the new comment on top.
        click(page, "Description");
        click(page, "Send");
        waitFor(() -> ((CommentItem) list.getAdapter().getItem(0)).content.equals("@Lin: try one size down"));
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("", input.getText().toString());
        assertEquals(View.GONE, WeShopDetailPageView.getDetailContainer(page).getVisibility());
        JSONObject posted = comments(101).getJSONObject(0);
        assertEquals(4, posted.getLong("replyId"));
        assertEquals(3002, posted.getLong("replyUserId"));

        // The new top row is the user's own, so its delete button shows. After confirming, the
        // backend's first comment is id 4 again, and once the fade ends the page list drops to two
        // rows.
        View mine = row(list, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.comment_delete).getVisibility());
        mine.findViewById(R.id.comment_delete).performClick();
        confirm();
        waitFor(() -> comments(101).getJSONObject(0).getLong("commentId") == 4);
        fadeOut(list);
        assertEquals(2, list.getAdapter().getCount());
    }

    /**
     * Item 102 starts with no comments, so the empty layout and its text show. The first post
     * hides that layout and shows the list, and deleting that one comment reverses both.
     */
    @Test
    public void firstCommentReplacesEmptyTextAndDeletingItBringsItBack() throws Exception {
        WeShopDetailPageView page = openItem("102");
        View empty = WeShopDetailPageView.getEmptyLayout(page);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals("No comments yet", WeShopDetailPageView.getEmptyTextView(page).getText().toString());
        WeShopDetailPageView.getCommentInput(page).setText("Soft and warm");
        click(page, "Send");
        ListView list = WeShopDetailPageView.getCommentListView(page);
        waitFor(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.getVisibility());
        assertEquals(1, list.getAdapter().getCount());

        row(list, 0).findViewById(R.id.comment_delete).performClick();
        confirm();
        waitFor(() -> comments(102).length() == 0);
        fadeOut(list);
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * Item 101's live array gets 21 extra comments on top of its four seeded ones, 25 in all. The
     * list therefore shows 20 on page 1 and the remaining 5 after one load-more, which is also the
     * last page.
     */
    @Test
    public void listPagesByTwentyLoadsMoreRefreshesAndReloadsOnResult222() throws Exception {
        JSONArray seeded = comments(101);
        for (int i = 0; i < 21; i++) {
            seeded.put(new JSONObject().put("commentId", 100 + i).put("userId", 3005).put("userName", "Guest").put("time", "2026-11-01 10:00")
                    .put("content", "Comment " + i).put("approvals", 0));
        }
        WeShopCommentListView list = openList("1");
        assertEquals(20, WeShopCommentListView.getComments(list).size());
        assertEquals("Lin", item(list, 0).userName);
        // With no own comments, the filter tap only toasts. Waiting for its progress dialog to
        // close keeps that request from overlapping the load-more.
        WeShopCommentListView.getFilterButton(list).performClick();
        toast("No comments yet");
        waitFor(() -> !WeShopCommentListView.getProgressDialog(list).isShowing());
        WeShopCommentListView.getListView(list).startLoadMore();
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 25);
        assertEquals(2, WeShopCommentListView.getCurrentPage(list));
        assertTrue(WeShopCommentListView.getListView(list).isLastPage);

        // Refresh drops back to the first 20 comments and page 1, and it clears the last-page
        // flag.
        click(list, "Refresh");
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 20);
        assertEquals(1, WeShopCommentListView.getCurrentPage(list));
        assertFalse(WeShopCommentListView.getListView(list).isLastPage);

        // The backend's fourth comment gets 9 approvals. The 222 result must reload the first page
        // in place: a second later the size is still 20 rather than 40, and the reloaded top item
        // carries that count.
        comments(101).getJSONObject(3).put("approvals", 9);
        WeShopCommentListView.getHostContext(list).onActivityResult(60234, 222, null);
        Thread.sleep(1000);
        assertEquals(20, WeShopCommentListView.getComments(list).size());
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 20 && item(list, 0).approvalCount == 9);
        assertEquals(20, WeShopCommentListView.getComments(list).size());

        // A 222 result after a load-more also cuts the list back to one page of 20 and clears the
        // last-page flag.
        WeShopCommentListView.getListView(list).startLoadMore();
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 25);
        WeShopCommentListView.getHostContext(list).onActivityResult(60234, 222, null);
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 20);
        assertFalse(WeShopCommentListView.getListView(list).isLastPage);

        // Empties the first item's comments (item 101, as the restore in the filter test shows)
        // and refreshes. The list must then be empty, with the ListView count matching its
        // adapter.
        backend.data.getJSONArray("items").getJSONObject(0).put("comments", new JSONArray());
        click(list, "Refresh");
        waitFor(() -> WeShopCommentListView.getComments(list).isEmpty());
        assertEquals(WeShopCommentListView.getListView(list).getAdapter().getCount(), WeShopCommentListView.getListView(list).getCount());
    }

    /**
     * The first filter tap finds no own comments, so it toasts and stays on all four comments.
     */
    @Test
    public void filterSwitchesBetweenAllAndMineAndEmptyToasts() throws Exception {
        WeShopCommentListView list = openList("1");
        WeShopCommentListView.getFilterButton(list).performClick();
        toast("No comments yet");
        waitFor(() -> !WeShopCommentListView.getProgressDialog(list).isShowing());
        assertFalse(WeShopCommentListView.isSelfOnly(list));
        assertEquals(4, WeShopCommentListView.getComments(list).size());

        // After one own comment is posted, the switch to self-only lags. One second later the list
        // still holds 5, then it narrows to the single own comment and shows the mine icon; a
        // further tap goes back to all 5.
        WeShopCommentListView.getCommentInput(list).setText("My own note");
        click(list, "Send");
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 5);
        WeShopCommentListView.getFilterButton(list).performClick();
        Thread.sleep(1000);
        assertEquals(5, WeShopCommentListView.getComments(list).size());
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 1);
        waitFor(() -> !WeShopCommentListView.getProgressDialog(list).isShowing());
        assertTrue(WeShopCommentListView.isSelfOnly(list));
        assertEquals(R.drawable.ic_filter_mine_normal, ((ShadowDrawable) shadowOf(WeShopCommentListView.getFilterButton(list).getDrawable())).getCreatedFromResId());
        WeShopCommentListView.getFilterButton(list).performClick();
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 5);
        assertFalse(WeShopCommentListView.isSelfOnly(list));

        // Setting the first item's id to 0 means the backend no longer finds item 101. The filter
        // then toasts, shows no progress dialog and stays on all comments.
        JSONObject item = backend.data.getJSONArray("items").getJSONObject(0);
        item.put("itemId", 0);
        try {
            WeShopCommentListView.getFilterButton(list).performClick();
            toast("No such item");
            assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
            assertFalse(WeShopCommentListView.isSelfOnly(list));
        } finally {
            // seedComments resets only comments, so the id is put back here even when an assertion
            // fails, letting later tests find item 101.
            item.put("itemId", 101);
        }
    }

    /**
     * Replying to the second row prefills its author's name and posts with replyId 3 and
     * replyUserId 3001; a successful post clears the input.
     */
    @Test
    public void replyInListClearsInputAndGoesOnTopOrShowsFailure() throws Exception {
        WeShopCommentListView list = openList("1");
        ListView view = WeShopCommentListView.getListView(list);
        row(view, 1).findViewById(R.id.html_share).performClick();
        TextView input = WeShopCommentListView.getCommentInput(list);
        assertEquals("@Mei:", input.getText().toString());
        input.setText("@Mei: thank you");
        click(list, "Send");
        waitFor(() -> item(list, 0).content.equals("@Mei: thank you"));
        assertEquals("", input.getText().toString());
        assertEquals(3, comments(101).getJSONObject(0).getLong("replyId"));
        assertEquals(3001, comments(101).getJSONObject(0).getLong("replyUserId"));

        // With the login string emptied, the send is refused with a toast and the typed text is
        // kept.
        input.setText("plain comment");
        AppConfig.loginStr = "";
        click(list, "Send");
        toast("Please log in");
        assertEquals("plain comment", input.getText().toString());
    }

    /**
     * The top seeded row is not the user's, so its delete button stays hidden until an own comment
     * is posted.
     */
    @Test
    public void deleteButtonOfOwnCommentRemovesItsRow() throws Exception {
        WeShopCommentListView list = openList("1");
        ListView view = WeShopCommentListView.getListView(list);
        assertEquals(View.GONE, row(view, 0).findViewById(R.id.comment_delete).getVisibility());
        WeShopCommentListView.getCommentInput(list).setText("Mine to remove");
        click(list, "Send");
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 5);
        View mine = row(view, 0);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.comment_delete).getVisibility());
        // Removing that comment from the backend first makes the delete fail with a toast, and the
        // list keeps all 5 rows.
        comments(101).remove(0);
        mine.findViewById(R.id.comment_delete).performClick();
        confirm();
        toast("No such comment");
        assertEquals(5, WeShopCommentListView.getComments(list).size());

        // A second own comment brings the list to 6 and the backend to 5. Deleting it leaves 4 on
        // the backend and 5 in the list, with the earlier undeleted comment back on top.
        WeShopCommentListView.getCommentInput(list).setText("Second try");
        click(list, "Send");
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 6);
        row(view, 0).findViewById(R.id.comment_delete).performClick();
        confirm();
        waitFor(() -> comments(101).length() == 4);
        fadeOut(view);
        assertEquals(5, WeShopCommentListView.getComments(list).size());
        assertEquals("Mine to remove", item(list, 0).content);

        // Here the delete is tapped, then the list is scrolled to position 4 and squeezed to 60 px
        // so the row is off screen before confirming. The entry must still leave the list without
        // fadeOut being run.
        WeShopCommentListView.getCommentInput(list).setText("Scrolled away");
        click(list, "Send");
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 6);
        row(view, 0).findViewById(R.id.comment_delete).performClick();
        view.setSelection(4);
        view.measure(0, 0);
        view.layout(0, 0, 480, 60);
        assertTrue(view.getFirstVisiblePosition() > 0);
        confirm();
        waitFor(() -> WeShopCommentListView.getComments(list).size() == 5);
        assertEquals("Mine to remove", item(list, 0).content);
    }

    /**
     * The approvals list puts the comment with 5 approvals first and hides its reply button.
     * Approving shows a progress dialog until the count reads 6; then the thanks toast shows and
     * the backend's second comment holds 6.
     */
    @Test
    public void approvalListCountsApprovalsAndOpensNoProfile() throws Exception {
        WeShopCommentListView list = openList("222");
        assertEquals("Mei", item(list, 0).userName);
        View top = row(WeShopCommentListView.getListView(list), 0);
        assertEquals(View.GONE, top.findViewById(R.id.html_share).getVisibility());
        TextView count = top.findViewById(R.id.comment_approvals);
        assertEquals("Approvals: 5", count.getText().toString());
        top.findViewById(R.id.comment_approve).performClick();
        assertTrue(WeShopCommentListView.getProgressDialog(list).isShowing());
        waitFor(() -> "Approvals: 6".equals(count.getText().toString()));
        toast("Thanks for your approval");
        assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
        assertEquals(6, comments(101).getJSONObject(1).getInt("approvals"));

        // In the approvals list the avatar opens no profile within 300 ms, while the same author's
        // avatar in an all-comments list requests uid 3001.
        top.findViewById(R.id.comment_avatar).performClick();
        Thread.sleep(300);
        assertEquals(0, requests("hpUid=3001"));
        WeShopCommentListView other = openList("1");
        row(WeShopCommentListView.getListView(other), 1).findViewById(R.id.comment_avatar).performClick();
        requested("&hpUid=3001");

        // With no active network, the approve tap toasts at once and shows no progress dialog.
        shadowOf((ConnectivityManager) WeShopCommentListView.getHostContext(list).getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        top.findViewById(R.id.comment_approve).performClick();
        assertFalse(WeShopCommentListView.getProgressDialog(list).isShowing());
        toast("No network connection");
    }

    /**
     * A touch-down dispatched to the item page's activity must make its popup touchable again.
     */
    @Test
    public void touchOnItemPageRefreshesAndKeepsPopupTouchable() throws Exception {
        WeShopDetailPageView page = openItem("102");
        BaseActivity activity = WeShopDetailPageView.getActivity(page);
        activity.popup.setTouchable(false);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(activity.popup.isTouchable());
    }
}
