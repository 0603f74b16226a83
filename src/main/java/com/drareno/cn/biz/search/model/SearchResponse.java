/*
 * Response wrapper whose data accessors lazily create an empty SearchData, so getSearchData never
 * returns null.
 */
package com.drareno.cn.biz.search.model;

import com.drareno.cn.bean.BaseResponse;

public class SearchResponse extends BaseResponse<SearchData> {

    @Override
    public SearchData getData() {
        return getSearchData();
    }

    public SearchData getSearchData() {
        if (data == null) data = new SearchData(this);
        return data;
    }
}
