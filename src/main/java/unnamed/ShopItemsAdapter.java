/*
 * Adapts a list of JSON item nodes to rows showing a 60×60 picture, the name and the price. Each
 * row is built once in code and then reused through convertView. setItems only swaps the list, so
 * the caller has to notify the adapter of the change before the list redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.view.WeShopShopHomeView;

import java.util.ArrayList;

/**
 * The rows of a shop's item list: the item's first picture, its name and its price.
 */
public final class ShopItemsAdapter extends BaseAdapter {
    private BaseActivity activity;
    private ArrayList<JsonNode> items;

    public ShopItemsAdapter(WeShopShopHomeView view, BaseActivity activity, ArrayList<JsonNode> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setItems(ArrayList<JsonNode> items) {
        this.items = items;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is expected to have the layout built below: child 0 is the image, and
        // child 1 is a vertical layout holding the name, then the price.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(activity);
            row.setPadding(8, 8, 8, 8);
            row.addView(new ImageView(activity), new LinearLayout.LayoutParams(60, 60));
            LinearLayout texts = new LinearLayout(activity);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.addView(new TextView(activity));
            texts.addView(new TextView(activity));
            row.addView(texts);
        }
        // The price is printed with two decimals, so 12.5 becomes "12.50". String.format uses the
        // default locale, so the decimal mark can differ between devices.
        JsonNode item = items.get(position);
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(item.optString("name"));
        ((TextView) texts.getChildAt(1)).setText(String.format("%.2f", item.optDouble("price")));
        // Only the first "pics" entry is used. When the array is missing or that entry is empty,
        // the image view is left untouched, so a recycled row can keep the previous item's
        // picture.
        String pic = item.optJSONArray("pics") == null ? "" : item.optJSONArray("pics").optString(0);
        if (pic.length() > 0) {
            activity.imageLoader.loadImage(activity, ApiClient.getImageUrl(activity, pic, 60, 60), (ImageView) row.getChildAt(0), activity.defaultImage, 60, 60, "", 0);
        }
        return row;
    }
}
