package unnamed;

import android.os.Build;
import android.view.View;

import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class ExpandClickListener implements View.OnClickListener {
	final WeShopDetailPageView pageView;

	public ExpandClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	public final void onClick(View clicked) {
		// When isCollapsed is true the panel is shown and animated. Otherwise the click adds
		// the item to the cart on a worker thread behind the loading dialog.
		if (WeShopDetailPageView.isCollapsed(this.pageView)) {
			WeShopDetailPageView.getExpandPanel(this.pageView).setVisibility(View.VISIBLE);
			// setRotation exists only from API 11, so older devices leave the arrow unrotated.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
				WeShopDetailPageView.getArrowView(this.pageView).setRotation(180.0F);
			// The task receives the panel's current height as a positive value, plus 15.
			new HeightAnimateTask(this.pageView).execute(
					Math.abs(WeShopDetailPageView.getExpandPanel(this.pageView).getHeight()),
					15);
		} else {
			WeShopDetailPageView.getLoadingDialog(this.pageView).show();
			new Thread(new AddCartRunnable(this)).start();
		}
	}
}
