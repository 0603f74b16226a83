/*
 * Plain public holder pairing a Class object with an instance.
 */
package com.drareno.cn.vendor.list;

public class TypedInstance {
    public Class<?> type;
    public Object instance;
}
