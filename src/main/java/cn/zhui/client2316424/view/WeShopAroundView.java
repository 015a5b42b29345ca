/*
 * Shows the shops around the user. bind builds a bar with the selected city's name, a search icon
 * and a one-line keyword box, puts the shop list under it, and then applies the result it was
 * given at once, without loading anything. The paging state lives in this class: keyword,
 * currentPage from 1, pageCount, lastFirstVisible, firstPage and loading, along with the shop
 * list, its adapter and the latest result. Other classes read and change that state through the
 * static accessors and nextPage. loadTask is a single Runnable for background loading, and
 * postLoadDone applies its outcome through the handler.
 */
package cn.zhui.client2316424.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.AdapterConfig;
import unnamed.CityItem;
import unnamed.CityPickerItemClickListener;
import unnamed.CitySelectAdapter;
import unnamed.DismissDialogListener;
import unnamed.SearchBoxClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchTextWatcher;
import unnamed.ShopAroundAdapter;
import unnamed.ShopAroundItemClickListener;
import unnamed.ShopAroundLoadDone;
import unnamed.ShopAroundLoadTask;
import unnamed.ShopInfo;
import unnamed.ShopListScrollListener;
import unnamed.ShopResult;

/**
 * Shops near the user, nearest first: a city switch, a keyword box and the list, 10 a page,
 * more when the list reaches its end.
 */
public class WeShopAroundView extends LinearLayout {
    /** The city picker; one is open at a time. */
    private static PopupWindow cityPopup;
    /**
     * Public. It is fetched from the activity in bind and stays null until then.
     */
    public InputMethodManager inputMethodManager;
    private BaseActivity hostActivity;
    /**
     * Created without a Looper argument, so it binds to the thread that builds the view;
     * postLoadDone delivers its work to that thread.
     */
    private final Handler handler = new Handler();
    private ActionItem requestInfo;
    /**
     * bind replaces this list with the one it is given; the empty list only covers the time before
     * bind.
     */
    private ArrayList<CityItem> cities = new ArrayList<CityItem>();
    private CityItem selectedCity;
    private TextView cityText;
    private EditText searchInput;
    private ImageView hintIcon;
    private ListView shopList;
    /**
     * Final, so the list object stays the same for the view's lifetime and anything holding a
     * reference sees every change to it.
     */
    private final ArrayList<ShopInfo> shops = new ArrayList<ShopInfo>();
    private ShopAroundAdapter shopAdapter;
    private AdapterConfig scrollListener;
    private ShopResult searchResult;
    /**
     * One instance per view; each call to getLoadTask returns this same Runnable.
     */
    private final ShopAroundLoadTask loadTask = new ShopAroundLoadTask(this);
    /**
     * Empty until a keyword is set through setKeyword.
     */
    private String keyword = "";
    private int currentPage = 1;
    private int pageCount;
    /**
     * Starts at -1, which no list position can equal, so the first position recorded always counts
     * as a change.
     */
    private int lastFirstVisible = -1;
    private boolean firstPage = true;
    private boolean loading;

    public WeShopAroundView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Must run before the accessors are used. It stores the activity, the request, the cities and
     * the result, then builds the views and applies the result. An empty city list leaves
     * selectedCity null, and the city label then shows empty text.
     */
    public void bind(BaseActivity activity, ArrayList districts, ActionItem item, ShopResult result) {
        hostActivity = activity;
        requestInfo = item;
        cities = districts;
        // Example: with cities [A, B], A is selected and its name is shown; with no cities,
        // nothing is selected.
        selectedCity = cities.size() > 0 ? cities.get(0) : null;
        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        LinearLayout bar = new LinearLayout(activity);
        cityText = new TextView(activity);
        cityText.setText(selectedCity == null ? "" : selectedCity.name);
        cityText.setPadding(12, 12, 12, 12);
        // Tapping the city name opens the picker anchored under that label.
        cityText.setOnClickListener(v -> showCityPicker());
        bar.addView(cityText);
        hintIcon = new ImageView(activity);
        hintIcon.setImageResource(R.drawable.search_icon);
        // The icon is fixed at 32 by 32 raw pixels.
        bar.addView(hintIcon, new LayoutParams(32, 32));
        searchInput = new EditText(activity);
        searchInput.setSingleLine(true);
        searchInput.setHint(R.string.search_box_hint_text);
        // The keyboard shows a search key, and pressing it reaches the editor action listener set
        // below.
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // The cursor starts hidden; the click listener receives this view when the box is tapped.
        searchInput.setCursorVisible(false);
        searchInput.setOnClickListener(new SearchBoxClickListener(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        // Width 0 with weight 1 gives the box all the bar width left over after the city name and
        // the icon.
        bar.addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        shopList = new ListView(activity);
        // The scroll listener is wrapped in an AdapterConfig, and that wrapper is both what the
        // list receives and what getScrollListener returns.
        scrollListener = new AdapterConfig(new ShopListScrollListener(this));
        shopList.setOnScrollListener(scrollListener);
        shopList.setOnItemClickListener(new ShopAroundItemClickListener(this));
        addView(shopList, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        searchResult = result;
        // Run directly instead of through the handler, so the given result is applied before bind
        // returns.
        new ShopAroundLoadDone(this).run();
    }

    /** Lists the cities under the city's name; picking one reloads the shops there. */
    private void showCityPicker() {
        ListView list = new ListView(hostActivity);
        list.setAdapter(new CitySelectAdapter(this, hostActivity, cities));
        list.setOnItemClickListener(new CityPickerItemClickListener(this));
        // The popup is half the screen wide and as tall as its rows; the true flag makes it
        // focusable, so it takes key events and closes on an outside touch.
        cityPopup = new PopupWindow(list, hostActivity.screenWidth / 2, LayoutParams.WRAP_CONTENT, true);
        // The activity also keeps a reference to the open popup, the same object as the static
        // cityPopup.
        hostActivity.popup = cityPopup;
        cityPopup.showAsDropDown(cityText);
    }

    public static PopupWindow getCityPopup() {
        return cityPopup;
    }

    public static BaseActivity getHostActivity(WeShopAroundView v) {
        return v.hostActivity;
    }

    public static ActionItem getRequestInfo(WeShopAroundView v) {
        return v.requestInfo;
    }

    public static ArrayList getCities(WeShopAroundView v) {
        return v.cities;
    }

    public static CityItem getSelectedCity(WeShopAroundView v) {
        return v.selectedCity;
    }

    public static void setSelectedCity(WeShopAroundView v, CityItem city) {
        v.selectedCity = city;
    }

    public static TextView getCityText(WeShopAroundView v) {
        return v.cityText;
    }

    public static EditText getSearchInput(WeShopAroundView v) {
        return v.searchInput;
    }

    public static View getHintIcon(WeShopAroundView v) {
        return v.hintIcon;
    }

    public static ListView getShopList(WeShopAroundView v) {
        return v.shopList;
    }

    public static ArrayList<ShopInfo> getShops(WeShopAroundView v) {
        return v.shops;
    }

    public static ShopAroundAdapter getShopAdapter(WeShopAroundView v) {
        return v.shopAdapter;
    }

    public static void setShopAdapter(WeShopAroundView v, ShopAroundAdapter adapter) {
        v.shopAdapter = adapter;
    }

    public static AdapterConfig getScrollListener(WeShopAroundView v) {
        return v.scrollListener;
    }

    public static ShopResult getSearchResult(WeShopAroundView v) {
        return v.searchResult;
    }

    public static void setSearchResult(WeShopAroundView v, ShopResult result) {
        v.searchResult = result;
    }

    public static Runnable getLoadTask(WeShopAroundView v) {
        return v.loadTask;
    }

    /** Applies the load task's result on the UI thread. */
    public static void postLoadDone(WeShopAroundView v) {
        v.handler.post(new ShopAroundLoadDone(v));
    }

    public static String getKeyword(WeShopAroundView v) {
        return v.keyword;
    }

    public static void setKeyword(WeShopAroundView v, String keyword) {
        v.keyword = keyword;
    }

    public static int getCurrentPage(WeShopAroundView v) {
        return v.currentPage;
    }

    public static void setCurrentPage(WeShopAroundView v, int page) {
        v.currentPage = page;
    }

    /**
     * Advances the page by one, for example from 1 to 2.
     */
    public static void nextPage(WeShopAroundView v) {
        v.currentPage++;
    }

    public static int getPageCount(WeShopAroundView v) {
        return v.pageCount;
    }

    public static void setPageCount(WeShopAroundView v, int count) {
        v.pageCount = count;
    }

    public static int getLastFirstVisible(WeShopAroundView v) {
        return v.lastFirstVisible;
    }

    public static void setLastFirstVisible(WeShopAroundView v, int position) {
        v.lastFirstVisible = position;
    }

    public static void setFirstPage(WeShopAroundView v, boolean firstPage) {
        v.firstPage = firstPage;
    }

    public static boolean isLoading(WeShopAroundView v) {
        return v.loading;
    }

    public static void setLoading(WeShopAroundView v, boolean loading) {
        v.loading = loading;
    }

    /**
     * Shows a modal dialog with the error title, the given message and a single yes button that
     * gets this view's dismiss listener.
     */
    public static void showMessage(WeShopAroundView v, BaseActivity activity, String message) {
        new AlertDialog.Builder(activity).setTitle(R.string.error).setMessage(message)
                .setPositiveButton(R.string.yes, new DismissDialogListener(v)).show();
    }
}
