/*
 * Fetches the cart's piece count on a background thread, then on the UI thread stores it as the
 * app-wide cart count and updates the cart badge of the given activity. doInBackground hands
 * either a parsed reply or null to onPostExecute.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.MyApplication;
import cn.zhui.client2316424.R;

/**
 * Loads the number of pieces in the user's cart for the screen's cart badge.
 */
public class DetailExtraLoader extends AsyncTask<Object, Object, Object> {
    private BaseActivity activity;

    public DetailExtraLoader(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            String url = AppConfig.getServerUrl(activity, "") + "/weshop/order/WsShopCartCount." + AppConfig.pageExtension
                    + "?" + AppConfig.getCommonParams(activity);
            return new CartAddResult(HttpClient.request(activity, url, 0, false, false));
        } catch (Exception e) {
            ApiClient.error("DetailExtraLoader", "cart count", e);
            // Null stands for a failed request, so onPostExecute can skip it without reading a
            // status.
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        CartAddResult cart = (CartAddResult) result;
        // A failed request and an unsuccessful status both leave the stored count and the badge as
        // they were.
        if (cart == null || !cart.status.success) {
            return;
        }
        MyApplication.cartCount = cart.count;
        TextView badge = (TextView) activity.findViewById(R.id.cart_count);
        if (badge != null) {
            badge.setText("" + cart.count);
            // The badge hides at zero: a count of 0 sets GONE, while a count of 3 shows "3".
            badge.setVisibility(cart.count > 0 ? View.VISIBLE : View.GONE);
        }
    }
}
