/*
 * Shows the address list passed in as data, through an AddressAdapter that is also published on
 * the host activity. Rows read this fragment's preferences, host activity and adapter. The add
 * menu item opens AddressEditFragment in add mode. Leaving the fragment hides the soft keyboard.
 */
package com.drareno.cn.biz.address.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.drareno.cn.R;
import com.drareno.cn.bean.Address;
import com.drareno.cn.vendor.base.ContentFragment;

import java.util.List;

/**
 * 我的地址列表
 */
public class AddressListFragment extends ContentFragment {

    public AddressAdapter adapter;
    /**
     * Private "MaCheng" preferences. The adapter writes the selected row position into them under
     * "isSelect".
     */
    SharedPreferences preferences;
    MyAddressActivity hostActivity;
    public ListView listView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The list that MyAddressActivity.showAddresses passes to showFragment.
        List<Address> addresses = (List) data;
        View view = View.inflate(container.getContext(), R.layout.fm_address_list, null);
        preferences = container.getContext().getSharedPreferences("MaCheng", Context.MODE_PRIVATE);
        // bindViews must come first, because showAddresses uses the listView and hostActivity it
        // sets.
        bindViews(view);
        showAddresses(addresses);
        return view;
    }

    private void bindViews(View view) {

        listView = (ListView) view.findViewById(R.id.lv_address);
        listView.setVerticalScrollBarEnabled(false);
        hostActivity = (MyAddressActivity) getActivity();
    }

    public void showAddresses(List<Address> addresses) {
        // A new adapter is made on every call, and the activity's adapter field is updated so it
        // refers to the one the ListView shows.
        adapter = new AddressAdapter(AddressListFragment.this, addresses);
        hostActivity.adapter = adapter;
        listView.setAdapter(adapter);
    }


    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Only the add item is visible on this screen.
        menu.findItem(R.id.menu_save).setVisible(true);
        menu.findItem(R.id.menu_edit).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_save:

                // Null data puts AddressEditFragment into add mode.
                getBaseActivity().showFragment(AddressEditFragment.class, null);

                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLeave() {
        InputMethodManager inputMethodManager = (InputMethodManager) hostActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Hides the soft keyboard before the fragment leaves the screen.
            inputMethodManager.hideSoftInputFromWindow(hostActivity.getWindow().getDecorView().getWindowToken(), 0);
        }
        super.onLeave();
    }

}
