/*
 * Form for adding a new address or editing an existing one. It is in edit mode when its data is an
 * Address and in add mode when the data is null. The region field cannot be typed. Tapping it
 * opens AddressView with this fragment as the RegionCallback, and setRegion later fills in the
 * region and postcode. Saving runs one nested check chain in the order name, phone, region,
 * detail, postcode, ID card. The first failure marks that field and stops. A fully valid form is
 * sent to the activity's presenter as either an add or an edit.
 */
package com.drareno.cn.biz.address.view;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.bean.Address;
import com.drareno.cn.biz.address.model.AreaData;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.utils.FormValidator;

/**
 * 新增或编辑地址
 */
public class AddressEditFragment extends ContentFragment implements View.OnClickListener, RegionCallback
{


    //模型
    public AreaData regionData;
    /**
     * Set to false by fillForm when data holds an Address. It decides whether submit creates a new
     * Address and whether the presenter adds or edits.
     */
    public boolean isNew = true;
    /**
     * Points at this fragment, so the click listener can pass it to AddressView without referring
     * to the outer instance.
     */
    RegionCallback regionCallback;
    public MyAddressActivity ownerActivity;
    public TextView saveText;
    //
    private EditText nameEdit, regionEdit, addressEdit, idCardEdit, postcodeEdit, phoneEdit;
    private TextInputLayout nameLayout, regionLayout, addressLayout, idCardLayout, postcodeLayout, phoneLayout;
    private MyAddressActivity hostActivity;
    private Address address;
    private int addressId;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = View.inflate(container.getContext(), R.layout.fm_address_edit, null);
        ownerActivity = (MyAddressActivity) getActivity();
        // The order matters. bindViews must run before fillForm, which writes into the edit
        // fields. initData must run before fillForm, which reads the address it sets.
        bindViews(view);
        initData();
        fillForm();
        return view;
    }

    private void bindViews(View view)
    {
        regionCallback = this;
        // 底部布局
        saveText = (TextView) view.findViewById(R.id.tv_save);

        // 容器
        nameLayout = (TextInputLayout) view.findViewById(R.id.name_layout);
        regionLayout = (TextInputLayout) view.findViewById(R.id.region_layout);
        addressLayout = (TextInputLayout) view.findViewById(R.id.address_layout);
        phoneLayout = (TextInputLayout) view.findViewById(R.id.phone_layout);
        postcodeLayout = (TextInputLayout) view.findViewById(R.id.postcode_layout);
        idCardLayout = (TextInputLayout) view.findViewById(R.id.id_card_layout);

        nameLayout.setErrorEnabled(true);
        regionLayout.setErrorEnabled(true);
        addressLayout.setErrorEnabled(true);
        phoneLayout.setErrorEnabled(true);
        postcodeLayout.setErrorEnabled(true);
        idCardLayout.setErrorEnabled(true);


        // 输入框
        nameEdit = nameLayout.getEditText();
        regionEdit = regionLayout.getEditText();
        addressEdit = addressLayout.getEditText();
        phoneEdit = phoneLayout.getEditText();
        postcodeEdit = postcodeLayout.getEditText();
        idCardEdit = idCardLayout.getEditText();
        // The region is never typed. A tap opens the AddressView instead.
        regionEdit.setFocusableInTouchMode(false);
        regionEdit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // AddressView casts this data back to RegionCallback and hands it to its
                // presenter. The chosen region comes back through setRegion.
                ownerActivity.showFragment(AddressView.class, regionCallback);
            }
        });

        // 点击保存事件
        saveText.setOnClickListener(this);
    }

    private void initData()
    {

        hostActivity = (MyAddressActivity) getActivity();
        // Null when opened from the add menu item or the empty screen. It is the row's Address
        // when opened from the list's edit button.
        address = (Address) data;
        regionData = new AreaData();

    }

    private void fillForm()
    {
        // 编辑模式
        if (address != null)
        {
            isNew = false;
            // 回填地址信息
            nameEdit.setText(address.getName());
            // Joined with commas, for example "P,C,Z". validateAndSave splits on the same
            // separator to recover the three parts.
            regionEdit.setText(address.getProvince() + "," + address.getCity() + "," + address.getZone());
            addressEdit.setText(address.getDetailAddress());
            phoneEdit.setText(address.getPhone());
            postcodeEdit.setText(address.getPostcode());
            String idCard = address.getIdCard();
            idCardEdit.setText(idCard);
            // Kept so that submit can write the id back onto the address before an edit is sent.
            addressId = address.getId();
        }
        else
            isNew = true;

    }


    @Override
    public void onPrepareOptionsMenu(Menu menu)
    {
        super.onPrepareOptionsMenu(menu);
        // Both toolbar items are hidden here, so saving goes through the bottom save text.
        menu.findItem(R.id.menu_save).setVisible(false);
        menu.findItem(R.id.menu_edit).setVisible(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.menu_edit:

                submit();


                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_save:

                submit();

                break;
        }



    }

    private void submit()
    {
        // 验证输入

        if (isNew)
        {
            // Each add attempt starts from a new Address, so fields set by an earlier failed
            // attempt are not reused.
            address =new Address();
            validateAndSave();
        }
        else
        {
            // In edit mode, validation writes into the Address received as data.
            address.setId(addressId);
            validateAndSave();
        }
    }

    private void validateAndSave()
    {
        // Each field is checked only after every earlier one has passed. Fields that passed are
        // already written into the address even when a later check stops the save.
        if (TextUtils.isEmpty(nameEdit.getText().toString()))
        {
            nameEdit.setError(getString(R.string.address_name_empty));
            nameLayout.requestFocus();
        }
        else
        {
            address.setName(nameEdit.getText().toString());
            if (TextUtils.isEmpty(phoneEdit.getText().toString()))
            {
                phoneEdit.setError(getString(R.string.address_phone_empty));
                phoneLayout.requestFocus();
            }
            else if (!FormValidator.isPhoneValid(phoneEdit.getText().toString()))
            {
                phoneEdit.setError(getString(R.string.address_phone_error));
                phoneLayout.requestFocus();
            }
            else
            {
                address.setPhone(phoneEdit.getText().toString());
                if (TextUtils.isEmpty(regionEdit.getText().toString()))
                {
                    regionEdit.setError(getString(R.string.address_region_choose));
                    regionLayout.requestFocus();
                }
                else
                {
                    // 将地址分割为地、市、区
                    String[] regionArr = regionEdit.getText().toString().split(",");
                    String province = regionArr[0].toString();
                    String city = regionArr.length > 1 ? regionArr[1] : "";
                    // The zone is written only when a third part exists. Otherwise the address
                    // keeps whatever zone it already had.
                    if (regionArr.length > 2)
                    {
                        String zone = regionArr[2].toString();
                        address.setZone(zone);
                    }

                    address.setProvince(province);

                    address.setCity(city);


                    if (TextUtils.isEmpty(addressEdit.getText().toString()))
                    {

                        addressEdit.setError(getString(R.string.address_detail_empty));
                        addressLayout.requestFocus();
                    }
                    else
                    {

                        address.setDetailAddress(addressEdit.getText().toString());

                        if (TextUtils.isEmpty(postcodeEdit.getText().toString()))
                        {

                            postcodeEdit.setError(getString(R.string.address_postcode_empty));
                            postcodeLayout.requestFocus();
                        }
                        else if (!FormValidator.isPostcodeValid(postcodeEdit.getText().toString()))
                        {

                            postcodeEdit.setError(getString(R.string.address_postcode_error));
                            postcodeLayout.requestFocus();
                        }
                        else
                        {

                            address.setPostcode(postcodeEdit.getText().toString());

                            if (TextUtils.isEmpty(idCardEdit.getText().toString()))
                            {

                                idCardEdit.setError(getString(R.string.address_id_card_empty));
                                idCardEdit.requestFocus();

                            }
                            else if (!FormValidator.isIdCardValid(idCardEdit.getText().toString()))
                            {

                                idCardEdit.setError(getString(R.string.address_id_card_error));
                                idCardEdit.requestFocus();

                            }
                            else
                            {

                                address.setIdCard(idCardEdit.getText().toString());
                                // A call to the presenter is the only result of a form that passes
                                // every check.
                                if (isNew)
                                {

                                    // 新增
                                    hostActivity.presenter.addAddress(address);

                                }
                                else
                                {

                                    // 编辑
                                    hostActivity.presenter.editAddress(address);

                                }

                            }

                        }

                    }

                }


            }

        }

    }

    /**
     * Called from AddressView's presenter with a comma-joined region such as "P,C,Z". The picker's
     * zipcode replaces any postcode already typed, and the user can still edit it.
     */
    @Override
    public void setRegion(String region, String zipcode)
    {
        regionEdit.setText(region);
        postcodeEdit.setText(zipcode);
    }
}
