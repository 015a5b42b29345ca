package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.GridView;

import java.util.ArrayList;

import unnamed.ActionItem;
import unnamed.ApiClient;
import unnamed.FinishClickListener;
import unnamed.ImageListAdapter;
import unnamed.ImageViewerActionListener;
import unnamed.ImageViewerChromeClient;
import unnamed.ImageViewerControls;
import unnamed.ImageViewerFocusTouchListener;
import unnamed.ImageViewerTouchListener;
import unnamed.ImageViewerWebClient;

/**
 * A picture full size in a WebView, the load progress in the title bar. Its controls (home, save
 * image, close) hide by themselves; a tap on the picture brings them back.
 */
public class ImageViewerActivity extends Activity {
    public ImageViewerControls controls;
    private String imageSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_PROGRESS);
        setContentView(R.layout.image_viewer);
        imageSource = getImageUrl(this, getIntent().getStringExtra("SourceID"));
        controls = new ImageViewerControls(findViewById(R.id.image_viewer_controls));
        WebView webView = (WebView) findViewById(R.id.image_viewer_web);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.setWebViewClient(new ImageViewerWebClient(this));
        webView.setWebChromeClient(new ImageViewerChromeClient(this));
        webView.setOnTouchListener(new ImageViewerFocusTouchListener(this));
        webView.setOnClickListener(new ImageViewerActionListener(this));
        ArrayList items = new ArrayList();
        for (int type : new int[]{100, 105}) {
            ActionItem item = new ActionItem();
            item.actionType = type;
            items.add(item);
        }
        GridView actions = (GridView) findViewById(R.id.image_viewer_actions);
        actions.setAdapter(new ImageListAdapter(this, this, items));
        actions.setOnTouchListener(new ImageViewerTouchListener(this));
        findViewById(R.id.image_viewer_close).setOnClickListener(new FinishClickListener(this));
        webView.loadUrl(imageSource);
        controls.resetTimer();
    }

    /** The address of the picture shown. */
    public static String getImageSource(ImageViewerActivity activity) {
        return activity.imageSource;
    }

    /** An image url as it is, or the server's image of a form's source id. */
    public static String getImageUrl(Context context, String source) {
        return ApiClient.getImageUrl(context, source.startsWith("http") || source.startsWith("/") ? source : "/img/" + source + ".png", 0, 0);
    }
}
