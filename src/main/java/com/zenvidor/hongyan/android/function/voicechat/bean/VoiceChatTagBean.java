package com.zenvidor.hongyan.android.function.voicechat.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * A room category (tab); id -1 is the app's own "followed rooms" tab.
 */
public class VoiceChatTagBean implements IBean {
    /**
     * Any id handling must keep -1 apart from server ids, because it names no server category.
     */
    private int id;
    private String name;

    public VoiceChatTagBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
