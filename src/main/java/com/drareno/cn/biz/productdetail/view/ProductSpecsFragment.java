/*
 * Builds two ListViews of name/value rows and shows them through KeyValueAdapter. createView
 * inflates the layout, bindViews finds both lists, and initLists fills parallel name and value
 * lists. initLists then gives each list a title header and a rating footer before setting its
 * adapter.
 */
package com.drareno.cn.biz.productdetail.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.productdetail.model.Merchant;
import com.drareno.cn.biz.productdetail.model.Product;
import com.drareno.cn.vendor.base.ContentFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Two name/value lists, product info and shop info, built from activity.productDetail. It needs
 * productDetail and its merchant to be non-null.
 */
public class ProductSpecsFragment extends ContentFragment {

    private ListView infoList;
    private ListView shopList;

    /**
     * Parallel lists: index i of names and index i of values form one row, so each add to one list
     * is matched by an add to the other.
     */
    private List<String> infoNames;
    private List<String> infoValues;

    private List<String> shopNames;
    private List<String> shopValues;

    ProductDetailActivity activity;
    private Product product;
    private Merchant merchant;
    private KeyValueAdapter infoAdapter;
    private KeyValueAdapter shopAdapter;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.product_detail_specs_fragment, null);
        activity = (ProductDetailActivity) getActivity();
        bindViews(rootView);
        initLists();
        return rootView;
    }

    private void bindViews(View rootView) {
        infoList = (ListView) rootView.findViewById(R.id.goods_info_lv);
        shopList = (ListView) rootView.findViewById(R.id.shop_info_lv);
    }

    private void initLists() {
        infoNames = new ArrayList<>();
        infoValues = new ArrayList<>();

        shopNames = new ArrayList<>();
        shopValues = new ArrayList<>();

        product = activity.productDetail;
        merchant = activity.productDetail.merchant;

        infoNames.add(getString(R.string.spec_name));
        // The product name row always comes first; concatenating with "" shows a null name as the
        // text null.
        infoValues.add("" + product.name);

        if (product.favCount >= 0) {
            infoNames.add(getString(R.string.favs_text));
            infoValues.add(product.favCount.toString());
        }

        // Each specs entry with a non-null value becomes a row, in the map's key order. Brackets
        // are stripped from the value's toString, so a list that prints as [Red, Blue] shows as
        // Red, Blue.
        Iterator it= product.specs.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next().toString();
            if (product.specs.get(key) != null){
                infoNames.add(key);
                String value = product.specs.get(key).toString();
                value = value.replace("[", "").replace("]", "");
                infoValues.add(value);
            }
        }
        // The adapter inflates rows with this fragment's activity as context, which createView
        // sets before calling initLists.
        infoAdapter = new KeyValueAdapter(this, infoNames, infoValues);

        View headerView = View.inflate(activity, R.layout.product_detail_specs_list_headerfooter, null);
        TextView headerTitle = (TextView) headerView.findViewById(R.id.header_tv);
        headerTitle.setText(getString(R.string.product_info));
        headerTitle.setTextSize(15);
        headerTitle.setTextColor(getResources().getColor(R.color.product_detail_light_grey));
        // Headers and footers are added before setAdapter, which ListView requires on Android
        // releases before 4.4.
        infoList.addHeaderView(headerView);


        View footerView = View.inflate(activity, R.layout.product_detail_specs_list_header, null);
        TextView footerTitle = (TextView) footerView.findViewById(R.id.product_datail_spec_detail_rating_text);
        footerTitle.setText(getString(R.string.product_score));
        RatingBar infoRating = (RatingBar) footerView.findViewById(R.id.product_detail_specs_ratingBar);
        // The score is halved for the stars, so 8 gives 4.0; a negative score leaves the bar at
        // its default rating.
        if (product.score >= 0) {
            infoRating.setRating(((float) product.score) / 2);
        }

        infoList.addFooterView(footerView);

        infoList.setAdapter(infoAdapter);

        // Shop rows appear only for a non-empty location or merchant name; with neither, the shop
        // list shows just its header and footer.
        if (!TextUtils.isEmpty(product.location)) {
            shopNames.add(getString(R.string.shipping_from));
            shopValues.add(product.location);
        }
        if (!TextUtils.isEmpty(merchant.name)) {
            shopNames.add(getString(R.string.shop));
            shopValues.add(merchant.name);
        }


        shopAdapter = new KeyValueAdapter(this, shopNames, shopValues);

        View shopHeaderView = View.inflate(activity, R.layout.product_detail_specs_list_headerfooter, null);
        TextView shopHeaderTitle = (TextView) shopHeaderView.findViewById(R.id.header_tv);
        shopHeaderTitle.setText(getString(R.string.shop));
        shopHeaderTitle.setTextSize(15);
        shopHeaderTitle.setTextColor(getResources().getColor(R.color.product_detail_light_grey));

        View shopFooterView = View.inflate(activity, R.layout.product_detail_specs_list_header, null);
        TextView shopFooterTitle = (TextView) shopFooterView.findViewById(R.id.product_datail_spec_detail_rating_text);
        shopFooterTitle.setText(getString(R.string.shop_score));
        RatingBar shopRating = (RatingBar) shopFooterView.findViewById(R.id.product_detail_specs_ratingBar);
        // The shop rating bar is fixed at 5 stars with a maximum of 5, so a score of 10 (halved to
        // 5) fills it.
        shopRating.setMax(5);
        shopRating.setNumStars(5);
        if (merchant.score >= 0) {
            shopRating.setRating(((float) merchant.score) / 2);
        }


        shopList.addHeaderView(shopHeaderView);
        shopList.addFooterView(shopFooterView);

        shopList.setAdapter(shopAdapter);
    }
}
