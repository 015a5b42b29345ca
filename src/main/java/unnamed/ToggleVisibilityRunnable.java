/*
 * Switches the main activity between its loading view and its alternate view. A state whose
 * toString is "hide" shows the alternate view, and any other state shows the loading view, so any
 * object type can be passed.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.main;

public final class ToggleVisibilityRunnable implements Runnable {

    private main activity;
    private Object state;
    public ToggleVisibilityRunnable(main activity,Object state)
    {
    	this.activity = activity;
    	this.state = state;
    }
    public final void run() {
        if ("hide".equals(state.toString())) {
            activity.findViewById(R.id.loading_view).setVisibility(View.GONE);
            activity.findViewById(R.id.alternate_view).setVisibility(View.VISIBLE);
        } else {
            activity.findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
            activity.findViewById(R.id.alternate_view).setVisibility(View.GONE);
        }
    }

}
