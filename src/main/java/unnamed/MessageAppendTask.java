/*
 * Runs after a message was sent successfully: it decides whether the new comment keeps its
 * timestamp, appends it to the history list, creates or refreshes the adapter and clears the input
 * box. The view's last send time links successive sends, so this task both reads and updates it.
 */
package unnamed;

import cn.zhui.client2316424.view.WeShopMessageHistroyListView;

import java.text.ParseException;
import java.util.Date;

final class MessageAppendTask implements Runnable {
    private MessageSendTask task;
    private SendResult result;

    MessageAppendTask(MessageSendTask task, SendResult result) {
        this.task = task;
        this.result = result;
    }

    public final void run() {
        // With no previous send time, last stays 0, so the delta is the time since the epoch and
        // the timestamp is kept.
        long last = 0L;

        try {
            if ((WeShopMessageHistroyListView.getLastSendTime(this.task.owner.historyListView) != null)
                    && (!WeShopMessageHistroyListView.getLastSendTime(this.task.owner.historyListView).equals(""))) {
                Date lastSendTime = WeShopMessageHistroyListView.getTimeFormat(this.task.owner.historyListView).parse(WeShopMessageHistroyListView.getLastSendTime(this.task.owner.historyListView));
                last = lastSendTime.getTime();
            }

            Date now = WeShopMessageHistroyListView.getTimeFormat(this.task.owner.historyListView).parse(this.result.comment.time);
            // The difference is in whole minutes; 19 minutes 59 seconds truncates to 19, which
            // hides the timestamp.
            long delta = (now.getTime() - last) / 1000L / 60L;

            // The real time is stored before it may be blanked below, so the next send compares
            // against it.
            WeShopMessageHistroyListView.setLastSendTime(this.task.owner.historyListView, this.result.comment.time);

            // Hide the timestamp when less than 20 minutes passed since the previous message
            if (delta < 20L) {
                this.result.comment.time = "";
            }

        } catch (ParseException e) {
            // A parse failure leaves the comment's time as it was, and the message is still
            // appended.
            e.printStackTrace();
        }
        WeShopMessageHistroyListView.getMessages(this.task.owner.historyListView).add(this.result.comment);

        // The first append creates the adapter and binds it to the list; later ones notify it and
        // scroll to the newest message.
        if (this.task.owner.historyListView.adapter == null) {
            this.task.owner.historyListView.adapter = new MessageAdapter(this.task.owner.historyListView, WeShopMessageHistroyListView.getActivity(this.task.owner.historyListView), WeShopMessageHistroyListView.getMessages(this.task.owner.historyListView));
            WeShopMessageHistroyListView.getListView(this.task.owner.historyListView).setAdapter(this.task.owner.historyListView.adapter);
        } else {
            this.task.owner.historyListView.adapter.notifyDataSetChanged();
            WeShopMessageHistroyListView.getListView(this.task.owner.historyListView).setSelection(WeShopMessageHistroyListView.getMessages(this.task.owner.historyListView).size() - 1);
        }

        // The input box is cleared only on this success path.
        WeShopMessageHistroyListView.getInputBox(this.task.owner.historyListView).setMessage("");
    }
}
