/*
 * Builds a read-only product information panel. It inflates the layout, fills six labels from
 * string resources, and chooses the type and country text from the hosting activity's product
 * location. The location is upper-cased and compared with the USA, JP and CA resource strings. A
 * match shows a localized type, and for the USA also a localized country name; any other location
 * shows its raw code.
 */
package com.drareno.cn.biz.productdetail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;

public class ProductInfoFragment extends ContentFragment {


    /**
     * Cached host activity, set on each view creation, so that productDetail can be read.
     */
    private ProductDetailActivity detailActivity;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout_* attributes from the XML are not
        // applied.
        View view = inflater.inflate(R.layout.product_info, null);
        // This fragment must be hosted by ProductDetailActivity, or the cast throws. productDetail
        // and its location (the country of origin) must be non-null.
        detailActivity = (ProductDetailActivity) getActivity();
        TextView tv_product_info = (TextView) view.findViewById(R.id.tv_product_info);
        TextView tv_product_info_1 = (TextView) view.findViewById(R.id.tv_product_info_1);
        TextView tv_product_info_2 = (TextView) view.findViewById(R.id.tv_product_info_2);
        TextView tv_product_info_3 = (TextView) view.findViewById(R.id.tv_product_info_3);
        TextView tv_product_info_4 = (TextView) view.findViewById(R.id.tv_product_info_4);
        TextView tv_product_info_5 = (TextView) view.findViewById(R.id.tv_product_info_5);
        TextView tv_product_info_6 = (TextView) view.findViewById(R.id.tv_product_info_6);
        tv_product_info.setText(getString(R.string.product_info));
        tv_product_info_1.setText(getString(R.string.type));
        tv_product_info_3.setText(getString(R.string.country_origin));
        // The comparison is case-insensitive only on the location side, so the USA resource must
        // itself be upper case to match.
        if (getString(R.string.USA).equals(detailActivity.productDetail.location.toUpperCase())) {
            tv_product_info_2.setText(getString(R.string.american_type));
            tv_product_info_4.setText(getString(R.string.united_states));
        } else {
            // Other origins show their upper-cased code as the country.
            tv_product_info_4.setText(detailActivity.productDetail.location.toUpperCase());
            // JP and CA keep the raw code as the country but get a localized type, e.g. "jp" shows
            // country "JP" with the JP_country_Origin text.
            if (getString(R.string.JP).equals(detailActivity.productDetail.location.toUpperCase())) {
                tv_product_info_2.setText(getString(R.string.JP_country_Origin));
            } else if (getString(R.string.CA).equals(detailActivity.productDetail.location.toUpperCase())) {
                tv_product_info_2.setText(getString(R.string.CA_country_origin));
            } else {
                // An unrecognized origin such as "fr" shows "FR" in both the type and country
                // labels.
                tv_product_info_2.setText(detailActivity.productDetail.location.toUpperCase());
            }
        }
        // Only the label and the gram unit are joined; no numeric amount is inserted.
        tv_product_info_5.setText(getString(R.string.net_content) + getString(R.string.gram));
        tv_product_info_6.setText(getString(R.string.additive));
        return view;
    }
}
