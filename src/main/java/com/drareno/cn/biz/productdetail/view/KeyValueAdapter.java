/*
 * Supplies ListView rows from two parallel string lists: row i shows names.get(i) and
 * values.get(i) in the two TextViews of product_detail_specs_list_detail. The row count comes from
 * names alone, so values must hold at least as many entries. Rows are reused through a
 * KeyValueHolder stored as the view's tag.
 */
package com.drareno.cn.biz.productdetail.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drareno.cn.R;

import java.util.List;

class KeyValueAdapter extends BaseAdapter {
    final ProductSpecsFragment fragment;
    private List<String> names;
    private List<String> values;

    public KeyValueAdapter(ProductSpecsFragment productSpecsFragment, List names, List values) {
        this.fragment = productSpecsFragment;
        this.names = names;
        this.values = values;
    }

    @Override public int getCount() {
        return names.size() == 0 ? 0 : names.size();
    }

    @Override public Object getItem(int position) {
        return null;
    }

    @Override public long getItemId(int position) {
        return 0;
    }

    /**
     * A new row is inflated with the fragment's activity as context, and its two TextViews are
     * found once and kept in a holder set as the tag. A recycled convertView reuses that holder.
     * Both texts are reset on every call, so a reused row never keeps an earlier row's values.
     */
    @Override public View getView(int position, View convertView, ViewGroup parent) {

        KeyValueHolder holder = null;
        if (convertView == null) {
            holder = new KeyValueHolder(this);

            convertView = View.inflate(this.fragment.activity, R.layout.product_detail_specs_list_detail, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.product_detail_spec_detail_infoname);
            holder.valueText = (TextView) convertView.findViewById(R.id.product_detail_spec_detail_infovalue);

            convertView.setTag(holder);

        } else {
            holder = (KeyValueHolder) convertView.getTag();
        }
        holder.nameText.setText(names.get(position));
        holder.valueText.setText(values.get(position));
        return convertView;
    }

}
