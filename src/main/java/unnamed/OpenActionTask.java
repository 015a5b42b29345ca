/*
 * Loads an action's data in the background and opens it when loading finishes. The constructor
 * shows a loading dialog, and doInBackground stores ApiClient.loadAction's result in a field that
 * onPostExecute reads. On success, a non-negative mode launches BaseActivity with the result and
 * the action details as extras; a negative mode builds an ActionView and adds it to the given
 * container. Failures show an error, and the dialog is dismissed in every case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.RelativeLayout;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.component.LayoutRelative;
import cn.zhui.client2316424.view.ActionView;

public final class OpenActionTask extends AsyncTask {
	private ActionItem actionItem;
	private ApiResult result;
	private String param;
	private Context context;
	private InnerItem innerItem;
	private LoadingDialog dialog;
	private Intent intent;
	private int shareType;
	/**
	 * Mode 0 starts the activity, and mode 1 starts it for a result with request code 60234. Any
	 * negative mode shows the action inline, and other positive modes build the intent but start
	 * nothing.
	 */
	private int mode;
	private LayoutRelative container;
	private RelativeLayout.LayoutParams layoutParams;

	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchResult();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (this.result != null) {
			if (this.result.status.success) {
				if (this.mode >= 0) {
					this.intent = new Intent(this.context, BaseActivity.class);
					this.intent.putExtra("ApiFormShowList", this.result);
					this.intent.putExtra("ActionItem", this.actionItem);
					this.intent.putExtra("ZID", this.actionItem.zid);
					this.intent.putExtra("ActionID", this.actionItem.actionId);
					this.intent.putExtra("SourceID", this.actionItem.sourceId);
					this.intent.putExtra("ActionParam", this.actionItem.actionParam);
					this.intent.putExtra("InnerItem", this.innerItem);
					this.intent.putExtra("ShareType", this.shareType);
					if (!this.actionItem.keepHistory) {
						// Without keepHistory, the opened activity is not kept in the back stack
						// once the user leaves it.
						this.intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
					}
					if (this.mode == 0) {
						this.context.startActivity(this.intent);
					} else if (this.mode == 1) {
						((Activity) this.context).startActivityForResult(intent,
								60234);
					}
				} else {
					// Inline mode needs the context to be a BaseActivity, and it needs the
					// container and layout params that were given to the constructor.
					ActionView actionView = new ActionView(context);
					actionView.setLayoutParams(layoutParams);
					actionView.bind((BaseActivity) context, actionItem, this.result, 0);
					container.addView(actionView);
				}
			} else {
				ActionHandler.showError((Activity) this.context,
						this.result.status.message, this.result.status);
			}
		} else {
			// A null result means loadAction threw, so the generic load_failed text is shown.
			ActionHandler.showError(
					(Activity) this.context,
					this.context.getString(R.string.load_failed), null);
		}
		this.dialog.dismiss();
		super.onPostExecute(result);
	}

	public OpenActionTask(Context context, ActionItem actionItem, String param,
			int shareType, int mode, InnerItem innerItem, LayoutRelative container,
			RelativeLayout.LayoutParams layoutParams) {
		this.context = context;
		this.actionItem = actionItem;
		this.mode = mode;
		this.innerItem = innerItem;
		this.container = container;
		this.layoutParams = layoutParams;
		this.shareType = shareType;
		this.param = param;
		this.dialog = LoadingDialog.create(this.context);
		this.dialog.show();
	}

	private ApiResult fetchResult() {
		try {
			// The extra param, when not null, is appended to the action's own parameter string.
			this.result = ApiClient.loadAction(this.context,
					this.actionItem.zid, this.actionItem.actionId,
					this.actionItem.sourceId, this.actionItem.actionParam + (this.param == null ? "" : this.param), this.actionItem,
					false, null);
			return this.result;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return this.result;
	}
}
