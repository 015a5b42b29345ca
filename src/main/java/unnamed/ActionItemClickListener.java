/*
 * Submits the form when an action button built by ActionViewLayoutBuilder is tapped. It passes the
 * button's context, the button's action item and the result's field list to
 * ActionView.submitAction on the builder's view.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.view.ActionView;

import java.util.ArrayList;

final class ActionItemClickListener implements View.OnClickListener {
	private ActionItem actionItem;
	private ArrayList<FieldItem> fieldItems;
	private ActionViewLayoutBuilder builder;

	ActionItemClickListener(ActionViewLayoutBuilder builder, ActionItem actionItem, ArrayList<FieldItem> fieldItems) {
		super();
		this.builder = builder;
		this.actionItem = actionItem;
		this.fieldItems = fieldItems;
	}

	@Override
	public final void onClick(View v) {
		ActionView.submitAction(builder.actionView, v.getContext(), this.actionItem,
				this.fieldItems);
	}
}
