package unnamed;

import cn.zhui.client2316424.HtmlModeActivity;

/**
 * Sets up web mode's page, toolbar and floating buttons for its activity.
 */
public class HtmlModeHolder {
    public final HtmlModeActivity activity;

    public HtmlModeHolder(HtmlModeActivity activity) {
        this.activity = activity;
        new HtmlModeInitTask(this).run();
    }
}
