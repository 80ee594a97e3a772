package com.zenvidor.hongyan.android.function.recommend.room;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One voice chat room shown on the recommend card.
 */
public class RecommendRoomBean implements IBean {

    private int id;
    private String name;
    private String subtitle;
    private String picture;
    private String tag;
    /**
     * The field keeps the JSON key's spelling, and so does its getter. It reads 0 when absent.
     */
    private int online_users;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPicture() {
        return picture;
    }

    public String getTag() {
        return tag;
    }

    public int getOnline_users() {
        return online_users;
    }
}
