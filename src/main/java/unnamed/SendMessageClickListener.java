/*
 * On tap, calls MySendMessage's send listener and then hides the soft keyboard for its text field.
 * With no listener set, the tap does nothing, and the keyboard stays.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.MySendMessage;

public final class SendMessageClickListener implements View.OnClickListener {
	private MySendMessage sendMessage;

	public SendMessageClickListener(MySendMessage sendMessage) {
		super();
		this.sendMessage = sendMessage;
	}

	@Override
	public final void onClick(View v) {
		if (MySendMessage.getOnSendListener(sendMessage) != null) {
			MySendMessage.getOnSendListener(sendMessage).onSend();
			MySendMessage.getInputMethodManager(sendMessage).hideSoftInputFromWindow(
					MySendMessage.getEditText(sendMessage).getWindowToken(), 0);
		}
	}
}
