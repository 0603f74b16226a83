/*
 * Raw-typed Parcelable.Creator behind Order.CREATOR: createFromParcel builds an Order from the
 * parcel through its protected constructor, and newArray returns an Order array of the given size.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

final class OrderCreator implements Parcelable.Creator {
    public OrderCreator() {
    }

    public Order createOrder(Parcel in) {
        return new Order(in);
    }

    public Order[] createOrderArray(int size) {
        return new Order[size];
    }

    public Object createFromParcel(Parcel source) {
        return this.createOrder(source);
    }

    public Object[] newArray(int size) {
        return this.createOrderArray(size);
    }
}
