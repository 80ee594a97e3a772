package com.zenvidor.hongyan.android.function.tuhao;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One entry of the big spenders ranking.
 */
public class TuHao implements IBean {

    /**
     * Only nickname and gold have setters. Header, role and level keep whatever values the object
     * was built with.
     */
    private String nickname;
    private String header;
    private int gold;
    private int role;
    private int level;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeader() {
        return header;
    }

    public int getGold() {
        return gold;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public int getRole() {
        return role;
    }

    public int getLevel() {
        return level;
    }
}
