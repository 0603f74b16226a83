/*
 * Describes one line of an order: the product name, thumbnail, SKU and snapshot ids, quantity, the
 * prices as ints, and a string-to-string map of SKU spec values. The fields are filled from JSON
 * through Gson and passed between components as a Parcelable. The class has no toString, so
 * logging it shows only the default object identity.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class Item implements Parcelable {

    @Expose
    @SerializedName("list_price")
    public int listPrice;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("quantity")
    public int quantity;
    @Expose
    @SerializedName("real_amount")
    public int realAmount;
    @Expose
    @SerializedName("real_price")
    public int realPrice;
    @Expose
    @SerializedName("sku_id")
    public int skuId;
    @Expose
    @SerializedName("sku_snapshot_id")
    public int skuSnapshotId;
    @Expose
    @SerializedName("thumbnail")
    public String thumbnail;
    @Expose
    @SerializedName("sku_spec")
    public HashMap<String, String> skuSpec;

    /**
     * Reads seven primitive-or-String values and then the spec map, in writeToParcel's exact
     * order. The map has to stay last or match its write position, because writeMap and
     * readHashMap store a length and then the entries.
     */
    protected Item(Parcel in) {
        listPrice = in.readInt();
        name = in.readString();
        quantity = in.readInt();
        realAmount = in.readInt();
        realPrice = in.readInt();
        skuId = in.readInt();
        skuSnapshotId = in.readInt();
        thumbnail = in.readString();
        // The spec map holds only Strings, so the class loader passed here has no custom classes
        // to resolve. A map written as null is read back as null.
        skuSpec = in.readHashMap(HashMap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(listPrice);
        dest.writeString(name);
        dest.writeInt(quantity);
        dest.writeInt(realAmount);
        dest.writeInt(realPrice);
        dest.writeInt(skuId);
        dest.writeInt(skuSnapshotId);
        dest.writeString(thumbnail);
        dest.writeMap(skuSpec);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };
}
