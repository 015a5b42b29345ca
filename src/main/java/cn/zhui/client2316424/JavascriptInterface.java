package cn.zhui.client2316424;

import org.json.JSONObject;

import unnamed.ActionHandler;
import unnamed.ActionItem;

/**
 * What the site's scripts may ask of the app in web mode, as the object "zhuievent".
 */
public class JavascriptInterface {
    private HtmlModeActivity activity;

    public JavascriptInterface(HtmlModeActivity activity) {
        this.activity = activity;
    }

    /** Opens an action item given as JSON, as a menu cell would. */
    @android.webkit.JavascriptInterface
    public void openAction(String json) throws Exception {
        final ActionItem item = new ActionItem(new JSONObject(json));
        activity.handler.post(new Runnable() {
            public void run() {
                ActionHandler.handle(activity, item, null);
            }
        });
    }
}
