/*
 * Feeds the home banner carousel, one page per pager position. Each page inflates an image view,
 * loads the picture of the banner at position modulo the list size, and sends taps to the owning
 * fragment's openLink. With more than one banner the count is Integer.MAX_VALUE, so the same few
 * banners repeat in both directions. Every view added in instantiateItem is removed again in
 * destroyItem.
 */
package com.drareno.cn.biz.home.v;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drareno.cn.R;
import com.drareno.cn.manager.ImageLoader;
import com.drareno.cn.biz.home.model.Banner;

import java.util.List;

class BannerAdapter extends PagerAdapter {
    List<Banner> banners;
    final HomeFragment fragment;

    public BannerAdapter(HomeFragment fragment, List<Banner> banners) {
        super();
        this.fragment = fragment;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // A single banner reports one page, so the pager cannot swipe. Any other size, zero
        // included, reports Integer.MAX_VALUE pages, and HomeFragment starts the pager near the
        // middle of that range.
        if (this.banners.size() == 1) {
            return 1;
        } else {
            return Integer.MAX_VALUE;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = View.inflate(fragment.activity, R.layout.adview_item, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Banner banner = banners.get(position % banners.size());
                fragment.openLink(banner.action, banner.image, banner.params, banner.title, banner.uri);
            }
        });
        ImageLoader.getInstance().loadImageWithError(banners.get(position % banners.size()).image, imageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
