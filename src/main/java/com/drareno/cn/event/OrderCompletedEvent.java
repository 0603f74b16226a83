package com.drareno.cn.event;

/**
 * Posted on the EventBus when the user has confirmed that an order is complete; the order list
 * reloads on it.
 */
public class OrderCompletedEvent {
}
