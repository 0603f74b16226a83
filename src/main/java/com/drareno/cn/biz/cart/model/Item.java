/*
 * A cart line item with currency, name, price, quantity and sku id. Gson reads it from JSON, and
 * it is passed between Android components as a Parcelable.
 */
package com.drareno.cn.biz.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item implements Parcelable{

    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("name")
    public String name;
    @Expose
    @SerializedName("price")
    public int price;
    @Expose
    @SerializedName("quantity")
    public int quantity;
    @Expose
    @SerializedName("sku_id")
    public int skuId;

    /**
     * Fields are read in the exact order writeToParcel writes them: two strings, then three ints.
     * Changing one side without the other would silently mix up values, for example reading the
     * price into quantity.
     */
    protected Item(Parcel in) {
        currency = in.readString();
        name = in.readString();
        price = in.readInt();
        quantity = in.readInt();
        skuId = in.readInt();
    }



    @Override
    public String toString() {
        return "Item{" +
                "currency='" + currency + '\'' +
                ", name='" + name + '\'' +
                ", price=" + price +
                ", quantity=" + quantity +
                ", skuId=" + skuId +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currency);
        dest.writeString(name);
        dest.writeInt(price);
        dest.writeInt(quantity);
        dest.writeInt(skuId);
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild items from a parcel, and
     * PaymentInfo passes it to read its item list.
     */
    public static final Creator<Item> CREATOR = new Creator<Item>() {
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
