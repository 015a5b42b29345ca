/*
 * Fills the layout with one button per ActionItem in the module's actions, labelled with its name;
 * a tap hands that action and the given activity to ActionHandler.handle.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.zhui.client2316424.BaseActivity;

/**
 * Lays out a native module page: a button for each of its actions.
 */
public class ModuleRenderer {
    private final LinearLayout layout;

    public ModuleRenderer(LinearLayout layout) {
        this.layout = layout;
    }

    public void bind(ModuleData data, final BaseActivity activity) {
        // Clearing first stops a second bind from stacking new buttons under old ones.
        layout.removeAllViews();
        for (Object item : data.actions) {
            // Declared final so each anonymous listener captures its own loop's action.
            final ActionItem action = (ActionItem) item;
            Button button = new Button(activity);
            button.setText(action.name);
            button.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    ActionHandler.handle(activity, action, null);
                }
            });
            layout.addView(button);
        }
    }
}
