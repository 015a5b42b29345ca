/*
 * Handles the plus button of a MyRange counter. The input's number rises by one while it is below
 * both 99999 and the range's maximum. The cursor then moves to the end, and the increase listener,
 * if set, receives the value.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.MyRange;

public final class NumberIncrementListener implements
		View.OnClickListener {
	private MyRange range;

	public NumberIncrementListener(MyRange range) {
		super();
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		try {
			// For example, with a maximum of 10, 9 becomes 10 and 10 stays 10; the listener is
			// called in both cases.
			if (Integer.parseInt(MyRange.getInput(range).getText().toString()) < 99999
					&& Integer.parseInt(MyRange.getInput(range).getText().toString()) < MyRange.getMax(range)) {
				MyRange.getInput(range).setText("" + (Integer.parseInt(MyRange.getInput(range).getText().toString()) + 1));
			}
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
			if (MyRange.getOnIncreaseListener(range) != null) {
				MyRange.getOnIncreaseListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range)
						.getText().toString()));
			}
		} catch (NumberFormatException e) {
			// Empty or non-numeric text becomes "1" without calling the listener.
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
		}
	}
}
