/*
 * Result of placing an order: the payment info and the order itself. It is read from JSON and
 * passed between components as a Parcelable.
 */
package com.drareno.cn.biz.cart.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.drareno.cn.biz.orders.model.Order;

public class OrderData implements Parcelable {

    @Expose
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;
    @Expose
    @SerializedName("order")
    public Order order;


    /**
     * Gives PlaceOrderRsp an empty payload when the response carries none; both fields stay null.
     */
    protected OrderData() {
    }

    protected OrderData(Parcel in) {
        // Each nested object is read with its own class loader, in the order writeToParcel writes
        // it: payment info first, then order.
        paymentInfo = in.readParcelable(PaymentInfo.class.getClassLoader());
        order = in.readParcelable(Order.class.getClassLoader());
    }



    @Override
    public String toString() {
        return "OrderData{" +
                "paymentInfo=" + paymentInfo +
                ", order=" + order +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name along with the data, and a null field is written
        // as null and read back as null.
        dest.writeParcelable(paymentInfo, flags);
        dest.writeParcelable(order, flags);
    }

    public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
        @Override
        public OrderData createFromParcel(Parcel in) {
            return new OrderData(in);
        }

        @Override
        public OrderData[] newArray(int size) {
            return new OrderData[size];
        }
    };
}
