/*
 * Mutable holder of two public strings, both null until assigned.
 */
package com.drareno.cn.biz.category.model;

public class StringPair {
    public String first;
    public String second;

}
