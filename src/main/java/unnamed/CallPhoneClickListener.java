/*
 * Opens the phone dialer with the current map card's phone number when clicked. ACTION_DIAL only
 * fills in the number, so the user still has to place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.zhui.client2316424.MapCardActivity;

final class CallPhoneClickListener implements View.OnClickListener
{

	private MapCardUpdater updater;

	CallPhoneClickListener(MapCardUpdater updater)
	{
		this.updater = updater;
	}

	public final void onClick(View view)
	{
		Uri uri = Uri.parse("tel:" + MapCardActivity.getCardInfo(this.updater.activity).phone);
		Intent intent = new Intent(Intent.ACTION_DIAL, uri);
		this.updater.activity.startActivity(intent);
	}
}
