package com.zenvidor.hongyan.android.function.account.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * One talk tag: its id and the text shown.
 */
public class TalkTagBean implements IBean {
    private String id;
    private String content;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
