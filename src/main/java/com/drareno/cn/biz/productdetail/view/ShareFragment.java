/*
 * Session calls shareToWeChat(true) and timeline calls shareToWeChat(false). Cancel, or any other
 * click, reaches popBack without sharing, so every click closes this page. The activity is cast to
 * ProductDetailActivity, so the page works only when hosted there.
 */
package com.drareno.cn.biz.productdetail.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drareno.cn.R;
import com.drareno.cn.vendor.base.ContentFragment;

/**
 * The share choice: to a WeChat chat (session) or to the WeChat timeline; either sends the product
 * through ProductDetailActivity.shareToWeChat and goes back to the product.
 */
public class ShareFragment extends ContentFragment implements View.OnClickListener {

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.share_fragment, null);
        view.findViewById(R.id.share_session).setOnClickListener(this);
        view.findViewById(R.id.share_timeline).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        ProductDetailActivity activity = (ProductDetailActivity) getActivity();
        switch (v.getId()) {
            case R.id.share_session:
                activity.shareToWeChat(true);
                break;
            case R.id.share_timeline:
                activity.shareToWeChat(false);
                break;
        }
        // Runs after every case, including cancel, which has no case of its own.
        popBack();
    }
}
