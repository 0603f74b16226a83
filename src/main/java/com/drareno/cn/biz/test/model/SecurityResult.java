/*
 * A signed-login response whose data accessors never return null; a missing data object is
 * replaced by an empty SecurityData that is kept.
 */
package com.drareno.cn.biz.test.model;

import com.drareno.cn.bean.BaseResponse;

public class SecurityResult extends BaseResponse<SecurityData> {
    @Override
    public SecurityData getData() {
        return getSecurityData();
    }

    public SecurityData getSecurityData() {
        if (data == null) data = new SecurityData(this);
        return data;
    }
}
