package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.zhui.client2316424.component.LayoutImageView;
import cn.zhui.client2316424.view.WeShopFriendDynamicView;
import unnamed.ActionHandler;
import unnamed.ActionItem;

public class Issue12Test extends AppTest {

    /** Opens the action of the type the way the app does, and returns the screen it started. */
    private static Intent open(int type) throws Exception {
        ActionItem item = new ActionItem();
        item.actionType = type;
        ActionHandler.handle(Robolectric.buildActivity(BaseActivity.class).setup().get(), item, null);
        Intent[] intent = new Intent[1];
        waitFor(() -> (intent[0] = nextStarted()) != null);
        return intent[0];
    }

    /** Like waitFor, but lets the main looper's clock run on, for delayed posts. */
    private static void waitWithClock(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return condition.call();
        });
    }

    private static void drag(View view, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 10, toY, 0));
    }

    @Test
    public void friendsFeedShowsPostsLoadsMoreAndReloadsOnPull() throws Exception {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, open(290)).setup().get();
        WeShopFriendDynamicView feed = (WeShopFriendDynamicView) activity.contentLayout.getChildAt(activity.contentLayout.getChildCount() - 1);
        ListView list = WeShopFriendDynamicView.getLoadMoreState(feed);
        assertEquals(20, WeShopFriendDynamicView.getAdapter(feed).getCount());
        LinearLayout post = (LinearLayout) ((LinearLayout) WeShopFriendDynamicView.getAdapter(feed).getView(0, null, list)).getChildAt(1);
        assertEquals("Ann", ((TextView) post.getChildAt(0)).getText().toString());
        assertEquals(View.VISIBLE, post.getChildAt(1).getVisibility());
        assertEquals("Post number 25", ((TextView) post.getChildAt(4)).getText().toString());
        assertEquals(2, ((LayoutImageView) ((LinearLayout) post.getChildAt(5)).getChildAt(0)).getChildCount());
        LinearLayout reply = (LinearLayout) ((LinearLayout) WeShopFriendDynamicView.getAdapter(feed).getView(1, null, list)).getChildAt(1);
        assertEquals(View.GONE, reply.getChildAt(1).getVisibility());
        assertEquals("Re: post number 25", ((TextView) ((LinearLayout) reply.getChildAt(5)).getChildAt(0)).getText().toString());
        assertFalse(WeShopFriendDynamicView.getLoadMoreState(feed).isLastPage);
        // The next page: the type-4 post without its detail is left out.
        WeShopFriendDynamicView.getLoadMoreState(feed).startLoadMore();
        waitWithClock(() -> WeShopFriendDynamicView.getAdapter(feed).getCount() == 24);
        assertTrue(WeShopFriendDynamicView.getLoadMoreState(feed).isLastPage);
        assertEquals(2, WeShopFriendDynamicView.getPageNumber(feed));
        // Pulling the list down at its top reloads the first page.
        drag(list, 10, 300);
        waitWithClock(() -> WeShopFriendDynamicView.getAdapter(feed).getCount() == 20);
        assertEquals(1, WeShopFriendDynamicView.getPageNumber(feed));
        assertFalse(WeShopFriendDynamicView.getLoadMoreState(feed).isLastPage);
    }
}
