/*
 * Describes a shipment's tracking state: the carrier, a status string, the tracking code and a
 * list of ExpressLog events, filled from JSON through Gson. It also travels as a Parcelable, which
 * writes the nested logs with ExpressLog's own Parcel code.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ExpressData implements Parcelable {

    @Expose
    @SerializedName("express")
    public String express;
    @Expose
    @SerializedName("logs")
    public List<ExpressLog> logs;
    @Expose
    @SerializedName("status")
    public String status;
    @Expose
    @SerializedName("tracking_code")
    public String trackingCode;

    /**
     * Starts logs as an empty list, so an object built this way never has a null list unless
     * something later sets one.
     */
    public ExpressData() {
        logs = new ArrayList<>();
    }

    /**
     * Each log is rebuilt through ExpressLog.CREATOR, matching writeTypedList on the write side. A
     * list written as null comes back as null instead of as an empty list.
     */
    protected ExpressData(Parcel in) {
        express = in.readString();
        logs = in.createTypedArrayList(ExpressLog.CREATOR);
        status = in.readString();
        trackingCode = in.readString();
    }

    @Override
    public String toString() {
        // The printed label is "Data", not the class name.
        return "Data{" +
                "express='" + express + '\'' +
                ", logs=" + logs +
                ", status='" + status + '\'' +
                ", trackingCode='" + trackingCode + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(express);
        dest.writeTypedList(logs);
        dest.writeString(status);
        dest.writeString(trackingCode);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ExpressData> CREATOR = new Parcelable.Creator<ExpressData>() {
        @Override
        public ExpressData createFromParcel(Parcel in) {
            return new ExpressData(in);
        }

        @Override
        public ExpressData[] newArray(int size) {
            return new ExpressData[size];
        }
    };
}
