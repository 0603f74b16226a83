/*
 * The contract ZoneLoader uses to hand over the topic list and show messages.
 */
package com.drareno.cn.biz.zone.view;

import com.drareno.cn.biz.zone.model.Topic;

import java.util.List;

public interface TopicListView extends MessageView {
    void showTopics(List<Topic> items);
}
