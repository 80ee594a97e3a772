/*
 * Plain holder for one girl's uid, nickname, avatar URL and video cover URL, with no logic beyond
 * get and set. Accessor names differ from field names: getHeader and setHeader use header_url, and
 * getUid and setUid use beauty_uid, so trace values by field name.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class VideoAuthenticateGirlBean implements IBean
{

    private int beauty_uid;
    private String nickname;
    private String header_url;
    private String video_cover_url;

    public String getHeader() {
        return header_url;
    }

    public String getNickname() {
        return nickname;
    }

    public int getUid() {
        return beauty_uid;
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public void setHeader(String header) {
        this.header_url = header;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setUid(int uid) {
        this.beauty_uid = uid;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }
}
