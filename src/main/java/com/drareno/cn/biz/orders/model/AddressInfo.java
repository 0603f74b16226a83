/*
 * Holds one postal address as read from JSON through the Gson annotations, and copies it across
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must handle the
 * same fields in the same order, and CREATOR connects the two when Android rebuilds the object.
 * Only fourteen of the sixteen fields make the trip through a Parcel.
 */
package com.drareno.cn.biz.orders.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressInfo implements Parcelable{

    @Expose
    @SerializedName("address")
    public String address;
    @Expose
    @SerializedName("address1")
    public String address1;
    @Expose
    @SerializedName("address2")
    public String address2;
    @Expose
    @SerializedName("city")
    public String city;
    @Expose
    @SerializedName("contact")
    public String contact;
    @Expose
    @SerializedName("country")
    public String country;
    /**
     * Stored under the JSON key "default" and parceled as an int between country and district.
     * This class gives its values no meaning.
     */
    @Expose
    @SerializedName("default")
    public int defaultCode;
    @Expose
    @SerializedName("district")
    public String district;
    @Expose
    @SerializedName("id")
    public int addressId;
    @Expose
    @SerializedName("id_card")
    public String idCard;
    @Expose
    @SerializedName("mobile")
    public String mobile;
    @Expose
    @SerializedName("phone")
    public String phone;
    @Expose
    @SerializedName("state")
    public String state;
    @Expose
    @SerializedName("zip_code")
    public String zipCode;
    /**
     * Not written to a Parcel: an order that came through an Intent has them only after it is
     * reloaded.
     */
    @Expose
    @SerializedName("remark")
    public String remark;
    /**
     * Like remark, time is neither written by writeToParcel nor read by the Parcel constructor, so
     * an object rebuilt from a Parcel has it as null.
     */
    @Expose
    @SerializedName("time")
    public String time;

    /**
     * Reads fourteen values in exactly the order writeToParcel writes them; the two ints are the
     * 7th (defaultCode) and the 9th (addressId). If one side is reordered and the other is not,
     * every later value lands in the wrong field, and the String and int reads stop matching.
     */
    protected AddressInfo(Parcel in) {
        address = in.readString();
        address1 = in.readString();
        address2 = in.readString();
        city = in.readString();
        contact = in.readString();
        country = in.readString();
        defaultCode = in.readInt();
        district = in.readString();
        addressId = in.readInt();
        idCard = in.readString();
        mobile = in.readString();
        phone = in.readString();
        state = in.readString();
        zipCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored, and the output does not depend on it. Any field added here must also be
     * read, at the same position, in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(contact);
        dest.writeString(country);
        dest.writeInt(defaultCode);
        dest.writeString(district);
        dest.writeInt(addressId);
        dest.writeString(idCard);
        dest.writeString(mobile);
        dest.writeString(phone);
        dest.writeString(state);
        dest.writeString(zipCode);
    }

    /**
     * Android finds this public static field by the name CREATOR when it rebuilds the object from
     * a Parcel, so the name must not change.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<AddressInfo> CREATOR = new Parcelable.Creator<AddressInfo>() {
        @Override
        public AddressInfo createFromParcel(Parcel in) {
            return new AddressInfo(in);
        }

        @Override
        public AddressInfo[] newArray(int size) {
            return new AddressInfo[size];
        }
    };

    /**
     * Labels addressId as "id" and idCard as "id_card", matching their JSON keys rather than the
     * field names. remark and time are not printed.
     */
    @Override
    public String toString() {
        return "AddressInfo{" +
                "address='" + address + '\'' +
                ", address1='" + address1 + '\'' +
                ", address2='" + address2 + '\'' +
                ", city='" + city + '\'' +
                ", contact='" + contact + '\'' +
                ", country='" + country + '\'' +
                ", defaultCode=" + defaultCode +
                ", district='" + district + '\'' +
                ", id=" + addressId +
                ", id_card='" + idCard + '\'' +
                ", mobile='" + mobile + '\'' +
                ", phone='" + phone + '\'' +
                ", state='" + state + '\'' +
                ", zipCode='" + zipCode + '\'' +
                '}';
    }
}
