/*
 * Placeholder screen for when there are no addresses. Its one visible toolbar item opens
 * AddressEditFragment with null data, which is add mode.
 */
package com.drareno.cn.biz.address.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;

public class EmptyAddressFragment extends ContentFragment
{


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = View.inflate(container.getContext(), R.layout.fm_address_empty, null);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Shows the add item and hides the edit item, as the address list does.
        menu.findItem(R.id.menu_save).setVisible(true);
        menu.findItem(R.id.menu_edit).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_save:

                // Null data makes the form start a new address.
                getBaseActivity().showFragment(AddressEditFragment.class, null);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

}
