/*
 * Seller details nested in a Product, read from the keys id, name and score; it is Serializable so
 * it can be stored inside a serialized Product.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Merchant implements Serializable {

  @Expose @SerializedName("id") public Integer id;
  @Expose @SerializedName("name") public String name;
  @Expose @SerializedName("score") public Integer score;

  @Override public String toString() {
    return "Merchant{"
        + "id="
        + id
        + ", name='"
        + name
        + '\''
        + ", score="
        + score
        + '}';
  }
}
