/*
 * Renders one row per spec name, each with a radio group of chip buttons for that spec's values,
 * which are read from the host fragment's skuSpecs map. Choices are written straight into the
 * host's shared state (specValues, selectedSpecs, maxQuantity, product.location) and its price,
 * stock and quantity views. Once every spec name has a chosen value, the ordered value list
 * becomes the skuMap key used to look up price and stock.
 */
package com.drareno.cn.biz.productdetail.view;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.utils.Logger;
import com.drareno.cn.vendor.widget.specGroup;

import java.util.List;

class SpecAdapter extends BaseAdapter {

    Context context;
    int layoutId;
    List<String> specNames;
    /**
     * Owning fragment whose maps and views this adapter reads and mutates; its skuSpecs must be
     * filled before rows are bound.
     */
    final ProductSpecFragment host;

    public SpecAdapter(ProductSpecFragment host, Context context, int layoutId, List names) {
        this.host = host;

        this.context = context;
        this.layoutId = layoutId;
        specNames = names;
    }

    @Override
    public int getCount() {
        // A null name list yields an empty list instead of failing.
        return specNames == null ? 0 : specNames.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpecViewHolder holder;
        // A recycled row keeps its holder, but its old chips must be removed first, or this
        // position's values would be appended after the previous row's.
        if (convertView != null) {
            holder = (SpecViewHolder) convertView.getTag();
            holder.specs.removeAllViews();
        } else {
            holder = new SpecViewHolder(this);
            convertView = View.inflate(context, layoutId, null);
            holder.title = (TextView) convertView.findViewById(R.id.tv_spec_title);
            holder.specs = (specGroup) convertView.findViewById(R.id.rp_specs);
            convertView.setTag(holder);
        }
        holder.title.setText(specNames.get(position));
        // Each spec name must have an entry in host.skuSpecs, because the list is dereferenced
        // immediately.
        List<String> arr = host.skuSpecs.get(specNames.get(position));
        Log.d("xzx", "specContentList " + arr.toString());

        // Converts 8dp to pixels for chip padding, e.g. 16px at density 2.0.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, host.getResources().getDisplayMetrics());
        RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // One params object is shared by all chips; the 20 right margin is raw pixels, not dp.
        params.setMargins(0, 0, 20, 0);
        for (int i = 0; i < arr.size(); i++) {
            RadioButton button = new RadioButton(context);
            button.setText(arr.get(i));
            // A transparent button drawable hides the radio circle, so only the selector
            // background shows the checked state.
            button.setButtonDrawable(android.R.color.transparent);
            button.setBackgroundResource(R.drawable.spec_chip_selector);
            button.setPadding(padding, padding, padding, padding);
            holder.specs.addView(button, params);
        }
        // The listener is replaced on every bind, so a recycled group reports choices for its
        // current position.
        holder.specs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                Logger.logDebugFrom("xzx", "checkedId=> " + checkedId);
                RadioButton button = (RadioButton) group.findViewById(checkedId);
                String value = button.getText().toString();
                // Keyed by spec name, so changing a choice replaces it; the map reaches
                // specNames.size() only once every spec has a value.
                host.specValues.put(specNames.get(position), value);
                if (host.specValues.size() == specNames.size()) {
                    host.selectedSpecs.clear();
                    // Rebuilt in specNames order so the key list is independent of click order,
                    // e.g. names [color, size] with size=L picked before color=red gives [red, L].
                    for (int i = 0; i < specNames.size(); i++) {
                        String key = specNames.get(i);
                        host.selectedSpecs.add(host.specValues.get(key));
                        Logger.logDebugFrom("xzx", "onClick specList add " + host.specValues.get(key));
                    }
                    int realPrice = 0;
                    //sku 库存
                    host.stockText.setVisibility(View.VISIBLE);

                    //sku 价格
                    if (host.skuMap.get(host.selectedSpecs) != null) {
                        // The CNY entry must exist because it is unboxed to int; the value is
                        // divided by 100 for display, so 1999 shows as 19.99 after the rmb_char
                        // prefix.
                        realPrice = host.skuMap.get(host.selectedSpecs).realPrice.get("CNY");
                        host.priceText.setText(host.getString(R.string.rmb_char) + (realPrice * 1.0f / 100));
                    }
                    // A missing SKU or zero stock both fall to the sold-out branch; otherwise the
                    // quantity resets to 1 and the SKU's location replaces the product's.
                    if (host.skuMap.get(host.selectedSpecs) != null && host.skuMap.get(host.selectedSpecs).stock != 0) {
                        host.maxQuantity = host.skuMap.get(host.selectedSpecs).stock;
                        host.stockText.setText(host.getString(R.string.stock) + host.maxQuantity);
                        host.quantityText.setText("1");
                        host.product.location = host.skuMap.get(host.selectedSpecs).location;
                        Logger.logDebugFrom("xzx", "realPrice => " + realPrice);
                    } else {
                        host.stockText.setText(host.getString(R.string.sold_out));
                        host.maxQuantity = 0;
                        host.quantityText.setText("0");
                    }
                }
            }
        });
        return convertView;
    }
}
