/*
 * Builds an ActionView's content from its loaded result and then marks the view loaded. With show
 * type 0 it adds one view per result field, then a horizontal row holding one submit button per
 * result action; any other show type hands the whole result to ActionView.showResult. Afterwards
 * it sets the title from the result header and replays an activity result that
 * ActivityResultHandler stored while the view was not yet loaded.
 */
package unnamed;

import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2316424.view.ActionView;

import java.util.ArrayList;

public final class ActionViewLayoutBuilder implements Runnable {
	final ActionView actionView;

	public ActionViewLayoutBuilder(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void run() {
		if (ActionView.getResult(actionView).showType == 0) {
			int count = ActionView.getResult(actionView).fields.size();
			for (int i = 0; i < count; i++) {
				try {
					// A field that throws while being added is skipped, so the remaining fields
					// still appear at their own indexes.
					ActionView.addField(actionView,
							ActionView.getContainer(actionView),
							ActionView.getResult(actionView).fields.get(i), i);
				} catch (Exception e) {
				}
			}
			ActionView.onFieldsAdded(actionView);
			LinearLayout layout = new LinearLayout(
					ActionView.getActivity(actionView));
			layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			// The buttons sit at the top right.
			layout.setGravity(Gravity.TOP | Gravity.RIGHT);
			if ((ActionView.getResult(actionView).actions != null)
					&& (ActionView.getResult(actionView).actions.size() > 0)) {
				for (int i = 0; i < ActionView.getResult(actionView).actions
						.size(); i++) {
					Button button = new Button(
							ActionView.getActivity(actionView));
					button.setBackgroundResource(R.drawable.action_button);
					button.setTextColor(actionView.getResources()
							.getColor(R.color.action_button_text));
					button.setText(((ActionItem) ActionView.getResult(actionView).actions
							.get(i)).name);
					button.setTextSize(20);
					button.setPadding(60, 15, 60, 15);
					ActionItem actionItem = (ActionItem) ActionView.getResult(actionView).actions
							.get(i);
					ArrayList<FieldItem> fields = ActionView.getResult(actionView).fields;
					button.setOnClickListener(new ActionItemClickListener(this, actionItem, fields));
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					params.setMargins(0, 20, 8, 0);

					layout.addView(button, params);
					
					// The row is removed and re-added on each pass, so after the loop it is in the
					// container once, below the fields. With no actions the row is never added.
					ActionView.getContainer(actionView).removeView(layout);
					LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
					ActionView.getContainer(actionView).addView(layout, rowParams);
				}
			}
		} else {
			ActionView.showResult(actionView,
					ActionView.getContainer(actionView), ActionView.getResult(actionView));
		}
		ActionView.getActivity(actionView).setTitleText(
				ActionView.getResult(actionView).header, null);
		ActionView.setLoaded(actionView, true);
		// This runs after setLoaded, so the stored result is handled only once the fields exist.
		// The flag is then cleared so that result is handled once.
		if (ActionView.hasPendingResult(actionView)) {
			actionView.handleActivityResult(ActionView.getPendingRequestCode(actionView),
					ActionView.getPendingResultCode(actionView),
					ActionView.getPendingData(actionView));
			ActionView.setHasPendingResult(actionView, false);
		}
	}
}
