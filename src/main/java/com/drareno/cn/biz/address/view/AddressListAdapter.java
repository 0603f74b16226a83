/*
 * Backs a list widget with region names. getCount reports how many rows there are, and getView
 * either reuses a recycled row or inflates a new one and tags it with a holder. Each row then
 * shows the name of the region at that position.
 */
package com.drareno.cn.biz.address.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.address.model.Region;

import java.util.List;

/**
 * Shows each region's name in a one-line row; the list is kept as given, not copied.
 */
class AddressListAdapter extends BaseAdapter{
    final AddressView pickerFragment;
    private List<Region> regions;

    public AddressListAdapter(AddressView pickerFragment, List regions) {
        this.pickerFragment = pickerFragment;
        this.regions = regions;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        return regions!=null?regions.size():0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final AddressViewHolder holder;
        if (view != null){
            // Rows reaching here were made by the branch below, which stores a holder as each
            // row's tag.
            holder = (AddressViewHolder) view.getTag();
        }else{
            holder = new AddressViewHolder(this);

            // A null parent means the row is inflated without attaching it, and the widget adds it
            // itself.
            view = View.inflate(pickerFragment.getContext(), R.layout.item_receiving_address, null);
            holder.nameText = (TextView) view.findViewById(R.id.item_receiving_address_name_text);

            view.setTag(holder);
        }
        holder.nameText.setText(regions.get(i).getName());
        return view;
    }
}
