/*
 * Holds the values of a car verification: a car_name, a car_token, a driving_license_url, an
 * is_check int and a key with an old_key beside it. Each field has a plain getter and setter, and
 * IdAuthBean keeps the same is_check, key and old_key trio.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class CarAuthBean implements IBean {
    private String car_name;
    private String car_token;
    private String driving_license_url;
    private int is_check;
    /**
     * key and old_key are independent fields; setting one leaves the other as it was.
     */
    private String key;
    private String old_key;

    public String getCar_name() {
        return car_name;
    }

    public String getCar_token() {
        return car_token;
    }

    public String getDriving_license_url() {
        return driving_license_url;
    }

    public int getIs_check() {
        return is_check;
    }

    public String getKey() {
        return key;
    }

    public String getOld_key() {
        return old_key;
    }

    public void setCar_name(String car_name) {
        this.car_name = car_name;
    }

    public void setCar_token(String car_token) {
        this.car_token = car_token;
    }

    public void setDriving_license_url(String driving_license_url) {
        this.driving_license_url = driving_license_url;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOld_key(String old_key) {
        this.old_key = old_key;
    }

}
