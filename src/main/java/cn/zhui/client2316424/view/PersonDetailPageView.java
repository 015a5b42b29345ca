package cn.zhui.client2316424.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import unnamed.ActionItem;
import unnamed.Callback;
import unnamed.ContentReloadAction;
import unnamed.ContentShowInfo;
import unnamed.LoadResult;
import unnamed.LoadingDialog;
import unnamed.PersonDetailActionCallback;
import unnamed.PersonDetailAdapter;
import unnamed.PersonDetailDialogListener;
import unnamed.PersonDetailReloader;
import unnamed.PersonHtmlLoader;

/**
 * A person detail page: the content's HTML, then the rows of the persons it lists. Refresh loads
 * it again; Info shows what the server tells of the content.
 */
public class PersonDetailPageView extends LinearLayout {
    private final BaseActivity activity;
    private final ActionItem item;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final LoadingDialog loadingDialog;
    private final PersonHtmlLoader loader = new PersonHtmlLoader(this);
    private final Callback infoCallback = new PersonDetailActionCallback(this);
    private final ContentReloadAction reloadAction = new PersonDetailReloader(this);
    private final Button info;
    private final WebView webView;
    private final ListView listView;
    private ContentShowInfo detail;
    private boolean busy;

    public PersonDetailPageView(BaseActivity activity, ActionItem item) {
        super(activity);
        this.activity = activity;
        this.item = item;
        setOrientation(VERTICAL);
        info = toolbar(this, reloadAction, new OnClickListener() {
            public void onClick(View v) {
                infoCallback.onAction();
            }
        });
        webView = new WebView(activity);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        listView = new ListView(activity);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        loadingDialog = LoadingDialog.create(activity);
        reload(this, activity);
    }

    /** Adds Refresh and Info buttons to the page and returns Info, hidden until the content comes. */
    static Button toolbar(ViewGroup page, final ContentReloadAction reloadAction, OnClickListener info) {
        LinearLayout toolbar = new LinearLayout(page.getContext());
        Button refresh = new Button(page.getContext());
        refresh.setText(R.string.refresh);
        refresh.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                reloadAction.reload();
            }
        });
        toolbar.addView(refresh);
        Button button = new Button(page.getContext());
        button.setText(R.string.content_info);
        button.setVisibility(GONE);
        button.setOnClickListener(info);
        toolbar.addView(button);
        page.addView(toolbar);
        return button;
    }

    /** A failed result: clears the busy state and offers the result's actions, then retry. */
    public void showLoadResult(Activity activity, LoadResult result) {
        busy = false;
        loadingDialog.dismiss();
        CharSequence[] items = choices(activity, result);
        new AlertDialog.Builder(activity).setTitle(result.message)
                .setItems(items, new PersonDetailDialogListener(this, result, activity, items)).show();
    }

    /** The names of a failed result's actions, then retry unless the result hides it. */
    static CharSequence[] choices(Context context, LoadResult result) {
        ArrayList<CharSequence> names = new ArrayList<CharSequence>();
        for (Object action : result.actions) {
            names.add(((ActionItem) action).name);
        }
        if (!result.hideRetry) {
            names.add(context.getString(R.string.retry));
        }
        return names.toArray(new CharSequence[0]);
    }

    public static ContentShowInfo getDetail(PersonDetailPageView view) {
        return view.detail;
    }

    public static void setDetail(PersonDetailPageView view, ContentShowInfo detail) {
        view.detail = detail;
    }

    /** Sets whether a load is running. */
    public static void setBusy(PersonDetailPageView view, boolean busy) {
        view.busy = busy;
    }

    /** Loads the page again, under the loading dialog. */
    public static void reload(PersonDetailPageView view, BaseActivity activity) {
        view.loadingDialog.show();
        new Thread(view.loader).start();
    }

    /** Shows the loaded HTML and the persons of the content, on the UI thread. */
    public static void showContent(final PersonDetailPageView view, final BaseActivity activity, final String html) {
        final ContentShowInfo detail = view.detail;
        view.handler.post(new Runnable() {
            public void run() {
                view.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                view.listView.setAdapter(new PersonDetailAdapter(view, activity, detail.persons));
                view.info.setVisibility(VISIBLE);
            }
        });
    }

    public static BaseActivity getActivity(PersonDetailPageView view) {
        return view.activity;
    }

    /** Whether a load is running. */
    public static boolean isBusy(PersonDetailPageView view) {
        return view.busy;
    }

    /** The action the page stands for. */
    public static ActionItem getActionItem(PersonDetailPageView view) {
        return view.item;
    }

    public static Handler getHandler(PersonDetailPageView view) {
        return view.handler;
    }

    public static LoadingDialog getLoadingDialog(PersonDetailPageView view) {
        return view.loadingDialog;
    }

    /** The loader of the page, for a retry. */
    public static Runnable getLoader(PersonDetailPageView view) {
        return view.loader;
    }
}
