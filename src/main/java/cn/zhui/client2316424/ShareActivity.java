/*
 * Builds a plain-text send intent from the Title extra and the action's link, opens the chooser,
 * and finishes at once, so this activity never stays on screen.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.ActionItem;
import unnamed.AppConfig;

/**
 * Shares a content: offers its title and address to the system's share chooser, then closes.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActionItem item = (ActionItem) getIntent().getSerializableExtra("ActionItem");
        String title = getIntent().getStringExtra("Title");
        // An empty url falls back to the server host's share page, keyed by sourceId; for example,
        // sourceId 42 gives the host followed by /content/Share.html?SourceID=42.
        String link = item.url.length() > 0 ? item.url
                : AppConfig.getServerUrl(this, item.serverHost) + "/content/Share.html?SourceID=" + item.sourceId;
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        startActivity(Intent.createChooser(send, getString(R.string.content_share)));
        finish();
    }
}
