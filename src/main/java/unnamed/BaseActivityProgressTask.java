/*
 * Animates a movement of the activity by splitting a total distance into fixed-size steps.
 * doInBackground publishes one progress record per step, and onProgressUpdate turns each record
 * into an offset that BaseActivity.moveBy applies on the main thread. setAnimating is raised
 * before the task runs and cleared after it ends.
 */
package unnamed;

import android.os.AsyncTask;

import cn.zhui.client2316424.BaseActivity;

public final class BaseActivityProgressTask extends AsyncTask
{
	private BaseActivity activity;
	
	public BaseActivityProgressTask(BaseActivity activity)
	{
		super();
		this.activity = activity;
	}

	// params: total distance, step size (sign gives direction); publishes one update per step
	protected final Object doInBackground(Object[] params)
	{
		Integer[] values = (Integer[]) params;
		// Rounds the step count up. For example, distance 10 with step 3 gives 3 full steps plus 1
		// for the remainder, so 4 steps.
		int steps = values[0] / Math.abs(values[1]);
		if (values[0] % Math.abs(values[1]) != 0)
		{
			++steps;
		}
		for (int step = 0; step < steps; ++step)
		{
			publishProgress(new Integer[]
			{ values[0], values[1], step + 1 });
		}
		return null;
	}

	protected final void onPostExecute(Object result)
	{
		BaseActivity.setAnimating(this.activity, false);
		super.onPostExecute(result);
	}

	// moves by a full step, or by the shorter remainder on the last step
	protected final void onProgressUpdate(Object[] progress)
	{
		Integer[] values = (Integer[]) progress;
		int covered = Math.abs(values[1]) * values[2];
		int remaining = values[0] - covered;
		// For distance 10 and step 3, the four updates give 3, 3, 3 and finally 3 minus the 2
		// overshoot, which is 1, summing to exactly 10. A step of -3 gives the same offsets with
		// negative signs.
		int offset = values[1] < 0 ?
				(remaining > 0 ? values[1] :
						-(Math.abs(values[1]) - Math.abs(remaining))) :
				(remaining > 0 ? values[1] : Math.abs(values[1]) - Math.abs(remaining));
		BaseActivity.moveBy(this.activity, offset);
	}

	protected final void onPreExecute()
	{
		BaseActivity.setAnimating(this.activity, true);
		// onPreExecute runs on the main thread, so this raises that thread's priority.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
		super.onPreExecute();
	}
}
