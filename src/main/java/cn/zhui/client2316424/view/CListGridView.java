/*
 * Shows a paged grid of square tiles under an optional bar of tags. Every load runs the one shared
 * loader on a new thread. The constructor starts the first load in mode 0 under the LoadingDialog.
 * Picking a tag sets the request's action and reloads in mode 1 from page 1. Scrolling to the end
 * reloads in mode 2 on the next page. The loader and the refresher reach the view's state through
 * the static accessors, and shouldReset tells them whether a reply replaces the tiles or is
 * appended to them.
 */
package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import unnamed.ActionDialogClickListener;
import unnamed.ActionItem;
import unnamed.CListGridViewLoader;
import unnamed.CListGridViewRefresher;
import unnamed.GridData;
import unnamed.GridRequest;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.TagListAdapter;

/**
 * The picture grid: a tag bar over square tiles of entries, or of images when a page has no
 * entries. Scrolling to the end loads the next page.
 */
public class CListGridView extends LinearLayout {
    private final BaseActivity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    /**
     * The same Runnable is started on a new Thread for the first page, for each tag change and for
     * each further page, so mode and page must be set before each start.
     */
    private final CListGridViewLoader loader = new CListGridViewLoader(this);
    private final GridRequest requestParams;
    private final ArrayList entries = new ArrayList();
    private final ArrayList imageItems = new ArrayList();
    private final GridView tagBar;
    private final GridView gridView;
    /**
     * Width of one of the three columns: a third of the screen width, e.g. 240 px on a 720 px
     * screen, with any remainder dropped by the integer division.
     */
    private final int imageSize;
    private GridData data;
    private ArrayList tags = new ArrayList();
    /**
     * 0 for the first load, 1 after a tag change, 2 for a further page; the first two leave page
     * at 1.
     */
    private int mode;
    /**
     * 1-based; the scroll listener raises it before starting the loader, and setMode puts it back
     * to 1.
     */
    private int page = 1;
    /**
     * -1 until initActions finds a selected action or selectTag picks one; indexOf also gives -1
     * for a tag not in the list.
     */
    private int selectedIndex = -1;
    /**
     * Set through setLoading; showResultDialog clears it so that loading can start again.
     */
    private boolean loading;
    private boolean loadingMore;

    public CListGridView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        setOrientation(VERTICAL);
        requestParams = new GridRequest(item);
        imageSize = activity.screenWidth / 3;
        tagBar = new GridView(activity);
        tagBar.setVisibility(GONE);
        addView(tagBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        gridView = new GridView(activity);
        gridView.setNumColumns(3);
        gridView.setColumnWidth(imageSize);
        gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int first, int visible, int total) {
                // Example: with 30 tiles and rows 24 to 29 showing, 24 + 6 >= 30 reaches the end;
                // if page is 1 and data.pageCount is 3, page becomes 2. Nothing starts before data
                // is set, while either flag is up, or on the last page; total > 0 keeps an empty
                // grid from starting a load.
                if (total > 0 && first + visible >= total && !loading && !loadingMore && data != null && page < data.pageCount) {
                    // Raised before the thread starts, so the frequent scroll callbacks that
                    // follow cannot start a second load.
                    loadingMore = true;
                    mode = 2;
                    page++;
                    new Thread(loader).start();
                }
            }
        });
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingDialog = LoadingDialog.create(activity);
        // The dialog opens before the first load starts, which runs with mode 0 and page 1.
        loadingDialog.show();
        new Thread(loader).start();
    }

    /** Builds the tag bar from a first page's actions. */
    public void initActions(ArrayList actions) {
        // Only the first call chooses the selection, so a tag picked earlier is kept on later
        // calls; if several actions are marked selected, the loop ends on the last one.
        if (selectedIndex < 0) {
            for (int i = 0; i < actions.size(); i++) {
                if (((ActionItem) actions.get(i)).selected) {
                    selectedIndex = i;
                }
            }
        }
        tags = actions;
        // One column per tag puts them all in a single row; Math.max keeps the count at 1 for an
        // empty list.
        tagBar.setNumColumns(Math.max(1, actions.size()));
        tagBar.setAdapter(new TagListAdapter(this, actions));
        showActions(this, actions);
    }

    /** A failed result: clears the busy state and offers the result's actions, then retry. */
    public void showResultDialog(Activity activity, LoadResult result) {
        loading = false;
        // Both are cleared before the dialog is shown, so a retry from it can start a new load.
        loadingDialog.dismiss();
        CharSequence[] items = PersonDetailPageView.choices(activity, result);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ActionDialogClickListener(this, result, activity, items)).show();
    }

    public static void showActions(CListGridView view, ArrayList actions) {
        // Static, so collaborators can call it; GONE also frees the bar's space.
        view.tagBar.setVisibility(actions.isEmpty() ? GONE : VISIBLE);
    }

    public static void selectTag(CListGridView view, ActionItem tag) {
        view.selectedIndex = view.tags.indexOf(tag);
        view.requestParams.action = tag;
        view.requestParams.itemId = "";
    }

    /** The picked tag reloads the grid from its first page. */
    public static void notifyTagChanged(CListGridView view) {
        ((TagListAdapter) view.tagBar.getAdapter()).notifyDataSetChanged();
        // Mode 1 also puts page back to 1, so shouldReset is true when the reply comes and the
        // tiles are replaced.
        setMode(view, 1);
        view.loadingDialog.show();
        new Thread(view.loader).start();
    }

    public static void updateList(CListGridView view) {
        // Posting to the main-looper handler lets this be called from any thread; the refresher
        // runs later on the UI thread.
        view.handler.post(new CListGridViewRefresher(view));
    }

    /** A first page (mode 0 or 1) replaces the grid; later pages append. */
    public static boolean shouldReset(CListGridView view) {
        // True for mode 0 (first load) and mode 1 (tag change), false for mode 2 (scroll).
        return view.mode <= 1;
    }

    public static void setMode(CListGridView view, int mode) {
        view.mode = mode;
        // In mode 2 the page is kept, as the scroll listener has already raised it.
        if (mode <= 1) {
            view.page = 1;
        }
    }

    public static BaseActivity getActivity(CListGridView view) {
        return view.activity;
    }

    public static GridData getData(CListGridView view) {
        return view.data;
    }

    public static void setData(CListGridView view, GridData data) {
        view.data = data;
    }

    public static ArrayList getEntries(CListGridView view) {
        return view.entries;
    }

    public static ArrayList getImageItems(CListGridView view) {
        return view.imageItems;
    }

    public static GridView getGridView(CListGridView view) {
        return view.gridView;
    }

    public static Handler getHandler(CListGridView view) {
        return view.handler;
    }

    public static int getImageSize(CListGridView view) {
        return view.imageSize;
    }

    public static CListGridViewLoader getLoader(CListGridView view) {
        return view.loader;
    }

    public static LoadingDialog getLoadingDialog(CListGridView view) {
        return view.loadingDialog;
    }

    public static int getMode(CListGridView view) {
        return view.mode;
    }

    public static int getPage(CListGridView view) {
        return view.page;
    }

    public static GridRequest getRequestParams(CListGridView view) {
        return view.requestParams;
    }

    public static int getSelectedIndex(CListGridView view) {
        return view.selectedIndex;
    }

    public static void setLoading(CListGridView view, boolean loading) {
        view.loading = loading;
    }

    public static void setLoadingMore(CListGridView view, boolean loadingMore) {
        view.loadingMore = loadingMore;
    }

    public static void setShowAll(CListGridView view, boolean showAll) {
        view.requestParams.showAll = showAll;
    }
}
