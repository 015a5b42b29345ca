/*
 * Builds a scrolling page for one shop. setData stores the host activity and the shop, then builds
 * a single vertical column: a top row with the logo, name and badge, then the hours, description,
 * address, phone and remark texts, then a WebView. As its last step it posts a ShopDetailUpdater
 * to the UI handler. No text or image is set here, and the fields are private, so other classes
 * reach them only through the static accessors. setData has to run before those accessors return
 * views.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import unnamed.AlertWebChromeClient;
import unnamed.DialClickListener;
import unnamed.ShopDetailDownloadListener;
import unnamed.ShopDetailUpdater;
import unnamed.ShopDetailWebClient;
import unnamed.ShopInfo;

/**
 * One shop location: name, logo, hours, description, address, phone (a tap dials), remark, the
 * discount badge and the shop's own page below.
 */
public class WeShopAroundDetailView extends ScrollView {
    private BaseActivity activity;
    private ShopInfo detail;
    /**
     * Created without a Looper argument, so it binds to the thread that constructs the view; tasks
     * posted to it run there after setData returns.
     */
    private final Handler uiHandler = new Handler();
    private TextView nameText;
    private ImageView logo;
    private TextView hoursText;
    private TextView descriptionText;
    private TextView addressText;
    private TextView phoneText;
    private WebView webView;
    private TextView remarkText;
    private TextView badge;

    public WeShopAroundDetailView(Context context) {
        super(context);
    }

    /**
     * Must run once per view: a second call would add a second child to this ScrollView, which a
     * ScrollView refuses with an IllegalStateException.
     */
    public void setData(BaseActivity activity, ShopInfo detail) {
        this.activity = activity;
        this.detail = detail;
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        LinearLayout top = new LinearLayout(activity);
        logo = new ImageView(activity);
        // The logo is fixed at 70 by 70 raw pixels, not density-independent units, so it looks
        // smaller on denser screens.
        top.addView(logo, new LinearLayout.LayoutParams(70, 70));
        nameText = new TextView(activity);
        top.addView(nameText);
        badge = new TextView(activity);
        top.addView(badge);
        column.addView(top);
        hoursText = new TextView(activity);
        descriptionText = new TextView(activity);
        addressText = new TextView(activity);
        phoneText = new TextView(activity);
        // detail was stored a few lines above, so the listener is created with the shop this page
        // shows.
        phoneText.setOnClickListener(new DialClickListener(this, detail));
        remarkText = new TextView(activity);
        column.addView(hoursText);
        column.addView(descriptionText);
        column.addView(addressText);
        column.addView(phoneText);
        column.addView(remarkText);
        // CookieSyncManager.createInstance must run before the WebView exists, because
        // CookieSyncManager.getInstance throws if no instance has been created.
        CookieSyncManager.createInstance(activity);
        webView = new WebView(activity);
        // Images on the shop page are not fetched over the network until
        // setBlockNetworkImage(false) is called on these settings.
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new ShopDetailWebClient(this));
        webView.setDownloadListener(new ShopDetailDownloadListener(this));
        // The chrome client gets this view together with a plain WebChromeClient to wrap.
        webView.setWebChromeClient(new AlertWebChromeClient(this, new WebChromeClient()));
        // The WebView takes the full width, and its height follows the page content, so the outer
        // ScrollView scrolls it with the texts above.
        column.addView(webView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // A ScrollView holds only one direct child, which is why every row goes into the one
        // column.
        addView(column);
        // Posted rather than called directly, so the update runs on a later pass of the UI loop,
        // after setData has returned.
        uiHandler.post(new ShopDetailUpdater(this));
    }

    /**
     * Until setData runs, every accessor here except getUiHandler returns null.
     */
    public static BaseActivity getActivity(WeShopAroundDetailView v) {
        return v.activity;
    }

    public static ShopInfo getDetail(WeShopAroundDetailView v) {
        return v.detail;
    }

    public static TextView getNameText(WeShopAroundDetailView v) {
        return v.nameText;
    }

    public static ImageView getLogo(WeShopAroundDetailView v) {
        return v.logo;
    }

    public static TextView getHoursText(WeShopAroundDetailView v) {
        return v.hoursText;
    }

    public static TextView getDescriptionText(WeShopAroundDetailView v) {
        return v.descriptionText;
    }

    public static TextView getAddressText(WeShopAroundDetailView v) {
        return v.addressText;
    }

    public static TextView getPhoneText(WeShopAroundDetailView v) {
        return v.phoneText;
    }

    public static WebView getWebView(WeShopAroundDetailView v) {
        return v.webView;
    }

    public static TextView getRemarkText(WeShopAroundDetailView v) {
        return v.remarkText;
    }

    public static TextView getBadge(WeShopAroundDetailView v) {
        return v.badge;
    }

    /**
     * Returns the same object as getActivity, typed as a plain Context.
     */
    public static Context getHostContext(WeShopAroundDetailView v) {
        return v.activity;
    }

    public static Handler getUiHandler(WeShopAroundDetailView v) {
        return v.uiHandler;
    }
}
