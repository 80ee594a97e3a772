package com.zenvidor.hongyan.android.common.bean;

/**
 * 切换主页标签：按标签名，或没有标签名时按序号
 */
public class TabSwitchEvent {

    /**
     * Built from a tag, index stays 0; built from an index, tag stays null.
     */
    private int index;
    private String tag;

    public TabSwitchEvent(int index) {
        this.index = index;
    }

    public TabSwitchEvent(String tag) {
        this.tag = tag;
    }

    public int getIndex() {
        return index;
    }

    public String getTag() {
        return tag;
    }
}
