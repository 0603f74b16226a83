/*
 * Payment breakdown for an order: amount, shipping, sub total and tax as ints, plus a title and
 * the list of items. It is mapped from JSON and is parcelable, so it can travel inside OrderData.
 */
package com.drareno.cn.biz.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PaymentInfo implements Parcelable{
    @Expose
    @SerializedName("amount")
    public int amount;
    @Expose
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    @Expose
    @SerializedName("shipping")
    public int shipping;
    @Expose
    @SerializedName("sub_total")
    public int subTotal;
    @Expose
    @SerializedName("tax")
    public int tax;
    @Expose
    @SerializedName("title")
    public String title;

    protected PaymentInfo(Parcel in) {
        amount = in.readInt();
        // Reads the item list from the same place writeTypedList put it, second after amount. Each
        // item is rebuilt through Item.CREATOR.
        items = in.createTypedArrayList(Item.CREATOR);
        shipping = in.readInt();
        subTotal = in.readInt();
        tax = in.readInt();
        title = in.readString();
    }



    @Override
    public String toString() {
        return "PaymentInfo{" +
                "amount=" + amount +
                ", items=" + items +
                ", shipping=" + shipping +
                ", subTotal=" + subTotal +
                ", tax=" + tax +
                ", title='" + title + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(amount);
        // Writes the list size and then each item's fields, so the reading side must keep this
        // exact position and order.
        dest.writeTypedList(items);
        dest.writeInt(shipping);
        dest.writeInt(subTotal);
        dest.writeInt(tax);
        dest.writeString(title);
    }

    public static final Creator<PaymentInfo> CREATOR = new Creator<PaymentInfo>() {
        @Override
        public PaymentInfo createFromParcel(Parcel in) {
            return new PaymentInfo(in);
        }

        @Override
        public PaymentInfo[] newArray(int size) {
            return new PaymentInfo[size];
        }
    };
}
