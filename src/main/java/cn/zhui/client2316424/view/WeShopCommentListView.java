/*
 * Runs the comment list screen. bindData parses the type and item id from the action parameter,
 * builds the list URL, and lays out a bar with filter and refresh, an XListView and a send row.
 * Each load runs on a new thread as a task that receives this view, and the results come back to
 * the UI thread through uiHandler. The tasks share currentPage, pageCount, loading, pageResult and
 * the comment list through the static accessors. Reaching the end of the list advances currentPage
 * before loading; refresh and a returning screen reset it to 1 first.
 */
package cn.zhui.client2316424.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.XListView;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.AppConfig;
import unnamed.CommentListAdapter;
import unnamed.CommentLoadTask;
import unnamed.CommentListLoadTask;
import unnamed.CommentPageLoadRunnable;
import unnamed.CommentRefreshTask;
import unnamed.CommentReloadTask;
import unnamed.CommentResultListener;
import unnamed.CommentSendTask;
import unnamed.CommentListUpdateRunnable;
import unnamed.LoadingDialog;
import unnamed.PageResult;

/**
 * The comment list screen: pages of 20 comments that load more at the end of the list, a filter
 * between all comments and the user's own, a refresh, and an input to post a comment or reply.
 * The action's parameter names the list: "Type=<type>&ItemID=<item>&ImageID=<picture>"; type 222
 * lists the most approved first and lets the user approve.
 */
public class WeShopCommentListView extends LinearLayout {
    private BaseActivity activity;
    /**
     * Bound to the main looper, so work posted from the load threads always runs on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private Dialog progressDialog;
    /**
     * Holds the type and id that bindData parses from the action parameter.
     */
    private final Request request = new Request();
    private final RequestInfo requestInfo = new RequestInfo();
    private String baseUrl;
    private boolean selfOnly;
    /**
     * Starts at 1 and changes only through setPageCount.
     */
    private int pageCount = 1;
    private int currentPage = 1;
    private boolean loading;
    private PageResult pageResult;
    /**
     * Final, so this is one list for the view's lifetime, and the adapter built in bindData shares
     * it.
     */
    private final ArrayList comments = new ArrayList();
    private CommentListAdapter commentAdapter;
    private AdapterConfig adapterConfig;
    private XListView listView;
    private ImageView filterButton;
    private EditText commentInput;
    /**
     * The reply state is written and read only through the static accessors.
     */
    private String replyPrefix;
    private long replyCommentId;
    private long replyUserId;

    public static class Request {
        public int type;
        public long id;
    }

    public static class RequestInfo {
        /** The url the list was last loaded from. */
        public String url;
    }

    public WeShopCommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * actionParam needs at least two "&"-separated key=value pairs with numeric values, and only
     * their positions are used. Example: "Type=1&ItemID=42&ImageID=0" gives type 1 and id 42. A
     * missing pair or value throws ArrayIndexOutOfBoundsException, and a non-numeric value throws
     * NumberFormatException.
     */
    public void bindData(BaseActivity activity, ActionItem actionItem) {
        this.activity = activity;
        String[] pairs = actionItem.actionParam.split("&");
        request.type = Integer.parseInt(pairs[0].split("=")[1]);
        request.id = Long.parseLong(pairs[1].split("=")[1]);
        // The whole parameter string becomes the query of the WsCommentList page URL, so ImageID
        // and any further pairs are passed to the server as well.
        baseUrl = AppConfig.getServerUrl(activity, "") + "/weshop/item/WsCommentList." + AppConfig.pageExtension + "?" + actionItem.actionParam;
        // requestInfo.url starts equal to the base URL; getBaseUrl keeps returning the base URL
        // even if the url field changes.
        requestInfo.url = baseUrl;
        progressDialog = LoadingDialog.create(activity);

        LinearLayout bar = new LinearLayout(activity);
        filterButton = new ImageView(activity);
        filterButton.setImageResource(R.drawable.ic_filter_all_normal);
        // The loading dialog is shown on the UI thread before the filter task starts on its own
        // thread.
        filterButton.setOnClickListener(v -> {
            progressDialog.show();
            new Thread(new CommentLoadTask(this)).start();
        });
        bar.addView(filterButton);
        TextView refresh = new TextView(activity);
        refresh.setText(R.string.refresh);
        refresh.setPadding(24, 8, 24, 8);
        // The refresh task is posted to the UI thread instead of running on a worker.
        refresh.setOnClickListener(v -> uiHandler.post(new CommentRefreshTask(this)));
        bar.addView(refresh);
        addView(bar);

        listView = new XListView(activity);
        // Starts a load-more when no load is running, the list already has comments, and the last
        // visible row reaches the total. Example: first 15 plus visible 5 is 20, which meets a
        // total of 20. The size check stops a list with no comments from paging.
        adapterConfig = new AdapterConfig((first, visible, total) -> {
            if (!loading && comments.size() > 0 && first + visible >= total) {
                listView.startLoadMore();
            }
        });
        listView.setOnScrollListener(adapterConfig);
        // currentPage is raised before the thread starts, so the task already sees the next
        // number, for example 2 after page 1.
        listView.setOnLoadMoreListener(() -> {
            currentPage++;
            new Thread(new CommentListLoadTask(this)).start();
        });
        // The adapter shares adapterConfig and the comments list with this view.
        commentAdapter = new CommentListAdapter(this, activity, adapterConfig, comments);
        listView.setAdapter(commentAdapter);
        // Height 0 with weight 1 gives the list all the height that the bar and the send row
        // leave.
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout send = new LinearLayout(activity);
        commentInput = new EditText(activity);
        commentInput.setBackgroundResource(R.drawable.commentinputbg);
        send.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView sendButton = new TextView(activity);
        sendButton.setText(R.string.send);
        sendButton.setPadding(24, 8, 24, 8);
        sendButton.setOnClickListener(v -> {
            // Empty or whitespace-only input sends nothing.
            if (commentInput.getText().toString().trim().length() > 0) {
                new Thread(new CommentSendTask(this)).start();
            }
        });
        send.addView(sendButton);
        addView(send);

        // Registered so that results from screens opened here reach this view.
        activity.addActivityResultListener(new CommentResultListener(this));
        // Posted, so the first page load starts after bindData has finished building the views.
        uiHandler.post(new CommentReloadTask(this));
    }

    /** Loads page 1 again. */
    public static void refreshComments(WeShopCommentListView view) {
        // The page is reset on the calling thread before the worker starts, so the worker sees
        // page 1.
        view.currentPage = 1;
        new Thread(new CommentListLoadTask(view)).start();
    }

    /** Loads page 1 again after a screen returned with a change. */
    public static void reloadAfterResult(WeShopCommentListView view) {
        view.currentPage = 1;
        // Same reset as refreshComments, but it runs the page-load runnable.
        new Thread(new CommentPageLoadRunnable(view)).start();
    }

    /** Shows the page just loaded. */
    public static void notifyPageLoaded(WeShopCommentListView view) {
        view.uiHandler.post(new CommentListUpdateRunnable(view));
    }

    /**
     * Clearing the flag also calls stopLoadMore on the list, which ends its load-more state.
     */
    public static void setLoading(WeShopCommentListView view, boolean loading) {
        view.loading = loading;
        if (!loading) {
            view.listView.stopLoadMore();
        }
    }

    public static BaseActivity getHostContext(WeShopCommentListView view) {
        return view.activity;
    }

    public static Handler getUiHandler(WeShopCommentListView view) {
        return view.uiHandler;
    }

    public static void showMessage(WeShopCommentListView view, Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static Dialog getProgressDialog(WeShopCommentListView view) {
        return view.progressDialog;
    }

    public static Request getRequest(WeShopCommentListView view) {
        return view.request;
    }

    public static RequestInfo getRequestInfo(WeShopCommentListView view) {
        return view.requestInfo;
    }

    public static String getBaseUrl(WeShopCommentListView view) {
        return view.baseUrl;
    }

    public static boolean isSelfOnly(WeShopCommentListView view) {
        return view.selfOnly;
    }

    public static void setSelfOnly(WeShopCommentListView view, boolean selfOnly) {
        view.selfOnly = selfOnly;
    }

    public static int getPageCount(WeShopCommentListView view) {
        return view.pageCount;
    }

    public static void setPageCount(WeShopCommentListView view, int pageCount) {
        view.pageCount = pageCount;
    }

    public static int getCurrentPage(WeShopCommentListView view) {
        return view.currentPage;
    }

    public static void setCurrentPage(WeShopCommentListView view, int page) {
        view.currentPage = page;
    }

    /**
     * True only while currentPage is 1, for example right after a refresh.
     */
    public static boolean isFirstPage(WeShopCommentListView view) {
        return view.currentPage == 1;
    }

    public static PageResult getPageResult(WeShopCommentListView view) {
        return view.pageResult;
    }

    public static void setPageResult(WeShopCommentListView view, PageResult result) {
        view.pageResult = result;
    }

    public static ArrayList getComments(WeShopCommentListView view) {
        return view.comments;
    }

    public static CommentListAdapter getCommentAdapter(WeShopCommentListView view) {
        return view.commentAdapter;
    }

    public static void setCommentAdapter(WeShopCommentListView view, CommentListAdapter adapter) {
        view.commentAdapter = adapter;
    }

    public static AdapterConfig getAdapterConfig(WeShopCommentListView view) {
        return view.adapterConfig;
    }

    public static XListView getListView(WeShopCommentListView view) {
        return view.listView;
    }

    public static ImageView getFilterButton(WeShopCommentListView view) {
        return view.filterButton;
    }

    public static EditText getCommentInput(WeShopCommentListView view) {
        return view.commentInput;
    }

    /**
     * Looked up from the activity on each call instead of being kept in a field.
     */
    public static InputMethodManager getInputMethodManager(WeShopCommentListView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static String getReplyPrefix(WeShopCommentListView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopCommentListView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyCommentId(WeShopCommentListView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopCommentListView view, long commentId) {
        view.replyCommentId = commentId;
    }

    public static long getReplyUserId(WeShopCommentListView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopCommentListView view, long userId) {
        view.replyUserId = userId;
    }
}
