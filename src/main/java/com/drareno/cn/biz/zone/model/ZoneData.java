/*
 * A response wrapper whose data is a ZoneTopics that is created empty on first access, so getData
 * and getTopics never return null.
 */
package com.drareno.cn.biz.zone.model;

import com.drareno.cn.bean.BaseResponse;

public class ZoneData extends BaseResponse<ZoneTopics> {
    @Override
    public ZoneTopics getData() {
        return getTopics();
    }

    public ZoneTopics getTopics() {
        if (data == null) {
            data = new ZoneTopics(this);
        }
        return data;
    }
}
