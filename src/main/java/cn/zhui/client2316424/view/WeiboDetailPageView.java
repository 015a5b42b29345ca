package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionCallback;
import unnamed.ActionItem;
import unnamed.ContentReloadAction;
import unnamed.ContentShowInfo;
import unnamed.DetailRefreshCallback;
import unnamed.DetailReloadCallback;
import unnamed.LoadHtmlRunnable;
import unnamed.LoadMoreItem;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.WeiboDetailLoadTask;
import unnamed.WeiboItem;
import unnamed.WeiboItemClickListener;
import unnamed.WeiboPage;

/**
 * A micro-blog page: the content's HTML, then two lists of its posts, each ending in a load-more
 * row. The first gets the posts after the newest one shown (oldest first); the second starts with
 * the latest posts and gets those before the oldest one shown (newest first). The content's source
 * id names the micro-blog.
 */
public class WeiboDetailPageView extends ScrollView {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog progressDialog;
    private final LoadHtmlRunnable loadTask = new LoadHtmlRunnable(this);
    private final WeiboDetailLoadTask itemLoader = new WeiboDetailLoadTask(this);
    private final ActionCallback infoCallback = new DetailRefreshCallback(this);
    private final ContentReloadAction reloadAction = new DetailReloadCallback(this);
    private final Button info;
    private final WebView webView;
    private final ItemAdapter newerAdapter = new ItemAdapter();
    private final ItemAdapter olderAdapter = new ItemAdapter();
    private final ListView newerList;
    private final ListView olderList;
    private ContentShowInfo detail;
    private WeiboPage pageResult;
    private boolean busy;
    private int loadMode;
    private int newerPage;
    private int olderPage;

    public WeiboDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        addView(content);
        info = PersonDetailPageView.toolbar(content, reloadAction, new OnClickListener() {
            public void onClick(View v) {
                infoCallback.loadData();
            }
        });
        webView = new WebView(activity);
        content.addView(webView);
        newerList = list(content, newerAdapter, 1);
        olderList = list(content, olderAdapter, 2);
        progressDialog = LoadingDialog.create(activity);
        reload(this, activity);
        load(2);
    }

    /** A list of posts that holds just its load-more row; a tap on that row loads in the mode. */
    private ListView list(LinearLayout parent, final ItemAdapter adapter, final int mode) {
        adapter.items.add(new LoadMoreItem(activity.getString(R.string.common_loadmoreitem)));
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
                if (adapter.items.get(position) instanceof LoadMoreItem) {
                    load(mode);
                }
            }
        });
        parent.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return list;
    }

    /** Loads the posts after the newest shown (mode 1) or before the oldest shown (mode 2). */
    private void load(int mode) {
        loadMode = mode;
        progressDialog.show();
        new Thread(itemLoader).start();
    }

    /** Makes the list as tall as its rows, as it sits in the scrolling page. */
    public void setListViewHeightBasedOnChildren(ListView list) {
        int height = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(0, 0);
            height += row.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = list.getLayoutParams();
        params.height = height + list.getDividerHeight() * (list.getAdapter().getCount() - 1);
        list.setLayoutParams(params);
    }

    /** A failed result: clears the busy state and offers the result's actions, then retry. */
    public void renderResult(Activity activity, LoadResult result) {
        busy = false;
        progressDialog.dismiss();
        CharSequence[] items = PersonDetailPageView.choices(activity, result);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new WeiboItemClickListener(this, result, activity, items)).show();
    }

    public static ContentShowInfo getDetail(WeiboDetailPageView view) {
        return view.detail;
    }

    public static void setDetail(WeiboDetailPageView view, ContentShowInfo detail) {
        view.detail = detail;
    }

    /** Sets whether the content is loading. */
    public static void setBusy(WeiboDetailPageView view, boolean busy) {
        view.busy = busy;
    }

    /** Loads the content again, under the progress dialog. */
    public static void reload(WeiboDetailPageView view, BaseActivity activity) {
        view.progressDialog.show();
        new Thread(view.loadTask).start();
    }

    /** Shows the loaded HTML, on the UI thread. */
    public static void showHtml(final WeiboDetailPageView view, BaseActivity activity, final String html) {
        view.handler.post(new Runnable() {
            public void run() {
                view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                view.info.setVisibility(VISIBLE);
            }
        });
    }

    /** Whether the content is loading. */
    public static boolean isBusy(WeiboDetailPageView view) {
        return view.busy;
    }

    /** The action the page stands for. */
    public static ActionItem getActionItem(WeiboDetailPageView view) {
        return view.item;
    }

    public static BaseActivity getActivity(WeiboDetailPageView view) {
        return view.activity;
    }

    public static Handler getHandler(WeiboDetailPageView view) {
        return view.handler;
    }

    public static LoadingDialog getProgressDialog(WeiboDetailPageView view) {
        return view.progressDialog;
    }

    /** The content's loader, for a retry. */
    public static Runnable getLoadTask(WeiboDetailPageView view) {
        return view.loadTask;
    }

    /** 1 while the newer posts load, 2 while the older ones do. */
    public static int getLoadMode(WeiboDetailPageView view) {
        return view.loadMode;
    }

    /** The micro-blog whose posts the page lists. */
    public static String getUserId(WeiboDetailPageView view) {
        return view.item.sourceId;
    }

    /** Where the newer posts start: after the newest post shown ("" while none is). */
    public static String getLatestId(WeiboDetailPageView view) {
        return view.from("&SinceID=", 1);
    }

    /** Where the older posts start: before the oldest post shown ("" while none is: the latest). */
    public static String getOldestId(WeiboDetailPageView view) {
        return view.from("&MaxID=", -1);
    }

    /** name and the highest (sign 1) or lowest (sign -1) id of the posts shown; "" while none is. */
    private String from(String name, int sign) {
        ArrayList shown = new ArrayList(newerAdapter.items);
        shown.addAll(olderAdapter.items);
        Long found = null;
        for (Object post : shown) {
            if (post instanceof WeiboItem && (found == null || ((WeiboItem) post).id * sign > found * sign)) {
                found = ((WeiboItem) post).id;
            }
        }
        return found == null ? "" : name + found;
    }

    public static void setPageResult(WeiboDetailPageView view, WeiboPage result) {
        view.pageResult = result;
    }

    public static WeiboPage getPageResult(WeiboDetailPageView view) {
        return view.pageResult;
    }

    public static ItemAdapter getNewerAdapter(WeiboDetailPageView view) {
        return view.newerAdapter;
    }

    public static ItemAdapter getOlderAdapter(WeiboDetailPageView view) {
        return view.olderAdapter;
    }

    public static void setNewerPage(WeiboDetailPageView view, int page) {
        view.newerPage = page;
    }

    public static void setOlderPage(WeiboDetailPageView view, int page) {
        view.olderPage = page;
    }

    /** The list the running load fills. */
    public static ListView getListView(WeiboDetailPageView view) {
        return view.loadMode == 1 ? view.newerList : view.olderList;
    }

    /** Posts and the load-more row, a line of text each. */
    public static class ItemAdapter extends BaseAdapter {
        public ArrayList items = new ArrayList();

        public int getCount() {
            return items.size();
        }

        public Object getItem(int position) {
            return items.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = convertView == null ? new TextView(parent.getContext()) : (TextView) convertView;
            Object item = items.get(position);
            row.setText(item instanceof WeiboItem ? ((WeiboItem) item).text : ((LoadMoreItem) item).title);
            row.setPadding(16, 16, 16, 16);
            return row;
        }
    }
}
