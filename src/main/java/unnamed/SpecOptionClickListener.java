/*
 * Handles a tap on one of the page's sku option views and mirrors SkuOptionClickListener. It
 * always uses the two-row layout of skuItems and never checks multiSpec. Once a sku option is
 * chosen, every spec option whose cell in that column is null is disabled. If a spec is also
 * chosen, the cell at specIndex * specValues.size() + skuIndex supplies stock, price and skuId.
 * With no sku option chosen, the price returns to basePrice and skuId to -1.
 */
package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.MyBorderTextView;
import cn.zhui.client2316424.view.WeShopDetailPageView;

public final class SpecOptionClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public SpecOptionClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	public final void onClick(View clicked) {
		MyBorderTextView option = (MyBorderTextView) clicked;
		// A deselect also re-enables every spec option, undoing the null-cell disabling done
		// below.
		if (option.isChecked()) {
			option.setChecked(false);
			WeShopDetailPageView.setSkuIndex(this.pageView, -1);
			WeShopDetailPageView.getStockText(this.pageView).setText("");
			option.invalidate();
			MyBorderTextView[] specOptionViews = WeShopDetailPageView.getSpecOptionViews(this.pageView);
			int count = specOptionViews.length;
			for (int i = 0; i < count; i++) {
				specOptionViews[i].setEnabled(true);
			}
		} else {
			// Works like a radio group over the sku option views, compared by identity. The
			// clicked one is checked and its index stored.
			for (int i = 0; i < WeShopDetailPageView.getSkuOptionViews(this.pageView).length; i++) {
				if (clicked != WeShopDetailPageView.getSkuOptionViews(this.pageView)[i]) {
					WeShopDetailPageView.getSkuOptionViews(this.pageView)[i].setChecked(false);
					WeShopDetailPageView.getSkuOptionViews(this.pageView)[i].invalidate();
				} else {
					WeShopDetailPageView.getSkuOptionViews(this.pageView)[i].setChecked(true);
					WeShopDetailPageView.setSkuIndex(this.pageView, i);
					WeShopDetailPageView.getSkuOptionViews(this.pageView)[i].invalidate();
				}
			}
		}
		if (WeShopDetailPageView.getSkuIndex(this.pageView) != -1) {
			// disable spec options that have no sku for the selected option
			for (int i = 0; i < WeShopDetailPageView.getItemDetail(this.pageView).sku.specs.size(); i++) {
				// Example: with three specValues and skuIndex 1 the loop checks cells 1, 4, 7 and
				// so on, one per spec. specOptionViews needs at least specs.size() entries.
				if (WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(i*WeShopDetailPageView.getItemDetail(this.pageView).sku.specValues.size() + WeShopDetailPageView.getSkuIndex(this.pageView))] == null)
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].setEnabled(false);
				else {
					// Re-enabling here clears any disabling left over from an earlier sku choice.
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].setEnabled(true);
				}
			}
			// Without a spec choice only the enabling and disabling is applied. Stock, price and
			// skuId keep their values.
			if (WeShopDetailPageView.getSpecIndex(this.pageView) != -1) {
				// Example: specIndex 2, three specValues and skuIndex 1 give cell 2 * 3 + 1 = 7.
				int stock = WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
						.getSpecIndex(this.pageView)
						* WeShopDetailPageView.getItemDetail(this.pageView).sku.specValues.size() + WeShopDetailPageView
						.getSkuIndex(this.pageView))].stock;
				WeShopDetailPageView
						.getStockText(this.pageView)
						.setText(
								WeShopDetailPageView.getActivity(this.pageView).getString(R.string.stock_template)
										.replace("#", String.valueOf(stock)));
				// Caps the picker's maximum at this cell's stock.
				WeShopDetailPageView.getQuantityPicker(this.pageView).setMax(stock);
				// The price text is parsed, so a non-numeric price throws NumberFormatException
				// from the click.
				WeShopDetailPageView.setUnitPrice(
						this.pageView,
						Double.parseDouble(WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
								.getSpecIndex(this.pageView)
								* WeShopDetailPageView.getItemDetail(this.pageView).sku.specValues.size() + WeShopDetailPageView
								.getSkuIndex(this.pageView))].price));
				WeShopDetailPageView.getTotalPriceText(this.pageView).setText(
						WeShopDetailPageView.getItemDetail(this.pageView).sku.priceInfo.symbol
								+ String.format(
										"%.2f",
										WeShopDetailPageView
												.getUnitPrice(this.pageView)
												* WeShopDetailPageView.getQuantityPicker(this.pageView).getValue()));
				// This skuId is what AddCartRunnable later sends.
				WeShopDetailPageView
						.setSkuId(
								this.pageView,
								WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
										.getSpecIndex(this.pageView)
										* WeShopDetailPageView.getItemDetail(this.pageView).sku.specValues.size() + WeShopDetailPageView
										.getSkuIndex(this.pageView))].skuId);
			}
		} else {
			// With no sku option chosen, even with a spec still checked, the limit falls back to
			// 99999, the price to basePrice and skuId to -1.
			WeShopDetailPageView.getQuantityPicker(this.pageView).setMax(99999);
			WeShopDetailPageView.setUnitPrice(
					this.pageView,
					Double.parseDouble(WeShopDetailPageView.getItemDetail(this.pageView).sku.priceInfo.basePrice));
			WeShopDetailPageView.getTotalPriceText(this.pageView).setText(
					WeShopDetailPageView.getItemDetail(this.pageView).sku.priceInfo.symbol
							+ String.format(
									"%.2f",
									WeShopDetailPageView.getUnitPrice(this.pageView)
											* WeShopDetailPageView.getQuantityPicker(this.pageView).getValue()));
			WeShopDetailPageView.setSkuId(this.pageView, -1L);
		}
	}
}
