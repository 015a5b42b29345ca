/*
 * Job that asks the server for an app update and hands every outcome to the activity's handler: an
 * update prompt with its download url, a status-only reply, or the exception that stopped the
 * check.
 */
package unnamed;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.R;

final class UpdateCheckRunnable implements Runnable
{
    final UpdateCheckHolder holder;

    UpdateCheckRunnable(UpdateCheckHolder holder)
    {
        this.holder = holder;
    }
    
    @Override
    public final void run()
    {
        try
        {
            OptionListActivity activity = this.holder.parent.activity;
            String url = AppConfig.getServerUrl(activity, "") + "/utility/Update." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
	        UpdateResult result = new UpdateResult(HttpClient.request(activity, url, 0, true, true));
	        if (result.status.success)
	        {
	            // The prompt joins title and message on one line, then version and size on their
	            // own lines, each label followed by a full-width colon.
	            final String msg = (this.holder.parent.activity.getString(R.string.alert_dialog_two_buttons_title) + "：" + this.holder.parent.activity.getString(R.string.alert_dialog_two_buttons_msg) + "\n" + this.holder.parent.activity.getString(R.string.label_ver) + "：" + result.version + "\n" + this.holder.parent.activity.getString(R.string.label_size) + "：" + result.size);
	            this.holder.parent.activity.handler.post(new UpdateAvailableRunnable(this, msg, result.url));
	        }
	        else
	        	this.holder.parent.activity.handler.post(new UpdateInfoRunnable(this, result));
        }
        catch (Exception ex)
        {
        	// The exception is passed along to the error runnable rather than printed here.
        	this.holder.parent.activity.handler.post(new UpdateErrorRunnable(this, ex));
        }
    }
}
