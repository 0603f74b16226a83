/*
 * Holds one tracking event: a description, a location and a time, all as plain strings taken from
 * JSON. ExpressData parcels these events as a typed list through CREATOR.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExpressLog implements Parcelable {

    @Expose
    @SerializedName("desc")
    public String desc;
    @Expose
    @SerializedName("location")
    public String location;
    @Expose
    @SerializedName("time")
    public String time;

    /**
     * Reads desc, location and time in the same order that writeToParcel writes them. The two
     * methods must be changed together.
     */
    protected ExpressLog(Parcel in) {
        desc = in.readString();
        location = in.readString();
        time = in.readString();
    }

    @Override
    public String toString() {
        // The printed label is "Log".
        return "Log{" +
                "desc='" + desc + '\'' +
                ", location='" + location + '\'' +
                ", time='" + time + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(desc);
        dest.writeString(location);
        dest.writeString(time);
    }

    @SuppressWarnings("unused")
    public static final Parcelable.Creator<ExpressLog> CREATOR = new Parcelable.Creator<ExpressLog>() {
        @Override
        public ExpressLog createFromParcel(Parcel in) {
            return new ExpressLog(in);
        }

        @Override
        public ExpressLog[] newArray(int size) {
            return new ExpressLog[size];
        }
    };
}
