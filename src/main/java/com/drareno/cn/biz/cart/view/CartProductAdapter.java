/*
 * Fills one cart_product_item row from a CartItem and wires its controls. Checking the row adds
 * price times quantity to the fragment's totalPrice, unchecking removes it, and either way a new
 * express fee is requested. The plus, minus and delete controls send the new absolute quantity
 * through CartPresenter.updateCart, and the thumbnail opens ProductDetailActivity. Every string,
 * format helper and running total comes through groupAdapter.fragment, so that fragment must be
 * attached whenever a row is bound or clicked.
 */
package com.drareno.cn.biz.cart.view;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.binding.CartProductItemBinding;
import com.drareno.cn.biz.common.model.CartItem;
import com.drareno.cn.biz.common.api.CommonCartApi;
import com.drareno.cn.biz.common.presenter.CartPresenter;
import com.drareno.cn.biz.home.model.Product;
import com.drareno.cn.biz.productdetail.view.ProductDetailActivity;
import com.drareno.cn.vendor.adapter.BindingViewHolder;
import com.drareno.cn.vendor.adapter.ItemAdapter;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.AlertDialogBuilder;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.utils.UiUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Binds one cart line inside a merchant row. Checking or unchecking it changes the owning
 * fragment's running total price.
 */
class CartProductAdapter extends ItemAdapter {
    /**
     * The owning merchant-row adapter; it is used only to reach its CartFragment.
     */
    final CartGroupAdapter groupAdapter;
    /**
     * Shared by every row this adapter binds; the plus, minus and delete controls all send through
     * it.
     */
    CartPresenter cartPresenter;

    public CartProductAdapter(CartGroupAdapter adapter, int itemLayoutId, List items) {
        super(itemLayoutId, items);
        this.groupAdapter = adapter;
        CommonCartApi api = ApiFactory.createService(CommonCartApi.class);
        // Each adapter instance builds its own presenter, passing null as the first argument.
        cartPresenter = new CartPresenter(null,api);
    }

    @Override
    public void bindItem(BindingViewHolder holder, int position) {
        // The base adapter binds first, and the cart-specific state below is set on top of it.
        super.bindItem(holder, position);

        // The raw list from the constructor is read back as CartItem, so it must hold only
        // CartItem objects. An empty list returns before get(position) could throw.
        List<CartItem> items = getItems();
        if (items == null || items.size() == 0) return;

        // The cast holds only when itemLayoutId is cart_product_item, whose binding class is
        // CartProductItemBinding.
        CartProductItemBinding binding = (CartProductItemBinding) holder.getBinding();




        final CartItem item = items.get(position);
        ImageLoader.getInstance().loadImage(item.product.thumbnail, binding.thumbnailImage);

        // The branch order matters: out of stock, then short stock, then not expanded, then
        // normal. Out-of-stock items are forced unchecked before the checkbox state is bound
        // below.
        if (item.sku.stock <= 0) {
            item.checked = false;
            binding.selectCheckBox.setClickable(false);
            binding.stockText.setVisibility(View.GONE);
            binding.addText.setClickable(false);
            binding.reduceText.setClickable(false);
            // The out-of-stock badge also takes the place of the short-stock text, which is
            // hidden.
            binding.badgeImage.setImageResource(R.drawable.bg_out_of_stock);
            binding.badgeImage.setVisibility(View.VISIBLE);
        } else if (item.sku.stock < item.quantity) {
            // Example: stock 2 with quantity 5 shows the low_stock text followed by 2. Plus is
            // locked and minus stays usable, so the quantity can be brought down.
            binding.stockText.setText(groupAdapter.fragment.getString(R.string.low_stock) + item.sku.stock);
            binding.stockText.setVisibility(View.VISIBLE);
            binding.addText.setClickable(false);
            binding.reduceText.setClickable(true);
            binding.badgeImage.setVisibility(View.GONE);
            // A short-stock line sets needsConfirm on the fragment. Nothing in this adapter clears
            // it.
            groupAdapter.fragment.needsConfirm = true;
        } else if (!item.expanded) {
            // A line whose expanded flag is false keeps its checkbox and quantity controls locked
            // and shows the bg_unshipping badge.
            binding.selectCheckBox.setClickable(false);
            binding.stockText.setVisibility(View.GONE);
            binding.addText.setClickable(false);
            binding.reduceText.setClickable(false);
            binding.badgeImage.setImageResource(R.drawable.bg_unshipping);
            binding.badgeImage.setVisibility(View.VISIBLE);
        } else {
            binding.selectCheckBox.setClickable(true);
            binding.stockText.setVisibility(View.GONE);
            binding.addText.setClickable(true);
            binding.reduceText.setClickable(true);
            binding.badgeImage.setVisibility(View.GONE);
        }

        binding.nameText.setText(item.product.name);
        // The prices map must hold "CNY". The boxed value is unboxed, so a missing key throws
        // NullPointerException. Amounts are in hundredths.
        int originalPrice = item.sku.realPrice.get("CNY");
        // Example: a CNY value of 1999 becomes 19.99f, which formatPrice turns into text placed
        // after the unit string.
        binding.realPriceText.setText(groupAdapter.fragment.getString(R.string.unit) + groupAdapter.fragment.formatPrice((float) (originalPrice) / 100));

        // spec labels
        LinearLayout layout = binding.specLayout;
        // Adds one TextView per spec value. HashMap iteration order is unspecified, so the
        // labels have no fixed order.
        layout.removeAllViews();
        // Labels left from the last item bound to this row are removed just above; a null spec map
        // leaves the layout empty.
        HashMap<String, String> specs = item.sku.spec;
        if (specs != null) {
            Set<String> keySet = specs.keySet();
            for (String key : keySet) {
                // A new TextView is made for each label on every bind, with the fragment's
                // activity as its context.
                TextView textView = new TextView(groupAdapter.fragment.activity);
                textView.setText(specs.get(key));
                textView.setTextSize(groupAdapter.fragment.spToPx(4));
                layout.addView(textView);
            }
        }

        // The quantity is captured at bind time. The +1, -1 and total changes in the listeners all
        // use this value, not any later one.
        final int quantity = item.quantity;
        binding.countText.setText(String.valueOf(quantity));
        Logger.logDebugFrom("xzx", "item.isChecked=> " + item.checked);

        // The state is restored before this binding's listener is attached, so restoring it does
        // not change the total.
        binding.selectCheckBox.setOnCheckedChangeListener(null);
        binding.selectCheckBox.setChecked(item.checked);

        binding.selectCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                Logger.logDebugFrom("xzx", "isChecked=> " + isChecked + " item.sku.id=> " + item.sku.id + " quantity=> " + quantity);
                // Storing the new state on the item lets the next bind of this row restore it
                // through setChecked.
                item.checked = isChecked;

                // The running total is kept on the fragment, and this listener changes it directly
                // rather than through the group adapter.
                CartFragment fm = groupAdapter.fragment;
                if (isChecked) {
                    // Adds price × quantity in hundredths: 1250 × 2 adds 2500, shown as 25.00.
                    // Unchecking subtracts the same amount, and the express fee is re-requested
                    // either way.
                    fm.totalPrice += (item.sku.realPrice.get("CNY") * quantity);
                    // Dividing by 100f keeps the hundredths: a total of 2500 is formatted from
                    // 25.0.
                    fm.totalPriceText.setText(fm.getString(R.string.unit) + fm.formatPrice(fm.totalPrice / 100f));
                } else {
                    fm.totalPrice -= (item.sku.realPrice.get("CNY") * quantity);
                    fm.totalPriceText.setText(fm.getString(R.string.unit) + fm.formatPrice(fm.totalPrice / 100f));
                }
                fm.requestExpressFee(null, false);
            }
        });

        binding.thumbnailImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sku id is sent as both productId and productCollectId. Only the name is
                // copied into the Product extra.
                int skuID = item.sku.id; // product sku id
                // The activity is taken from the fragment at click time, not at bind time.
                Intent intent = new Intent(groupAdapter.fragment.getActivity(), ProductDetailActivity.class);
                intent.putExtra("productId", skuID);
                intent.putExtra("productCollectId", skuID);
                Product product = new Product();
                product.name = item.product.name;
                intent.putExtra("product", product);
                groupAdapter.fragment.startActivity(intent);
            }
        });

        // addText acts as the increment control. It is allowed only while the quantity is below
        // stock; otherwise an error toast is shown.
        binding.addText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.logDebug("xzx");
                // Example: quantity 3 with stock 5 sends 4; with stock 3 the toast is shown and
                // nothing is sent.
                if (quantity < item.sku.stock) {
                    // The request carries the absolute new quantity, not a step, and this listener
                    // does not change the count text itself.
                    cartPresenter.updateCart(item.sku.id, quantity + 1);
                } else {
                    UiUtils.showErrorToast(groupAdapter.fragment.activity, groupAdapter.fragment.getString(R.string.max_stock), Toast.LENGTH_LONG);
                }
            }
        });

        // reduceText decrements but never below 1. Removal goes through the delete dialog
        // instead.
        binding.reduceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At quantity 1 a tap does nothing.
                if (quantity > 1) {
                    cartPresenter.updateCart(item.sku.id, quantity - 1);
                }
            }
        });
        binding.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The negative button deletes the line by setting quantity 0. The positive button
                // keeps it and does nothing.
                new AlertDialogBuilder(v.getContext()).create()
                        .setMessage(groupAdapter.fragment.getString(R.string.remove_product))
                        .setNegativeButton(groupAdapter.fragment.getString(R.string.delete), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Quantity 0 goes through the same updateCart call that the plus
                                // and minus controls use.
                                cartPresenter.updateCart(item.sku.id, 0);
                            }
                        })
                        .setPositiveButton(groupAdapter.fragment.getString(R.string.keep_it), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        })
                        .show();
            }
        });
    }
}
