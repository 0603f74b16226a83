/*
 * One page of orders with next and previous cursors read from JSON; getOrders always hands back a
 * non-null list.
 */
package com.drareno.cn.biz.orders.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderListData {
    @Expose
    @SerializedName("next_cursor")
    private Integer nextCursor;
    @Expose
    @SerializedName("orders")
    private List<Order> orders;
    @Expose
    @SerializedName("previous_cursor")
    private Integer previousCursor;
    final OrderListRsp owner;

    public OrderListData(OrderListRsp data) {
        owner = data;
        orders = new ArrayList<>();
    }

    public List<Order> getOrders() {
        // Replaces a null list with an empty one and returns the stored instance, so items a
        // caller adds are still there on later calls.
        if (orders == null) {
            orders = new ArrayList<>();
        }
        return orders;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Data{");
        sb.append("nextCursor=").append(nextCursor);
        sb.append(", orders=").append(orders);
        sb.append(", previousCursor=").append(previousCursor);
        sb.append('}');
        return sb.toString();
    }
}
