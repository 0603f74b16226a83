/*
 * Plain holder filled through setters; both values are kept as strings, whatever kind of row they
 * come from.
 */
package com.drareno.cn.biz.address.model;

/**
 * One row of the area database as the region picker lists it: the area's name and its code (the
 * sort id of a province or city, the postcode of a zone).
 */
public class Region {
    private String name;
    /**
     * Being a string, the code keeps a postcode's leading zeros.
     */
    private String code;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
