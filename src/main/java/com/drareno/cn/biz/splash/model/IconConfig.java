/*
 * Gson-mapped icon layout for the home screen: a list of icon entries and a column count. The
 * constructor ties it to its owning response and starts with an empty list.
 */
package com.drareno.cn.biz.splash.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IconConfig implements Serializable {
    final HomeConfigResponse owner;
    @Expose
    @SerializedName(value = "icon_entries")
    public List<IconEntry> iconEntries;
    @Expose
    @SerializedName(value = "icon_entry_col")
    public Integer iconEntryCol;

    public IconConfig(HomeConfigResponse owner) {
        this.owner = owner;
        this.iconEntries = new ArrayList<IconEntry>();
    }
}
