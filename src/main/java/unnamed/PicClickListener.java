/*
 * Handles a tap on one thumbnail from PicAdapter. It builds an action of type 200009 whose
 * parameter carries the picture's uid as hpUid, and passes it to ActionHandler with the detail
 * page's activity.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

final class PicClickListener implements View.OnClickListener
{

    PicClickListener(final PicAdapter adapter, final PicData picData)
    {
        this.adapter = adapter;
        this.picData = picData;
    }

    @Override
    public final void onClick(final View v)
    {
        final ActionItem actionItem = new ActionItem();
        actionItem.actionType = 200009;
        actionItem.actionParam = "&hpUid=" + picData.uid;
        ActionHandler.handle(WeShopDetailPageView.getActivity(this.adapter.pageView), actionItem, null);
    }

    private PicAdapter adapter;
    private PicData picData;
}
