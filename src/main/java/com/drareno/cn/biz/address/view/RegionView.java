/*
 * Display calls the region presenter makes: show one level of regions, report an empty result, or
 * show a complete province, city, zone and postcode.
 */
package com.drareno.cn.biz.address.view;

import com.drareno.cn.biz.address.model.Region;

import java.util.List;

public interface RegionView {

    public void showRegions(List<Region> regions, String key);

    public void showEmpty();

    public void showSelectedRegion(String province, String city, String zone, String zipcode);
}
