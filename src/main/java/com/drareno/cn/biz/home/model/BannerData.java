/*
 * Wraps the list of banners in a response and keeps a reference to the BannerList that built it.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BannerData implements Serializable {

    /**
     * Starts with an empty banner list, so an instance created on demand reports no banners rather
     * than null.
     */
    public BannerData(final BannerList bannerList) {
        this.bannerList = bannerList;
        this.banners = new ArrayList<>();
    }

    final BannerList bannerList;

    @SerializedName("banners")
    @Expose
    public List<Banner> banners;

    @Override public String toString() {
        return "Data{" +
            "banners=" + banners +
            '}';
    }
}
