/*
 * Gson model for a search payload's keyword list, mapped from the "keywords" key, starting empty
 * and linked to its owning response.
 */
package com.drareno.cn.biz.search.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchData {
    final SearchResponse owner;
    @Expose
    @SerializedName("keywords")
    public List<String> keywords;

    public SearchData(SearchResponse searchResponse) {
        this.owner = searchResponse;
        keywords = new ArrayList<>();
    }
}
