/*
 * Review list under the data key of a comments response, with a back reference to its owning
 * response.
 */
package com.drareno.cn.biz.productdetail.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ProductCommentsData {
    final ProductCommentsRsp owner;
    public ProductCommentsData(ProductCommentsRsp owner){
        this.owner = owner;
        // Empty rather than null, so a placeholder from getCommentsData reads as zero reviews.
        reviews = new ArrayList<>();
    }
    @SerializedName("reviews")
    @Expose
    public List<Review> reviews;

    @Override
    public String toString() {
        return "Data{" +
                "reviews=" + reviews +
                '}';
    }
}
