package com.drareno.cn.biz.search.model;

import com.drareno.cn.bean.BaseResponse;

public class SearchResponse extends BaseResponse<SearchData> {

    @Override
    public SearchData getData() {
        return getData11();
    }

    /**
     * Creates an empty SearchData on first access, so this never returns null.
     */
    public SearchData getData11() {
        if (data == null) data = new SearchData(this);
        return (SearchData) data;
    }
}
