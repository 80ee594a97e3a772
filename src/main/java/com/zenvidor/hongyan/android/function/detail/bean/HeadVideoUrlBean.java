/*
 * Describes one header media item for a profile, either a picture or a video: its type, image and
 * video links, owner id and name, VIP requirements and video playback state. All accessors are
 * plain field reads and writes with no checks.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

public class HeadVideoUrlBean implements IBean, Serializable {
    /**
     * Type codes for mType; setmType and the int constructor accept any int, not just these three.
     */
    public static final int NONE = -1;
    public static final int PIC = 0;
    public static final int VIDEO = 1;
    private String mGirlId;
    private String mGirlName;
    private int mId;
    private boolean mIsNeedVip;
    private String mList;
    /**
     * mIsNeedVip and mPrivateVip are separate flags, and each stays false until its setter runs.
     */
    private boolean mPrivateVip;
    private int mType;
    private String mUrl;
    /**
     * Playback fields: they start at 0 and false and change only through their setters.
     */
    private int mVideoCurrentPosition;
    private boolean mVideoPlay;
    private String mVideoUrl;

    /**
     * Leaves mType at 0, which equals PIC, not NONE.
     */
    public HeadVideoUrlBean() {}

    /**
     * Sets only the type, and every other field keeps its default.
     */
    public HeadVideoUrlBean(int paramInt) {
        this.mType = paramInt;
    }

    public String getGirlId() {
        return this.mGirlId;
    }

    public String getGirlName() {
        return this.mGirlName;
    }

    public int getVideoCurrentPosition() {
        return this.mVideoCurrentPosition;
    }

    public String getVideoUrl() {
        return this.mVideoUrl;
    }

    public int getmId() {
        return this.mId;
    }

    public String getmList() {
        return this.mList;
    }

    public int getmType() {
        return this.mType;
    }

    public String getmUrl() {
        return this.mUrl;
    }

    public boolean isNeedVip() {
        return this.mIsNeedVip;
    }

    public boolean isPrivateVip() {
        return this.mPrivateVip;
    }

    public boolean isVideoPlay() {
        return this.mVideoPlay;
    }

    public void setGirlId(String paramString) {
        this.mGirlId = paramString;
    }

    public void setGirlName(String paramString) {
        this.mGirlName = paramString;
    }

    public void setIsNeedVip(boolean paramBoolean) {
        this.mIsNeedVip = paramBoolean;
    }

    public void setPrivateVip(boolean isprivateVip) {
        this.mPrivateVip = isprivateVip;
    }

    public void setVideoCurrentPosition(int paramInt) {
        this.mVideoCurrentPosition = paramInt;
    }

    public void setVideoPlay(boolean paramBoolean) {
        this.mVideoPlay = paramBoolean;
    }

    public void setVideoUrl(String paramString) {
        this.mVideoUrl = paramString;
    }

    public void setmId(int paramInt) {
        this.mId = paramInt;
    }

    public void setmList(String paramString) {
        this.mList = paramString;
    }

    public void setmType(int paramInt) {
        this.mType = paramInt;
    }

    public void setmUrl(String paramString) {
        this.mUrl = paramString;
    }
}
