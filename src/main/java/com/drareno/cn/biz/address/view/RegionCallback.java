/*
 * Callback through which the region picker hands back a comma-joined region and its postcode.
 */
package com.drareno.cn.biz.address.view;

/**
 * 地址管理模块回调接口
 */
public interface RegionCallback
{
    public void setRegion(String region, String zipcode);
}
