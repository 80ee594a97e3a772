/*
 * Holds a province name and its CityModel list, the top level above cities and their districts;
 * toString prints the cities under the label cityList.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import java.util.List;

/**
 * 省份数据实体类
 */
public class ProvinceModel {

    private String name;
    private List<CityModel> cities;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "ProvinceModel [name=" + name + ", cityList=" + cities + "]";
    }

    public List<CityModel> getCities() {
        return cities;
    }

    public void setCities(List<CityModel> cities) {
        this.cities = cities;
    }

}
