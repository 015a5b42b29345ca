/*
 * Checks the message history screen: it pages in older messages when the list scrolls to the top,
 * appends sent messages, and refuses a blank one. Both tests reach the screen through open(),
 * which starts from the start screen once the app is registered. They send through send(), which
 * types into the input box and clicks its second child.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import org.junit.Test;

import cn.zhui.client2316424.component.MySendMessage;
import cn.zhui.client2316424.view.WeShopMessageHistroyListView;
import unnamed.CommentItem;

public class MessagesTest extends AppTest {

    /** The config's "Messages with Lin" item, opened from the start screen. */
    private static WeShopMessageHistroyListView open() throws Exception {
        main start = startMain();
        // Group 173 is opened only after the app has registered with the backend.
        waitFor(() -> main.registered);
        BaseActivity page = open(BaseActivity.class, openGroup(start, 173));
        return find(page.contentLayout, WeShopMessageHistroyListView.class);
    }

    private static void send(WeShopMessageHistroyListView view, String text) {
        MySendMessage box = WeShopMessageHistroyListView.getInputBox(view);
        MySendMessage.getEditText(box).setText(text);
        // The input box's second child acts as the send button.
        box.getChildAt(1).performClick();
    }

    private static CommentItem message(ArrayList messages, int i) {
        return (CommentItem) messages.get(i);
    }

    @Test
    public void historyPagesUpAndSentMessagesAppendHidingCloseTimes() throws Exception {
        WeShopMessageHistroyListView view = open();
        ArrayList messages = WeShopMessageHistroyListView.getMessages(view);
        ListView list = WeShopMessageHistroyListView.getListView(view);
        // The first page holds the newest messages with the oldest first, so Message 12 is the
        // last one.
        waitFor(() -> messages.size() >= 10);
        assertEquals("Message 12", message(messages, messages.size() - 1).content);
        // Scrolling to the top loads the older page in front: 12 messages in all, with the current
        // page now 2.
        list.setSelection(0);
        waitFor(() -> messages.size() == 12 && !WeShopMessageHistroyListView.isLoading(view));
        assertEquals("Message 1", message(messages, 0).content);
        assertEquals(2, WeShopMessageHistroyListView.getCurrentPage(view));

        send(view, "Hello Lin");
        waitFor(() -> messages.size() == 13);
        // A send that goes through clears the input box.
        assertEquals("", WeShopMessageHistroyListView.getInputBox(view).getText());
        send(view, "Are you open?");
        waitFor(() -> messages.size() == 14);
        assertEquals("Are you open?", message(messages, 13).content);
        // The first is hours after the history's newest and shows its time; the second follows
        // within minutes and hides it.
        assertEquals(View.VISIBLE, list.getAdapter().getView(12, null, list).findViewById(R.id.message_time).getVisibility());
        assertEquals(View.GONE, list.getAdapter().getView(13, null, list).findViewById(R.id.message_time).getVisibility());
    }

    @Test
    public void failedSendShowsTheServersMessage() throws Exception {
        WeShopMessageHistroyListView view = open();
        waitFor(() -> !WeShopMessageHistroyListView.isLoading(view));
        // A single space counts as no message: a toast shows and the text stays in the box.
        send(view, " ");
        toast("Please write a message");
        assertEquals(" ", WeShopMessageHistroyListView.getInputBox(view).getText());
    }
}
