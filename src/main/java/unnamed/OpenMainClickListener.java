/*
 * Opens the main activity with the clear-top and single-top flags. An instance already in the task
 * is brought forward, the activities above it are closed, and it receives the intent instead of
 * being recreated.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.main;
import cn.zhui.client2316424.view.CListView;

public final class OpenMainClickListener implements View.OnClickListener {
    public OpenMainClickListener(CListView view) {
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        Intent intent = new Intent(CListView.getActivity(this.view), main.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        CListView.getActivity(this.view).startActivity(intent);
    }

    private CListView view;
}
