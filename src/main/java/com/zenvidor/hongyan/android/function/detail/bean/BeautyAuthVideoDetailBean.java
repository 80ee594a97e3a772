/*
 * Holds one profile-with-video record as plain fields: age and id numbers, a distance kept as
 * text, a nickname, a header image link, some content text, and a video link with its cover. Each
 * getter returns its field and each setter overwrites it with no checks, so nulls and zeros pass
 * straight through.
 */
package com.zenvidor.hongyan.android.function.detail.bean;

import com.zenvidor.hongyan.android.common.IBean;

public class BeautyAuthVideoDetailBean  implements IBean {
    private int age;
    private int beauty_uid;
    /**
     * can_video and can_voice are kept as ints, and this class never reads them as flags, so any
     * value a setter receives is stored unchanged.
     */
    private int can_video;
    private int can_voice;
    /**
     * Distance is a String, so no unit conversion or number parsing happens here.
     */
    private String distance;
    private String nickname;
    private String header_url;
    private String content;
    private String video_url;
    private String video_cover_url;

    public int getAge() {
        return age;
    }

    public int getBeauty_uid() {
        return beauty_uid;
    }

    public int getCan_video() {
        return can_video;
    }

    public int getCan_voice() {
        return can_voice;
    }

    public String getDistance() {
        return distance;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeader_url() {
        return header_url;
    }

    public String getContent() {
        return content;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_cover_url() {
        return video_cover_url;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeauty_uid(int beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setCan_video(int can_video) {
        this.can_video = can_video;
    }

    public void setCan_voice(int can_voice) {
        this.can_voice = can_voice;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setHeader_url(String header_url) {
        this.header_url = header_url;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public void setVideo_cover_url(String video_cover_url) {
        this.video_cover_url = video_cover_url;
    }
}
