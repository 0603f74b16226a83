/*
 * Category API response whose data accessor never returns null.
 */
package com.drareno.cn.biz.category.model;

import com.drareno.cn.bean.BaseResponse;

import java.io.Serializable;

public class CategoryResponse extends BaseResponse<CategoryData> implements Serializable {

    @Override
    public String toString() {
        return "CategoryRsp{" +
                "code=" + code +
                ", data=" + data +
                ", msg=" + msg +
                ", success=" + success +
                '}';
    }

    @Override
    public CategoryData getData() {
        return getCategoryData();
    }

    /**
     * Creates and stores an empty CategoryData on the first call when none was deserialized, then
     * returns that same object on later calls; getData delegates here.
     */
    public CategoryData getCategoryData() {
        if (data == null) {
            data = new CategoryData(this);
        }
        return data;
    }
}
