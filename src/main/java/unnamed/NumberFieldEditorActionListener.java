/*
 * Editor-action listener for number fields that does nothing. Returning false leaves each action
 * to the platform's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import cn.zhui.client2316424.view.ActionView;

public final class NumberFieldEditorActionListener implements TextView.OnEditorActionListener {
	public NumberFieldEditorActionListener(ActionView actionView) {}
	
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		return false;
	}
}
