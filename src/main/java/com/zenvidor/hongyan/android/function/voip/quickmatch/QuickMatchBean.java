/*
 * Holds one quick-match reply, as Gson fills it for MatchIdleRequest: the beauty_ user's id,
 * nickname and header, the match id, the remaining count, the wait limit and a header list. Gson
 * binds JSON keys to these field names directly, so renaming a field stops it from being filled.
 */
package com.zenvidor.hongyan.android.function.voip.quickmatch;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 * 快速匹配数据类
 *
 */

public class QuickMatchBean implements IBean, Serializable {

    private String beauty_uid;
    private String beauty_nickname;
    private String beauty_header;
    private String match_id;
    /**
     * When this is 0 at the end of a wait, CountdownTask ends the call and shows the no-data
     * dialog.
     */
    private int remain_count;
    /**
     * Seconds that CountdownTask restores into waitSeconds each time a countdown reaches zero.
     */
    private int max_wait_seconds;
    private String[] headers;

    public String getBeauty_uid() {
        return beauty_uid;
    }

    public void setBeauty_uid(String beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public String getBeauty_nickname() {
        return beauty_nickname;
    }

    public void setBeauty_nickname(String beauty_nickname) {
        this.beauty_nickname = beauty_nickname;
    }

    public String getBeauty_header() {
        return beauty_header;
    }

    public void setBeauty_header(String beauty_header) {
        this.beauty_header = beauty_header;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public int getRemain_count() {
        return remain_count;
    }

    public void setRemain_count(int remain_count) {
        this.remain_count = remain_count;
    }

    public int getMax_wait_seconds() {
        return max_wait_seconds;
    }

    public void setMax_wait_seconds(int max_wait_seconds) {
        this.max_wait_seconds = max_wait_seconds;
    }

    public String[] getHeaders() {
        return headers;
    }

    public void setHeaders(String[] headers) {
        this.headers = headers;
    }
}
