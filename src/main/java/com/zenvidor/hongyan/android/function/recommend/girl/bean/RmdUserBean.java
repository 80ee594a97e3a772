package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One recommended user in the user tab.
 */
public class RmdUserBean implements IBean {

    /**
     * Field names are the JSON keys. Number fields left out read as 0, and text fields as null.
     */
    private int uid;
    private String nickname;
    private String header;
    private String city;
    private int level;

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeader() {
        return header;
    }

    public String getCity() {
        return city;
    }

    public int getLevel() {
        return level;
    }
}
