/*
 * Handles the minus button of a MyRange counter. It lowers the input's number by one but never
 * below 1, moves the cursor to the end and reports the value to the decrease listener when one is
 * set.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.MyRange;

public final class NumberDecrementListener implements
		View.OnClickListener {
	private MyRange range;

	public NumberDecrementListener(MyRange range) {
		super();
		this.range = range;
	}

	@Override
	public final void onClick(View v) {
		try {
			int currentValue = Integer.parseInt(MyRange.getInput(range).getText()
					.toString());
			// At 1 or below the text stays as it is, but the listener still receives the value;
			// for example, 0 stays 0.
			if (currentValue > 1) {
				MyRange.getInput(range).setText("" + (currentValue - 1));
				MyRange.getInput(range).setSelection(
						MyRange.getInput(range).getText().length());
			}
			if (MyRange.getOnDecreaseListener(range) != null) {
				MyRange.getOnDecreaseListener(range).onCountChanged(Integer.parseInt(MyRange.getInput(range)
						.getText().toString()));
			}
		} catch (NumberFormatException e) {
			// Empty or non-numeric text is reset to "1" without calling the listener.
			MyRange.getInput(range).setText("1");
			MyRange.getInput(range).setSelection(
					MyRange.getInput(range).getText().length());
		}
	}
}
