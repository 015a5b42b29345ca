package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.ContentReloadAction;
import unnamed.ModuleDownloadListener;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.ModuleActionCallback;
import unnamed.ModuleChoiceListener;
import unnamed.ModuleData;
import unnamed.ModuleDataLoader;
import unnamed.ModuleHtmlLoader;
import unnamed.ModulePageWebViewClient;
import unnamed.ModuleRenderer;
import unnamed.ModuleViewRefresher;

/**
 * A module page: the server's HTML in a WebView or, when it sends none, a native page with its
 * background and cells. A refresh button loads it again.
 */
public class ModulePageView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    private final ModuleHtmlLoader loader = new ModuleHtmlLoader(this);
    private final LinearLayout nativeLayout;
    private final WebView webView;
    private final ModuleRenderer renderer;
    /** Shows the page's title again when the page comes back into view. */
    private final Callback actionCallback = new ModuleActionCallback(this);
    private final ContentReloadAction refreshAction = new ModuleViewRefresher(this);
    private ModuleData data;
    private boolean busy;

    public ModulePageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        Button refresh = new Button(activity);
        refresh.setText(R.string.refresh);
        refresh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                refreshAction.reload();
            }
        });
        addView(refresh);
        nativeLayout = new LinearLayout(activity);
        nativeLayout.setOrientation(VERTICAL);
        nativeLayout.setVisibility(GONE);
        addView(nativeLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        renderer = new ModuleRenderer(nativeLayout);
        webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new ModulePageWebViewClient(this));
        webView.setDownloadListener(new ModuleDownloadListener(this));
        webView.setVisibility(GONE);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loadingDialog = LoadingDialog.create(activity);
        reload(this);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (visibility == VISIBLE && data != null) {
            actionCallback.onAction();
        }
    }

    /** A failed result: clears the busy state and offers the result's actions, then retry. */
    public void showLoadResult(Activity activity, LoadResult result) {
        busy = false;
        loadingDialog.dismiss();
        CharSequence[] items = PersonDetailPageView.choices(activity, result);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new ModuleChoiceListener(this, result, activity, items)).show();
    }

    /** Shows the page's title in the header. */
    public static void showTitle(ModulePageView view) {
        if (view.data != null && view.data.title.length() > 0) {
            view.activity.setTitleText(view.data.title, null);
        }
    }

    /** Loads the page again, under the loading dialog. */
    public static void reload(ModulePageView view) {
        view.loadingDialog.show();
        new Thread(view.loader).start();
    }

    /** Sets whether a load is running. */
    public static void setBusy(ModulePageView view, boolean busy) {
        view.busy = busy;
    }

    public static void setData(ModulePageView view, ModuleData data) {
        view.data = data;
    }

    public static BaseActivity getActivity(ModulePageView view) {
        return view.activity;
    }

    public static ModuleData getData(ModulePageView view) {
        return view.data;
    }

    /** The native page. */
    public static View getNativeLayout(ModulePageView view) {
        return view.nativeLayout;
    }

    public static WebView getWebView(ModulePageView view) {
        return view.webView;
    }

    public static ModuleRenderer getRenderer(ModulePageView view) {
        return view.renderer;
    }

    /** Whether a load is running. */
    public static boolean isBusy(ModulePageView view) {
        return view.busy;
    }

    /** The action the page stands for. */
    public static ActionItem getActionItem(ModulePageView view) {
        return view.item;
    }

    /** The width the page is laid out for. */
    public static int getScreenWidth(ModulePageView view) {
        return view.activity.screenWidth;
    }

    public static Handler getHandler(ModulePageView view) {
        return view.handler;
    }

    /** The page came: it is shown on the UI thread. */
    public static void showData(ModulePageView view) {
        view.handler.post(new ModuleDataLoader(view));
    }

    public static LoadingDialog getLoadingDialog(ModulePageView view) {
        return view.loadingDialog;
    }

    public static Runnable getLoader(ModulePageView view) {
        return view.loader;
    }
}
