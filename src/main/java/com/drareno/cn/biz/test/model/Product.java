/*
 * A product detail record with its SKUs, merchant and attribute maps, carried inside ProductData.
 * Gson fills the public fields from the snake_case keys named in each @SerializedName. @Expose
 * only matters when Gson is set to skip unannotated fields. Like Sku and Merchant, the class is
 * Serializable so the whole object graph can be serialized together.
 */
package com.drareno.cn.biz.test.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Product implements Serializable{

  @Expose @SerializedName("category_id") public Integer categoryId;
  /**
   * A single Sku object, while skus below holds the full list.
   */
  @Expose @SerializedName("current_sku") public Sku currentSku;
  /**
   * Each list element is a separate map of string keys to string values, exactly as the server
   * sends them.
   */
  @Expose @SerializedName("custom_properties") public List<HashMap<String,String>> customProperties;
  @Expose @SerializedName("desc") public String desc;
  @Expose @SerializedName("favorite") public Boolean favorite;
  @Expose @SerializedName("fav_count") public Integer favCount;
  /**
   * The JSON id is renamed productId here, but toString still prints it as id.
   */
  @Expose @SerializedName("id") public Integer productId;
  /**
   * Declared as Object, so Gson leaves each element as a generic JSON value, such as a map, list
   * or string.
   */
  @Expose @SerializedName("images") public List<Object> images;
  @Expose @SerializedName("location") public String location;
  @Expose @SerializedName("merchant") public Merchant merchant;
  @Expose @SerializedName("name") public String productName;
  @Expose @SerializedName("review_count") public Integer reviewCount;
  @Expose @SerializedName("score") public Integer score;
  @Expose @SerializedName("skus") public List<Sku> skus;
  /**
   * Maps each key to a list of strings.
   */
  @Expose @SerializedName("specs") public Map<String,ArrayList<String>> specs;

  @Override public String toString() {
    return "Product{" +
        "categoryId="
        + categoryId +
        ", currentSku="
        + currentSku +
        ", customProperties="
        + customProperties +
        ", desc='"
        + desc +
        '\'' +
        ", favCount="
        + favCount +
        ", favorite="
        + favorite +
        ", id="
        + productId +
        ", images="
        + images +
        ", location='"
        + location +
        '\'' +
        ", merchant="
        + merchant +
        ", name='"
        + productName +
        '\'' +
        ", reviewCount="
        + reviewCount +
        ", score="
        + score +
        ", skus="
        + skus +
        ", specs="
        + specs +
        '}';
  }
}
