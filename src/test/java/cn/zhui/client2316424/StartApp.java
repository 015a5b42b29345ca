package cn.zhui.client2316424;

import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The README's start command: starts the backend stand-in, launches main under Robolectric (the
 * app's host here) and prints what the first screen shows. Not part of the test suite.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        main activity = startMain();
        WebView web = activity.findViewById(R.id.webview);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        System.out.println("Home page: " + shadowOf(web).getLastLoadedUrl());
        GridView grid = (GridView) main.getMenuGrid(activity);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView title = grid.getAdapter().getView(i, null, grid).findViewById(R.id.textIcon);
            System.out.println("Menu cell " + (i + 1) + ": " + title.getText());
        }
        ListView groups = activity.findViewById(R.id.grouplist);
        for (int i = 0; i < groups.getAdapter().getCount(); i++) {
            System.out.println("Action group " + (i + 1) + ": " + groups.getAdapter().getItem(i));
        }
        System.out.println("Dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        backend.stop();
    }
}
