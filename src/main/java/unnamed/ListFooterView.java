/*
 * Builds a footer for an XListView from the xlistview_footer layout; the XListView passed in is
 * not kept. The footer holds a content area, a progress view and a hint text, and a state code
 * chooses which are shown. The content's bottom margin and height can be read and set from outside
 * to shrink or restore it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.XListView;

public final class ListFooterView extends LinearLayout {
	private View arrowView;
	private View contentView;
	private Context context;
	private TextView textView;

	public ListFooterView(XListView xListView, Context context) {
		super(context);
		this.context = context;
		LinearLayout layout = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(layout);
		layout
				.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		this.contentView = layout.findViewById(R.id.xlistview_footer_content);
		this.arrowView = layout.findViewById(R.id.xlistview_footer_progressbar);
		this.textView = ((TextView) layout
				.findViewById(R.id.xlistview_footer_hint_textview));
	}

	/**
	 * State 1 shows the ready hint, and state 2 shows the progress view with the hint text left as
	 * it was. State 0 hides both views, and any other value shows the normal hint.
	 */
	public final void setState(int state) {
		// Both start INVISIBLE, keeping their space; a state then makes some VISIBLE.
		this.textView.setVisibility(View.INVISIBLE);
		this.arrowView.setVisibility(View.INVISIBLE);
		if (state == 1) {
			this.textView.setVisibility(View.VISIBLE);
			this.textView.setText(R.string.xlistview_footer_hint_ready);
			return;
		}
		if (state == 2) {
			this.arrowView.setVisibility(View.VISIBLE);
			this.textView.setVisibility(View.VISIBLE);
			return;
		}
		if (state == 0) {
			// State 0 uses GONE, so neither takes space.
			this.textView.setVisibility(View.GONE);
			this.arrowView.setVisibility(View.GONE);
			return;
		}
		this.textView.setVisibility(View.VISIBLE);
		this.textView.setText(R.string.xlistview_footer_hint_normal);
	}

	/**
	 * A negative margin is ignored; for example, -5 leaves the current margin unchanged.
	 */
	public final void setBottomMargin(int margin) {
		if (margin < 0) {
			return;
		}
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		params.bottomMargin = margin;
		this.contentView.setLayoutParams(params);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
	}

	/**
	 * collapse keeps the content's margins; only its height changes.
	 */
	public final void collapse() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// Height 0 hides the content; expand restores WRAP_CONTENT.
		params.height = 0;
		this.contentView.setLayoutParams(params);
	}

	public final void expand() {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
		this.contentView.setLayoutParams(params);
	}
}
