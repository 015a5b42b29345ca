/*
 * Dialog button that starts a background payment check. The index given at construction, not the
 * clicked button, is what PaySuccessTask later passes on as ResultCode. The dialog itself goes to
 * the task so it can be dismissed later.
 */
package unnamed;

import android.content.DialogInterface;

import cn.zhui.client2316424.WeShopPayActivity;

public final class PayCheckDialogListener implements android.content.DialogInterface.OnClickListener {
    public PayCheckDialogListener(WeShopPayActivity paramPayActivity, int paramInt)
    {
      activity = paramPayActivity;
      index = paramInt;
    }

    public final void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        new Thread(new PayCheckTask(this, paramDialogInterface)).start();
    }

	final WeShopPayActivity activity;
	final int index;
}
