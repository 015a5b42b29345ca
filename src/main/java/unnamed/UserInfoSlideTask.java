/*
 * Resizes the user-info view's order panel in steps. doInBackground counts the steps and publishes
 * one every 10 ms, and onProgressUpdate turns each step number into a size change.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2316424.view.WeShopUserInfoView;

/**
 * Splits a total distance (params[0]) into steps of params[1] and publishes
 * one step every 10 ms; the last step only covers the remainder.
 */
public final class UserInfoSlideTask extends AsyncTask<Integer, Integer, Void> {
	private WeShopUserInfoView view;

	public UserInfoSlideTask(WeShopUserInfoView view) {
		this.view=view;
	}	

	@Override
	protected final void onPreExecute() {
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}

	@Override
	protected final void onProgressUpdate(Integer... params) {
		int preStart = Math.abs(params[1]) * params[2];
		int offset=params[0]-preStart; 
		int bias=0;
		// Take a total of 25 and a step of 10. Steps 1 and 2 leave offsets 15 and 5, so bias is
		// 10. Step 3 leaves -5, so bias is 10-5 = 5, or -5 when the step is -10.
		if(params[1] < 0){
			bias = offset>0?params[1]:-(Math.abs(params[1])-Math.abs(offset));
		}else{
			bias = offset>0?params[1]:Math.abs(params[1])-Math.abs(offset);
		}
		
		WeShopUserInfoView.resizeOrderPanel(view, bias);

	}

	@Override
	protected final Void doInBackground(Integer... params) {
		// The count rounds up, so 25/10 gives 3 steps. Only the size of the step is used here.
		int count = params[0] / Math.abs(params[1]);
		if(params[0] % Math.abs(params[1]) != 0){
			count++;
		}
		
		for (int i = 0; i < count; i++) {
			publishProgress(new Integer[] { params[0], params[1], i+1 });

			try {
				Thread.sleep(10L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
