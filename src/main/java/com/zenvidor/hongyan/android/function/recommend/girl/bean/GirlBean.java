/*
 * Holds one recommended profile as a mutable bean of getter and setter pairs, with nested value
 * types for a recommend video, a voice introduction, a "honey" summary and a set of prices.
 * Several getters derive their result from two fields instead of returning one: header and
 * beauty_header fall back to each other, gold falls back to meili, level is overridden by
 * beauty_level, beauty_uid falls back to uid, and the measurement text is built from bust, waist
 * and hip. Setters store raw values and the fallbacks apply only on read, so callers should read
 * through the getters. getAge also writes a default back into its field.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.common.bean.Medal;
import com.zenvidor.hongyan.android.function.common.CommonBeautyPropertyRequest;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.mine.bean.UserBean;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Implements Serializable so an instance can be passed whole through Java serialization, which
 * also requires every non-transient field value, including the nested beans below, to be
 * serializable.
 */
public class GirlBean implements IBean, Serializable {

    private String aboutsex;
    private int age;
    private String aiai;
    private int attention;
    private int attention_num;
    /**
     * Ready-made figure text; when it is null or empty, getBWH builds the text from bust, waist
     * and hip instead.
     */
    private String BWH;
    private int beauty_fans_num;
    private String beauty_header;
    /**
     * -1 is the "not set" marker that getLevel checks; any other value, including 0, replaces
     * level in getLevel.
     */
    private int beauty_level = -1;
    private BeautyRecomendVideo beauty_recommend_video;
    /**
     * Read only through getUidStr, which prefers this string over the numeric uid.
     */
    private String beauty_uid;
    private List<String> hobby;
    private BeautyVoice beauty_voice_introduce;
    private String bg_img;
    private String birthday;
    private String bust;
    private String call_probability;
    private String city;
    private String distance;
    private GiftListV2 gift_list_v2;
    /**
     * Kept as text; when it is null, getGold substitutes the number in meili.
     */
    private String gold;
    private String header;
    private int height;
    private String hip;
    private Honey honey;
    private int if_first_draw;
    private int in_room;
    private boolean isLiving;
    private int is_in_others_blacklist;
    private int is_others_in_myblacklist;
    private String jiaoyoumudi;
    private String job;
    private int level;
    private String lianaiguannian;
    private int live;
    private int live_status;
    private List<Medal> medal;
    private int meili;
    private int svip;
    private String nickname;
    private int photo_style;
    private PriceInfo price_info;
    private int privatevip;
    private QinmiData qinmi_data;

    private String province;
    private String qq_show;

    private String weixin_show;
    private String shoucijian;
    private String signature;

    private List<String> special_label;
    private String star;

    private int tixian_gold;
    private ExtInfo u_ext;
    private int uid;
    private int video_count;
    private String vip_num;
    private int voice_talk_price;
    private BeautyWearInfoBean wear_gift_info;
    private String waist;
    private String yuehuidi;
    private String zodiac_sign;
    private List<String> talk_label;
    private int has_sayhello;
    private String online_text;
    private CommonBeautyPropertyRequest.TalkStatus beauty_talk_status;
    private String talk_text;
    private int pic_count;
    private String text_introduction;

    public String getAboutsex() {
        return aboutsex;
    }

    /**
     * A non-positive age, including the 0 an unset int field holds, is replaced by 22 and stored
     * back, so the field itself changes on first read. Example: age -3 makes the call return 22
     * and leaves age at 22.
     */
    public int getAge() {
        if (age <= 0) {
            age = 22;
        }
        return age;
    }

    public String getAiai() {
        return aiai;
    }

    public int getAttention() {
        return attention;
    }

    public int getAttention_num() {
        return attention_num;
    }

    /**
     * Uses TextUtils.isEmpty, so both a null and an empty BWH trigger the fallback. Example: bust
     * "86", waist "60", hip "88" give "86-60-88".
     */
    public String getBWH() {
        return TextUtils.isEmpty(BWH) ? bust + "-" + waist + "-" + hip : BWH;
    }

    public int getBeauty_fans_num() {
        return beauty_fans_num;
    }

    /**
     * Only null triggers the fallback; an empty beauty_header is returned as is. getHeader mirrors
     * this with the roles swapped, so both return null only when both fields are null.
     */
    public String getBeauty_header() {
        return beauty_header == null ? header : beauty_header;
    }

    public int getBeauty_level() {
        return beauty_level;
    }

    public BeautyRecomendVideo getBeauty_recommend_video() {
        return beauty_recommend_video;
    }

    public CommonBeautyPropertyRequest.TalkStatus getBeauty_talk_status() {
        return beauty_talk_status;
    }

    /**
     * Delegates to getUidStr rather than returning the field. With beauty_uid null and uid 1024 it
     * returns "1024".
     */
    public String getBeauty_uid() {
        return getUidStr();
    }

    public BeautyVoice getBeauty_voice_introduce() {
        return beauty_voice_introduce;
    }

    public String getBg_img() {
        return bg_img;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBust() {
        return bust;
    }

    public String getCall_probability() {
        return call_probability;
    }

    public String getCity() {
        return city;
    }

    public String getDistance() {
        return distance;
    }

    public GiftListV2 getGift_list_v2() {
        return gift_list_v2;
    }

    /**
     * Example: gold null and meili 350 give "350". An empty gold string is returned unchanged.
     */
    public String getGold() {
        return gold == null ? String.valueOf(meili) : gold;
    }

    public int getHas_sayhello() {
        return has_sayhello;
    }

    /**
     * Mirror of getBeauty_header: header first, beauty_header only when header is null.
     */
    public String getHeader() {
        return header == null ? beauty_header : header;
    }

    public int getHeight() {
        return height;
    }

    public String getHip() {
        return hip;
    }

    public List<String> getHobby() {
        return hobby;
    }

    public Honey getHoney() {
        return honey;
    }

    public int getIf_first_draw() {
        return if_first_draw;
    }

    public int getIn_room() {
        return in_room;
    }

    public int getIs_in_others_blacklist() {
        return is_in_others_blacklist;
    }

    public int getIs_others_in_myblacklist() {
        return is_others_in_myblacklist;
    }

    public String getJiaoyoumudi() {
        return jiaoyoumudi;
    }

    public String getJob() {
        return job;
    }

    /**
     * Returns beauty_level unless it still holds the -1 marker. Example: beauty_level 0 and level
     * 5 give 0; beauty_level -1 and level 5 give 5.
     */
    public int getLevel() {

        if (beauty_level != -1) {
            return beauty_level;
        }
        return level;
    }

    public String getLianaiguannian() {
        return lianaiguannian;
    }

    public int getLive() {
        return live;
    }

    public int getLive_status() {
        return live_status;
    }

    public List<Medal> getMedal() {
        return medal;
    }

    public int getMeili() {
        return meili;
    }

    public String getNickname() {
        return nickname;
    }

    public String getOnline_text() {
        return online_text;
    }

    public int getPhoto_style() {
        return photo_style;
    }

    public int getPic_count() {
        return pic_count;
    }

    public PriceInfo getPrice_info() {
        return price_info;
    }

    public int getPrivatevip() {
        return privatevip;
    }

    public String getProvince() {
        return province;
    }

    public QinmiData getQinmi_data() {
        return qinmi_data;
    }

    public String getQq_show() {
        return qq_show;
    }

    public String getShoucijian() {
        return shoucijian;
    }

    public String getSignature() {
        return signature;
    }

    public List<String> getSpecial_label() {
        return special_label;
    }

    public String getStar() {
        return star;
    }

    public int getSvip() {
        return svip;
    }

    public List<String> getTalk_label() {
        return talk_label;
    }

    public String getTalk_text() {
        return talk_text;
    }

    public String getText_introduction() {
        return text_introduction;
    }

    public int getTixian_gold() {
        return tixian_gold;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public int getUid() {
        return uid;
    }

    /**
     * TabGirlBean compares this string to detect duplicates when merging pages, and collects it in
     * getBeautyUids.
     */
    public String getUidStr() {
        return beauty_uid != null ? beauty_uid : Integer.toString(uid);
    }

    public int getVideo_count() {
        return video_count;
    }

    public String getVip_num() {
        return vip_num;
    }

    public int getVoice_talk_price() {
        return voice_talk_price;
    }

    /**
     * Orders the parts waist, hip, bust and never consults the BWH field, unlike getBWH.
     */
    public String getWHB() {
        return waist + "-" + hip + "-" + bust;
    }

    public String getWaist() {
        return waist;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    public String getWeixin_show() {
        return weixin_show;
    }

    public String getYuehuidi() {
        return yuehuidi;
    }

    public String getZodiac_sign() {
        return zodiac_sign;
    }

    public boolean isLiving() {
        return isLiving;
    }

    public void setAboutsex(String aboutsex) {
        this.aboutsex = aboutsex;
    }

    /**
     * Stores the raw value; the default of 22 is applied only later, by getAge.
     */
    public void setAge(int age) {
        this.age = age;
    }

    public void setAiai(String aiai) {
        this.aiai = aiai;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public void setAttention_num(int attention_num) {
        this.attention_num = attention_num;
    }

    public void setBWH(String BWH) {
        this.BWH = BWH;
    }

    public void setBeauty_fans_num(int beauty_fans_num) {
        this.beauty_fans_num = beauty_fans_num;
    }

    public void setBeauty_header(String beauty_header) {
        this.beauty_header = beauty_header;
    }

    /**
     * Setting -1 makes getLevel fall back to level again.
     */
    public void setBeauty_level(int beauty_level) {
        this.beauty_level = beauty_level;
    }

    public void setBeauty_recommend_video(BeautyRecomendVideo beauty_recommend_video) {
        this.beauty_recommend_video = beauty_recommend_video;
    }

    public void setBeauty_talk_status(CommonBeautyPropertyRequest.TalkStatus beauty_talk_status) {
        this.beauty_talk_status = beauty_talk_status;
    }

    /**
     * Once this is non-null, getUidStr and getBeauty_uid ignore uid.
     */
    public void setBeauty_uid(String beauty_uid) {
        this.beauty_uid = beauty_uid;
    }

    public void setBeauty_voice_introduce(BeautyVoice beauty_voice_introduce) {
        this.beauty_voice_introduce = beauty_voice_introduce;
    }

    public void setBg_img(String bg_img) {
        this.bg_img = bg_img;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBust(String bust) {
        this.bust = bust;
    }

    public void setCall_probability(String call_probability) {
        this.call_probability = call_probability;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setGift_list_v2(GiftListV2 gift_list_v2) {
        this.gift_list_v2 = gift_list_v2;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setHas_sayhello(int has_sayhello) {
        this.has_sayhello = has_sayhello;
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

    public void setHobby(List<String> hobby) {
        this.hobby = hobby;
    }

    public void setHoney(Honey honey) {
        this.honey = honey;
    }

    public void setIf_first_draw(int if_first_draw) {
        this.if_first_draw = if_first_draw;
    }

    public void setIn_room(int in_room) {
        this.in_room = in_room;
    }

    public void setIsLiving(boolean isLiving) {
        this.isLiving = isLiving;
    }

    public void setIs_in_others_blacklist(int is_in_others_blacklist) {
        this.is_in_others_blacklist = is_in_others_blacklist;
    }

    public void setIs_others_in_myblacklist(int is_others_in_myblacklist) {
        this.is_others_in_myblacklist = is_others_in_myblacklist;
    }

    public void setJiaoyoumudi(String jiaoyoumudi) {
        this.jiaoyoumudi = jiaoyoumudi;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setLianaiguannian(String lianaiguannian) {
        this.lianaiguannian = lianaiguannian;
    }

    public void setLive(int live) {
        this.live = live;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public void setMedal(List<Medal> medal) {
        this.medal = medal;
    }

    public void setMeili(int meili) {
        this.meili = meili;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setOnline_text(String online_text) {
        this.online_text = online_text;
    }

    public void setPhoto_style(int photo_style) {
        this.photo_style = photo_style;
    }

    public void setPic_count(int pic_count) {
        this.pic_count = pic_count;
    }

    public void setPrice_info(PriceInfo price_info) {
        this.price_info = price_info;
    }

    public void setPrivatevip(int privatevip) {
        this.privatevip = privatevip;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setQinmi_data(QinmiData qinmi_data) {
        this.qinmi_data = qinmi_data;
    }

    public void setQq_show(String qq_show) {
        this.qq_show = qq_show;
    }

    public void setShoucijian(String shoucijian) {
        this.shoucijian = shoucijian;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setSpecial_label(List<String> special_label) {
        this.special_label = special_label;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public void setSvip(int svip) {
        this.svip = svip;
    }

    public void setTalk_label(List<String> talk_label) {
        this.talk_label = talk_label;
    }

    public void setTalk_text(String talk_text) {
        this.talk_text = talk_text;
    }

    public void setText_introduction(String text_introduction) {
        this.text_introduction = text_introduction;
    }

    public void setTixian_gold(int tixian_gold) {
        this.tixian_gold = tixian_gold;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setVideo_count(int video_count) {
        this.video_count = video_count;
    }

    public void setVip_num(String vip_num) {
        this.vip_num = vip_num;
    }

    public void setVoice_talk_price(int voice_talk_price) {
        this.voice_talk_price = voice_talk_price;
    }

    public void setWaist(String waist) {
        this.waist = waist;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }

    public void setWeixin_show(String weixin_show) {
        this.weixin_show = weixin_show;
    }

    public void setYuehuidi(String yuehuidi) {
        this.yuehuidi = yuehuidi;
    }

    public void setZodiac_sign(String zodiac_sign) {
        this.zodiac_sign = zodiac_sign;
    }

    /**
     * Static nested, so it can be created without a GirlBean instance.
     */
    public static class BeautyRecomendVideo implements IBean, Serializable {


        private String video_cover;
        private int video_id;

        public String getVideo_cover() {
            return video_cover;
        }

        public int getVideo_id() {
            return video_id;
        }

        public void setVideo_cover(String video_cover) {
            this.video_cover = video_cover;
        }

        public void setVideo_id(int video_id) {
            this.video_id = video_id;
        }
    }

    /**
     * count is stored on its own and is not derived from the size of top3.
     */
    public static class Honey implements IBean, Serializable {
        private int count;
        private List<UserBean> top3;

        public int getCount() {
            return count;
        }

        public List<UserBean> getTop3() {
            return top3;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setTop3(List<UserBean> top3) {
            this.top3 = top3;
        }
    }

    /**
     * Duration in seconds paired with the url of the voice introduction.
     */
    public static class BeautyVoice implements IBean, Serializable {


        private int seconds;
        private String url;

        public int getSeconds() {
            return seconds;
        }

        public String getUrl() {
            return url;
        }

        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Not static: each instance carries a hidden reference to its enclosing GirlBean, can only be
     * created through one (outer.new PriceInfo()), and serializing it also serializes that
     * GirlBean. Each price is text with a separate _vip counterpart.
     */
    public class PriceInfo implements IBean, Serializable {

        private String text_gold;
        private String text_gold_vip;
        private String video_gold;
        private String video_gold_vip;
        private String voice_gold;
        private String voice_gold_vip;

        public String getText_gold() {
            return text_gold;
        }

        public String getText_gold_vip() {
            return text_gold_vip;
        }

        public String getVideo_gold() {
            return video_gold;
        }

        public String getVideo_gold_vip() {
            return video_gold_vip;
        }

        public String getVoice_gold() {
            return voice_gold;
        }

        public String getVoice_gold_vip() {
            return voice_gold_vip;
        }

        public void setText_gold(String text_gold) {
            this.text_gold = text_gold;
        }

        public void setText_gold_vip(String text_gold_vip) {
            this.text_gold_vip = text_gold_vip;
        }

        public void setVideo_gold(String video_gold) {
            this.video_gold = video_gold;
        }

        public void setVideo_gold_vip(String video_gold_vip) {
            this.video_gold_vip = video_gold_vip;
        }

        public void setVoice_gold(String voice_gold) {
            this.voice_gold = voice_gold;
        }

        public void setVoice_gold_vip(String voice_gold_vip) {
            this.voice_gold_vip = voice_gold_vip;
        }
    }


    /**
     * Sorts the medal list in place, in the order given by MedalHaveComparator, which receives
     * this bean. medal must be set first: Collections.sort on a null list throws
     * NullPointerException.
     */
    public void sortmMedalBeans() {
        Collections.sort(this.medal, new MedalHaveComparator(this));
    }

}
