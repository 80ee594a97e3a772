/*
 * Holds the values of an ID verification: an id_token, a job_name, a working_card_url, an is_check
 * int and a key with an old_key. Each field has a plain getter and setter, and CarAuthBean keeps
 * the same is_check, key and old_key trio.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class IdAuthBean implements IBean {
    private String id_token;
    private int is_check;
    private String job_name;
    /**
     * key and old_key are independent fields; setting key leaves old_key unchanged, so a caller
     * wanting both updated sets each.
     */
    private String key;
    private String old_key;
    private String working_card_url;

    public String getId_token() {
        return id_token;
    }

    public int getIs_check() {
        return is_check;
    }

    public String getJob_name() {
        return job_name;
    }

    public String getKey() {
        return key;
    }

    public String getOld_key() {
        return old_key;
    }

    public String getWorking_card_url() {
        return working_card_url;
    }

    public void setId_token(String id_token) {
        this.id_token = id_token;
    }

    public void setIs_check(int is_check) {
        this.is_check = is_check;
    }

    public void setJob_name(String job_name) {
        this.job_name = job_name;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setOld_key(String old_key) {
        this.old_key = old_key;
    }

    public void setWorking_card_url(String working_card_url) {
        this.working_card_url = working_card_url;
    }

}
