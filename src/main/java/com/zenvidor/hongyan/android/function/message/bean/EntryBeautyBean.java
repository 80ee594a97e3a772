/*
 * Records one entry linking a uid to a beauty_id, with a numeric id, an isUpload marker and a Date
 * timestamp. It has only getters and setters, and the ints default to 0.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.Date;

public class EntryBeautyBean implements IBean {
    private String beauty_id;
    private int id;
    private int isUpload;
    /**
     * java.util.Date is mutable and the getter returns the stored object, so changing it through
     * getTimestamp also alters this bean.
     */
    private Date timestamp;
    private String uid;

    public String getBeauty_id() {
        return this.beauty_id;
    }

    public int getId() {
        return this.id;
    }

    public int getIsUpload() {
        return this.isUpload;
    }

    public Date getTimestamp() {
        return this.timestamp;
    }

    public String getUid() {
        return this.uid;
    }

    public void setBeauty_id(String beauty_id) {
        this.beauty_id = beauty_id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
