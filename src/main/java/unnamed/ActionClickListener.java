/*
 * Handles a tap on an action item from the list adapter. Action type 260 is opened through
 * ActionHandler.openActionWithFlag, with flag "1" when the config reports a login and "0"
 * otherwise. Every other type, 250 included, goes to ActionHandler.handle with the adapter's
 * context.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.main;

final class ActionClickListener implements View.OnClickListener {
	private ActionListAdapter owner;
	private ActionItem actionItem;
	
	ActionClickListener(ActionListAdapter owner, ActionItem actionItem) {
		this.owner = owner;
		this.actionItem = actionItem;
	}
	
	@Override
	public final void onClick(View v) {
		if (this.actionItem.actionType != 250
				&& this.actionItem.actionType != 260) {
			ActionHandler.handle(this.owner.context, this.actionItem, null);
		} else if (this.actionItem.actionType == 260) {
			// With no network a type-260 tap does nothing.
			if (DensityUtil.isNetworkAvailable(this.owner.context)) {
				if (main.getConfig(
						this.owner.activity).loggedIn) {
					ActionHandler.openActionWithFlag(this.owner.activity,
							this.actionItem, "1", null, null);
				} else {
					ActionHandler.openActionWithFlag(this.owner.activity,
							this.actionItem, "0", null, null);
				}
			}
		} else {
			ActionHandler.handle(this.owner.context,
					this.actionItem, null);
		}
	}
}
