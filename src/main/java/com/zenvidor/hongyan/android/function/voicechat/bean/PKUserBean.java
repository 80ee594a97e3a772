package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * The MVP of one side of a room PK: user id, avatar and nickname.
 */
public class PKUserBean implements IBean {
    /**
     * There are no setters, so all three values come only from how the object was built.
     */
    private int userID;
    private String portrait;
    private String nickName;

    public int getUserID() {
        return userID;
    }

    public String getPortrait() {
        return portrait;
    }

    public String getNickName() {
        return nickName;
    }
}
