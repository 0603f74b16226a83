/*
 * Wraps the products array of a product response. The constructor starts with an empty list, so an
 * instance created on demand, or read from JSON with no products key, reports no products rather
 * than null.
 */
package com.drareno.cn.biz.home.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductData implements Serializable {

    public ProductData(){
        products = new ArrayList<>();
    }

    @SerializedName("products")
    @Expose
    public List<Product> products;

    @Override public String toString() {
        return "Data{" +
            "products=" + products +
            '}';
    }
}
