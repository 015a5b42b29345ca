/*
 * Saves form state into a Bundle, keyed by each form item's field name. EditText items store their
 * text, Spinner items store their selected position, and items with any other view are skipped. A
 * later item with the same name overwrites an earlier one.
 */
package unnamed;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.Spinner;

import cn.zhui.client2316424.view.ActionView;

public final class FormValueCollector implements SaveStateCallback {
	private ActionView actionView;

	public FormValueCollector(ActionView actionView) {
		super();
		this.actionView = actionView;
	}

	@Override
	public final void onSaveState(Bundle bundle) {
		for (FormItem formItem : ActionView.getFormItems(actionView)) {
			if (formItem.view instanceof EditText) {
				bundle.putString(formItem.field.name,
						((EditText) formItem.view).getText()
								.toString());
			} else if (formItem.view instanceof Spinner) {
				bundle.putInt(formItem.field.name,
						((Spinner) formItem.view)
								.getSelectedItemPosition());
			}
		}
	}
}
