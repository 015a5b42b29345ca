/*
 * Returns to the main activity from the image list; clear-top drops activities above an existing
 * main, and single-top reuses that instance instead of creating another.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;

final class HomeClickListener implements View.OnClickListener {

    private ImageListAdapter adapter;

    HomeClickListener(ImageListAdapter adapter) {
        this.adapter = adapter;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(this.adapter.context, main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        this.adapter.context.startActivity(intent);
    }
}
