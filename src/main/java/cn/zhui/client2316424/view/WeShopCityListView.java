/*
 * Shows one level of the region tree as a plain list of names read from the starting Intent, one
 * screen per level. Tapping a name appends that region to the chosen path. A worker thread then
 * looks up the region's sub-regions, but only below level 2. If the lookup returns data, a new
 * screen opens for the next level with the path so far; otherwise this screen returns the path.
 * Each screen listens for its own activity results, so a deeper screen's answer is passed back up
 * one screen at a time until the first screen returns it.
 */
package cn.zhui.client2316424.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import cn.zhui.client2316424.BaseActivity;
import unnamed.ActionItem;
import unnamed.ActivityResultListener;
import unnamed.ApiClient;
import unnamed.CityItem;
import unnamed.CityListResult;

/**
 * The region picker (200005): the regions of one level ("cityListInfo", level 0 provinces, 1
 * cities, 2 districts). A tapped region is added to "preCity"; its sub-regions open on the next
 * level, and the last level returns 10000 with "preCity" [province, city, district].
 */
public class WeShopCityListView extends ListView implements ActivityResultListener {
    private final BaseActivity activity;
    private final ArrayList<CityItem> cities;
    private final int level;

    public WeShopCityListView(Context context) {
        super(context);
        // The context must be a BaseActivity, because the Intent extras, the results and the
        // result listeners all come from it.
        activity = (BaseActivity) context;
        // The "cityListInfo" extra must be present; its city list is shown in the order given.
        cities = ((CityListResult) activity.getIntent().getSerializableExtra("cityListInfo")).cities;
        // If the level extra is missing, the level is 0.
        level = activity.getIntent().getIntExtra("level", 0);
        ArrayList<String> names = new ArrayList<String>();
        for (CityItem city : cities) {
            names.add(city.name);
        }
        setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, names));
        setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choose(cities.get(position));
            }
        });
        activity.addActivityResultListener(this);
    }

    /**
     * Copies the path passed in (there is none on the first level) and appends the tapped region.
     * Example: on level 1 with preCity [P], tapping C gives [P, C]. A tap on level 2 gives a path
     * of three entries and skips the lookup.
     */
    private void choose(final CityItem city) {
        final ArrayList<CityItem> chosen = new ArrayList<CityItem>();
        if (activity.getIntent().hasExtra("preCity")) {
            chosen.addAll(activity.getIntent().<CityItem>getParcelableArrayListExtra("preCity"));
        }
        chosen.add(city);
        new Thread(new Runnable() {
            public void run() {
                CityListResult next = null;
                try {
                    // Any exception leaves next null, which counts as having no sub-regions, so
                    // the screen returns the path instead of going deeper.
                    next = level < 2 ? ApiClient.loadCityList(activity, city.id) : null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final CityListResult loaded = next;
                // post runs the rest on the UI thread, where the next screen is started or this
                // one is finished.
                post(new Runnable() {
                    public void run() {
                        if (loaded != null && loaded.hasData) {
                            ActionItem item = new ActionItem();
                            item.actionType = 200005;
                            // The next screen gets level + 1, the extended path and request code
                            // 60234, which onActivityResult here matches.
                            activity.startActivityForResult(new Intent(activity, BaseActivity.class).putExtra("ActionItem", item)
                                    .putExtra("cityListInfo", loaded).putExtra("level", level + 1).putParcelableArrayListExtra("preCity", chosen), 60234);
                        } else {
                            activity.setResult(10000, new Intent().putParcelableArrayListExtra("preCity", chosen));
                            activity.finish();
                        }
                    }
                });
            }
        }).start();
    }

    /** A deeper level chose: hand its choice back. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a deeper screen closed without result 10000, is ignored, and
        // this screen stays open.
        if (requestCode == 60234 && resultCode == 10000) {
            activity.setResult(10000, data);
            activity.finish();
        }
    }
}
