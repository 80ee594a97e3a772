package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Holds a user id, a level and a num value, with a toString that lists all three fields.
 */
public class ImBeautyLevel implements IBean {
    private String userId;
    /**
     * num is stored as a String, not a number, so any arithmetic on it needs parsing by the
     * caller.
     */
    private String num;
    private int level;

    public int getLevel() {
        return level;
    }

    public String getNum() {
        return num;
    }

    public String getUserId() {
        return userId;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and level is not, e.g. ImBeautyLevel{userId='a',
        // num='3', level=2}; a null string prints as 'null'.
        return "ImBeautyLevel{" +
                "userId='" + userId + '\'' +
                ", num='" + num + '\'' +
                ", level=" + level +
                '}';
    }
}
