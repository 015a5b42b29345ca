/*
 * Builds a shop page once bindData runs: a header with logo, name and a collapsed search field, a
 * category panel, and a paging item list. Every load goes through search, which records the
 * keywords, clears the gathered items unless a further page is loading, shows a new loading dialog
 * and starts ShopItemsLoadTask on its own thread. That task and the listeners read and write the
 * paging state, items and display rows through the static accessors. The constructor only sets
 * orientation, so bindData must run before anything else here.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Timer;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.SuggestionPanel;
import cn.zhui.client2316424.component.XListView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.ShopHomeDismissListener;
import unnamed.JsonNode;
import unnamed.LoadingDialog;
import unnamed.ShopHomeSearchActionListener;
import unnamed.ShopHomeResponse;
import unnamed.ShopItemsAdapter;
import unnamed.ShopItemsLoadTask;
import unnamed.ShopLayoutParamsUpdateTask;
import unnamed.ShopSearchEventListener;
import unnamed.ShopSearchTouchListener;
import unnamed.ShowKeyboardTask;

/**
 * A shop's home page: its name and logo, a search box that expands when tapped, the shop's
 * categories while the box is open, and the shop's items, 20 a page, more at the list's end.
 */
public class WeShopShopHomeView extends LinearLayout {
    /** The item page's action type (ItemDetailTask), opened with "ItemID=". */
    public static final int ITEM_DETAIL_TYPE = 200001;
    private BaseActivity activity;
    private final Handler handler = new Handler();
    private LoadingDialog loadingDialog;
    /**
     * Holds the shop response (name, logo URL, categories), not the user's search input.
     */
    private ShopHomeResponse searchParams;
    private EditText searchInput;
    private SuggestionPanel suggestionPanel;
    private XListView listWidget;
    private ShopItemsAdapter adapter;
    /**
     * Rows gathered across pages; search empties it unless a further page is loading. Being final,
     * the list object stays the same for the view's life.
     */
    private final ArrayList<JsonNode> items = new ArrayList<JsonNode>();
    /**
     * The rows that item taps index by position; setDisplayItems replaces the whole list.
     */
    private ArrayList<JsonNode> displayItems = new ArrayList<JsonNode>();
    /**
     * 0 is the unfiltered state that resetSearchState restores; a category tap sets the category's
     * cid.
     */
    private long categoryId;
    private String tag = "";
    /**
     * Set by setKeyword; search falls back to it whenever it is given empty keywords.
     */
    private String keyword = "";
    /** The keywords of the search on screen, which its further pages keep. */
    private String searchedKeywords = "";
    /**
     * Starts at 1; load-more adds one before searching, and a category tap or a reset puts it back
     * to 1.
     */
    private int currentPage = 1;
    private int totalPages;
    private int totalCount;
    /**
     * True from a load-more trigger until setLoadingMore(false); while true, search keeps the rows
     * already gathered.
     */
    private boolean loadingMore;
    private boolean resetPending;
    /**
     * While true, onInterceptTouchEvent forwards taps below the search field to touchListener.
     */
    private boolean searchFocused;
    private ShopSearchEventListener touchListener;

    public WeShopShopHomeView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Builds all children and starts the first load.
     */
    public void bindData(BaseActivity activity, ActionItem item, ShopHomeResponse response) {
        this.activity = activity;
        searchParams = response;
        activity.setTitleText(response.name, null);
        RelativeLayout bar = new RelativeLayout(activity);
        ImageView logo = new ImageView(activity);
        logo.setId(R.id.shop_logo);
        // 48 by 48 in raw pixels, since LayoutParams sizes are pixel values.
        bar.addView(logo, new RelativeLayout.LayoutParams(48, 48));
        TextView name = new TextView(activity);
        name.setText(response.name);
        RelativeLayout.LayoutParams nameParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        nameParams.addRule(RelativeLayout.RIGHT_OF, R.id.shop_logo);
        bar.addView(name, nameParams);
        searchInput = new EditText(activity);
        searchInput.setHint(R.string.shop_search_hint);
        searchInput.setSingleLine(true);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Not focusable at first, so a tap fires the click listener, and expandSearch, instead of
        // opening the keyboard; expandSearch turns focus on.
        searchInput.setFocusable(false);
        searchInput.setOnEditorActionListener(new ShopHomeSearchActionListener(this));
        searchInput.setOnClickListener(v -> expandSearch());
        RelativeLayout.LayoutParams searchParamsLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        searchParamsLayout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bar.addView(searchInput, searchParamsLayout);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // logoUrl must not be null; an empty URL skips the load and leaves the logo blank.
        if (response.logoUrl.length() > 0) {
            activity.imageLoader.loadImage(activity, response.logoUrl, logo, activity.defaultImage, 48, 48, "", 0);
        }
        suggestionPanel = new SuggestionPanel(activity);
        // Adds one suggestion per category. A tap filters to that category from page 1 with empty
        // keywords, so search uses the text in keyword.
        for (final ShopHomeResponse.Category category : response.categories) {
            suggestionPanel.addSuggestion(category.name, v -> {
                categoryId = category.cid;
                suggestionPanel.hide();
                currentPage = 1;
                search(categoryId, "", tag);
            });
        }
        addView(suggestionPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listWidget = new XListView(activity);
        listWidget.setOnTouchListener(new ShopSearchTouchListener(this));
        // loadingMore is set before search so the earlier rows stay, and searchedKeywords is
        // passed back so page 2 of a search for "shoes" still searches "shoes".
        listWidget.setOnLoadMoreListener(() -> {
            loadingMore = true;
            currentPage++;
            search(categoryId, searchedKeywords, tag);
        });
        listWidget.setOnItemClickListener((parent, view, position, id) -> {
            // Taps at positions past the end of displayItems do nothing.
            if (position < displayItems.size()) {
                ActionItem open = new ActionItem();
                open.actionType = ITEM_DETAIL_TYPE;
                open.name = displayItems.get(position).optString("name");
                // For example, an itemId of "123" gives the parameter "ItemID=123".
                open.actionParam = "ItemID=" + displayItems.get(position).optString("itemId");
                ActionHandler.handle(activity, open, null);
            }
        });
        addView(listWidget, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchListener = new ShopSearchEventListener(this);
        // First load: category 0 and empty keywords, which fall back to keyword, itself "" at this
        // point, so the whole shop from page 1.
        search(categoryId, "", tag);
    }

    /** Opens the search box: full width, focused, the keyboard up and the categories shown. */
    private void expandSearch() {
        // The widened params are applied through a task posted to the handler rather than set here
        // directly.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) searchInput.getLayoutParams();
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        handler.post(new ShopLayoutParamsUpdateTask(this, params));
        searchInput.setFocusable(true);
        searchInput.setFocusableInTouchMode(true);
        searchInput.requestFocus();
        searchFocused = true;
        suggestionPanel.show();
        // Runs ShowKeyboardTask once after 200 ms on the Timer's own background thread, not the UI
        // thread.
        new Timer().schedule(new ShowKeyboardTask(this), 200);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Only a down event below the search field's bottom edge, and only while the search is
        // open, is forwarded. The event still goes to super, so nothing is intercepted on its
        // account.
        if (searchFocused && event.getAction() == MotionEvent.ACTION_DOWN && event.getY() > searchInput.getBottom()) {
            touchListener.onTouchEvent(event);
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * Loads a page of the shop's items in the category and with the tag; empty keywords use the
     * ones the search box set. A page other than a further one starts the list anew.
     */
    public void search(long cid, String kw, String tag) {
        // Non-empty kw wins; otherwise keyword is used. For example, kw "" with keyword "bags"
        // searches "bags".
        searchedKeywords = kw.length() > 0 ? kw : keyword;
        if (!loadingMore) {
            items.clear();
        }
        // A new dialog on every call; getLoadingDialog returns the latest one.
        loadingDialog = LoadingDialog.create(activity);
        loadingDialog.show();
        // The page number is not an argument; it stays in currentPage, which the accessors expose.
        new Thread(new ShopItemsLoadTask(this, cid, tag, searchedKeywords)).start();
    }

    public static BaseActivity getActivity(WeShopShopHomeView v) {
        return v.activity;
    }

    public static Handler getHandler(WeShopShopHomeView v) {
        return v.handler;
    }

    public static LoadingDialog getLoadingDialog(WeShopShopHomeView v) {
        return v.loadingDialog;
    }

    public static ShopItemsAdapter getAdapter(WeShopShopHomeView v) {
        return v.adapter;
    }

    public static void setAdapter(WeShopShopHomeView v, ShopItemsAdapter adapter) {
        v.adapter = adapter;
    }

    public static XListView getListWidget(WeShopShopHomeView v) {
        return v.listWidget;
    }

    public static EditText getSearchInput(WeShopShopHomeView v) {
        return v.searchInput;
    }

    public static SuggestionPanel getSuggestionPanel(WeShopShopHomeView v) {
        return v.suggestionPanel;
    }

    public static ShopHomeResponse getSearchParams(WeShopShopHomeView v) {
        return v.searchParams;
    }

    public static long getCategoryId(WeShopShopHomeView v) {
        return v.categoryId;
    }

    public static String getTag(WeShopShopHomeView v) {
        return v.tag;
    }

    public static int getCurrentPage(WeShopShopHomeView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopShopHomeView v, int page) {
        v.currentPage = page;
    }

    public static int getTotalPages(WeShopShopHomeView v) {
        return v.totalPages;
    }

    public static void setTotalPages(WeShopShopHomeView v, int pages) {
        v.totalPages = pages;
    }

    public static void setTotalCount(WeShopShopHomeView v, int count) {
        v.totalCount = count;
    }

    public static ArrayList<JsonNode> getItems(WeShopShopHomeView v) {
        return v.items;
    }

    public static ArrayList<JsonNode> getDisplayItems(WeShopShopHomeView v) {
        return v.displayItems;
    }

    public static void setDisplayItems(WeShopShopHomeView v, ArrayList<JsonNode> list) {
        v.displayItems = list;
    }

    /** The rows the list shows for the items, in order. */
    public static ArrayList<JsonNode> buildDisplayItems(WeShopShopHomeView v, ArrayList<JsonNode> list) {
        // A shallow copy in the same order, so changes to the result leave the argument alone.
        return new ArrayList<JsonNode>(list);
    }

    public static boolean isLoadingMore(WeShopShopHomeView v) {
        return v.loadingMore;
    }

    public static void setLoadingMore(WeShopShopHomeView v, boolean loadingMore) {
        v.loadingMore = loadingMore;
        // Clearing the flag posts stopLoadMore to the handler, so the list's footer is stopped on
        // the handler's thread whichever thread calls this.
        if (!loadingMore) {
            v.handler.post(() -> v.listWidget.stopLoadMore());
        }
    }

    public static boolean isResetPending(WeShopShopHomeView v) {
        return v.resetPending;
    }

    public static void setResetPending(WeShopShopHomeView v, boolean pending) {
        v.resetPending = pending;
    }

    public static void setSearchFocused(WeShopShopHomeView v, boolean focused) {
        v.searchFocused = focused;
        // Clearing focus hides the categories; setting it true does not show them.
        if (!focused) {
            v.suggestionPanel.hide();
        }
    }

    public static void setKeyword(WeShopShopHomeView v, String keyword) {
        v.keyword = keyword;
    }

    /** Back to the shop's whole list: no category, no keywords, page 1. */
    public static void resetSearchState(WeShopShopHomeView v) {
        // keyword is cleared before search runs, so its empty-keyword fallback yields "" rather
        // than the old keyword.
        v.categoryId = 0;
        v.keyword = "";
        v.currentPage = 1;
        v.resetPending = true;
        v.search(0, "", v.tag);
    }

    public static void showSearchError(WeShopShopHomeView v, BaseActivity activity, String message) {
        // The single button's listener is ShopHomeDismissListener.
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new ShopHomeDismissListener(v)).show();
    }
}
