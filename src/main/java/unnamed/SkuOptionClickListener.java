package unnamed;

import android.view.View;

import cn.zhui.client2316424.component.MyBorderTextView;
import cn.zhui.client2316424.view.WeShopDetailPageView;

/**
 * Handles a tap on one of the page's spec option views, keeping specIndex, stock text, quantity
 * limit, unit price, total and skuId in step. A tap on a checked option clears the choice, and a
 * tap on an unchecked one checks it alone in its row. If a spec is chosen and the item is
 * single-row, or an option in the other row is also chosen, the matching skuItems entry supplies
 * stock, price and skuId. With no spec chosen the page falls back to the base price.
 * SpecOptionClickListener handles the other row the same way.
 */
public final class SkuOptionClickListener implements View.OnClickListener {
	private WeShopDetailPageView pageView;

	public SkuOptionClickListener(WeShopDetailPageView pageView) {
		this.pageView = pageView;
	}

	public final void onClick(View clicked) {
		MyBorderTextView option = (MyBorderTextView) clicked;
		// A deselect clears both specIndex and skuId, so AddCartRunnable sends SkuId -1 until a
		// full choice is made again.
		if (option.isChecked()) {
			option.setChecked(false);
			WeShopDetailPageView.setSpecIndex(this.pageView, -1);
			WeShopDetailPageView.setSkuId(this.pageView, -1L);
			WeShopDetailPageView.getStockText(this.pageView).setText("");
			option.invalidate();
			// In a two-row item, clearing this row re-enables every sku option view so the other
			// row can be chosen freely again.
			if (WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec) {
				MyBorderTextView[] skuOptionViews = WeShopDetailPageView.getSkuOptionViews(this.pageView);
				int count = skuOptionViews.length;
				for (int i = 0; i < count; i++)
					skuOptionViews[i].setEnabled(true);
			}
		} else {
			// Works like a radio group: views are compared by identity, only the clicked one ends
			// up checked and its index is stored. A view missing from the array leaves specIndex
			// as it was.
			for (int i = 0; i < WeShopDetailPageView.getSpecOptionViews(this.pageView).length; i++)
				if (clicked != WeShopDetailPageView.getSpecOptionViews(this.pageView)[i]) {
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].setChecked(false);
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].invalidate();
				} else {
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].setChecked(true);
					WeShopDetailPageView.setSpecIndex(this.pageView, i);
					WeShopDetailPageView.getSpecOptionViews(this.pageView)[i].invalidate();
				}
		}
		if (WeShopDetailPageView.getSpecIndex(this.pageView) != -1) {
			if (WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec) {
				WeShopDetailPageView.refreshSkuOptions(this.pageView);
			}
			// A single-row item needs only the spec choice. A two-row item also needs skuIndex set
			// by SpecOptionClickListener, and without it stock, price and skuId keep their
			// previous values.
			if ((WeShopDetailPageView.getSkuIndex(this.pageView) != -1)
					|| (!WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec)) {
				// skuItems is a flattened grid: spec index * number of sku options + sku index
				int stock = WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
						.getSpecIndex(this.pageView)
						* (WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView
								.getItemDetail(this.pageView).sku.specValues.size() : 1) + (WeShopDetailPageView
						.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView.getSkuIndex(this.pageView) : 0))].stock;
				// Every '#' in stock_template is replaced with the stock number.
				WeShopDetailPageView
						.getStockText(this.pageView)
						.setText(
								WeShopDetailPageView.getActivity(this.pageView).getString(R.string.stock_template)
										.replace("#", String.valueOf(stock)));
				WeShopDetailPageView.getQuantityPicker(this.pageView).setMax(stock);
				// Prices are stored as text and parsed here. A non-numeric price throws
				// NumberFormatException out of the click.
				WeShopDetailPageView.setUnitPrice(
						this.pageView,
						Double.parseDouble(WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
								.getSpecIndex(this.pageView)
								* (WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView
										.getItemDetail(this.pageView).sku.specValues.size() : 1) + (WeShopDetailPageView
								.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView.getSkuIndex(this.pageView)
								: 0))].price));
				// The total is the unit price times the current quantity, to two decimals after
				// the currency symbol. For example, 12.5 * 3 shows the symbol followed by 37.50.
				WeShopDetailPageView.getTotalPriceText(this.pageView).setText(
						WeShopDetailPageView.getItemDetail(this.pageView).sku.priceInfo.symbol
								+ String.format(
										"%.2f",
										WeShopDetailPageView
												.getUnitPrice(this.pageView)
												* WeShopDetailPageView.getQuantityPicker(this.pageView).getValue()));
				// skuId is written last, and it is the value AddCartRunnable sends as SkuId.
				WeShopDetailPageView
						.setSkuId(
								this.pageView,
								WeShopDetailPageView.getItemDetail(this.pageView).sku.skuItems[(WeShopDetailPageView
										.getSpecIndex(this.pageView)
										* (WeShopDetailPageView.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView
												.getItemDetail(this.pageView).sku.specValues.size() : 1) + (WeShopDetailPageView
										.getItemDetail(this.pageView).sku.multiSpec ? WeShopDetailPageView
										.getSkuIndex(this.pageView) : 0))].skuId);
			}
		}else{
			// With no spec chosen, the picker limit returns to 99999, the price to basePrice and
			// skuId to -1.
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
