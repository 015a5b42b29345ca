/*
 * Draws its own GradientDrawable border and keeps the border and text colour in step with the
 * checked and enabled states. Each setter redraws through refreshBorder.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A choice label with a border: red and bold while checked, grey while disabled.
 */
public class MyBorderTextView extends TextView {
    private boolean checked;
    private final GradientDrawable border = new GradientDrawable();

    public MyBorderTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(16, 8, 16, 8);
        setBackground(border);
        // Sets the first border for the starting unchecked state.
        refreshBorder();
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        refreshBorder();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Redraws after the superclass updates the state, so isEnabled already returns the new
        // value.
        refreshBorder();
    }

    private void refreshBorder() {
        // Disabled wins over checked: a disabled, checked label is light grey but keeps the
        // 4-pixel stroke.
        int color = !isEnabled() ? Color.LTGRAY : checked ? Color.RED : Color.DKGRAY;
        border.setStroke(checked ? 4 : 2, color);
        setTextColor(color);
    }
}
