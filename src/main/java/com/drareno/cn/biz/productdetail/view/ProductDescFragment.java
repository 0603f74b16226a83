/*
 * Builds the description tab from the productDetail field of the hosting ProductDetailActivity, so
 * it works only inside that activity once the product is loaded there. The text comes from
 * descHtml, rendered through Html.fromHtml, when present, and otherwise from plain desc. Each
 * entry of product.images then gets its own ImageView, stacked in desc_images and filled by
 * ImageLoader.
 */
package com.drareno.cn.biz.productdetail.view;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drareno.cn.R;
import com.drareno.cn.biz.productdetail.model.Product;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.vendor.base.ContentFragment;

/**
 * The description tab: the product's description text, then its pictures one under another.
 */
public class ProductDescFragment extends ContentFragment {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_desc_fragment, null);
        Product product = ((ProductDetailActivity) getActivity()).productDetail;
        TextView descText = (TextView) view.findViewById(R.id.desc_text);
        descText.setText(product.descHtml != null ? Html.fromHtml(product.descHtml) : product.desc);
        LinearLayout images = (LinearLayout) view.findViewById(R.id.desc_images);
        for (int i = 0; i < product.images.size(); i++) {
            ImageView image = new ImageView(getActivity());
            // With full width and adjustViewBounds, each row's height follows its picture's aspect
            // ratio once the picture loads.
            image.setAdjustViewBounds(true);
            images.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ImageLoader.getInstance().loadImage(product.images.get(i).url, image);
        }
        return view;
    }
}
