/*
 * Builds the item page in code. bindData lays out a scrolling body with the picture strip, name,
 * favourite label, shop links, action buttons and three tab panels. Under it sits a fixed purchase
 * area: a toggle row, a hidden panel for specs, quantity and total, and the cart bar. Listener and
 * loader classes receive this view and change its state through the static accessors. After the
 * layout, bindData shows tab 0, starts DetailPageLoader, and, when there is more than one picture,
 * starts a daemon auto-scroll thread that is interrupted when the activity is destroyed.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.component.AutoScrollGallery;
import cn.zhui.client2316424.component.MyBorderTextView;
import cn.zhui.client2316424.component.MyRange;
import unnamed.ActionItem;
import unnamed.AlbumItemClickListener;
import unnamed.AutoScrollRunnable;
import unnamed.ActionHandler;
import unnamed.BuyerProfileClickListener;
import unnamed.CommentAdapter;
import unnamed.CommentSendClickListener;
import unnamed.DensityUtil;
import unnamed.DetailExtraLoader;
import unnamed.DetailInfoLoader;
import unnamed.DetailPageLoader;
import unnamed.DetailToggleListener;
import unnamed.ExpandClickListener;
import unnamed.ExpandToggleClickListener;
import unnamed.FavoriteClickListener;
import unnamed.FilterNewClickListener;
import unnamed.FirstItemClickListener;
import unnamed.ImageAdapter;
import unnamed.ItemDetail;
import unnamed.LoadingDialog;
import unnamed.NetworkGuardedDetailClickListener;
import unnamed.NetworkGuardedInfoClickListener;
import unnamed.OrderClickListener;
import unnamed.PicAdapter;
import unnamed.PictureGalleryClickListener;
import unnamed.ScrollTouchListener;
import unnamed.SecondItemClickListener;
import unnamed.SellerProfileClickListener;
import unnamed.SetTabClickListener;
import unnamed.ShareClickListener;
import unnamed.ShopIdClickListener;
import unnamed.SkuOptionClickListener;
import unnamed.SpecOptionClickListener;
import unnamed.TabOneClickListener;
import unnamed.TabTwoClickListener;
import unnamed.ThirdItemClickListener;

/**
 * The item page: the pictures, name and price, the shop, the favourite label, the server's extra
 * buttons, tabs for the comments, the description and the buyers, and at the bottom the purchase
 * panel (specifications, quantity, stock and total) over add-to-cart and buy-now.
 */
public class WeShopDetailPageView extends LinearLayout {
    private BaseActivity activity;
    private ActionItem actionItem;
    private ItemDetail itemDetail;
    /**
     * Bound to the main looper, so worker threads can post UI changes through it.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private LoadingDialog loadingDialog;

    private AutoScrollGallery gallery;
    /**
     * The auto-scroll state is changed only through the static setters.
     */
    private boolean userScrolled;
    private boolean scrollingBackward;
    private TextView favoriteText;

    /**
     * tabs[i] is the label for tabPanels[i]; setTab walks both arrays together, and bindData gives
     * each three entries.
     */
    private TextView[] tabs;
    private View[] tabPanels;
    private LinearLayout detailContainer;
    /**
     * Both loaders stay null until their setters are called; bindData creates neither one.
     */
    private DetailInfoLoader detailInfoLoader;
    private DetailExtraLoader detailExtraLoader;

    private LinearLayout expandPanel;
    private TextView arrowView;
    /** True while the purchase panel is closed. */
    private Boolean collapsed = Boolean.TRUE;
    private boolean animating;
    /**
     * Empty arrays rather than null until addPurchasePanel fills them, so loops over them do
     * nothing before then.
     */
    private MyBorderTextView[] specOptionViews = new MyBorderTextView[0];
    private MyBorderTextView[] skuOptionViews = new MyBorderTextView[0];
    /**
     * -1 means no spec or value has been chosen yet.
     */
    private int specIndex = -1;
    private int skuIndex = -1;
    /**
     * -1 until an id is set through setSkuId.
     */
    private long skuId = -1;
    /**
     * Starts at the base price in addPurchasePanel; the total shown is this value times the
     * quantity.
     */
    private double unitPrice;
    private TextView stockText;
    private TextView totalPriceText;
    private MyRange quantityPicker;
    private TextView cartCountText;

    private ListView commentListView;
    private CommentAdapter commentAdapter;
    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private EditText commentInput;
    private String replyPrefix;
    private long replyUserId;
    private long replyCommentId;

    public WeShopDetailPageView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /**
     * Builds the page for the item and starts its picture strip and its loaders.
     */
    public void bindData(BaseActivity activity, ActionItem actionItem, ItemDetail detail) {
        this.activity = activity;
        this.actionItem = actionItem;
        this.itemDetail = detail;
        loadingDialog = LoadingDialog.create(activity);
        ScrollView scroll = new ScrollView(activity);
        LinearLayout body = new LinearLayout(activity);
        body.setOrientation(VERTICAL);
        scroll.addView(body);
        // Height 0 with weight 1 gives the scroll area all the height left by the purchase area
        // added later, so that area stays fixed at the bottom.
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        gallery = new AutoScrollGallery(activity);
        gallery.setAdapter(new ImageAdapter(this, detail.goods.pictures));
        gallery.setOnItemClickListener(new AlbumItemClickListener(this));
        // The strip height is 739/1000 of the screen width in integer pixels. Example: a 1080 px
        // wide screen gives 739 * 1080 / 1000 = 798, with the remainder dropped.
        body.addView(gallery, new LayoutParams(LayoutParams.MATCH_PARENT, 739 * activity.screenWidth / 1000));
        // The picture count is formatted into the label's string resource; tapping the label opens
        // the picture gallery listener.
        TextView pictures = text(body, activity.getString(R.string.item_pictures, detail.goods.pictures.size()));
        pictures.setOnClickListener(new PictureGalleryClickListener(this));
        text(body, detail.goods.name).setTextSize(18);
        // The label text is picked once from the favourite flag; later changes go through
        // getFavoriteText.
        favoriteText = text(body, activity.getString(detail.favorite.isFavorite ? R.string.favorited : R.string.favorite));
        favoriteText.setOnClickListener(new FavoriteClickListener(this));

        LinearLayout shop = row(body);
        text(shop, detail.shopInfo.shopName).setOnClickListener(new ShopIdClickListener(this));
        text(shop, activity.getString(R.string.shop_profile)).setOnClickListener(new NetworkGuardedDetailClickListener(this));
        text(shop, activity.getString(R.string.shop_info)).setOnClickListener(new NetworkGuardedInfoClickListener(this));
        text(shop, activity.getString(R.string.seller)).setOnClickListener(new SellerProfileClickListener(this));
        text(shop, activity.getString(R.string.buyer)).setOnClickListener(new BuyerProfileClickListener(this));

        LinearLayout buttons = row(body);
        // Listener i belongs to button i, and only three listeners exist, so the loop stops at
        // three. Example: 5 server actions show the first 3 buttons; 2 actions show 2.
        View.OnClickListener[] itemListeners = {new FirstItemClickListener(this), new SecondItemClickListener(this), new ThirdItemClickListener(this)};
        for (int i = 0; i < detail.actionItems.size() && i < 3; i++) {
            // Each entry is cast to DetailActionItem, so a list entry of any other type throws
            // ClassCastException here.
            text(buttons, ((unnamed.DetailActionItem) detail.actionItems.get(i)).action.name).setOnClickListener(itemListeners[i]);
        }
        // The share button appears only when the detail carries an action item.
        if (detail.actionItem != null) {
            text(buttons, activity.getString(R.string.content_share)).setOnClickListener(new ShareClickListener(this));
        }
        text(buttons, activity.getString(R.string.my_orders)).setOnClickListener(new OrderClickListener(this));
        text(buttons, activity.getString(R.string.new_feed)).setOnClickListener(new FilterNewClickListener(this));

        LinearLayout tabBar = row(body);
        tabs = new TextView[]{text(tabBar, activity.getString(R.string.tab_comments)),
                text(tabBar, activity.getString(R.string.tab_description)), text(tabBar, activity.getString(R.string.tab_buyers))};
        tabs[0].setOnClickListener(new SetTabClickListener(this));
        tabs[1].setOnClickListener(new TabOneClickListener(this));
        tabs[2].setOnClickListener(new TabTwoClickListener(this));
        LinearLayout comments = new LinearLayout(activity);
        comments.setOrientation(VERTICAL);
        addComments(comments, detail);
        detailContainer = new LinearLayout(activity);
        detailContainer.setOrientation(VERTICAL);
        GridView buyers = new GridView(activity);
        // The buyers' pictures are laid out 8 to a row.
        buyers.setNumColumns(8);
        buyers.setAdapter(new PicAdapter(this, detail.buyers));
        // The order must match tabs: 0 comments, 1 description, 2 buyers.
        tabPanels = new View[]{comments, detailContainer, buyers};
        for (View panel : tabPanels) {
            // All three panels are added to the body; setTab then hides all but one.
            body.addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        // Added to this view rather than to the scroll body, so the purchase area stays below the
        // scroll area.
        addPurchasePanel(detail);
        // Replaces whatever touch listener the activity held with one tied to this page.
        activity.touchListener = new ScrollTouchListener(this);
        // An existing popup is kept; a blank one is created only when the activity has none.
        if (activity.popup == null) {
            activity.popup = new PopupWindow(activity);
        }
        // Must come after tabs and tabPanels are filled, because setTab reads both.
        setTab(0);
        // Starts after every view exists, so each accessor returns a view by the time the loader
        // runs.
        new DetailPageLoader(this, detail).loadData();
        // With one picture or none there is nothing to rotate, so no thread is started.
        if (detail.goods.pictures.size() > 1) {
            Thread scroller = new Thread(new AutoScrollRunnable(this));
            // A daemon thread, so it does not keep the process alive; its interrupt is also
            // registered for the activity's destroy.
            scroller.setDaemon(true);
            scroller.start();
            activity.addDestroyCallback(scroller::interrupt);
        }
    }

    /** The newest comments, or the empty text; the link to all comments; the input to post one. */
    private void addComments(LinearLayout comments, ItemDetail detail) {
        // A null list and an empty list both count as no comments.
        boolean none = detail.history.records == null || detail.history.records.isEmpty();
        commentListView = new ListView(activity);
        // The adapter is made only when there are records; otherwise commentAdapter stays null
        // until setCommentAdapter is called.
        if (!none) {
            commentAdapter = new CommentAdapter(this, detail.history.records);
            commentListView.setAdapter(commentAdapter);
        }
        // Exactly one of the list and the empty layout is visible, chosen by the same flag.
        commentListView.setVisibility(none ? View.GONE : View.VISIBLE);
        // The list has a fixed height of 240 dp, converted to pixels for the screen density.
        comments.addView(commentListView, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dipToPx(activity, 240)));
        emptyLayout = new LinearLayout(activity);
        emptyTextView = text(emptyLayout, activity.getString(R.string.no_comment));
        emptyLayout.setVisibility(none ? View.VISIBLE : View.GONE);
        comments.addView(emptyLayout);
        final ActionItem all = new ActionItem();
        // Opens the full list as action 222 with the parameter layout that WeShopCommentListView
        // parses: type 1, this item's id and image 0. For item 42 it is
        // "Type=1&ItemID=42&ImageID=0".
        all.actionType = 222;
        all.name = activity.getString(R.string.all_comments);
        all.actionParam = "Type=1&ItemID=" + detail.goods.itemId + "&ImageID=0";
        text(comments, all.name).setOnClickListener(v -> ActionHandler.handle(activity, all, null));
        LinearLayout send = row(comments);
        commentInput = new EditText(activity);
        commentInput.setBackgroundResource(R.drawable.commentinputbg);
        send.addView(commentInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        text(send, activity.getString(R.string.send)).setOnClickListener(new CommentSendClickListener(this));
    }

    private void addPurchasePanel(ItemDetail detail) {
        LinearLayout toggle = row(this);
        text(toggle, activity.getString(R.string.choose_spec));
        // The arrow starts pointing up because the panel starts closed.
        arrowView = text(toggle, "▲");
        toggle.setOnClickListener(new ExpandToggleClickListener(this));

        expandPanel = new LinearLayout(activity);
        expandPanel.setOrientation(VERTICAL);
        expandPanel.setBackgroundColor(Color.WHITE);
        LinearLayout specs = row(expandPanel);
        // One option per spec name, each with its own instance of the same listener class.
        specOptionViews = new MyBorderTextView[detail.sku.specs.size()];
        for (int i = 0; i < specOptionViews.length; i++) {
            specOptionViews[i] = option(specs, detail.sku.specs.get(i), new SkuOptionClickListener(this));
        }
        LinearLayout values = row(expandPanel);
        // Value options exist only for a multi-spec item; otherwise the array is empty, and
        // refreshSkuOptions loops over nothing.
        skuOptionViews = new MyBorderTextView[detail.sku.multiSpec ? detail.sku.specValues.size() : 0];
        for (int i = 0; i < skuOptionViews.length; i++) {
            skuOptionViews[i] = option(values, detail.sku.specValues.get(i), new SpecOptionClickListener(this));
        }
        quantityPicker = new MyRange(activity);
        // Each quantity change recomputes the total.
        quantityPicker.setOnChange(count -> showTotal());
        expandPanel.addView(quantityPicker);
        stockText = text(expandPanel, "");
        totalPriceText = text(expandPanel, "");
        // basePrice is a string; a non-numeric value throws NumberFormatException and stops
        // bindData.
        unitPrice = Double.parseDouble(detail.sku.priceInfo.basePrice);
        // Shows the total for the picker's starting value.
        showTotal();
        // Starts hidden, matching collapsed = TRUE.
        expandPanel.setVisibility(View.GONE);
        addView(expandPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout bar = row(this);
        TextView cart = text(bar, activity.getString(R.string.add_to_cart));
        cart.setOnClickListener(new ExpandClickListener(this));
        text(bar, activity.getString(R.string.buy_now)).setOnClickListener(new DetailToggleListener(this));
        // The count is read once from the shared application field, and the badge is hidden when
        // it is zero.
        cartCountText = text(bar, "" + MyApplication.cartCount);
        // Gets a fixed id so that findViewById can locate the badge.
        cartCountText.setId(R.id.cart_count);
        cartCountText.setBackgroundColor(Color.RED);
        cartCountText.setTextColor(Color.WHITE);
        cartCountText.setVisibility(MyApplication.cartCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the symbol, then the unit price times the quantity to two decimals. Example: symbol $,
     * unit 12.5 and quantity 3 give $37.50. String.format uses the default locale, so the decimal
     * separator can be a comma.
     */
    private void showTotal() {
        totalPriceText.setText(itemDetail.sku.priceInfo.symbol + String.format("%.2f", unitPrice * quantityPicker.getValue()));
    }

    /**
     * Creates a padded TextView, appends it to the parent, and returns it so a listener can be
     * chained.
     */
    private TextView text(ViewGroup parent, String value) {
        TextView view = new TextView(activity);
        view.setText(value);
        view.setPadding(12, 8, 12, 8);
        parent.addView(view);
        return view;
    }

    /**
     * Creates a full-width horizontal row with its children centred vertically, attached to the
     * parent.
     */
    private LinearLayout row(ViewGroup parent) {
        LinearLayout row = new LinearLayout(activity);
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    /**
     * Creates a bordered option that carries the given listener and appends it to the parent.
     */
    private MyBorderTextView option(ViewGroup parent, String label, View.OnClickListener listener) {
        MyBorderTextView view = new MyBorderTextView(activity);
        view.setText(label);
        view.setOnClickListener(listener);
        parent.addView(view);
        return view;
    }

    /** Shows tab 0 (comments), 1 (description) or 2 (buyers). */
    public void setTab(int index) {
        // Example: setTab(1) colours the description label red and the others dark grey, and shows
        // only the description panel. An index outside 0 to 2 hides every panel.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.RED : Color.DKGRAY);
            tabPanels[i].setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }

    public static ListView getCommentListView(WeShopDetailPageView view) {
        return view.commentListView;
    }

    public static CommentAdapter getCommentAdapter(WeShopDetailPageView view) {
        return view.commentAdapter;
    }

    public static void setCommentAdapter(WeShopDetailPageView view, CommentAdapter adapter) {
        view.commentAdapter = adapter;
    }

    public static View getEmptyLayout(WeShopDetailPageView view) {
        return view.emptyLayout;
    }

    public static TextView getEmptyTextView(WeShopDetailPageView view) {
        return view.emptyTextView;
    }

    public static EditText getCommentInput(WeShopDetailPageView view) {
        return view.commentInput;
    }

    public static InputMethodManager getInputMethodManager(WeShopDetailPageView view) {
        return (InputMethodManager) view.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static String getReplyPrefix(WeShopDetailPageView view) {
        return view.replyPrefix;
    }

    public static void setReplyPrefix(WeShopDetailPageView view, String prefix) {
        view.replyPrefix = prefix;
    }

    public static long getReplyUserId(WeShopDetailPageView view) {
        return view.replyUserId;
    }

    public static void setReplyUserId(WeShopDetailPageView view, long userId) {
        view.replyUserId = userId;
    }

    public static long getReplyCommentId(WeShopDetailPageView view) {
        return view.replyCommentId;
    }

    public static void setReplyCommentId(WeShopDetailPageView view, long commentId) {
        view.replyCommentId = commentId;
    }

    /** The page's filter spinner; this page has none. */
    public static boolean hasSpinner(WeShopDetailPageView view) {
        return false;
    }

    /**
     * Always null, in line with hasSpinner returning false.
     */
    public static AdapterView getSpinner(WeShopDetailPageView view) {
        return null;
    }

    public static BaseActivity getActivity(WeShopDetailPageView view) {
        return view.activity;
    }

    public static ItemDetail getItemDetail(WeShopDetailPageView view) {
        return view.itemDetail;
    }

    public static Handler getUiHandler(WeShopDetailPageView view) {
        return view.uiHandler;
    }

    /**
     * Reads through itemDetail, so it needs bindData to have run first.
     */
    public static long getItemId(WeShopDetailPageView view) {
        return view.itemDetail.goods.itemId;
    }

    public static LoadingDialog getLoadingDialog(WeShopDetailPageView view) {
        return view.loadingDialog;
    }

    public static void showMessage(WeShopDetailPageView view, BaseActivity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    public static AutoScrollGallery getGallery(WeShopDetailPageView view) {
        return view.gallery;
    }

    /** The view favourite changes are posted to. */
    public static View getPictureView(WeShopDetailPageView view) {
        return view.gallery;
    }

    public static void setUserScrolled(WeShopDetailPageView view, boolean scrolled) {
        view.userScrolled = scrolled;
    }

    public static boolean isScrollingBackward(WeShopDetailPageView view) {
        return view.scrollingBackward;
    }

    public static void setScrollingBackward(WeShopDetailPageView view, boolean backward) {
        view.scrollingBackward = backward;
    }

    public static TextView getFavoriteText(WeShopDetailPageView view) {
        return view.favoriteText;
    }

    public static ViewGroup getDetailContainer(WeShopDetailPageView view) {
        return view.detailContainer;
    }

    public static DetailInfoLoader getDetailInfoLoader(WeShopDetailPageView view) {
        return view.detailInfoLoader;
    }

    public static void setDetailInfoLoader(WeShopDetailPageView view, DetailInfoLoader loader) {
        view.detailInfoLoader = loader;
    }

    public static DetailExtraLoader getDetailExtraLoader(WeShopDetailPageView view) {
        return view.detailExtraLoader;
    }

    public static void setDetailExtraLoader(WeShopDetailPageView view, DetailExtraLoader loader) {
        view.detailExtraLoader = loader;
    }

    public static View getExpandPanel(WeShopDetailPageView view) {
        return view.expandPanel;
    }

    public static View getArrowView(WeShopDetailPageView view) {
        return view.arrowView;
    }

    public static Boolean isCollapsed(WeShopDetailPageView view) {
        return view.collapsed;
    }

    public static void setCollapsed(WeShopDetailPageView view, Boolean collapsed) {
        view.collapsed = collapsed;
    }

    public static boolean isAnimating(WeShopDetailPageView view) {
        return view.animating;
    }

    public static void setAnimating(WeShopDetailPageView view, boolean animating) {
        view.animating = animating;
    }

    /**
     * Slides the purchase panel by delta pixels: closing moves it down behind the bar below it
     * by its height, opening moves it back up.
     */
    public static void changePanelHeight(WeShopDetailPageView view, int delta) {
        // The cast holds because expandPanel is added to this vertical LinearLayout. Example: a
        // bottom margin of 0 and a delta of -300 give -300.
        LayoutParams params = (LayoutParams) view.expandPanel.getLayoutParams();
        params.bottomMargin += delta;
        // Setting the params again is what makes the new margin take effect in the next layout.
        view.expandPanel.setLayoutParams(params);
    }

    public static MyRange getQuantityPicker(WeShopDetailPageView view) {
        return view.quantityPicker;
    }

    public static ActionItem getBuyAction(WeShopDetailPageView view) {
        return view.itemDetail.buyAction;
    }

    public static TextView getCartCountText(WeShopDetailPageView view) {
        return view.cartCountText;
    }

    public static MyBorderTextView[] getSpecOptionViews(WeShopDetailPageView view) {
        return view.specOptionViews;
    }

    public static MyBorderTextView[] getSkuOptionViews(WeShopDetailPageView view) {
        return view.skuOptionViews;
    }

    public static int getSpecIndex(WeShopDetailPageView view) {
        return view.specIndex;
    }

    public static void setSpecIndex(WeShopDetailPageView view, int index) {
        view.specIndex = index;
    }

    public static int getSkuIndex(WeShopDetailPageView view) {
        return view.skuIndex;
    }

    public static void setSkuIndex(WeShopDetailPageView view, int index) {
        view.skuIndex = index;
    }

    public static long getSkuId(WeShopDetailPageView view) {
        return view.skuId;
    }

    public static void setSkuId(WeShopDetailPageView view, long skuId) {
        view.skuId = skuId;
    }

    public static double getUnitPrice(WeShopDetailPageView view) {
        return view.unitPrice;
    }

    public static void setUnitPrice(WeShopDetailPageView view, double price) {
        view.unitPrice = price;
    }

    public static TextView getStockText(WeShopDetailPageView view) {
        return view.stockText;
    }

    public static TextView getTotalPriceText(WeShopDetailPageView view) {
        return view.totalPriceText;
    }

    /**
     * With a spec chosen, disables the values that spec is not sold in; a chosen value that is
     * disabled so is cleared.
     */
    public static void refreshSkuOptions(WeShopDetailPageView view) {
        // skuItems is a flat table with one row per spec and one column per value, so spec s and
        // value i sit at s * valueCount + i. Example: with 3 values, spec 1 and value 2 give index
        // 5. specIndex must already be chosen, not -1.
        ItemDetail.Sku sku = view.itemDetail.sku;
        for (int i = 0; i < view.skuOptionViews.length; i++) {
            boolean sold = sku.skuItems[view.specIndex * sku.specValues.size() + i] != null;
            view.skuOptionViews[i].setEnabled(sold);
            if (!sold && i == view.skuIndex) {
                view.skuOptionViews[i].setChecked(false);
                view.skuIndex = -1;
            }
        }
    }
}
