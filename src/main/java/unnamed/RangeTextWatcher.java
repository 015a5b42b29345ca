/*
 * Keeps a MyRange input within bounds as the user types and reports each new number to the change
 * listener.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import cn.zhui.client2316424.component.MyRange;

public final class RangeTextWatcher implements TextWatcher {
	private MyRange range;

	public RangeTextWatcher(MyRange range) {
		super();
		this.range = range;
	}

	@Override
	public final void onTextChanged(CharSequence s, int start, int before,
			int count) {
		// Text longer than 5 characters is cut to its first 5; for example, 123456 becomes 12345.
		if (s.length() > 5) {
			MyRange.getInput(range).setText(s.subSequence(0, 5));
		}
		// A number above the maximum is replaced by the maximum; with a maximum of 50, typing 75
		// gives 50.
		if (s.length() != 0
				&& Integer.parseInt(s.toString()) > MyRange.getMax(range)) {
			MyRange.getInput(range).setText(
					"" + MyRange.getMax(range));
		}
		MyRange.getInput(range).setSelection(
				MyRange.getInput(range).getText().length());
	}

	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public final void afterTextChanged(Editable s) {
		// Empty or non-numeric text is not reported.
		try {
			if (MyRange.getOnChangeListener(range) != null) {
				MyRange.getOnChangeListener(range).onCountChanged(
						Integer.parseInt(MyRange.getInput(range).getText().toString()));
			}
		} catch (NumberFormatException e) {
		}
	}
}
