/*
 * Serializable holder pairing an integer tag id with its display name; GirlTagLayout.setData reads
 * the name to measure and label each tag view, and after the no-arg constructor both stay 0 and
 * null until set.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

public class TagBean implements Serializable,IBean{

    int mTagId;
    String mTagName;

    public TagBean() {
    }

    public int  getTagId() {
        return mTagId;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagId(int tagId) {
        this.mTagId = tagId;
    }

    public void setTagName(String tagName) {
        this.mTagName = tagName;
    }

    public TagBean(int tagId, String tagName) {
        this.mTagId = tagId;
        this.mTagName = tagName;
    }

}
