/*
 * Holds the topic list read from the "topics" key, together with the ZoneData that created it.
 */
package com.drareno.cn.biz.zone.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ZoneTopics implements Serializable {
    @Expose
    @SerializedName("topics")
    public List<Topic> topics;

    final ZoneData zoneData;

    public ZoneTopics(ZoneData zoneData) {
        this.zoneData = zoneData;
        // Starts with an empty list, so a response without topics still gives callers a list to
        // iterate.
        this.topics = new ArrayList<>();
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
