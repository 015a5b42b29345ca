/*
 * Holds a shake view and triggers a shake on the shaker that CShakeView's static accessor returns
 * for it.
 */
package unnamed;

import cn.zhui.client2316424.view.CShakeView;

public class CShakeHelper {

	public final CShakeView shakeView;

	public CShakeHelper(final CShakeView view) {
		shakeView = view;
	}

	public void shake() {
		CShakeView.getShaker(this.shakeView).shake();
	}

}
