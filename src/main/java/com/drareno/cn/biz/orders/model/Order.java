/*
 * Order record that Gson fills from snake_case JSON keys and that moves between Android components
 * as a Parcelable, for example as the "order" intent extra read by OrdersActivity. Parcel has no
 * field names, so Order(Parcel) must read exactly the fields writeToParcel writes, in the same
 * order and with matching read and write types. CREATOR hands unparceling to OrderCreator, which
 * calls the protected constructor. A new field therefore needs a line at the same position in both
 * methods.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Order implements Parcelable {
    @Expose
    @SerializedName("address_info")
    public AddressInfo addressInfo;
    @Expose
    @SerializedName("cancel_reason")
    public String cancelReason;
    @Expose
    @SerializedName("create_time")
    public String createTime;
    @Expose
    @SerializedName("currency")
    public String currency;
    @Expose
    @SerializedName("discount")
    public int discount;
    @Expose
    @SerializedName("discount_amount")
    public int discountAmount;
    @Expose
    @SerializedName("id")
    public int id;
    @Expose
    @SerializedName("item_amount")
    public int itemAmount;
    @Expose
    @SerializedName("items")
    public List<Item> items = new ArrayList<>();
    @Expose
    @SerializedName("list_amount")
    public int listAmount;
    @Expose
    @SerializedName("logistics")
    public Logistics logistics;
    @Expose
    @SerializedName("merchant_id")
    public int merchantId;
    @Expose
    @SerializedName("pay_amount")
    public int payAmount;
    @Expose
    @SerializedName("payment_method")
    public String paymentMethod;
    @Expose
    @SerializedName("payment_status")
    public String paymentStatus;
    @Expose
    @SerializedName("payment_time")
    public String paymentTime;
    @Expose
    @SerializedName("real_amount")
    public int realAmount;
    @Expose
    @SerializedName("shipping_fee")
    public int shippingFee;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("status_cn")
    public String statusCn;
    /**
     * OrdersActivity sets this to -1, and status to the cancelled text, after a successful cancel.
     */
    @Expose
    @SerializedName("status_code")
    public int statusCode;
    @Expose
    @SerializedName("tax")
    public int tax;
    @Expose
    @SerializedName("user_id")
    public int userId;
    @Expose
    @SerializedName("location")
    public String location;

    protected Order(Parcel in) {
        // The nested type's class loader lets readParcelable build an AddressInfo; a null written
        // by writeParcelable reads back as null.
        addressInfo = in.readParcelable(AddressInfo.class.getClassLoader());
        cancelReason = in.readString();
        createTime = in.readString();
        currency = in.readString();
        discount = in.readInt();
        discountAmount = in.readInt();
        id = in.readInt();
        itemAmount = in.readInt();
        // Pairs with writeTypedList below and rebuilds each element through Item.CREATOR.
        items = in.createTypedArrayList(Item.CREATOR);
        listAmount = in.readInt();
        logistics = in.readParcelable(Logistics.class.getClassLoader());
        merchantId = in.readInt();
        payAmount = in.readInt();
        paymentMethod = in.readString();
        paymentStatus = in.readString();
        paymentTime = in.readString();
        realAmount = in.readInt();
        shippingFee = in.readInt();
        status = in.readString();
        statusCn = in.readString();
        statusCode = in.readInt();
        tax = in.readInt();
        userId = in.readInt();
        location = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order identical to Order(Parcel): swapping the discount and discountAmount
        // writes would silently swap their values on read, since both are plain ints.
        dest.writeParcelable(addressInfo, flags);
        dest.writeString(cancelReason);
        dest.writeString(createTime);
        dest.writeString(currency);
        dest.writeInt(discount);
        dest.writeInt(discountAmount);
        dest.writeInt(id);
        dest.writeInt(itemAmount);
        // writeTypedList writes the count and then each Item; a null list is written as -1 and
        // comes back null rather than empty.
        dest.writeTypedList(items);
        dest.writeInt(listAmount);
        dest.writeParcelable(logistics, flags);
        dest.writeInt(merchantId);
        dest.writeInt(payAmount);
        dest.writeString(paymentMethod);
        dest.writeString(paymentStatus);
        dest.writeString(paymentTime);
        dest.writeInt(realAmount);
        dest.writeInt(shippingFee);
        dest.writeString(status);
        dest.writeString(statusCn);
        dest.writeInt(statusCode);
        dest.writeInt(tax);
        dest.writeInt(userId);
        dest.writeString(location);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public static final Parcelable.Creator<Order> CREATOR = new OrderCreator();
}
