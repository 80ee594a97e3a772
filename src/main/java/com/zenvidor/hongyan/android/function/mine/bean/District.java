package com.zenvidor.hongyan.android.function.mine.bean;

/**
 * District node under a city, with its zip code.
 */
public class District {
    private String name;
    private String zipcode;

    public void setName(String name) {
        this.name = name;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    /**
     * Unset fields print as null, e.g. "District [name=null, zipcode=null]".
     */
    @Override
    public String toString() {
        return "District [name=" + name + ", zipcode=" + zipcode + "]";
    }
}
