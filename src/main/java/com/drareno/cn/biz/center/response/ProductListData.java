/*
 * Serializable product-list payload whose products come from the JSON key "products". When built
 * through its constructor the list starts empty, so a payload created for a missing reply has no
 * items rather than null.
 */
package com.drareno.cn.biz.center.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductListData implements Serializable{
    final ProductListRsp parent;

    @Expose
    @SerializedName(value = "products")
    public List<Object> products;

    public ProductListData(ProductListRsp productListRsp) {
        parent = productListRsp;
        products = new ArrayList<>();
    }

    @Override
    public String toString() {
        return "Data{" + "products=" + products + '}';
    }
}
