/*
 * Describes one live session or its recording: stream addresses in hdl, hls, rtmp and record
 * forms, start, end, diff and duration timing, viewer and like counts, host identity and share
 * data. The boolean constructor builds rows flagged only as dividers, with every other field left
 * at its default. getLiveLengString and isLive work together, with end deciding which timing field
 * gets formatted.
 */
package com.zenvidor.hongyan.android.function.live.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.live.TimeFormatter;
import com.zenvidor.hongyan.android.function.share.ShareBean;

import java.io.Serializable;

/**
 * Because it implements Serializable, Java serialization of an instance also needs ShareBean and
 * ExtInfo to be serializable whenever those fields are set, or writeObject throws
 * NotSerializableException.
 */
public class LiveBean implements Serializable, IBean {
    /**
     * Package-private and false unless the boolean constructor sets it; there is no setter, so the
     * flag is fixed after construction.
     */
    boolean isDivider = false;
    private String beauty_uid;
    private long diff;
    private long duration;
    private long end;
    private int good;
    private String hdlurl;
    private String header;
    private String hlsurl;
    private int id;
    private String img;
    private int level;
    private String live_id;
    private String nickname;
    private int person_num;
    private String recordurl;
    private String rtmpUrl;
    private ShareBean share;
    private long start;
    private String topic;
    private ExtInfo u_ext;

    public LiveBean() {
    }

    /**
     * All other fields stay at their defaults, so a divider reports isLive as true because end is
     * 0.
     */
    public LiveBean(boolean isDivider) {
        this.isDivider = isDivider;
    }

    public String getBeauty_uid() {
        return this.beauty_uid;
    }

    public long getDiff() {
        return this.diff;
    }

    public long getDuration() {
        return this.duration;
    }

    public long getEnd() {
        return this.end;
    }

    public int getGood() {
        return this.good;
    }

    public String getHdlurl() {
        return this.hdlurl;
    }

    public String getHeader() {
        return this.header;
    }

    public String getHlsurl() {
        return this.hlsurl;
    }

    public int getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public int getLevel() {
        return this.level;
    }

    /**
     * Formats diff while the session is live and duration once it has ended; for example, end 0
     * with diff 90 passes 90 to TimeFormatter.formatDuration, while end 1 with duration 300 passes
     * 300.
     */
    public String getLiveLengString() {
        return isLive() ? TimeFormatter.formatDuration(this.diff) : TimeFormatter.formatDuration(this.duration);
    }

    public String getLive_id() {
        return this.live_id;
    }

    public String getNickname() {
        return this.nickname;
    }

    public int getPerson_num() {
        return this.person_num;
    }

    public String getRecordurl() {
        return this.recordurl;
    }

    public String getRtmpUrl() {
        return this.rtmpUrl;
    }

    public ShareBean getShare() {
        return this.share;
    }

    public long getStart() {
        return this.start;
    }

    public String getTopic() {
        return this.topic;
    }

    public ExtInfo getU_ext() {
        return this.u_ext;
    }

    public boolean isDivider() {
        return this.isDivider;
    }

    /**
     * Compares end, cast to int, with zero, so an end that was never set, whose default is 0,
     * marks the session as still live.
     */
    public boolean isLive() {
        return ((int) this.end) == 0;
    }

    public void setBeauty_uid(String beautyUid) {
        this.beauty_uid = beautyUid;
    }

    public void setDiff(long diff) {
        this.diff = diff;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public void setGood(int good) {
        this.good = good;
    }

    public void setHdlurl(String hdlurl) {
        this.hdlurl = hdlurl;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHlsurl(String hlsurl) {
        this.hlsurl = hlsurl;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLive_id(String liveId) {
        this.live_id = liveId;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPerson_num(int personNum) {
        this.person_num = personNum;
    }

    public void setRecordurl(String recordurl) {
        this.recordurl = recordurl;
    }

    public void setRtmpUrl(String rtmpUrl) {
        this.rtmpUrl = rtmpUrl;
    }

    public void setShare(ShareBean shareBean) {
        this.share = shareBean;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setU_ext(ExtInfo extInfo) {
        this.u_ext = extInfo;
    }
}
