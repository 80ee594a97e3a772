package com.zenvidor.hongyan.android.function.share;

import java.io.Serializable;

/**
 * What to share, handed to the share screen as the "sharedata" extra. shareFrom 0 marks a share
 * whose success is reported with a ShareEvent.
 */
public class CommonShareData implements Serializable {
    /**
     * shareFrom and hongyanNickName have getters only. This object goes into an intent as a
     * Serializable extra, so every field must stay serializable.
     */
    private int shareFrom;
    private String hongyanNickName;
    private String title;
    private String text;
    private String imageUrl;
    private String url;

    public int getShareFrom() {
        return shareFrom;
    }

    public String getHongyanNickName() {
        return hongyanNickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
