package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Holds call availability flags as ints and two double values for voice and video, with plain
 * getters and setters. STATUS_YES and STATUS_NO give the 1 and 0 values the int flags are meant to
 * be compared against, but this class makes no such comparison itself.
 */
public class ImBeautyCallStatusBean implements IBean {
    public static final int STATUS_YES = 1;
    public static final int STATUS_NO = 0;
    private int beauty_status;
    private int living_status;
    private int can_voice;
    private int can_video;
    private int svip;
    /**
     * video and voice are doubles, unlike the int flags beside them, so they can carry fractional
     * amounts.
     */
    private double video;
    private double voice;

    public int getBeauty_status() {
        return beauty_status;
    }

    public int getCan_video() {
        return can_video;
    }

    public int getCan_voice() {
        return can_voice;
    }

    public int getLiving_status() {
        return living_status;
    }

    public int getSvip() {
        return svip;
    }

    public double getVideo() {
        return video;
    }

    public double getVoice() {
        return voice;
    }

    public void setBeauty_status(int beauty_status) {
        this.beauty_status = beauty_status;
    }

    public void setCan_video(int can_video) {
        this.can_video = can_video;
    }

    public void setCan_voice(int can_voice) {
        this.can_voice = can_voice;
    }

    public void setLiving_status(int living_status) {
        this.living_status = living_status;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setVideo(double video) {
        this.video = video;
    }

    public void setVoice(double voice) {
        this.voice = voice;
    }
}
