/*
 * Binds the cart list. Each CartItem becomes a delivery row when it has a title, or a merchandise
 * row when it has none. Delivery rows show the title, a price with the cart view's currency
 * symbol, and a message field whose focus and text listeners are rebuilt on every bind.
 * Merchandise rows show name, quantity, price text, spec, badge and discount, plus a promotion
 * area read from the cart view's promotionGroups and couponGroups maps, keyed by the item's
 * promotionGroupId. Binding a selected coupon also records a selected coupon id on the cart view,
 * so getView changes that shared state as well as the row.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.zhui.client2316424.BaseActivity;
import cn.zhui.client2316424.R;
import cn.zhui.client2316424.view.WeShopOrderCartView;

import java.util.ArrayList;

public final class CartListAdapter extends BaseAdapter {
    /**
     * Package-visible so listeners built here, such as CartItemClickListener, can reach the cart
     * view and its maps.
     */
    final WeShopOrderCartView view;

    /**
     * The constructor replaces this empty list with the caller's list and keeps it by reference.
     */
    private ArrayList items = new ArrayList();

    private BaseActivity activity;

    private LayoutInflater inflater;

    /**
     * Position whose message field should regain focus after a rebind. -1 means none.
     */
    int focusedPosition = -1;

    /**
     * The inflater is built from the activity, which also supplies the unit and promotion strings.
     */
    public CartListAdapter(WeShopOrderCartView view, ArrayList items, BaseActivity activity) {
        this.view = view;
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(this.activity);
    }

    public final int getCount() {
        return this.items.size();
    }

    public final Object getItem(int position) {
        return this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    /**
     * Works in two steps. First it makes sure convertView has the layout the item needs, then it
     * fills that layout. A recycled row of the wrong kind is dropped and a new one is inflated,
     * because each kind's holder fills only its own fields.
     */
    public final View getView(int position, View convertView, ViewGroup parent) {
        CartItemViewHolder cartItemViewHolder = null;
        if (convertView == null) {
            // The equals call compares this adapter with a String and is false, so the choice
            // rests on whether the title is non-null.
            if ((((CartItem) this.items.get(position)).title != null) && (!equals(((CartItem) this.items.get(position)).title))) {
                cartItemViewHolder = new CartItemViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_shopping_cart_delivery, null);

                cartItemViewHolder.titleView = ((TextView) convertView.findViewById(R.id.titlePanelText));

                cartItemViewHolder.priceView = ((TextView) convertView.findViewById(R.id.titlePanelCartPrice));

                // Delivery rows get only these three views, and the merchandise fields stay null;
                // later binds rely on that to tell the row's kind.
                cartItemViewHolder.commentInput = ((EditText) convertView.findViewById(R.id.txtQuantity));
            } else {
                cartItemViewHolder = new CartItemViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_shopping_cart_merchandise, null);

                cartItemViewHolder.nameView = ((TextView) convertView.findViewById(R.id.item_name_text_new));

                cartItemViewHolder.quantityLabel = ((TextView) convertView.findViewById(R.id.cart_list_quantity_label));

                cartItemViewHolder.specView = ((TextView) convertView.findViewById(R.id.price_text));

                cartItemViewHolder.attrView = ((TextView) convertView.findViewById(R.id.spec_text));

                // These lookups keep no result, so the two divider views stay as the layout sets
                // them.
                convertView.findViewById(R.id.verticalDivide0);
                convertView.findViewById(R.id.verticalDivide);

                cartItemViewHolder.badgeView = ((TextView) convertView.findViewById(R.id.badge_text));

                cartItemViewHolder.discountView = ((TextView) convertView.findViewById(R.id.money_text));

                cartItemViewHolder.promotionLayout = ((LinearLayout) convertView.findViewById(R.id.promotionLayout));

                cartItemViewHolder.couponLayout = ((RelativeLayout) convertView.findViewById(R.id.couponLayout));

                cartItemViewHolder.promotionHeader = ((RelativeLayout) convertView.findViewById(R.id.promotionHeader));

                cartItemViewHolder.promotionText = ((TextView) convertView.findViewById(R.id.promotionText));
                cartItemViewHolder.promotionName = ((TextView) convertView.findViewById(R.id.promotion_name));
            }
            // The tag is set once per new row so later binds can recover the holder.
            convertView.setTag(cartItemViewHolder);
        } else {
            cartItemViewHolder = (CartItemViewHolder) convertView.getTag();
            // A recycled merchandise row has a null titleView, so an item with a title needs a
            // fresh delivery row. Example: scrolling from a merchandise item to a delivery item
            // hands back a merchandise view, and this branch replaces it.
            if ((((CartItem) this.items.get(position)).title != null) && (cartItemViewHolder.titleView == null)) {
                cartItemViewHolder = new CartItemViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_shopping_cart_delivery, null);

                cartItemViewHolder.titleView = ((TextView) convertView.findViewById(R.id.titlePanelText));

                cartItemViewHolder.priceView = ((TextView) convertView.findViewById(R.id.titlePanelCartPrice));

                cartItemViewHolder.commentInput = ((EditText) convertView.findViewById(R.id.txtQuantity));

                convertView.setTag(cartItemViewHolder);
            } else if ((((CartItem) this.items.get(position)).title == null) && (cartItemViewHolder.nameView == null)) {
                cartItemViewHolder = new CartItemViewHolder(this.view);
                convertView = this.inflater.inflate(R.layout.weshop_shopping_cart_merchandise, null);

                cartItemViewHolder.nameView = ((TextView) convertView.findViewById(R.id.item_name_text_new));

                cartItemViewHolder.quantityLabel = ((TextView) convertView.findViewById(R.id.cart_list_quantity_label));

                cartItemViewHolder.specView = ((TextView) convertView.findViewById(R.id.price_text));

                cartItemViewHolder.attrView = ((TextView) convertView.findViewById(R.id.spec_text));

                convertView.findViewById(R.id.verticalDivide0);
                convertView.findViewById(R.id.verticalDivide);

                cartItemViewHolder.badgeView = ((TextView) convertView.findViewById(R.id.badge_text));

                cartItemViewHolder.discountView = ((TextView) convertView.findViewById(R.id.money_text));

                cartItemViewHolder.promotionLayout = ((LinearLayout) convertView.findViewById(R.id.promotionLayout));

                cartItemViewHolder.couponLayout = ((RelativeLayout) convertView.findViewById(R.id.couponLayout));

                cartItemViewHolder.promotionHeader = ((RelativeLayout) convertView.findViewById(R.id.promotionHeader));

                cartItemViewHolder.promotionText = ((TextView) convertView.findViewById(R.id.promotionText));
                cartItemViewHolder.promotionName = ((TextView) convertView.findViewById(R.id.promotion_name));

                convertView.setTag(cartItemViewHolder);
            }
        }
        CartItem item = (CartItem) this.items.get(position);
        // Same test as in the layout step, so the branch that fills the row matches the layout
        // prepared for it.
        if ((((CartItem) this.items.get(position)).title != null) && (!equals(((CartItem) this.items.get(position)).title))) {
            cartItemViewHolder.titleView.setText(item.title);

            // Example: a price of 12.5 shows as the currency symbol followed by 12.50. %.2f rounds
            // to two decimals and uses the default locale's decimal separator.
            cartItemViewHolder.priceView.setText(WeShopOrderCartView.getCurrencySymbol(this.view) + String.format("%.2f",
                    item.price));

            // Touch and text listeners capture this position and item, so they act on the row as
            // bound now. The watcher of the item bound before is taken off first.
            cartItemViewHolder.commentInput.setOnTouchListener(new CartCommentTouchListener(this, position));
            cartItemViewHolder.commentInput.removeTextChangedListener(cartItemViewHolder.commentWatcher);
            cartItemViewHolder.commentWatcher = new CartCommentTextWatcher(this, item);
            cartItemViewHolder.commentInput.addTextChangedListener(cartItemViewHolder.commentWatcher);
            // Focus is cleared first and restored only on focusedPosition, so at most one message
            // field holds focus.
            cartItemViewHolder.commentInput.clearFocus();
            if ((this.focusedPosition != -1) && (this.focusedPosition == position))
                cartItemViewHolder.commentInput.requestFocus();
        } else {
            cartItemViewHolder.nameView.setText(item.name);

            // Example: quantity 3 shows as 3, then the unit string, then two spaces.
            cartItemViewHolder.quantityLabel.setText(item.quantity + this.activity.getResources().getString(R.string.unit_piece) + "  ");

            cartItemViewHolder.specView.setText(item.priceText);

            // item.spec must be non-null here, since its getDisplayText supplies this line.
            cartItemViewHolder.attrView.setText(item.spec.getDisplayText());

            // An item in a promotion needs entries for its promotionGroupId in both
            // promotionGroups and couponGroups. Its promotion list must hold at least one entry,
            // because the first entry's title is shown.
            if (item.hasPromotion) {
                cartItemViewHolder.promotionHeader.setVisibility(View.VISIBLE);
                cartItemViewHolder.promotionName.setText(this.view.promotionGroups.get(item.promotionGroupId).get(0).title);
                cartItemViewHolder.promotionLayout.setVisibility(View.VISIBLE);
                // Set to 1 when any selected coupon of the group is seen, whatever its type.
                // Below, it decides whether the fallback promotion text is used.
                int couponApplied = 0;
                if (this.view.couponGroups.get(item.promotionGroupId).size() > 0) {
                    cartItemViewHolder.couponLayout.setVisibility(View.VISIBLE);
                    // Every coupon is checked, so when several are selected, the last one's text
                    // and coupon id are the ones that remain.
                    for (int index = 0; index < this.view.couponGroups.get(item.promotionGroupId).size(); index++) {
                        Coupon coupon = this.view.couponGroups.get(item.promotionGroupId).get(index);
                        if (coupon.selected) {
                            switch (coupon.type) {
                                // A selected coupon of any other type only counts as applied and
                                // leaves the texts as they are.
                                default:
                                    couponApplied = 1;
                                    break;
                                // Type 0 shows the applied-promotions text, fills the promotion
                                // layout from the group, and resets the cart view's selected
                                // coupon id to -1.
                                case 0:
                                    couponApplied = 1;
                                    cartItemViewHolder.promotionText.setText(this.activity.getResources().getString(R.string.cart_applied_promotions));

                                    cartItemViewHolder.promotionLayout.setVisibility(View.VISIBLE);
                                    this.view.fillPromotionLayout(this.view.promotionGroups.get(item.promotionGroupId), cartItemViewHolder.promotionLayout);

                                    WeShopOrderCartView.setSelectedCouponId(this.view, -1);
                                    break;
                                // Types 1 and 3 hide the promotion layout, show the benefit value
                                // followed by a fixed string, and record this coupon's id as
                                // selected on the cart view. Example: benefit value 10 for type 1
                                // shows 10 followed by the off-all string.
                                case 1:
                                    cartItemViewHolder.promotionLayout.setVisibility(View.GONE);
                                    cartItemViewHolder.promotionText.setText(coupon.benefit.value + this.activity.getResources().getString(R.string.cart_applied_coupon_off_all));
                                    WeShopOrderCartView.setSelectedCouponId(this.view, coupon.id);
                                    couponApplied = 1;
                                    break;
                                case 3:
                                    cartItemViewHolder.promotionLayout.setVisibility(View.GONE);
                                    cartItemViewHolder.promotionText.setText(coupon.benefit.value + this.activity.getResources().getString(R.string.cart_applied_coupon_price_all));
                                    WeShopOrderCartView.setSelectedCouponId(this.view, coupon.id);
                                    couponApplied = 1;
                            }
                        }
                    }

                } else {
                    // No coupons for this group, so the coupon row is hidden.
                    cartItemViewHolder.couponLayout.setVisibility(View.GONE);
                }
                // With no selected coupon, a group of more than one promotion shows the
                // applied-promotions text and fills the layout, while a group of one shows the
                // none text. Example: 2 promotions take the first path and 1 takes the second.
                if (couponApplied == 0) {
                    if (this.view.promotionGroups.get(item.promotionGroupId).size() > 1) {
                        cartItemViewHolder.promotionText.setText(this.activity.getResources().getString(R.string.cart_applied_promotions));
                        this.view.fillPromotionLayout(this.view.promotionGroups.get(item.promotionGroupId), cartItemViewHolder.promotionLayout);
                    } else {
                        cartItemViewHolder.promotionText.setText(this.activity.getResources().getString(R.string.cart_applied_promotions_none));
                    }
                }
            } else {
                // Items without a promotion hide all three promotion views, since a recycled row
                // may still show them.
                cartItemViewHolder.promotionLayout.setVisibility(View.GONE);
                cartItemViewHolder.promotionHeader.setVisibility(View.GONE);
                cartItemViewHolder.couponLayout.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, so a recycled row opens the dialog for the item
            // it now shows.
            cartItemViewHolder.couponLayout.setOnClickListener(new CartItemClickListener(this, item));

            // A flag of 0 hides the discount text and any other value shows discountText; the
            // badge below follows the same rule.
            if (item.discountFlag == 0)
                cartItemViewHolder.discountView.setVisibility(View.GONE);
            else {
                cartItemViewHolder.discountView.setVisibility(View.VISIBLE);
                cartItemViewHolder.discountView.setText(item.discountText);
            }
            if (item.badgeFlag == 0) {
                cartItemViewHolder.badgeView.setVisibility(View.GONE);
            } else {
                cartItemViewHolder.badgeView.setVisibility(View.VISIBLE);
                cartItemViewHolder.badgeView.setText(item.badgeText);
            }
        }
        return convertView;
    }
}
