/*
 * Shows a paged message history with a send box under it. The constructor marks the view as
 * loading and starts loadRunnable on a worker thread. That runnable fetches the page after
 * currentPage and posts the result to the main-looper handler. showPage then clears the flag,
 * records paging, puts the page's items in front of the list and creates or refreshes the adapter.
 * The scroll listener, the sender and the adapter get the view's state only through the static
 * accessors, including the loading flag, the page counters and lastSendTime.
 */
package cn.zhui.client2316424.view;

import android.os.Handler;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.MySendMessage;
import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.CommentItem;
import unnamed.EmptyClickListener;
import unnamed.MessageSender;
import unnamed.HistoryScrollListener;
import unnamed.MessageAdapter;
import unnamed.PageResult;
import unnamed.ResultCodeListener;

/**
 * The messages with one user (type 200004; the action's parameter names the user, "&toUID=N"):
 * the newest page first, older pages when the list reaches the top, and a box to send a message.
 */
public class WeShopMessageHistroyListView extends LinearLayout {
    /**
     * Number of messages asked for in each request.
     */
    private static final int PAGE_SIZE = 10;
    private final BaseActivity activity;
    private final ActionItem sendParams;
    /**
     * Bound to the main looper, so results produced on the worker thread are applied on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ordered oldest first: each older page is inserted at index 0, so the last entry is always
     * the newest message loaded.
     */
    private final ArrayList messages = new ArrayList();
    private final DateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final ListView listView;
    private final MySendMessage inputBox;
    /**
     * Time of the newest message, taken from the first page; setLastSendTime can replace it.
     */
    private String lastSendTime;
    /**
     * Stays 0 until the first page arrives, then holds the page number the server reported; each
     * request asks for currentPage + 1.
     */
    private int currentPage;
    private int totalPages = 1;
    /**
     * True from the moment a request is planned until showPage or the failure path clears it on
     * the main thread.
     */
    private boolean loading;
    public MessageAdapter adapter;

    /** Loads the page before the oldest one shown and puts it above the rest. */
    private final Runnable loadRunnable = new Runnable() {
        public void run() {
            try {
                // Runs on a worker thread. The first load asks for page 1 (0 + 1); after the
                // server reports page 1, the next asks for page 2, and so on.
                final PageResult result = ApiClient.loadMessageHistory(activity, sendParams.actionParam, currentPage + 1, PAGE_SIZE);
                handler.post(() -> showPage(result));
            } catch (Exception e) {
                ApiClient.error("WeShopMessageHistroyListView", "history", e);
                // On failure only the flag is cleared, on the main thread, so a later request can
                // start; nothing is shown to the user.
                handler.post(() -> loading = false);
            }
        }
    };

    public WeShopMessageHistroyListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.sendParams = item;
        setOrientation(VERTICAL);
        setOnClickListener(new EmptyClickListener(this));
        listView = new ListView(activity);
        // Height 0 with weight 1 lets the list take whatever space the input box leaves.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputBox = new MySendMessage(activity);
        final MessageSender sender = new MessageSender(this);
        inputBox.setOnSendListener(() -> sender.sendMessage());
        addView(inputBox);
        // The starting intent's "ResultCode" extra, 0 when absent, is passed on once during
        // construction.
        new ResultCodeListener(this).onResult(activity.getIntent().getIntExtra("ResultCode", 0));
        // Set before the first thread starts, so the flag is already on when the scroll listener
        // is attached below.
        setLoading(this);
        new Thread(loadRunnable).start();
        listView.setOnScrollListener(new HistoryScrollListener(this));
    }

    private void showPage(PageResult result) {
        // Cleared before the status check, so a failed reply also lets another page be requested.
        loading = false;
        if (!result.status.success) {
            showResult(this, activity, result.status.message);
            return;
        }
        // Read before currentPage is overwritten; it is true only for the reply to the first
        // request.
        boolean first = currentPage == 0;
        currentPage = result.paging.page;
        totalPages = result.paging.pageCount;
        messages.addAll(0, result.items);
        if (first && !messages.isEmpty()) {
            // A message sent now hides its time when the newest one is under 20 minutes old.
            lastSendTime = ((CommentItem) messages.get(messages.size() - 1)).time;
        }
        if (adapter == null) {
            adapter = new MessageAdapter(this, activity, messages);
            listView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // The first page opens at the newest message; an older page keeps the rows in view.
        listView.setSelection(first ? messages.size() - 1 : result.items.size());
    }

    public static BaseActivity getActivity(WeShopMessageHistroyListView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopMessageHistroyListView v) {
        return v.handler;
    }

    public static ListView getListView(WeShopMessageHistroyListView v) {
        return v.listView;
    }

    public static ArrayList getMessages(WeShopMessageHistroyListView v) {
        return v.messages;
    }

    public static MySendMessage getInputBox(WeShopMessageHistroyListView v) {
        return v.inputBox;
    }

    public static ActionItem getSendParams(WeShopMessageHistroyListView v) {
        return v.sendParams;
    }

    public static DateFormat getTimeFormat(WeShopMessageHistroyListView v) {
        return v.timeFormat;
    }

    public static String getLastSendTime(WeShopMessageHistroyListView v) {
        return v.lastSendTime;
    }

    public static void setLastSendTime(WeShopMessageHistroyListView v, String time) {
        v.lastSendTime = time;
    }

    public static int getCurrentPage(WeShopMessageHistroyListView v) {
        return v.currentPage;
    }

    public static int getTotalPages(WeShopMessageHistroyListView v) {
        return v.totalPages;
    }

    public static boolean isLoading(WeShopMessageHistroyListView v) {
        return v.loading;
    }

    /**
     * Can only set the flag; clearing happens in showPage or the failure path.
     */
    public static void setLoading(WeShopMessageHistroyListView v) {
        v.loading = true;
    }

    public static Runnable getLoadRunnable(WeShopMessageHistroyListView v) {
        return v.loadRunnable;
    }

    public static void showResult(WeShopMessageHistroyListView v, BaseActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
}
