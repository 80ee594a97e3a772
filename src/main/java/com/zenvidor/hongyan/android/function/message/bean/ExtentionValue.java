/*
 * Provides one generic Gson helper that turns a JSON string into any given class, plus several
 * payload shapes to parse into: a forced call end, a fake call, a wake-up or online notice, a view
 * count, and a tip with a title and message. The helper keeps no state and builds a fresh Gson on
 * each call. ForceEndCallValueBean and WakeUpOrOnlineValueBean are static nested classes.
 * FakeCallValueBean, WhoSeeMeValueBean and VipTipsValueBean are inner classes, so creating them
 * with new needs an ExtentionValue instance. Each holder only stores and returns its fields.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.google.gson.Gson;

import java.io.Serializable;
import java.util.List;

public class ExtentionValue {

    /**
     * Maps JSON keys onto fields of clazz by exact field name. Keys with no matching field are
     * ignored, and missing keys leave the field at its default of null or 0. A null jsonStr gives
     * null, and malformed JSON throws Gson's unchecked JsonSyntaxException, so callers should
     * expect both. Example: parseValue("{\"reason\":\"x\"}", ForceEndCallValueBean.class) gives a
     * bean whose getReason() is "x" and whose other fields are null.
     */
    public static <T> T parseValue(String jsonStr, Class<T> clazz) {
        // A new Gson with default settings is built on every call; nothing is cached between
        // calls.
        Gson gson = new Gson();
        T value = gson.fromJson(jsonStr, clazz);
        return value;
    }

    /**
     * Every field is a String or a list of Strings, including age and channelTime, so any numeric
     * use needs parsing. label is null, not an empty list, when the key is absent.
     */
    public static class ForceEndCallValueBean implements IBean {
        private String age;
        private String beautyId;
        private String channelID;
        private String channelTime;
        private String constellation;
        private List<String> label;
        private String nickName;
        private String pushContent;
        private String reason;

        public String getAge() {
            return this.age;
        }

        public String getBeautyId() {
            return this.beautyId;
        }

        public String getChannelID() {
            return this.channelID;
        }

        public String getChannelTime() {
            return this.channelTime;
        }

        public String getConstellation() {
            return this.constellation;
        }

        public List<String> getLabel() {
            return this.label;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getPushContent() {
            return this.pushContent;
        }

        public String getReason() {
            return this.reason;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBeautyId(String beautyId) {
            this.beautyId = beautyId;
        }

        public void setChannelID(String channelID) {
            this.channelID = channelID;
        }

        public void setChannelTime(String channelTime) {
            this.channelTime = channelTime;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }
    }

    /**
     * Mixes int fields (beautyAge and ringDuration, which read 0 when absent) with String fields,
     * and beautyDistance is kept as text rather than a number.
     */
    public class FakeCallValueBean implements IBean, Serializable {
        private int beautyAge;
        private String beautyDistance;
        private String beautyUid;
        private String header;
        private String name;
        private String phoneCall_ID;
        private String phoneDescription;
        private int ringDuration;
        private String sourceID;
        private String tips;
        private String title;

        public int getBeautyAge() {
            return this.beautyAge;
        }

        public String getBeautyDistance() {
            return this.beautyDistance;
        }

        public String getBeautyUid() {
            return this.beautyUid;
        }

        public String getHeader() {
            return this.header;
        }

        public String getName() {
            return this.name;
        }

        public String getPhoneCall_ID() {
            return this.phoneCall_ID;
        }

        public String getPhoneDescription() {
            return this.phoneDescription;
        }

        public int getRingDuration() {
            return this.ringDuration;
        }

        public String getSourceID() {
            return this.sourceID;
        }

        public String getTips() {
            return this.tips;
        }

        public String getTitle() {
            return this.title;
        }

        public void setBeautyAge(int beautyAge) {
            this.beautyAge = beautyAge;
        }

        public void setBeautyDistance(String beautyDistance) {
            this.beautyDistance = beautyDistance;
        }

        public void setBeautyUid(String beautyUid) {
            this.beautyUid = beautyUid;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhoneCall_ID(String phoneCall_ID) {
            this.phoneCall_ID = phoneCall_ID;
        }

        public void setPhoneDescription(String phoneDescription) {
            this.phoneDescription = phoneDescription;
        }

        public void setRingDuration(int ringDuration) {
            this.ringDuration = ringDuration;
        }

        public void setSourceID(String sourceID) {
            this.sourceID = sourceID;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Lists the fields in a fixed order that differs from the declaration order. String values
         * are wrapped in single quotes and ints are not, so a null name prints as name='null'.
         * Example: sourceID "s1" and beautyAge 22 appear as FakeCallValueBean{sourceID='s1', ...,
         * beautyAge=22, ...}.
         */
        @Override
        public String toString() {
            return "FakeCallValueBean{sourceID='" + this.sourceID + '\'' + ", phoneCall_ID='" + this.phoneCall_ID + '\'' + ", header='" + this.header + '\'' + ", name='" + this.name + '\'' + ", phoneDescription='" + this.phoneDescription + '\'' + ", beautyUid='" + this.beautyUid + '\'' + ", beautyAge=" + this.beautyAge + ", ringDuration=" + this.ringDuration + ", title='" + this.title + '\'' + ", tips='" + this.tips + '\'' + ", beautyDistance='" + this.beautyDistance + '\'' + '}';
        }
    }

    /**
     * Shares age, beautyId, constellation, label, nickName and pushContent with
     * ForceEndCallValueBean but adds portrait and drops the channel and reason fields. The two are
     * unrelated classes, so one cannot be cast to the other.
     */
    public static class WakeUpOrOnlineValueBean implements IBean {
        private String age;
        private String beautyId;
        private String constellation;
        private List<String> label;
        private String nickName;
        private String portrait;
        private String pushContent;

        public String getAge() {
            return this.age;
        }

        public String getBeautyId() {
            return this.beautyId;
        }

        public String getConstellation() {
            return this.constellation;
        }

        public List<String> getLabel() {
            return this.label;
        }

        public String getNickName() {
            return this.nickName;
        }

        public String getPortrait() {
            return this.portrait;
        }

        public String getPushContent() {
            return this.pushContent;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setBeautyId(String beautyId) {
            this.beautyId = beautyId;
        }

        public void setConstellation(String constellation) {
            this.constellation = constellation;
        }

        public void setLabel(List<String> label) {
            this.label = label;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setPushContent(String pushContent) {
            this.pushContent = pushContent;
        }
    }

    /**
     * num is an int, so a missing key reads as 0, the same as an explicit zero count.
     */
    public class WhoSeeMeValueBean implements IBean {
        private int num;

        public int getNum() {
            return this.num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    /**
     * Both fields are text and either is null when its key is absent.
     */
    public class VipTipsValueBean implements IBean {
        private String msg;
        private String title;

        public String getMsg() {
            return this.msg;
        }

        public String getTitle() {
            return this.title;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
