/*
 * Region picker. The presenter loads provinces first. Tapping an item hands the shown list, its
 * level key and the position back to the presenter, which calls back showRegions for the next
 * level or showSelectedRegion once a region is complete. Tapping the selected text sends the
 * comma-joined region and zipcode to the RegionCallback this fragment got as data. Location is
 * started when the view is built and stopped in onDestroy.
 */
package com.drareno.cn.biz.address.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.api.AddressApi;
import com.drareno.cn.biz.address.model.Region;
import com.drareno.cn.biz.address.presenter.AreaLocationPresenter;
import com.drareno.cn.vendor.base.ContentFragment;
import com.drareno.cn.vendor.http.ApiFactory;

import java.util.List;

public class AddressView extends ContentFragment implements RegionView {
    private TextView selectedText;

    /**
     * Level keys passed to the presenter's queries. Only the province key is used directly here.
     */
    private String provinceKey = "T_Province";
    private String cityKey = "T_City";
    private String zoneKey = "T_Zone";
    private ListView listView;
    private List<Region> regions;
    private AddressListAdapter adapter;
    AreaLocationPresenter presenter;
    MyAddressActivity hostActivity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        hostActivity=(MyAddressActivity) getActivity();

        View view = View.inflate(hostActivity, R.layout.address_list, null);
        bindViews(view);
        loadProvinces();

        return view;
    }

    private void bindViews(View view) {
        listView = (ListView) view.findViewById(R.id.lv_region);
        selectedText = (TextView) view.findViewById(R.id.tv_address_list_selected);
        AddressApi addressApi = ApiFactory.createService(AddressApi.class);
        // The presenter reports back through this fragment's RegionView methods.
        presenter = new AreaLocationPresenter(addressApi,this);

    }

    private void loadProvinces() {
        // The data must be a RegionCallback, as AddressEditFragment passes itself. It is set
        // before any query so that results can reach it.
        presenter.setListener((RegionCallback) data);
        // A null parent requests the top level.
        presenter.queryArea(null, provinceKey);
        presenter.startLocation();

    }


    @Override
    public void showRegions(final List<Region> regions1, final String key) {
        regions = regions1;
        // A null list leaves the current adapter and click listener in place.
        if (regions1 != null) {
            adapter = new AddressListAdapter(AddressView.this, regions1);
            listView.setAdapter(adapter);
            // The listener captures this level's list and key, so a tap is resolved against the
            // level shown when the listener was set.
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    presenter.buildArea(regions1, key, position);

                }
            });
        }
    }

    @Override
    public void showEmpty() {
        // With nothing to show, this fragment is popped off the back stack.
        popBack();
    }

    @Override
    public void showSelectedRegion( final String province,  final String city, final String zone, final String zipcode) {

        // The display joins the parts with no separator, such as "PCZ". The result passed on is
        // "P,C,Z", which AddressEditFragment splits back on commas.
        selectedText.setText(province + city + zone);
        selectedText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.notifyResult(province + "," + city + "," + zone, zipcode);

            }
        });
    }
    @Override
    public void onDestroy()
    {
        // Stops the location request started in loadProvinces before the fragment is destroyed.
        presenter.stopLocation();
        super.onDestroy();
    }


}
