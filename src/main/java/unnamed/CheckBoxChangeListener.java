package unnamed;

import android.widget.CompoundButton;

import cn.zhui.client2316424.view.ActionView;

/**
 * Keeps a field's checked option values in SelectedValues as a comma-terminated string, e.g.
 * "a,b,".
 */
public final class CheckBoxChangeListener implements
		CompoundButton.OnCheckedChangeListener {
	private ActionView actionView;
	private FieldItem fieldItem;

	public CheckBoxChangeListener(ActionView actionView,
			FieldItem fieldItem) {
		this.actionView = actionView;
		this.fieldItem = fieldItem;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		SpinnerOption option = (SpinnerOption) buttonView
				.getTag();
		if (isChecked) {
			// The value is appended only to this field's entry, and only if not already one of its
			// values ("b" is not found in "ab,").
			boolean found = false;
			if ((ActionView.getSelectedValues(actionView) != null)
					&& (ActionView.getSelectedValues(actionView).size() > 0)){
				for (int i = 0; i < ActionView.getSelectedValues(actionView).size(); i++) {
					found |= ActionView.getSelectedValues(actionView).get(i).key.equals(this.fieldItem.name);
					if (ActionView.getSelectedValues(actionView).get(i).key.equals(this.fieldItem.name)
							&& ("," + ActionView.getSelectedValues(actionView).get(i).value).indexOf("," + option.value + ",") < 0)
						ActionView.getSelectedValues(actionView).get(i).value += option.value + ",";
				}
			}
			if (!found) {
				// A field without an entry gets one.
				ActionView.getSelectedValues(actionView).add(new SelectedValues(actionView, this.fieldItem.name,
						option.value + "," ));
			}
		} else {
			// Unchecking removes "value," from this field's entry: unchecking b turns "a,b," into
			// "a,", and "ab,b," into "ab,".
			for (int i = 0; i < ActionView.getSelectedValues(actionView).size(); i++)
			{
				if (ActionView.getSelectedValues(actionView).get(i).key.equals(this.fieldItem.name)
						&& ActionView.getSelectedValues(actionView).get(i).value
								.indexOf(option.value) >= 0)
					ActionView.getSelectedValues(actionView).get(i).value =
							("," + ActionView.getSelectedValues(actionView).get(i).value).replace("," + option.value
									+ ",", ",").substring(1);
			}
		}
	}
}
