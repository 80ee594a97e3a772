/*
 * Holds one video entry's data: media links, the poster's name, age, city, job and measurements,
 * frame size and a share link, plus nested types for the share and the users in the top-gift list.
 * The fields are plain getters and setters with no checks. VideoView reads p_id, img, videoUrl,
 * nickname and beauty_id from it, and writes a fetched play URL back through setVideoUrl. The
 * nested types are inner classes rather than static ones, so each instance belongs to an enclosing
 * VideoBean.
 */
package com.zenvidor.hongyan.android.function.recommend.video.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.List;

public class VideoBean implements IBean {
    private int id;
    private String img;
    private String videoUrl;
    /**
     * Null until setTop_gift_user is called; there is no empty default.
     */
    private List<TopGiftUser> top_gift_user;
    private String nickname;
    private int valid_comment_count;
    private int age;
    private int level;

    /**
     * VideoView uses this as the play id, so a different value between two setData calls makes the
     * view stop the old playback.
     */
    private int p_id;
    private int height;
    private int width;

    private Share share;
    private String city;
    private int length;
    private int beauty_id;
    private String header;
    private String job;
    private int privatevip;
    private String bust;
    private String waist;
    private String hip;


    public int getAge() {
        return age;
    }

    /**
     * Joins the three measurements with dashes, so "90", "60", "88" gives "90-60-88". A null part
     * appears as the text null, because string concatenation prints null that way.
     */
    public String getBWH(){
        return bust+"-"+waist+"-"+hip;
    }

    public int getBeauty_id() {
        return beauty_id;
    }

    public String getBust() {
        return bust;
    }

    public String getCity() {
        return city;
    }

    public String getHeader() {
        return header;
    }

    public int getHeight() {
        return height;
    }

    public String getHip() {
        return hip;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getJob() {
        return job;
    }

    public int getLength() {
        return length;
    }

    public int getLevel() {
        return level;
    }

    public String getNickname() {
        return nickname;
    }

    public int getP_id() {
        return p_id;
    }

    public int getPrivatevip() {
        return privatevip;
    }

    public Share getShare() {
        return share;
    }

    public List<TopGiftUser> getTop_gift_user() {
        return top_gift_user;
    }

    public int getValid_comment_count() {
        return valid_comment_count;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getWaist() {
        return waist;
    }

    public int getWidth() {
        return width;
    }

    /**
     * True only when privatevip is exactly 1; any other value, including 2 or the default 0, gives
     * false.
     */
    public boolean isPrivatevip() {
        return privatevip == 1;
    }

    /**
     * Builds the empty marker subclass bound to this bean; as an inner class it cannot be created
     * without an enclosing VideoBean instance.
     */
    public EmptyTopGiftUser newEmptyTopGiftUser(){
        return new EmptyTopGiftUser();
    }

    public void setAge(int age) {
        this.age = age;
    }

    public void setBeauty_id(int beauty_id) {
        this.beauty_id = beauty_id;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHip(String hip) {
        this.hip = hip;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setP_id(int p_id) {
        this.p_id = p_id;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public void setShare(Share share) {
        this.share = share;
    }

    public void setTop_gift_user(List<TopGiftUser> top_gift_user) {
        this.top_gift_user = top_gift_user;
    }

    public void setValid_comment_count(int valid_comment_count) {
        this.valid_comment_count = valid_comment_count;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public class Share implements IBean {
        private String url;

        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Adds nothing to TopGiftUser, so its type alone marks an entry as empty; newEmptyTopGiftUser
     * creates one.
     */
    public class EmptyTopGiftUser extends TopGiftUser{

    }

    /**
     * One user in the top-gift list, holding uid, avatar header and an svip flag; isSvip is true
     * only when svip equals 1.
     */
    public class TopGiftUser implements IBean {
        private int svip;
        private String header;
        private int uid;

        public String getHeader() {
            return header;
        }

        public int getSvip() {
            return svip;
        }

        public int getUid() {
            return uid;
        }

        public boolean isSvip() {
            return svip == 1;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setSvip(int svip) {
            this.svip = svip;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

}
