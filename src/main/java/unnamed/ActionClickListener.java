package unnamed;

import android.content.Context;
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
		// Types 250 and 260 are set apart, but only 260 is handled differently; 250 opens like any
		// other type.
		if (this.actionItem.type != 250
				&& this.actionItem.type != 260) {
			ActionHandler.openAction((Context) this.owner.context, this.actionItem, (InnerItem) null);
		} else if (this.actionItem.type == 260) {
			// Type 260 does nothing offline; otherwise the flag is "1" when logged in and "0" when
			// not.
			if (AppUtils.isNetworkAvailable((Context) this.owner.context)) {
				if (main.getAppInfo(
						this.owner.activity).loggedIn) {
					ActionHandler.openActionWithFlag(this.owner.activity,
							this.actionItem, "1", null, null);
				} else {
					ActionHandler.openActionWithFlag(this.owner.activity,
							this.actionItem, "0", null, null);
				}
			}
		} else {
			ActionHandler.openAction((Context) this.owner.context,
					this.actionItem, (InnerItem) null);
		}
	}
}
