/*
 * Plain holder for country and state lists, a selected country index and a flag. All fields are
 * public and toString prints all four.
 */
package com.drareno.cn.biz.address.model;

import java.util.List;

public class AreaData {
   public List<Object> countryList;
   public List<Object> stateList;
   public int countryPosition;
   public boolean isCountry;

    @Override
    public String toString() {
        return "Area{" +
                "countryList=" + countryList +
                ", stateList=" + stateList +
                ", countryPosition=" + countryPosition +
                ", isCountry=" + isCountry +
                '}';
    }
}
