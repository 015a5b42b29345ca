/*
 * Click handler that opens ShareActivity for one action item. The item and the share title are
 * captured when the listener is built and sent as the "ActionItem" and "Title" extras, so each
 * click shares what was current at that moment.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.ShareActivity;
import cn.zhui.client2316424.view.ContentShowView;

public final class ContentShareClickListener implements View.OnClickListener {
    private ContentShowView view;
    private ActionItem item;
    private ShareInfo shareInfo;

    public ContentShareClickListener(ContentShowView view, ActionItem item, ShareInfo shareInfo) {
            this.view = view;
            this.item = item;
            this.shareInfo = shareInfo;
    }

    @Override
    public final void onClick(View v) {
            Intent intent = new Intent(this.view.context, ShareActivity.class);
            intent.putExtra("ActionItem", this.item);
            intent.putExtra("Title", this.shareInfo.title);
            this.view.context.startActivity(intent);
    }
}
