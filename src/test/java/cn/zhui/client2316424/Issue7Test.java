package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.zhui.client2316424.view.CListGridView;
import unnamed.ActionGroup;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ListEntry;

public class Issue7Test extends AppTest {

    /** Opens the action group with the id from main's list, and the screen its item i starts. */
    private static BaseActivity openGroupItem(int groupId, int i) throws Exception {
        main activity = startMain();
        for (Object g : main.getConfig(activity).actionGroups) {
            if (((ActionGroup) g).id == groupId) {
                nextStarted();
                ActionHandler.handle(activity, (ActionItem) ((ActionGroup) g).items.get(i), null);
            }
        }
        return Robolectric.buildActivity(BaseActivity.class, nextStarted()).setup().get();
    }

    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pictureGridShowsEntriesAndTagsReload() throws Exception {
        BaseActivity screen = openGroupItem(70, 0);
        CListGridView grid = find(screen.contentLayout, CListGridView.class);
        waitFor(() -> CListGridView.getGridView(grid).getAdapter() != null);
        assertEquals(7, CListGridView.getGridView(grid).getAdapter().getCount());
        assertEquals("Places", screen.getTitle().toString());
        GridView tags = (GridView) grid.getChildAt(0);
        assertEquals(3, tags.getAdapter().getCount());
        View parks = tags.getAdapter().getView(1, null, tags);
        parks.findViewById(R.id.tag_title).performClick();
        waitFor(() -> CListGridView.getGridView(grid).getAdapter().getCount() == 4);
        assertEquals(1, CListGridView.getSelectedIndex(grid));
        View tile = CListGridView.getGridView(grid).getAdapter().getView(0, null, CListGridView.getGridView(grid));
        nextStarted();
        tile.performClick();
        assertEquals("People's Park", ((ActionItem) nextStarted().getSerializableExtra("ActionItem")).name);
    }
}
