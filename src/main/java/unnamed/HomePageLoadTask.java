/*
 * Loads a home page off the UI thread and then opens it. A loading dialog is shown when the task
 * is constructed, and fetchData requests the page in the background. onPostExecute either starts
 * BaseActivity with the result and request fields as extras or, for a negative mode, adds a
 * personal-center view to the given container. A failed load shows an error instead, and
 * onPostExecute dismisses the dialog after each branch.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.WeShopPersonalCenterView;

public final class HomePageLoadTask extends AsyncTask
{
  private Intent intent;
  private Context context;
  private ActionItem request;
  private int mode;
  private InnerItem innerItem;
  private LayoutRelative container;
  private RelativeLayout.LayoutParams layoutParams;
  private LoadingDialog progress;
  private HomePageResult result;

  public HomePageLoadTask(Context context, ActionItem request, int mode, InnerItem innerItem, LayoutRelative container, RelativeLayout.LayoutParams layoutParams)
  {
    this.context = context;
    this.request = request;
    this.mode = mode;
    this.innerItem = innerItem;
    this.container = container;
    this.layoutParams = layoutParams;
    // The dialog appears at construction, before execute, so it is already showing while the task
    // waits to run.
    this.progress = LoadingDialog.create(context);
    this.progress.show();
  }

  private HomePageResult fetchData()
  {
    try
    {
      this.result = ApiClient.loadHomePage(this.context, this.request.actionParam, 1, 20);
    }
    catch (Exception e)
    {
      e.printStackTrace();
      // On an exception, result keeps its prior value, null for a new task, so onPostExecute takes
      // the load-failed branch.
      this.progress.dismiss();
    }
    return this.result;
  }

  protected final Object doInBackground(Object[] params)
  {
    return fetchData();
  }

  protected final void onPostExecute(Object resultObject)
  {
    HomePageResult homePage = (HomePageResult)resultObject;
    if (this.result != null)
    {
      if (this.result.status.success)
      {
        // Mode 0 starts the activity, mode 1 starts it for a result with request code 60234, and a
        // negative mode builds the view in place.
        if (this.mode >= 0)
        {
          this.intent = new Intent(this.context, BaseActivity.class);
          this.intent.putExtra("HomePage", this.result);
          this.intent.putExtra("ActionItem", this.request);
          this.intent.putExtra("ZID", this.request.zid);
          this.intent.putExtra("ActionID", this.request.actionId);
          this.intent.putExtra("SourceID", this.request.sourceId);
          this.intent.putExtra("ActionParam", this.request.actionParam);
          this.intent.putExtra("InnerItem", this.innerItem);
          // keep the opened page out of the back stack
          if (!this.request.keepHistory)
            this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
          if (this.mode == 0)
            this.context.startActivity(this.intent);
          else if (this.mode == 1)
            ((Activity)this.context).startActivityForResult(this.intent, 60234);
        }
        else
        {
          // Here context must be a BaseActivity, which bind receives through a cast.
          WeShopPersonalCenterView centerView = new WeShopPersonalCenterView(this.context);
          centerView.setLayoutParams(this.layoutParams);
          centerView.bind((BaseActivity)this.context, this.request, this.result);
          this.container.addView(centerView);
        }
      }
      else
      {
        ActionHandler.showError((Activity)this.context, this.result.status.message, this.result.status);
      }
    }
    else
    {
      ActionHandler.showError((Activity)this.context, this.context.getString(R.string.load_failed), null);
    }
    this.progress.dismiss();
    super.onPostExecute(homePage);
  }
}
