/*
 * Sends the logout request on the thread started by the confirm listener and posts the outcome to
 * the activity's handler.
 */
package unnamed;

import cn.zhui.client2316424.OptionListActivity;

final class LogoutRunnable implements Runnable 
{
	final LogoutClickListener holder;
			
	LogoutRunnable(LogoutClickListener holder)
	{
		this.holder =  holder;
	}
	
    @Override
    public final void run()
    {
        try
        {
			OptionListActivity activity = this.holder.holder.parent.activity;
			String url = AppConfig.getServerUrl(activity, "") + "/weshop/login/WsUserLogout." + AppConfig.pageExtension + "?" + AppConfig.getCommonParams(activity);
	        // Only the StatusInfo object of the reply is parsed; its success flag picks which
	        // runnable is posted.
	        LoadResult result = new LoadResult(HttpClient.request(activity, url, 0, true, false).getObject("StatusInfo"));
	        if (result.success)
	            this.holder.holder.parent.activity.handler.post(new LogoutSuccessRunnable(this));
	        else
	        	this.holder.holder.parent.activity.handler.post(new LogoutFailureRunnable(this));
	    } 
	    catch (Exception e) 
	    {
	    	e.printStackTrace();
	    	// Exceptions post the failure runnable too, so the loading dialog is closed after
	    	// network errors as well.
	    	this.holder.holder.parent.activity.handler.post(new LogoutFailureRunnable(this));
	    }
    }

}
