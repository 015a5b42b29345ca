package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.component.XListView;

/**
 * Footer of an XListView; setState decides which of its text and arrow show.
 */
public final class ListFooterView extends LinearLayout {
	private View arrowView;
	private View contentView;
	private Context context;
	private TextView textView;

	public ListFooterView(XListView xListView, Context context) {
		super(context);
		this.context = context;
		LinearLayout localLinearLayout = (LinearLayout) LayoutInflater.from(
				this.context).inflate(R.layout.xlistview_footer, null);
		addView(localLinearLayout);
		localLinearLayout
				.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
		this.contentView = localLinearLayout.findViewById(R.id.xlistview_footer_content);
		this.arrowView = localLinearLayout.findViewById(R.id.xlistview_footer_progressbar);
		this.textView = ((TextView) localLinearLayout
				.findViewById(R.id.xlistview_footer_hint_textview));
	}

	public final void setState(int state) {
		// Both start INVISIBLE (4), keeping their space; a state then makes some VISIBLE (0).
		this.textView.setVisibility(4);
		this.arrowView.setVisibility(4);
		if (state == 1) {
			this.textView.setVisibility(0);
			this.textView.setText(R.string.xlistview_footer_hint_ready);
			return;
		}
		if (state == 2) {
			this.arrowView.setVisibility(0);
			// State 2 leaves the text unchanged.
			this.textView.setVisibility(0);
			return;
		}
		if (state == 0) {
			// State 0 uses GONE (8), so neither takes space.
			this.textView.setVisibility(8);
			this.arrowView.setVisibility(8);
			return;
		}
		// Any other state shows the text with a second string.
		this.textView.setVisibility(0);
		this.textView.setText(R.string.xlistview_footer_hint_normal);
	}

	public final void setBottomMargin(int item) {
		// Negative margins are ignored and the current one stays.
		if (item < 0) {
			return;
		}
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		lp.bottomMargin = item;
		this.contentView.setLayoutParams(lp);
	}

	public final int getBottomMargin() {
		return ((LinearLayout.LayoutParams) this.contentView.getLayoutParams()).bottomMargin;
	}

	public final void collapse() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		// Height 0 hides the content; expand restores wrap-content (-2).
		localLayoutParams.height = 0;
		this.contentView.setLayoutParams(localLayoutParams);
	}

	public final void expand() {
		LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.contentView
				.getLayoutParams();
		localLayoutParams.height = -2;
		this.contentView.setLayoutParams(localLayoutParams);
	}
}
