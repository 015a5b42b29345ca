/*
 * Robolectric tests for the item detail page. The page is opened from main or through
 * ActionHandler with an action of type 200001, then checked for its gallery, spec-based stock and
 * pricing, expanding panel, cart, buying, favourites, links and background loaders against the
 * local backend. openItem waits until main has registered and a login string exists, so
 * backend.users can be read with that login. Requests are counted from messages under the
 * HttpClient log tag. Tests that stop the backend build a new one in finally, and tests that need
 * other data write it into the backend before opening the page.
 */
package cn.zhui.client2316424;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;
import cn.zhui.client2316424.component.MyBorderTextView;
import cn.zhui.client2316424.component.MyRange;
import cn.zhui.client2316424.view.WeShopDetailPageView;
import cn.zhui.client2316424.view.WeShopShopHomeView;
import unnamed.ActionHandler;
import unnamed.ActionItem;
import unnamed.AppConfig;
import unnamed.ArticleItem;
import unnamed.HomePageResult;

public class ItemTest extends AppTest {

    /** Opens an item the way a link of type 200001 does, as the registered user, and shows its page. */
    static WeShopDetailPageView openItem(String id) throws Exception {
        main home = startMain();
        // Registration must finish first, so that loginStr is set before the item loads and later
        // tests can look up the user by it.
        waitFor(() -> main.registered && AppConfig.loginStr.length() > 0);
        ActionItem item = new ActionItem();
        item.actionType = 200001;
        item.actionParam = "ItemID=" + id;
        ActionHandler.handle(home, item, null);
        // The handler starts an intent carrying WeShopItemInfo, which is then shown in a new
        // BaseActivity.
        return show(waitForPage());
    }

    static Intent waitForPage() throws Exception {
        return startedWith("WeShopItemInfo");
    }

    static WeShopDetailPageView show(Intent intent) {
        BaseActivity activity = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        ViewGroup content = activity.contentLayout;
        // The detail page is taken as the last child of contentLayout.
        return (WeShopDetailPageView) content.getChildAt(content.getChildCount() - 1);
    }

    static GridView grid(View root) {
        // Depth-first search returning the first GridView found, or null.
        if (root instanceof GridView) {
            return (GridView) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            GridView found = grid(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static ActionItem startedItem() {
        Intent intent = nextStarted();
        // Returns null when nothing was started, so callers can poll it until an action arrives.
        return intent == null ? null : (ActionItem) intent.getSerializableExtra("ActionItem");
    }

    /** Waits until the app asked the server for a url that carries part. */
    static void requested(String part) throws Exception {
        waitFor(() -> requests(part) > 0);
    }

    static long requests(String part) {
        // Counts every HttpClient log message containing part. The counts are cumulative, so
        // checks such as == 2 include earlier requests made in the same test.
        return ShadowLog.getLogsForTag("HttpClient").stream().filter(l -> l.msg.contains(part)).count();
    }

    private static void openPanel(WeShopDetailPageView page) throws Exception {
        // With the panel collapsed, Add to cart opens it rather than adding. The wait lets the
        // animation end before options are clicked.
        click(page, "Add to cart");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
    }

    @Test
    public void itemOpensFromMainWithLoadingDialog() throws Exception {
        main home = startMain();
        ListView groups = home.findViewById(R.id.grouplist);
        int position = 0;
        // Walks the adapter until it reaches the item's entry; this fails with an index error if
        // the entry is absent.
        while (!"Winter jacket".equals(groups.getAdapter().getItem(position))) {
            position++;
        }
        shadowOf(groups).performItemClick(position);
        // A loading dialog must show while the page loads and be gone once the page intent has
        // started.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Intent intent = waitForPage();
        assertFalse(loading.isShowing());
        assertEquals("ItemID=101", intent.getStringExtra("ActionParam"));
        WeShopDetailPageView page = show(intent);
        assertNotNull(find(page, "Winter jacket"));
        assertNotNull(find(page, "North Wind Outfitters"));
    }

    @Test
    public void failedLoadShowsServerMessageOrLoadFailed() throws Exception {
        main home = startMain();
        ActionItem item = new ActionItem();
        item.actionType = 200001;
        item.actionParam = "ItemID=999";
        ActionHandler.handle(home, item, null);
        // Unknown id 999 shows the server's own message.
        alert("No such item");

        // With the backend stopped, the generic message is shown. finally recreates the backend on
        // its port from the seed file for later tests.
        backend.stop();
        try {
            ActionHandler.handle(home, item, null);
            alert("Could not load from the server");
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void galleryFillsWidthScrollsByItselfAndOpensAlbumOrViewer() throws Exception {
        WeShopDetailPageView page = openItem("101");
        BaseActivity activity = WeShopDetailPageView.getActivity(page);
        View cell = WeShopDetailPageView.getGallery(page).getAdapter().getView(0, null, page);
        View image = cell.findViewById(R.id.gallery_image);
        // The gallery image fills the screen width, with a height of 739/1000 of it; a 1000 px
        // screen gives 739 px.
        assertEquals(activity.screenWidth, image.getLayoutParams().width);
        assertEquals(739 * activity.screenWidth / 1000, image.getLayoutParams().height);
        // Sleeps 3.3 s of real time so the auto-scroll, which runs on its own thread, can move on
        // to the second picture.
        Thread.sleep(3300);
        waitFor(() -> WeShopDetailPageView.getGallery(page).getSelectedItemPosition() == 1);

        nextStarted();
        // Tapping a picture opens the album with all three picture paths, while the '3 pictures'
        // label opens the viewer action (type 200002) instead.
        WeShopDetailPageView.getGallery(page).performItemClick(cell, 0, 0);
        Intent album = nextStarted();
        assertEquals(AlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals(3, album.getStringArrayExtra("piclist").length);
        click(page, "3 pictures");
        Intent viewer = nextStarted();
        assertEquals(200002, ((ActionItem) viewer.getSerializableExtra("ActionItem")).actionType);
        assertEquals(3, ((java.util.List) viewer.getSerializableExtra("Pictures")).size());
    }

    /** The threads alive now that are not among the given ones. */
    private static java.util.List<Thread> threadsSince(java.util.Set<Thread> old) {
        // Copies the live threads into a list so the given set can be removed from it.
        java.util.List<Thread> live = new java.util.ArrayList<Thread>(Thread.getAllStackTraces().keySet());
        live.removeAll(old);
        return live;
    }

    @Test
    public void loaderThreadsEndWithTheirLoadsAndScrollerWithTheScreen() throws Exception {
        java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
        WeShopDetailPageView page = openItem("101");
        // The new thread with AutoScrollRunnable on its stack is the auto-scroll thread that is
        // checked later.
        Thread scroller = threadsSince(before).stream().filter(t -> java.util.Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().equals("unnamed.AutoScrollRunnable"))).findFirst().get();
        // A second snapshot taken after opening, so only threads started by the extra loadData
        // call are awaited; they must all end once their loading completes.
        java.util.Set<Thread> opened = Thread.getAllStackTraces().keySet();
        new unnamed.DetailPageLoader(page, WeShopDetailPageView.getItemDetail(page)).loadData();
        waitFor(() -> threadsSince(opened).isEmpty());

        // Destroying the activity must stop the scroller; join waits at most 5 s.
        org.robolectric.shadows.ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(WeShopDetailPageView.getActivity(page));
        scroller.join(5000);
        assertFalse(scroller.isAlive());
    }

    @Test
    public void specAndValueShowStockPriceAndTotalAndDisableUnsold() throws Exception {
        WeShopDetailPageView page = openItem("101");
        MyBorderTextView[] specs = WeShopDetailPageView.getSpecOptionViews(page);
        MyBorderTextView[] values = WeShopDetailPageView.getSkuOptionViews(page);
        TextView total = WeShopDetailPageView.getTotalPriceText(page);
        // Before anything is chosen, the total shows the base price 199.00 for quantity 1.
        assertEquals("¥199.00", total.getText().toString());
        // Choosing the first spec must disable values with no stock for it, here the third one.
        specs[0].performClick();
        assertTrue(specs[0].isChecked());
        assertFalse(values[2].isEnabled());
        // Spec 0 with value 1 resolves to sku 1012, with stock 3 and price 209.00.
        values[1].performClick();
        assertEquals("In stock: 3", WeShopDetailPageView.getStockText(page).getText().toString());
        assertEquals(1012, WeShopDetailPageView.getSkuId(page));
        assertEquals("¥209.00", total.getText().toString());
        // Typing 5 is clamped to the stock of 3, giving a total of 3 x 209.00 = 627.00.
        MyRange.getInput(WeShopDetailPageView.getQuantityPicker(page)).setText("5");
        assertEquals(3, WeShopDetailPageView.getQuantityPicker(page).getValue());
        assertEquals("¥627.00", total.getText().toString());
        // Unchecking the value clears the sku to -1, and the total falls back to 3 x 199.00 =
        // 597.00.
        values[1].performClick();
        assertFalse(values[1].isChecked());
        assertEquals(-1, WeShopDetailPageView.getSkuId(page));
        assertEquals("¥597.00", total.getText().toString());
        // Unchecking the spec re-enables every value.
        specs[0].performClick();
        assertTrue(values[2].isEnabled());
    }

    @Test
    public void singleSpecItemPricesByItsOnlyRow() throws Exception {
        WeShopDetailPageView page = openItem("102");
        // The item has no value row, so choosing a spec alone resolves the sku.
        assertEquals(0, WeShopDetailPageView.getSkuOptionViews(page).length);
        WeShopDetailPageView.getSpecOptionViews(page)[1].performClick();
        assertEquals("In stock: 2", WeShopDetailPageView.getStockText(page).getText().toString());
        assertEquals("¥38.00", WeShopDetailPageView.getTotalPriceText(page).getText().toString());
        assertEquals(1022, WeShopDetailPageView.getSkuId(page));
    }

    @Test
    public void panelOpensAndClosesWithItsArrow() throws Exception {
        WeShopDetailPageView page = openItem("101");
        View panel = WeShopDetailPageView.getExpandPanel(page);
        assertEquals(View.GONE, panel.getVisibility());
        // The clickable header row is the parent of the label.
        View toggle = (View) find(page, "Specification and quantity").getParent();
        toggle.performClick();
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
        assertEquals(View.VISIBLE, panel.getVisibility());
        // The arrow makes a full turn, 180 when open and then 360 when closed, rather than
        // rotating back to 0.
        assertEquals(180f, WeShopDetailPageView.getArrowView(page).getRotation(), 0);
        toggle.performClick();
        waitFor(() -> WeShopDetailPageView.isCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
        // After the closing animation the panel is INVISIBLE, unlike its initial GONE.
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertEquals(360f, WeShopDetailPageView.getArrowView(page).getRotation(), 0);
    }

    @Test
    public void addToCartOpensPanelThenAddsAndCountsTheCart() throws Exception {
        WeShopDetailPageView page = openItem("101");
        openPanel(page);
        WeShopDetailPageView.getSpecOptionViews(page)[0].performClick();
        WeShopDetailPageView.getSkuOptionViews(page)[1].performClick();
        MyRange.getInput(WeShopDetailPageView.getQuantityPicker(page)).setText("2");
        // Spec 0, value 1 and quantity 2 add sku 1012 at 209.00. The badge and
        // MyApplication.cartCount show 2, and the backend cart holds the line.
        click(page, "Add to cart");
        toast("Added to the cart");
        TextView badge = WeShopDetailPageView.getCartCountText(page);
        assertEquals("2", badge.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(2, MyApplication.cartCount);
        JSONObject line = backend.users.get(AppConfig.loginStr).getJSONArray("cart").getJSONObject(0);
        assertEquals(1012, line.getLong("skuId"));
        assertEquals("209.00", line.getString("price"));
        assertEquals(2, line.getInt("quantity"));
        assertFalse(WeShopDetailPageView.getLoadingDialog(page).isShowing());

        // The same add is refused with a stock message and the badge stays at 2, since 2 already
        // in the cart plus 2 more would exceed the stock of 3.
        click(page, "Add to cart");
        toast("Only 3 in stock");
        assertEquals("2", badge.getText().toString());
    }

    @Test
    public void addToCartErrorsShowTheirMessage() throws Exception {
        WeShopDetailPageView page = openItem("101");
        openPanel(page);
        // The panel is already open, so this click attempts the add with no spec chosen.
        click(page, "Add to cart");
        toast("Please choose a specification");
        backend.stop();
        try {
            click(page, "Add to cart");
            // With the backend stopped, the toast carries the connection error text.
            waitFor(() -> ShadowToast.getTextOfLatestToast().contains("Connection refused"));
        } finally {
            backend = new Backend(Backend.PORT, new File("stubs/server/data.json"));
        }
    }

    @Test
    public void buyNowOpensOrderForChosenSkuAndCountOrAsksLogin() throws Exception {
        WeShopDetailPageView page = openItem("101");
        // A non-null userId counts as logged in. With nothing chosen, Buy now only opens the panel
        // and starts nothing.
        MyApplication.userId = "1000";
        click(page, "Buy now");
        waitFor(() -> !WeShopDetailPageView.isCollapsed(page) && !WeShopDetailPageView.isAnimating(page));
        assertNull(nextStarted());
        WeShopDetailPageView.getSpecOptionViews(page)[1].performClick();
        WeShopDetailPageView.getSkuOptionViews(page)[2].performClick();
        // Spec 1 with value 2 is sku 1016. The buy action (type 230) carries the item, the sku and
        // a count of 1.
        click(page, "Buy now");
        ActionItem buy = (ActionItem) started().getSerializableExtra("ActionItem");
        assertEquals(230, buy.actionType);
        assertEquals("ItemID=101&SkuID=1016&BuyCount=1", buy.actionParam);

        // Without a userId, Buy now starts a login; after logging in, the same click opens the
        // order.
        MyApplication.userId = null;
        click(page, "Buy now");
        AccountTest.logIn(started());
        click(page, "Buy now");
        assertEquals(230, ((ActionItem) started().getSerializableExtra("ActionItem")).actionType);
    }

    @Test
    public void favouriteOnAndOffIsRemembered() throws Exception {
        WeShopDetailPageView page = openItem("101");
        TextView label = WeShopDetailPageView.getFavoriteText(page);
        assertEquals("Add to favourites", label.getText().toString());
        label.performClick();
        toast("Added to your favourites");
        assertEquals("In your favourites", label.getText().toString());
        JSONArray favorites = backend.users.get(AppConfig.loginStr).getJSONArray("favorites");
        assertEquals(101, favorites.getJSONObject(0).getLong("itemId"));

        ActionItem item = new ActionItem();
        item.actionType = 200001;
        item.actionParam = "ItemID=101";
        // Reopening the item must show the favourite state as stored on the server.
        ActionHandler.handle(WeShopDetailPageView.getActivity(page), item, null);
        WeShopDetailPageView again = show(waitForPage());
        assertEquals("In your favourites", WeShopDetailPageView.getFavoriteText(again).getText().toString());

        // favorites was read before this click, so its length reaching 0 means the removal changed
        // that same array.
        label.performClick();
        toast("Removed from your favourites");
        assertEquals("Add to favourites", label.getText().toString());
        assertEquals(0, favorites.length());
    }

    /** The owner and the first row of the home page a link opened. */
    private static String homePage() throws Exception {
        // Reads the HomePage extra of the started intent and casts the first item to ArticleItem.
        HomePageResult home = (HomePageResult) startedWith("HomePage").getSerializableExtra("HomePage");
        return home.user.name + ": " + ((ArticleItem) home.items.get(0)).title;
    }

    @Test
    public void shopAndPeopleLinksOpenTheirActions() throws Exception {
        WeShopDetailPageView page = openItem("101");
        // The seller and buyer links open home pages, and the shop name opens the shop's own
        // screen listing two items.
        click(page, "Seller");
        assertEquals("Zhou Feng: North Wind Outfitters", homePage());
        click(page, "Buyer");
        assertEquals("Sun Li: Winter jacket", homePage());
        click(page, "North Wind Outfitters");
        BaseActivity shop = Robolectric.buildActivity(BaseActivity.class, started()).setup().get();
        assertEquals("North Wind Outfitters", shop.getTitle().toString());
        WeShopShopHomeView items = (WeShopShopHomeView) shop.contentLayout.getChildAt(0);
        waitFor(() -> WeShopShopHomeView.getAdapter(items) != null && WeShopShopHomeView.getAdapter(items).getCount() == 2);
        click(page, "Shop page");
        // Shop page and Shop info each request with shopId 501; because the counts are cumulative,
        // they read 2 and then 3.
        waitFor(() -> requests("&shopId=501") == 2);
        click(page, "Shop info");
        waitFor(() -> requests("&shopId=501") == 3);

        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, neither link may request anything; the short sleep gives any
        // stray request time to reach the log.
        shadowOf(manager).setActiveNetworkInfo(null);
        click(page, "Shop page");
        click(page, "Shop info");
        Thread.sleep(300);
        assertEquals(3, requests("&shopId=501"));

        // The Buyers tab shows a grid, and its second cell opens that buyer's home page.
        click(page, "Buyers");
        GridView buyers = grid(page);
        buyers.getAdapter().getView(1, null, buyers).performClick();
        assertEquals("Lin: Winter jacket", homePage());
    }

    @Test
    public void extraButtonsRunServerActionsShareOrdersAndNewFeed() throws Exception {
        WeShopDetailPageView page = openItem("101");
        // Consumes any pending intent so the loop reads only the intents its own clicks start.
        nextStarted();
        for (String name : new String[]{"Size guide", "Washing", "Share"}) {
            click(page, name);
            Intent web = nextStarted();
            assertEquals(PhoneGap.class.getName(), web.getComponent().getClassName());
            // Each extra button opens the web screen, with its caption as the fragment after
            // /app/Home.html#.
            assertEquals("/app/Home.html#" + name, web.getStringExtra("url"));
        }
        click(page, "My orders");
        ActionItem[] orders = new ActionItem[1];
        // These actions are started asynchronously, so startedItem is polled until an intent
        // appears.
        waitFor(() -> (orders[0] = startedItem()) != null);
        assertEquals(250, orders[0].actionType);
        click(page, "New");
        ActionItem[] feed = new ActionItem[1];
        waitFor(() -> (feed[0] = startedItem()) != null);
        assertEquals(232, feed[0].actionType);
        assertEquals("FilterType=3", feed[0].actionParam);
    }

    @Test
    public void tabsSwitchAndLoadersFillDescriptionAndCartBadge() throws Exception {
        WeShopDetailPageView page = openItem("101");
        TextView badge = WeShopDetailPageView.getCartCountText(page);
        ViewGroup description = WeShopDetailPageView.getDetailContainer(page);
        // The description container stays hidden until its tab is chosen, and is then filled by a
        // loader.
        assertEquals(View.GONE, description.getVisibility());
        click(page, "Description");
        assertEquals(View.VISIBLE, description.getVisibility());
        waitFor(() -> description.getChildCount() > 0);
        assertEquals("Warm down jacket.", ((TextView) description.getChildAt(0)).getText().toString().trim());
        click(page, "Buyers");
        assertEquals(View.GONE, description.getVisibility());
        click(page, "Comments");
        assertEquals(View.GONE, description.getVisibility());

        // Seeds the user's cart with 4 of item 102 before opening that item; once loaded, the
        // badge and cartCount must show 4.
        JSONArray cart = new JSONArray().put(new JSONObject().put("itemId", 102).put("skuId", 1021).put("quantity", 4));
        backend.users.get(AppConfig.loginStr).put("cart", cart);
        WeShopDetailPageView again = openItem("102");
        TextView count = WeShopDetailPageView.getCartCountText(again);
        waitFor(() -> count.getVisibility() == View.VISIBLE);
        assertEquals("4", count.getText().toString());
        assertEquals(4, MyApplication.cartCount);
    }
}
