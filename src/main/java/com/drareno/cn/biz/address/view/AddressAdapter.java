/*
 * Renders each Address in the list as a list row and connects the row's buttons to the host
 * activity. Rows are recycled, and each row view keeps its holder as its tag, so only a freshly
 * inflated row runs the findViewById lookups. The edit button opens AddressEditFragment with the
 * row's address. The delete and set-default buttons call the activity's presenter. The select
 * button records the row's position, returns it to the caller with result code 1, and finishes the
 * activity.
 */
package com.drareno.cn.biz.address.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.bean.Address;
import com.drareno.cn.vendor.utils.FormValidator;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

/**
 * 我的地址列表适配器
 */
public class AddressAdapter extends BaseAdapter {
    /**
     * Supplies the context, the strings and preferences, the host activity with its presenter and
     * preselected addressId, and the fragment's current adapter.
     */
    final AddressListFragment listFragment;
    /**
     * May be null, and getCount treats null as an empty list.
     */
    List<Address> addresses;

    public AddressAdapter(AddressListFragment listFragment, List<Address> addresses) {
        this.listFragment = listFragment;
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses == null ? 0 : addresses.size();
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

        final AddressItemViewHolder holder;
        // A recycled view already carries the holder that the else branch attached at setTag
        // below.
        if (convertView != null)
            holder = (AddressItemViewHolder) convertView.getTag();
        else {
            holder = new AddressItemViewHolder(AddressAdapter.this);
            convertView = View.inflate(listFragment.hostActivity, R.layout.item_address_list, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.name_layout);
            holder.regionText = (TextView) convertView.findViewById(R.id.region_layout);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_address_address);
            holder.postcodeText = (TextView) convertView.findViewById(R.id.postcode_layout);
            holder.idCardText = (TextView) convertView.findViewById(R.id.id_card_layout);
            holder.setDefaultContainer = (LinearLayout) convertView.findViewById(R.id.ll_address_set_default);
            holder.editContainer = (LinearLayout) convertView.findViewById(R.id.ll_address_edit);
            holder.deleteContainer = (LinearLayout) convertView.findViewById(R.id.ll_address_delete);
            holder.phoneText = (TextView) convertView.findViewById(R.id.phone_layout);
            holder.defaultBadge = (ImageView) convertView.findViewById(R.id.iv_address_default);
            holder.selectContainer = (LinearLayout) convertView.findViewById(R.id.ll_address_select);
            convertView.setTag(holder);
        }


        // The position runs from 0 to getCount()-1, so a null list never reaches this line.
        final Address address = addresses.get(position);


        holder.nameText.setText(listFragment.getString(R.string.address_name) + address.getName());

        // 地址设置为州+城市+县+详细地址
        String city = address.getCity();
        String province = address.getProvince();
        String zone = address.getZone();
        StringBuffer addressBuffer = new StringBuffer();
        // The parts are joined with no separator, and the extra address goes after a comma only
        // when it is non-empty. For example, province "A", city "B", zone "C", detail "D" and
        // extra "E" give "ABCD,E". With an empty extra they give "ABCD".
        addressBuffer.append(province + city + zone + address.getDetailAddress() + (TextUtils.isEmpty(address.getExtraAddress()) ? "" : "," + address.getExtraAddress()));
        holder.regionText.setText(listFragment.getString(R.string.address_region) + addressBuffer);
        holder.postcodeText.setText(listFragment.getString(R.string.address_postcode) + address.getPostcode());
        String idCard = address.getIdCard();
        holder.idCardText.setText(listFragment.getString(R.string.address_id_card) + FormValidator.formatIdCard(idCard));
        holder.phoneText.setText(listFragment.getString(R.string.address_phone) + FormValidator.formatPhone(address.getPhone()));
        // -1 is the activity's value when no addressId extra was passed, so in that case no row is
        // highlighted.
        if (listFragment.hostActivity.addressId != -1 && address.getId() == listFragment.hostActivity.addressId) {
            // Both branches set the background because row views are reused. Without the else, a
            // recycled view would keep the highlight of the row it showed before.
            holder.selectContainer.setBackgroundResource(R.drawable.select_button_selected);
        } else {
            holder.selectContainer.setBackgroundResource(R.drawable.select_button_normal);
        }
        if (address.getIsDefault() == 1) {
            Logger.logDebugFrom("qtr", "查看是否经过这里");
            holder.defaultBadge.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE, so the badge keeps its space and the row layout does not
            // shift between default and other rows.
            holder.defaultBadge.setVisibility(View.INVISIBLE);
        }

        holder.deleteContainer.setOnClickListener(new View.OnClickListener() {
            //删除地址操作
            @Override
            public void onClick(View v) {
                listFragment.hostActivity.presenter.deleteAddress(address.getId());

            }
        });
        holder.editContainer.setOnClickListener(new View.OnClickListener() {
            //跳转编辑地址操作
            @Override
            public void onClick(View v) {
                // The address becomes the edit fragment's data. Being non-null, it puts that
                // fragment into edit mode.
                listFragment.getBaseActivity().showFragment(AddressEditFragment.class, address);

            }
        });
        holder.setDefaultContainer.setOnClickListener(new View.OnClickListener() {
            //默认地址操作
            @Override
            public void onClick(View v) {
                // Along with the id, this passes the fragment's current adapter, this row's
                // position and the whole backing list to the presenter.
                listFragment.hostActivity.presenter.setDefaultAddress(address.getId(),
                        listFragment.adapter, position, addresses);

            }
        });
        holder.selectContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the row at once, before the activity closes.
                holder.selectContainer.setBackgroundResource(R.drawable.select_button_selected);
                // Saves the row position under "isSelect" in the fragment's "MaCheng" preferences.
                // commit writes synchronously before finish runs.
                listFragment.preferences.edit().putInt("isSelect", position).commit();
                Intent resultIntent = new Intent();
                // The caller gets an index into this list, not an address id. The activity's save
                // path uses the same extra name and result code 1.
                resultIntent.putExtra("addressPosition", position);
                listFragment.hostActivity.setResult(1, resultIntent);
                listFragment.hostActivity.finish();
            }
        });

        return convertView;
    }
}
