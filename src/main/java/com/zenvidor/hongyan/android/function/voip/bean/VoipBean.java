/*
 * Holds the state of one call session in a mutable object. The state covers the channel id, name
 * and timestamp, the two channel keys, both parties' names and avatars, pricing and prompt texts,
 * a time limit, capture timing settings, fake-call and membership flags, and two attached beauty
 * beans. It implements Serializable, so it can be written with Java serialization, and Cloneable,
 * so it can be copied with clone. CaptureConfig and SectionTime are non-static inner classes for
 * the capture timing data, so each of their instances holds a reference to an enclosing VoipBean.
 */
package com.zenvidor.hongyan.android.function.voip.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing this bean also writes capture_config and both beauty beans when they are non-null.
 * If the class of a set beauty bean is not Serializable, serialization throws
 * NotSerializableException.
 */
public class VoipBean implements IBean, Cloneable, Serializable {

    // 当前用户id
    private int uid;
    // 通道id
    private int channel_id;
    // 开始通话时间戳
    private int channel_time;
    // 入会token
    private String channel_key;
    // 入会token
    private String target_channel_key;
    // 通道名称
    private String channel_name;
    /**
     * target_device and chat_type are plain int codes whose meanings are not defined in this
     * class.
     */
    private int target_device;
    private int chat_type;
    // 呼叫方呼叫成功后提示
    private String caller_tips;
    // 被呼方接听电话后提示
    private String receiver_tips;
    // 用户昵称
    private String nickname;
    // 头像
    private String header;
    // 对方昵称
    private String target_nickname;
    // 对方头像
    private String target_header;
    /**
     * Of this group only source and price appear in toString; title and tips do not.
     */
    private int source;
    private int price;
    private String title;
    private String tips;
    /**
     * limit_time stays 0 when never set, and this class gives 0 no special meaning.
     */
    private int limit_time;// 限制接通时长

    /**
     * inviteId is camelCase, unlike most fields around it. Any mapping that goes by field name
     * must therefore use the key inviteId rather than invite_id.
     */
    private String inviteId;
    // 配置信息
    private CaptureConfig capture_config;
    //    主动切断线路时的提示语句
    private String force_close_reason;
    //    对方等级
    private int targetLevel;
    //    对方年龄
    private int target_age;
    //    附近的人距离显示
    private String distance;
    /**
     * buyScene is camelCase as well. target_uid is a String while uid is an int, so the two ids
     * cannot be compared without a conversion.
     */
    private int buyScene;
    private String target_uid;
    /**
     * This class only stores the count; nothing here changes it.
     */
    private int quick_match_remain_count;

    //    假接听
    private boolean isFakeCall;
    //  会员卡相关
    private boolean isNeedVip;

    /**
     * Both beauty beans are held by reference, so they are shared with whoever set them and with
     * every clone.
     */
    private BeautyVoiceOrVideoInfoBean beautyVoiceOrVideoInfoBean;
    private BeautyWearInfoBean beautyWearInfoBean;

    @Override
    public String toString() {
        // Only part of the state is printed: uid, title, tips, limit_time, inviteId,
        // capture_config, the flags and the beauty beans, among others, are left out.
        return "VoipBean{" +
                "channel_id=" + channel_id +
                ", channel_time=" + channel_time +
                ", channel_name='" + channel_name + '\'' +
                ", channel_key='" + channel_key + '\'' +
                ", target_channel_key='" + target_channel_key + '\'' +
                ", target_device=" + target_device +
                ", chat_type=" + chat_type +
                ", nickname='" + nickname + '\'' +
                ", header='" + header + '\'' +
                ", target_nickname='" + target_nickname + '\'' +
                ", target_header='" + target_header + '\'' +
                ", source=" + source +
                ", price=" + price +
                ", receiver_tips='" + receiver_tips + '\'' +
                ", caller_tips='" + caller_tips + '\'' +
                '}';
    }

    /**
     * Object.clone makes a shallow copy. Strings, capture_config with its lists, and both beauty
     * beans are shared between the original and the copy, so changing a list inside capture_config
     * through one shows through the other.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            // Because the class implements Cloneable, Object.clone does not throw
            // CloneNotSupportedException here. The catch only prints any exception and leaves o as
            // null.
            o = super.clone();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The declared return type is Object, so callers must cast the result to VoipBean.
        return o;
    }

    public BeautyVoiceOrVideoInfoBean getBeautyVoiceOrVideoInfoBean() {
        return beautyVoiceOrVideoInfoBean;
    }

    public BeautyWearInfoBean getBeautyWearInfoBean() {
        return beautyWearInfoBean;
    }

    public int getBuyScene() {
        return buyScene;
    }

    public String getCaller_tips() {
        return caller_tips;
    }

    public CaptureConfig getCapture_config() {
        return capture_config;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public String getChannel_key() {
        return channel_key;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public int getChannel_time() {
        return channel_time;
    }

    public int getChat_type() {
        return chat_type;
    }

    public String getDistance() {
        return distance;
    }

    /**
     * Holds capture timing settings: a default time, a list of SectionTime entries and a list of
     * special times. As a non-static inner class it can only be created through a VoipBean
     * instance, for example outer.new CaptureConfig().
     */
    public class CaptureConfig implements IBean, Serializable {

        private int def_time;
        /**
         * Both lists stay null until set. The getters return the stored lists themselves, so a
         * caller that edits them changes this config and every VoipBean clone that shares it.
         */
        private List<SectionTime> section_time;
        private List<Integer> special_time;

        public int getDef_time() {
            return def_time;
        }

        public List<SectionTime> getSection_time() {
            return section_time;
        }

        public List<Integer> getSpecial_time() {
            return special_time;
        }

        public void setDef_time(int def_time) {
            this.def_time = def_time;
        }

        public void setSection_time(List<SectionTime> section_time) {
            this.section_time = section_time;
        }

        public void setSpecial_time(List<Integer> special_time) {
            this.special_time = special_time;
        }
    }

    /**
     * Pairs an interval with a num. This class does not relate the two values or require either to
     * be positive. It is also a non-static inner class, so it keeps a hidden reference to a
     * VoipBean that is serialized along with it.
     */
    public class SectionTime implements IBean, Serializable {

        private int interval;
        private int num;

        public int getInterval() {
            return interval;
        }

        public int getNum() {
            return num;
        }

        public void setInterval(int interval) {
            this.interval = interval;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public String getForce_close_reason() {
        return force_close_reason;
    }

    public String getHeader() {
        return header;
    }

    public String getInviteId() {
        return inviteId;
    }

    public int getLimit_time() {
        return limit_time;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPrice() {
        return price;
    }

    public int getQuick_match_remain_count() {
        return quick_match_remain_count;
    }

    public String getReceiver_tips() {
        return receiver_tips;
    }

    public int getSource() {
        return source;
    }

    public int getTargetLevel() {
        return targetLevel;
    }

    public int getTarget_age() {
        return target_age;
    }

    public String getTarget_channel_key() {
        return target_channel_key;
    }

    public int getTarget_device() {
        return target_device;
    }

    public String getTarget_header() {
        return target_header;
    }

    public String getTarget_nickname() {
        return target_nickname;
    }

    public String getTarget_uid() {
        return target_uid;
    }

    public String getTips() {
        return tips;
    }

    public String getTitle() {
        return title;
    }

    public int getUid() {
        return uid;
    }

    public boolean isFakeCall() {
        return isFakeCall;
    }

    public boolean isNeedVip() {
        return isNeedVip;
    }

    /**
     * The given object is stored without copying, so later changes to it show through this bean
     * and its clones.
     */
    public void setBeautyVoiceOrVideoInfoBean(BeautyVoiceOrVideoInfoBean beautyVoiceOrVideoInfoBean) {
        this.beautyVoiceOrVideoInfoBean = beautyVoiceOrVideoInfoBean;
    }

    public void setBeautyWearInfoBean(BeautyWearInfoBean beautyWearInfoBean) {
        this.beautyWearInfoBean = beautyWearInfoBean;
    }

    public void setBuyScene(int buyScene) {
        this.buyScene = buyScene;
    }

    public void setCaller_tips(String caller_tips) {
        this.caller_tips = caller_tips;
    }

    /**
     * The config can come from any VoipBean instance. If it was created from a different bean, it
     * keeps its reference to that other bean.
     */
    public void setCapture_config(CaptureConfig capture_config) {
        this.capture_config = capture_config;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public void setChannel_key(String channel_key) {
        this.channel_key = channel_key;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public void setChannel_time(int channel_time) {
        this.channel_time = channel_time;
    }

    public void setChat_type(int chat_type) {
        this.chat_type = chat_type;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * The flag field is named isFakeCall, but the accessors isFakeCall and setFakeCall give it the
     * JavaBeans property name fakeCall; isNeedVip maps to needVip the same way.
     */
    public void setFakeCall(boolean fakeCall) {
        isFakeCall = fakeCall;
    }

    public void setForce_close_reason(String force_close_reason) {
        this.force_close_reason = force_close_reason;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setInviteId(String inviteId) {
        this.inviteId = inviteId;
    }

    /**
     * Any int is accepted, including negative values, without checking.
     */
    public void setLimit_time(int limit_time) {
        this.limit_time = limit_time;
    }

    public void setNeedVip(boolean needVip) {
        isNeedVip = needVip;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setQuick_match_remain_count(int quick_match_remain_count) {
        this.quick_match_remain_count = quick_match_remain_count;
    }

    public void setReceiver_tips(String receiver_tips) {
        this.receiver_tips = receiver_tips;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setTargetLevel(int targetLevel) {
        this.targetLevel = targetLevel;
    }

    public void setTarget_age(int target_age) {
        this.target_age = target_age;
    }

    public void setTarget_channel_key(String target_channel_key) {
        this.target_channel_key = target_channel_key;
    }

    public void setTarget_device(int target_device) {
        this.target_device = target_device;
    }

    public void setTarget_header(String target_header) {
        this.target_header = target_header;
    }

    public void setTarget_nickname(String target_nickname) {
        this.target_nickname = target_nickname;
    }

    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * uid takes an int here, whereas setTarget_uid takes a String for the other party's id.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }
}
