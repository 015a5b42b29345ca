/*
 * Inflates the progress header layout and exposes its divider and title text as public fields, so
 * the activity can change them directly.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;

public final class ProgressHeaderView extends LinearLayout
{
	public View divider;
	public TextView titleText;

	public ProgressHeaderView(BaseActivity activity, Context context)
	{
		super(context);
		inflate(context, R.layout.progress_header, this);
		this.divider = findViewById(R.id.header_divider);
		this.titleText = (TextView) findViewById(R.id.header_title);
	}
}
