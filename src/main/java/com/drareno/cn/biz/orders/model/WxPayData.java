/*
 * Payment request fields parsed from the JSON keys appid, noncestr, package, partnerid, prepayid,
 * sign and timestamp, and read through getters. The fields are protected, so outside this package
 * and its subclasses they are read-only, and owner ties the payload to the response that created
 * it.
 */
package com.drareno.cn.biz.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WxPayData {
    @Expose
    @SerializedName("appid")
    protected String appid;
    @Expose
    @SerializedName("noncestr")
    protected String noncestr;
    /**
     * package is a Java keyword, so this key maps to packageValue.
     */
    @Expose
    @SerializedName("package")
    protected String packageValue;
    @Expose
    @SerializedName("partnerid")
    protected String partnerid;
    @Expose
    @SerializedName("prepayid")
    protected String prepayid;
    @Expose
    @SerializedName("sign")
    protected String sign;
    @Expose
    @SerializedName("timestamp")
    protected String timestamp;
    final WxPayRsp owner;

    public WxPayData(WxPayRsp data) {
        owner = data;
    }

    @Override
    public String toString() {
        // Fields are printed in quotes as stored; a missing value prints as 'null'.
        return "Data{" +
                "appid='" + appid + '\'' +
                ", noncestr='" + noncestr + '\'' +
                ", packageValue='" + packageValue + '\'' +
                ", partnerid='" + partnerid + '\'' +
                ", prepayid='" + prepayid + '\'' +
                ", sign='" + sign + '\'' +
                ", timestamp='" + timestamp + '\'' +
                '}';
    }

    /**
     * Getters return the parsed values unchanged, and null for any key absent from the response.
     */
    public String getAppid() {
        return appid;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
