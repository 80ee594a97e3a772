package com.zenvidor.hongyan.android.function.recommend.starbeauty.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;

/**
 * One side (beauty or user) of a row in a star gift ranking.
 */
public class StarBeautyActUserBean implements IBean {

    /**
     * uid is a String here, not an int as in the other user beans, so compare it as text.
     */
    private String uid;
    private String nickname;
    private String header;
    private int level;
    private int role;
    private int svip;
    /**
     * Number fields read 0 when absent, and wear_gift_info reads null.
     */
    private int gift_sum;
    private BeautyWearInfoBean wear_gift_info;

    public String getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeader() {
        return header;
    }

    public int getLevel() {
        return level;
    }

    public int getRole() {
        return role;
    }

    public int getSvip() {
        return svip;
    }

    public int getGift_sum() {
        return gift_sum;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }
}
