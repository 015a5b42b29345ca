/*
 * Hands the page now shown to the system share chooser as plain text. The activity's title becomes
 * the subject, and the title and address make up the body.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.R;

/**
 * Offers the page shown, its title and address, to the system's share chooser.
 */
final class HtmlModeShareListener implements View.OnClickListener {
    private HtmlModeInitTask initTask;

    HtmlModeShareListener(HtmlModeInitTask initTask) {
        this.initTask = initTask;
    }

    public final void onClick(View v) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, initTask.holder.activity.pageTitle);
        // The title and address are joined by one space, so the title "News" and the address "x"
        // give the text "News x"; an empty title leaves a leading space.
        send.putExtra(Intent.EXTRA_TEXT, initTask.holder.activity.pageTitle + " " + initTask.holder.activity.currentUrl);
        initTask.holder.activity.startActivity(Intent.createChooser(send, initTask.holder.activity.getString(R.string.content_share)));
    }
}
