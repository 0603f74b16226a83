/*
 * Supplies one pager page per drawable id in the given array, each inflated from the given layout
 * with its image loaded through Glide. The inflated page view is itself returned as the page key,
 * so isViewFromObject matches by identity and destroyItem removes that same view from the
 * container.
 */
package com.drareno.cn.biz.guidance;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drareno.cn.R;
import com.drareno.cn.vendor.utils.Logger;

class GuidancePagerAdapter extends PagerAdapter {
    final GuidanceActivity activity;
    int layoutId;
    int[] imageIds;

    public GuidancePagerAdapter(GuidanceActivity activity, int layout, int[] images) {
        this.activity = activity;
        layoutId = layout;
        imageIds = images;
    }

    @Override
    public int getCount() {
        return imageIds.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Logger.logDebugFrom("xzx", "position=> " + position);
        View view = View.inflate(activity, layoutId, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.guidance_img);
        // Integer.valueOf makes Glide load the value as a resource id, taken from the same array
        // and index that getCount is based on.
        Glide.with(activity).load(Integer.valueOf(imageIds[position])).into(imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
