/*
 * Writes the fix straight into AreaLocationPresenter's package-visible fields and calls its view.
 * Presenter and listener therefore share state and must stay in the same package.
 */
package com.drareno.cn.biz.address.presenter;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

/**
 * Receives the one-shot AMap location that AreaLocationPresenter.startLocation asks for. A fix
 * with an address fills the presenter's province, city and zone, looks up the zone's postcode in
 * the area database, and offers the region to the picker as its selected row.
 */
public class AreaLocationListener implements AMapLocationListener {
    private final AreaLocationPresenter presenter;

    public AreaLocationListener(AreaLocationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLocationChanged(AMapLocation location) {
        // Error code 0 is a fix; anything else (no permission, no network...) offers nothing.
        if (location == null || location.getErrorCode() != 0 || location.getDistrict() == null) {
            return;
        }
        // The three fields are set before the lookup, and the region is shown after it with
        // whatever presenter.zipcode holds once queryZipcode returns.
        presenter.province = location.getProvince();
        presenter.city = location.getCity();
        presenter.zone = location.getDistrict();
        presenter.queryZipcode(presenter.zone);
        presenter.view.showSelectedRegion(presenter.province, presenter.city, presenter.zone, presenter.zipcode);
    }
}
