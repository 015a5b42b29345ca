/*
 * Shows a paged list of entries, loading pages on a worker thread through the shared loader. The
 * constructor adds a button back to the start screen, a hidden "loading" footer and the adapter,
 * then starts the first load under the loading dialog. A scroll listener and the loader use the
 * static accessors, and prepareLoad advances the page. addPage and showFailure both end in done,
 * which hides the footer and, during the first load, the dialog. addPage also sets allLoaded once
 * the count reaches the server's total.
 */
package cn.zhui.client2316424.view;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.ApiClient;
import unnamed.CListLoader;
import unnamed.DensityUtil;
import unnamed.EntryPage;
import unnamed.ListEntry;
import unnamed.CListScrollListener;
import unnamed.LoadingDialog;
import unnamed.OpenMainClickListener;

/**
 * The paged entry list: a row per entry, the next page loading when the list is scrolled to its
 * end, and a button back to the start screen.
 */
public class CListView extends LinearLayout {
    /**
     * Five entries per page; public so collaborators can use it.
     */
    public static final int PAGE_SIZE = 5;
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Holds ListEntry objects; the adapter casts each one.
     */
    private final ArrayList entries = new ArrayList();
    private final CListLoader loader = new CListLoader(this);
    private final LoadingDialog loadingDialog;
    private final ListView listView;
    private final TextView footer;
    private final EntryAdapter adapter = new EntryAdapter();
    /**
     * 1-based; only prepareLoad raises it.
     */
    private int page = 1;
    /**
     * The total the server gave with the last page, compared against entries.size().
     */
    private int total;
    /**
     * -1 until setLastPosition is called.
     */
    private int lastPosition = -1;
    /** True while the first page loads, under the loading dialog. */
    private boolean loading = true;
    /**
     * False until addPage finds the count at or above the total.
     */
    private boolean allLoaded;

    public CListView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        Button home = new Button(activity);
        home.setText(R.string.image_home);
        home.setOnClickListener(new OpenMainClickListener(this));
        addView(home);
        listView = new ListView(activity);
        footer = new TextView(activity);
        footer.setText(R.string.loading);
        footer.setVisibility(GONE);
        // The footer is added before setAdapter, which older Android versions require; false makes
        // it not selectable.
        listView.addFooterView(footer, null, false);
        listView.setAdapter(adapter);
        // The scroll listener is wrapped in AdapterConfig before the list gets it.
        listView.setOnScrollListener(new AdapterConfig(new CListScrollListener(this)));
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingDialog = LoadingDialog.create(activity);
        // The dialog opens while loading is still true, so done will dismiss it after the first
        // page.
        loadingDialog.show();
        new Thread(loader).start();
    }

    /** A page came: its entries join the list. */
    public static void addPage(CListView view, EntryPage page) {
        // Entries are appended, so rows already shown keep their positions.
        view.entries.addAll(page.entries);
        view.total = page.total;
        // Example: with a total of 12 and pages of 5, 5 and 2, the count reaches 12 after the
        // third page and allLoaded turns true; a total of 0 makes it true after any page.
        view.allLoaded = view.entries.size() >= view.total;
        // This touches the adapter, so addPage must run on the UI thread.
        view.adapter.notifyDataSetChanged();
        done(view);
    }

    public static void showFailure(CListView view, String message) {
        // The toast and done also need the UI thread.
        Toast.makeText(view.activity, message, Toast.LENGTH_SHORT).show();
        done(view);
    }

    private static void done(CListView view) {
        view.footer.setVisibility(GONE);
        // Once loading is false, later pages only hide the footer and leave the dialog alone.
        if (view.loading) {
            view.loadingDialog.dismiss();
        }
    }

    /** The next page is the one to load. */
    public static void prepareLoad(CListView view) {
        // Raises the page by one with no check against the total; callers check isAllLoaded.
        view.page++;
    }

    public static BaseActivity getActivity(CListView view) {
        return view.activity;
    }

    public static ActionItem getItem(CListView view) {
        return view.item;
    }

    public static Handler getHandler(CListView view) {
        return view.handler;
    }

    public static int getCount(CListView view) {
        return view.entries.size();
    }

    public static int getTotal(CListView view) {
        return view.total;
    }

    public static int getPage(CListView view) {
        return view.page;
    }

    public static View getFooter(CListView view) {
        return view.footer;
    }

    public static int getLastPosition(CListView view) {
        return view.lastPosition;
    }

    public static void setLastPosition(CListView view, int position) {
        view.lastPosition = position;
    }

    public static Runnable getLoader(CListView view) {
        return view.loader;
    }

    public static boolean isAllLoaded(CListView view) {
        return view.allLoaded;
    }

    public static void setLoading(CListView view, boolean loading) {
        view.loading = loading;
    }

    /** A row per entry: its picture and its place's name; a tap runs its first action. */
    private class EntryAdapter extends BaseAdapter {
        public int getCount() {
            return entries.size();
        }

        public Object getItem(int position) {
            return entries.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new row on every call; convertView is not reused.
            final ListEntry entry = (ListEntry) entries.get(position);
            LinearLayout row = new LinearLayout(activity);
            ImageView image = new ImageView(activity);
            // 48 dp in pixels; the same size is used for the image's layout and for the requested
            // picture.
            int size = DensityUtil.dipToPx(activity, 48);
            row.addView(image, new LayoutParams(size, size));
            // The picture is asked for at the row's pixel size, and the activity's default image
            // shows until it arrives.
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, entry.imageUrl, size, size), image, activity.defaultImage, size, size, null, 0);
            TextView title = new TextView(activity);
            title.setText(entry.detail.location.title);
            row.addView(title);
            row.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    // An entry with no actions does nothing when tapped.
                    if (!entry.actions.isEmpty()) {
                        ActionHandler.handle(activity, (ActionItem) entry.actions.get(0), null);
                    }
                }
            });
            return row;
        }
    }
}
