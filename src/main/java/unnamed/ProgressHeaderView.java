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
		inflate(context, 2130903216, this);
		this.divider = findViewById(2131362538);
		this.titleText = (TextView) findViewById(2131362537);
	}
}
