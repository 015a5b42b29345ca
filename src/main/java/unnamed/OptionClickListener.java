/*
 * Opens OptionListActivity from the adapter's "more" cell, passing an isExtends flag of true and
 * the config's hideAccount setting as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import cn.zhui.client2316424.OptionListActivity;
import cn.zhui.client2316424.main;

final class OptionClickListener
        implements View.OnClickListener {

	private ActionListAdapter owner;


    OptionClickListener(ActionListAdapter owner) {
        this.owner = owner;
    }

    public final void onClick(View v) {
        Intent intent = new Intent(owner.activity, OptionListActivity.class);
        intent.putExtra("isExtends", true);
        intent.putExtra("HideAccount", main.getConfig(owner.activity).hideAccount);
        owner.activity.startActivity(intent);
    }
}
