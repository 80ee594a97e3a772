/*
 * Holds one record with beauty_uid, beautylevel, nickname, image, live id, an rtmpUrl stream
 * address, topice text, call_price_tips text and an if_attend int. It only stores and returns
 * values; no method derives anything or checks its input, so null strings and zero ints pass
 * through unchanged.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class LiveMatchBean implements IBean {
    private String beauty_uid;
    private int beautylevel;
    private String call_price_tips;
    /**
     * Kept as a raw int with no boolean helper, unlike the flag pairs in LiveGirlBean, so callers
     * decide how to read it.
     */
    private int if_attend;
    private String img;
    private String live_id;
    private String nickname;
    /**
     * Only one stream address, rtmpUrl, is held here, unlike the several forms LiveBean carries.
     */
    private String rtmpUrl;
    /**
     * The field and its accessors use the name topice as it stands, so any code naming this
     * property must match that spelling.
     */
    private String topice;

    public String getBeauty_uid() {
        return this.beauty_uid;
    }

    public int getBeautylevel() {
        return this.beautylevel;
    }

    public String getCall_price_tips() {
        return this.call_price_tips;
    }

    public int getIf_attend() {
        return this.if_attend;
    }

    public String getImg() {
        return this.img;
    }

    public String getLive_id() {
        return this.live_id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public String getRtmpUrl() {
        return this.rtmpUrl;
    }

    public String getTopice() {
        return this.topice;
    }

    public void setBeauty_uid(String beautyUid) {
        this.beauty_uid = beautyUid;
    }

    public void setBeautylevel(int beautylevel) {
        this.beautylevel = beautylevel;
    }

    public void setCall_price_tips(String callPriceTips) {
        this.call_price_tips = callPriceTips;
    }

    public void setIf_attend(int ifAttend) {
        this.if_attend = ifAttend;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLive_id(String liveId) {
        this.live_id = liveId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setTopice(String topice) {
        this.topice = topice;
    }
}
