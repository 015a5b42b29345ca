/*
 * A click runs the first action of the shake view's current data; with an empty action list the
 * get throws.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.CShakeView;

final class ShakeItemClickListener implements View.OnClickListener {
    ShakeItemClickListener(ShakeItemHolder owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View clicked) {
        ActionHandler.handle(CShakeView.getActivity(this.owner.view), (ActionItem) CShakeView.getData(this.owner.view).actions.get(0), null);
    }

    private ShakeItemHolder owner;
}
