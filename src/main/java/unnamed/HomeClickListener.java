package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;

final class HomeClickListener implements View.OnClickListener {

    private ImageListAdapter adapter;

    HomeClickListener(ImageListAdapter paramImageListAdapter) {
        this.adapter = paramImageListAdapter;
    }

    public final void onClick(View paramView) {
        Intent localIntent = new Intent(this.adapter.context, main.class);
        // CLEAR_TOP plus SINGLE_TOP brings back an existing main activity, closing those above it,
        // instead of starting another.
        localIntent.setFlags(67108864);
        localIntent.addFlags(536870912);
        this.adapter.context.startActivity(localIntent);
    }
}
