/*
 * Shows the picture ids from the "piclist" extra as a scrolling list of images, each loaded by the
 * activity's ImageLoader from the address ApiClient.getImageUrl builds for it.
 */
package cn.zhui.client2316424;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import unnamed.ApiClient;
import unnamed.ImageLoader;

/**
 * The album of an item's pictures ("piclist"), one under the other at the screen's width.
 */
public class AlbumActivity extends Activity {
    private final ImageLoader imageLoader = new ImageLoader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] pictures = getIntent().getStringArrayExtra("piclist");
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<String>(this, 0, pictures) {
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused when it is an ImageView, so scrolling does not build a
                // view per picture; adjustViewBounds lets each image keep its aspect ratio.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(AlbumActivity.this);
                view.setAdjustViewBounds(true);
                imageLoader.loadImage(AlbumActivity.this, ApiClient.getImageUrl(AlbumActivity.this, pictures[position], 0, 0), view, R.drawable.default_image, 0, 0, null, 0);
                return view;
            }
        });
        setContentView(list);
    }
}
