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
        // CLEAR_TOP plus SINGLE_TOP brings back an existing main activity, closing those above it,
        // instead of starting another.
        intent.setFlags(67108864);
        intent.addFlags(536870912);
        this.adapter.context.startActivity(intent);
    }
}
