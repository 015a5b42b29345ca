/*
 * Reloads a dependent spinner's options when the user picks an entry in a catalog spinner. A call
 * on the main thread restarts the same method on a new thread. That thread builds a Catalog
 * request URL from the view's action item, fetches it through HttpClient and copies the returned
 * items into the dependent item's options. Toasts and the new adapter are posted through the
 * view's handler rather than touching widgets on the worker thread.
 */
package unnamed;

import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.ActionView;

import java.util.ArrayList;

public final class CatalogItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final ActionView actionView;
	private FormItem spinnerItem;
	private FormItem catalogItem;

	public CatalogItemSelectedListener(ActionView actionView,
			FormItem spinnerItem, FormItem catalogItem) {
		this.actionView = actionView;
		this.spinnerItem = spinnerItem;
		this.catalogItem = catalogItem;
	}

	@Override
	public final void onItemSelected(final AdapterView<?> parent, final View v,
			final int position, final long id) {
		// The spinner calls this on the main thread: the catalog is then fetched on a worker thread.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			new Thread(new Runnable() {
				public void run() {
					onItemSelected(parent, v, position, id);
				}
			}).start();
			return;
		}
		try {
			BaseActivity activity = ActionView.getActivity(actionView);

			int zid = ActionView.getActionItem(actionView).zid;
			int actionId = ActionView.getActionItem(actionView).actionId;
			String catalogId = this.spinnerItem.field.catalogId;
			// position indexes the catalog item's options, so they must be in the same order as
			// the spinner's entries.
			String value = this.catalogItem.options.get(position).value;
			String sourceID = ActionView.getActionItem(actionView).sourceId;
			String actionParam = ActionView.getActionItem(actionView).actionParam;

			String url = AppConfig.getServerUrl(activity, ActionView.getActionItem(actionView).serverHost)
					+ "/action/Catalog" + "." + AppConfig.pageExtension + "?" + "ActionID="
					+ actionId + "&" + "ZID=" + zid + "&" + "CataLogID="
					+ catalogId + AppConfig.getCommonParams(activity);

			// Optional parameters are appended only when they are not null. actionParam is
			// appended as it is, with no separator added, so any separator must already be part of
			// it.
			if (sourceID != null) {
				url += "&" + "SourceID=" + sourceID;
			}
			if (value != null) {
				url += "&" + "CataValue=" + value;
			}
			if (actionParam != null) {
				url += actionParam;
			}

			ResponseWrapper response = new ResponseWrapper(
					HttpClient.request(
							activity,
							url,
							ActionView.getActionItem(actionView).cacheTime,
							ActionView.getActionItem(actionView).cacheTime >= 0, false));
			if (!response.status.success) {
				actionView.handler.post(new ToastMessageRunnable(this, response.status.message));
			} else if ((this.spinnerItem.view instanceof Spinner)) {
				final Spinner spinner = (Spinner) this.spinnerItem.view;
				int size = response.items.size();
				// The option list is cleared and refilled in place, in the same order as the
				// labels, so a label's index matches its option.
				ArrayList<SpinnerOption> options = this.spinnerItem.options;
				options.clear();
				ArrayList<String> labels = new ArrayList<String>();
				for (int i = 0; i < size; i++) {
					options.add((SpinnerOption) response.items.get(i));
					labels.add(((SpinnerOption) response.items.get(i)).label);
				}
				final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
						ActionView.getActivity(actionView),
						R.layout.spinner_item,
						labels.toArray(new String[0]));
				arrayAdapter.setDropDownViewResource(R.layout.spinner_item);
				actionView.handler.post(new Runnable() {
					public void run() {
						spinner.setAdapter(arrayAdapter);
					}
				});
			}
		} catch (Exception e) {
			actionView.handler.post(new ExceptionToastRunnable(this, e));
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
