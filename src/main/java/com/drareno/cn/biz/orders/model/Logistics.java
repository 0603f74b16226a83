/*
 * Holds a shipment's carrier, tracking code and expected arrival text as strings from JSON. It is
 * Parcelable, with the same field order on the write side and the read side.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Logistics implements Parcelable {

    @Expose
    @SerializedName("arrive_expect")
    public String arriveExpect;
    @Expose
    @SerializedName("carrier")
    public String carrier;
    @Expose
    @SerializedName("tracking_code")
    public String trackingCode;

    /**
     * Reads in writeToParcel's order: arriveExpect, carrier, then trackingCode. All three are
     * Strings, so a swap would not fail; it would silently put values in the wrong fields.
     */
    protected Logistics(Parcel in) {
        arriveExpect = in.readString();
        carrier = in.readString();
        trackingCode = in.readString();
    }

    @Override
    public String toString() {
        return "Logistics{" +
                "arriveExpect='" + arriveExpect + '\'' +
                ", carrier='" + carrier + '\'' +
                ", trackingCode='" + trackingCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(arriveExpect);
        dest.writeString(carrier);
        dest.writeString(trackingCode);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<Logistics> CREATOR = new Parcelable.Creator<Logistics>() {
        @Override
        public Logistics createFromParcel(Parcel in) {
            return new Logistics(in);
        }

        @Override
        public Logistics[] newArray(int size) {
            return new Logistics[size];
        }
    };
}
