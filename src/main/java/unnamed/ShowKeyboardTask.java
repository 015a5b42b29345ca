/*
 * Timer task that toggles the soft keyboard through the activity's input method service when it
 * fires. toggleSoftInput flips the current state, so if the keyboard is already visible, this call
 * hides it.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import cn.zhui.client2316424.view.WeShopShopHomeView;

import java.util.TimerTask;

public final class ShowKeyboardTask extends TimerTask {
	private WeShopShopHomeView view;

	public ShowKeyboardTask(WeShopShopHomeView view) {
		this.view = view;
	}

	@Override
	public final void run() {
		InputMethodManager imm = (InputMethodManager) (WeShopShopHomeView.getActivity(view)).getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
