/*
 * Gson fills these fields from the address JSON through the @SerializedName keys, and several of
 * those keys differ from the field names. contact becomes name, state becomes province, district
 * becomes zone, and address1 and address2 become the detail and extra lines. Being Serializable
 * lets a whole address travel in an Intent extra or a Bundle. The getters and setters only read
 * and write the fields, with no checks.
 */
package com.drareno.cn.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A shipping address of the signed-in user, as GET /user/addresses sends it.
 */
public class Address implements Serializable {
    @SerializedName("id")
    private int id;
    /**
     * The JSON default flag is read as a number; a reply without the key leaves 0.
     */
    @SerializedName("default")
    private int isDefault;
    @SerializedName("contact")
    private String name;
    @SerializedName("phone")
    private String phone;
    /**
     * country, extraAddress and email have getters but no setters, so their values come only from
     * the JSON.
     */
    @SerializedName("country")
    private String country;
    @SerializedName("state")
    private String province;
    @SerializedName("city")
    private String city;
    @SerializedName("district")
    private String zone;
    @SerializedName("address1")
    private String detailAddress;
    @SerializedName("address2")
    private String extraAddress;
    @SerializedName("zip_code")
    private String postcode;
    /**
     * Held as text, so the value is kept exactly as the server sends it, leading zeros included.
     */
    @SerializedName("id_card")
    private String idCard;
    @SerializedName("email")
    private String email;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCountry() {
        return country;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getExtraAddress() {
        return extraAddress;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }
}
