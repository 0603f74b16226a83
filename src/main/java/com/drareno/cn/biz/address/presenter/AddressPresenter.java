/*
 * Sends the address API calls (list, add, delete, edit and set default) and reports the results to
 * MyAddressView. Each call is subscribed on a new thread and observed on the Android main thread,
 * so every view method here runs on the main thread. Delete, edit and set default turn loading on
 * themselves; list and add leave that to their callers. A loaded list is also stored in
 * AppDataCache. Set default rewrites the isDefault flags of the caller's list in place instead of
 * reloading it.
 */
package com.drareno.cn.biz.address.presenter;

import android.util.Log;

import com.drareno.cn.App;
import com.drareno.cn.api.AddressApi;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.AppDataCache;
import com.drareno.cn.biz.address.model.AddressListResponse;
import com.drareno.cn.biz.address.model.AddressListWrapper;
import com.drareno.cn.biz.address.model.DeleteAddressResponse;
import com.drareno.cn.biz.address.model.EditAddressResponse;
import com.drareno.cn.biz.address.model.SetDefaultResponse;
import com.drareno.cn.biz.address.view.AddressAdapter;
import com.drareno.cn.biz.address.view.MyAddressView;
import com.drareno.cn.vendor.expiry.CacheManager;
import com.drareno.cn.vendor.utils.Logger;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the address API calls and reports to MyAddressView. Every call clears loading in onError and
 * after onNext, whatever the response says.
 */
public class AddressPresenter {
    /**
     * Source of the observable that each method below subscribes to.
     */
    AddressApi api;
    MyAddressView view;
    CacheManager userCache;

    public AddressPresenter(MyAddressView view, AddressApi api) {
        this.view = view;
        this.api = api;
        this.userCache = CacheManager.getInstance(App.getInstance());
    }

    /**
     * 获取地址列表
     */
    public void loadAddressList(){
        // Loading is not turned on here. delete and edit, which reload through this method, have
        // already turned it on, and onNext or onError clears it.
        api.getAddress().subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request leaves the view as it was, with only loading cleared;
                        // no message is shown.
                        t.printStackTrace();
                        view.setLoading(false);
                        Logger.logDebugFrom("xzx", "getAddress onError=>" + t.getMessage());
                    }

                    @Override
                    public void onNext(AddressListResponse resp) {
                        Logger.logDebugFrom("xzx", "getAddress onNext=>");
                        // When success is false nothing is cached or shown; only loading is
                        // cleared below.
                        if (resp.getSuccess()) {
                            Logger.logDebugFrom("xzx", "getAddress getSuccess=>");
                            List<Address> addressList = resp.getAddressList().getAddresses();
                            // The cache receives the same list instance that goes to the view,
                            // including an empty one.
                            AppDataCache.getInstance().setAddresses(addressList);
                            Log.d("pzh","addressList-->"+addressList.toString());
                            // An empty list prints as "[]". This branch therefore runs when the
                            // server sent no addresses, and also when the key was missing or null,
                            // since getAddresses then returns an empty list.
                            if(addressList.toString().equals("[]")){
                                Log.d("pzh","没");
                                view.showContent();
                            }else{
                                Log.d("pzh","有");
                                view.showAddresses(addressList);
                                // Index 0 exists here because this branch only runs for a
                                // non-empty list.
                                Logger.logDebugFrom("xzx", "address id " + resp.getAddressList().getAddresses().get(0).getId());
                                Logger.logDebugFrom("xzx", "address=>" + String.valueOf(resp.getAddressList().getAddresses().get(0)));

                            }
                        }
                        view.setLoading(false);
                    }
                });
    }

    /**
     * 添加地址
     */
    public void addAddress(final Address address) {
        // Loading is not turned on here, so the caller handles it. The address object is not given
        // the new id; the response carrying that id goes to onAddressSaved together with the
        // address.
        api.addNewAddress(address.getCountry(),
                        address.getProvince(), address.getCity(), address.getZone(),
                        address.getDetailAddress(), address.getExtraAddress(), address.getPostcode(), address.getIdCard(), address.getName(), address.getPhone(), address.getPhone())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressListWrapper>() {
                    @Override
                    public void onCompleted() {
                        Logger.logDebugFrom("xzx", "addNewAddress onCompleted");
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.logDebugFrom("xzx", "addNewAddress onError=>" + t.toString());
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(AddressListWrapper resp) {
                        Logger.logDebugFrom("ppzh", "addNewAddressRsp-->" + resp.toString());
                        // A response with success false is dropped with no message; the view only
                        // sees loading cleared.
                        if (resp.getSuccess()) {
                            view.onAddressSaved(address,resp);
                        }
                        view.setLoading(false);
                    }
                });
    }

    /**
     * 删除地址
     */
    public void deleteAddress(int addressId) {
        view.setLoading(true);
        api.deleteAddress(addressId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<DeleteAddressResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable t) {
                        Logger.logDebugFrom("xzx", "addNewAddress onError=>" + t.toString());
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(DeleteAddressResponse resp) {
                        if (resp.getSuccess()) {
                            // loadAddressList runs asynchronously, so the message and the
                            // setLoading(false) below happen before the reloaded list arrives. The
                            // reload clears loading again when it finishes.
                            loadAddressList();

                            view.showError(resp.getMsg());
                        }else{
                            view.showMessage(resp.getMsg());
                        }

                        view.setLoading(false);
                    }
                });
    }

    /**
     * 修改地址
     */
    public void editAddress(Address address) {
        // Turns loading on before the request, as deleteAddress does.
        view.setLoading(true);
        api.editAddress(address.getId(),
                        address.getCountry(), address.getProvince(), address.getCity(),
                        address.getZone(), address.getDetailAddress(), address.getExtraAddress(), address.getPostcode(),
                        address.getIdCard(), address.getName(), address.getPhone(), address.getPhone())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<EditAddressResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError( Throwable t) {
                        Logger.logDebugFrom("xzx", "addNewAddress onError=>" + t.toString());
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(EditAddressResponse resp) {
                        if (resp.getSuccess()) {
                            Logger.logDebugFrom("xzx", "修改地址成功");
                            // Same ordering as in deleteAddress: the reload is still in flight
                            // when the message is shown and loading is cleared.
                            loadAddressList();
                            view.showError(resp.getMsg());
                        }else{
                            view.showMessage(resp.getMsg());
                        }

                        view.setLoading(false);
                    }
                });

    }

    /**
     * 设置默认地址
     */
    public void setDefaultAddress(int addressId,final AddressAdapter listener, final int position, List<Address> addresses) {
        // addrs is the caller's list itself, not a copy, so the flag changes below are visible to
        // the view after refreshList.
        final List<Address> addrs = addresses;
        view.setLoading(true);
        api.setDefaultAddress(addressId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SetDefaultResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.logDebugFrom("xzx", "addNewAddress onError=>" + t.toString());
                        view.setLoading(false);
                    }

                    @Override
                    public void onNext(SetDefaultResponse resp) {
                        Log.d("pzh","success-->"+resp.getSuccess());
                        // Flags change only on success; a failed call leaves every entry as it
                        // was.
                        if (resp.getSuccess()) {
                            // At most one entry ends up default. For position 2 in a four-item
                            // list the flags become 0, 0, 1, 0, and an out-of-range position
                            // leaves all of them 0. addressId goes to the server and position to
                            // the local list, so both must point at the same address.
                            for (int i=0;i<addrs.size();i++){
                                if (i==position){
                                    addrs.get(i).setIsDefault(1);
                                }else {
                                    addrs.get(i).setIsDefault(0);
                                }
                            }

                            // The adapter is passed to the view unchanged. This presenter never
                            // calls it.
                            view.refreshList(listener);
                        }

                        view.setLoading(false);
                    }
                });

    }

}
