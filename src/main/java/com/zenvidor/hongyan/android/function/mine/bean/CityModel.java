/*
 * Holds a city's name and its list of District entries as a plain mutable holder; toString prints
 * the list under the label districtList.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import java.util.List;

public class CityModel {
    private String name;
    private List<District> districts;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return this.name;
    }

    @Override
    public String toString() {
        return "CityModel [name=" + name + ", districtList=" + districts + "]";
    }

    public List<District> getDistricts() {
        return districts;
    }

    public void setDistricts(List<District> districts) {
        this.districts = districts;
    }

}
