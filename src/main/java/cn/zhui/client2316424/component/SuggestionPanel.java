/*
 * A vertical list of tappable text rows, hidden from creation until show finds at least one row.
 */
package cn.zhui.client2316424.component;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The choices shown under an open search box; a tap on one runs its search.
 */
public class SuggestionPanel extends LinearLayout {
    public SuggestionPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setVisibility(GONE);
    }

    /**
     * Rows are only appended; nothing in this class removes earlier ones.
     */
    public void addSuggestion(String text, View.OnClickListener listener) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setPadding(16, 12, 16, 12);
        row.setOnClickListener(listener);
        addView(row);
    }

    public void show() {
        // Stays hidden when no suggestion has been added, so the panel never shows empty.
        setVisibility(getChildCount() > 0 ? VISIBLE : GONE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
