/*
 * Requests an item's description by its detail id on a background thread and, on the UI thread,
 * replaces whatever the container holds with one new text view. A successful reply shows its
 * content rendered from HTML. Otherwise the view shows the reply's status message, or a
 * load-failed string when no reply came back.
 */
package unnamed;

import android.os.AsyncTask;
import android.text.Html;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;

/**
 * Loads an item's description and shows it in the page's description container.
 */
public class DetailInfoLoader extends AsyncTask<Object, Object, Object> {
    private BaseActivity activity;
    private ViewGroup container;
    private String extraParams;
    private String detailId;

    /** extraParams, when not null, are appended to the request. */
    public DetailInfoLoader(BaseActivity activity, ViewGroup container, String extraParams, String detailId) {
        this.activity = activity;
        this.container = container;
        this.extraParams = extraParams;
        this.detailId = detailId;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // The query is DetailID, then extraParams when not null, then the common parameters,
            // each appended exactly as given.
            String url = AppConfig.getServerUrl(activity, "") + "/weshop/item/WsItemDesc." + AppConfig.pageExtension
                    + "?DetailID=" + detailId + (extraParams == null ? "" : extraParams) + AppConfig.getCommonParams(activity);
            return HttpClient.request(activity, url, 0, false, false);
        } catch (Exception e) {
            ApiClient.error("DetailInfoLoader", "description", e);
            // Returning null is how onPostExecute tells a failed request apart from a reply with a
            // failed status.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        JsonNode node = (JsonNode) result;
        LoadResult status = new LoadResult(node == null ? null : node.getObject("StatusInfo"));
        TextView text = new TextView(activity);
        if (status.success) {
            text.setText(Html.fromHtml(node.optString("content")));
        } else {
            text.setText(node == null ? activity.getString(R.string.load_failed) : status.message);
        }
        // Clearing first means repeated loads leave one description in the container instead of
        // stacking them.
        container.removeAllViews();
        container.addView(text);
    }
}
