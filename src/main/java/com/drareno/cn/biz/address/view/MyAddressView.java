/*
 * MyAddressActivity receives the address presenter's results through these calls: loading state,
 * errors and messages, the list or its adapter, and a saved address together with the refreshed
 * list.
 */
package com.drareno.cn.biz.address.view;

import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.address.model.AddressListWrapper;

import java.util.List;

/**
 * View contract for the address screen, implemented by MyAddressActivity.
 */
public interface MyAddressView
{

        public void setLoading(boolean pullToRefresh);

        public void showError(String msg);

        public void refreshList(AddressAdapter adapter);

        public void showAddresses(List<Address> addresses);

        public void showContent();

        public void onAddressSaved(Address address, AddressListWrapper response);

        public void showMessage(String msg);

}
