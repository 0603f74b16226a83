/*
 * Activity hosting the address screens. It reads a caller tag and a preselected address id from
 * its Intent, then shows the cached address list or asks the presenter to load one. The presenter
 * drives it through showAddresses, onAddressSaved, showContent, refreshList and setLoading, and
 * each switches the shown fragment or the progress bar. When the tag equals "jump from
 * shoppingCart", a save, and a back press from a one-entry back stack, finish with result code 1
 * instead of staying here.
 */
package com.drareno.cn.biz.address.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.AddressApi;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.model.AddressListWrapper;
import com.drareno.cn.biz.address.presenter.AddressPresenter;
import com.drareno.cn.vendor.base.BaseActivity;
import com.drareno.cn.vendor.http.ApiFactory;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

public class MyAddressActivity extends BaseActivity implements MyAddressView
{

    public AddressPresenter presenter;
    public ProgressBar progressBar;
    public AddressAdapter adapter;
    /**
     * The "tag" extra. Only the value "jump from shoppingCart" changes behaviour.
     */
    public String fromTag;
    /**
     * -1 when the extra is absent. The adapter highlights the row whose id matches.
     */
    public int addressId;
    public AddressApi addressApi;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_address);
        fromTag = getIntent().getStringExtra("tag");
        addressId = getIntent().getIntExtra("addressId", -1);
        Logger.logDebugFrom("qtr", "addressId=> " + addressId);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTvTitle = (TextView) findViewById(R.id.view_toolbar_tv_title);
        toolbar.setTitle("");
        initToolbar(toolbar);

        toolbar.setNavigationIcon(R.drawable.nav_arrow_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        mTvTitle.setText(R.string.address);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        // Visible until showAddresses or setLoading(false) hides it.
        progressBar.setVisibility(View.VISIBLE);

        addressApi = ApiFactory.createService(AddressApi.class);
        presenter = new AddressPresenter(this, addressApi);
        List<Address> addresses = AppDataCache.getInstance().getAddresses();
        // A null or empty cached list triggers a load through the presenter.
        if (addresses != null && addresses.size() > 0)
        {
            showAddresses(addresses);
        }
        else
            presenter.loadAddressList();


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.address_items, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Hides both toolbar items at the activity level.
        menu.findItem(R.id.menu_save).setVisible(false);
        menu.findItem(R.id.menu_edit).setVisible(false);
        return true;
    }

    @Override
    public void showAddresses(List<Address> addresses)
    {
        // Clearing the back stack first makes the list the only screen, so an edit form above it
        // is removed after reloading.
        clearBackStack(null);
        showFragment(AddressListFragment.class, addresses);
        progressBar.setVisibility(View.INVISIBLE);
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null)
        {
            inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }

    }


    @Override
    public void onAddressSaved(Address address, AddressListWrapper response)
    {
        if (response.isSuccess())
        {
            Logger.logDebugFrom("qtr", "addNewAddress onNext isSuccess=>");
            Log.d("lmv", "新增地址成功");
            // 从购物车进入时，把新地址加入缓存并返回它的位置
            if (fromTag != null && "jump from shoppingCart".equals(fromTag))
            {
                Logger.logDebugFrom("qtr", "addNewAddressRsp=> " + response.toString());
                // The new address gets its server id and is marked non-default before being
                // appended to the cached list.
                int newId = response.getIdData().getAddressId();
                Logger.logDebugFrom("qtr", "i=> " + newId);
                address.setId(newId);
                address.setIsDefault(0);
                Logger.logDebugFrom("qtr", "address=> " + address.toString());
                List<Address> addressList = AppDataCache.getInstance().getAddresses();
                Logger.logDebugFrom("qtr", "addressList=> " + addressList.toString());
                addressList.add(address);
                Logger.logDebugFrom("qtr", "addressList=> " + addressList.toString());
                Intent resultIntent = new Intent();
                // The appended address is last. For example, a cache of 3 grows to 4, and
                // addressPosition is 3. This matches the extra and result code of the adapter's
                // select button.
                resultIntent.putExtra("addressPosition", addressList.size() - 1);
                setResult(1, resultIntent);
                finish();
            }
            else
                presenter.loadAddressList();
            showError(response.getMsg());
        }
        else
        {
            Log.d("lmv", "新增地址失败");
            // On failure the form stays open and the server message is shown.
            showMessage(response.getMsg());
        }

    }

    @Override
    public void refreshList(AddressAdapter adapter)
    {
        adapter.notifyDataSetChanged();

    }

    @Override
    public void showContent()
    {
        // In the cart flow with nothing on the back stack, the add form opens directly. Otherwise
        // the stack is cleared and the empty screen shown.
        if (fromTag != null && "jump from shoppingCart".equals(fromTag) &&getSupportFragmentManager().getBackStackEntryCount()==0)
        {
            showFragment(AddressEditFragment.class, null);
        }
        else
        {
            clearBackStack(null);
            showFragment(EmptyAddressFragment.class, null);
        }


    }

    @Override
    protected int getLayoutId()
    {
        // The container the fragments are placed in.
        return R.id.fragment_container;
    }

    @Override
    public void onBackPressed()
    {
        // In the cart flow with one back stack entry, back returns result code 1 with no
        // addressPosition extra and closes the activity.
        if (fromTag != null && "jump from shoppingCart".equals(fromTag)&&getSupportFragmentManager().getBackStackEntryCount() == 1)
        {
            Intent editIntent = new Intent();
            setResult(1, editIntent);
            finish();
        }
        else
            super.onBackPressed();

    }


    @Override
    public void setLoading(boolean pullToRefresh)
    {
        // true shows the bar. false hides it with GONE, so it takes no layout space.
        if (pullToRefresh)
        {
            progressBar.setVisibility(View.VISIBLE);
        }
        else
        {
            progressBar.setVisibility(View.GONE);
        }
    }


}
