/*
 * Declares an abstract request base whose result type is the nested CommonBeautyShortInfo, a
 * beauty user's short profile. The profile holds counts, flags, personal details and nested
 * QinmiData and ExtInfo objects. This class defines neither buildParams nor parseResponse and
 * passes no URL, so subclasses supply those parts. Because CommonBeautyShortInfo is an inner
 * class, every instance belongs to an enclosing request object.
 */
package com.zenvidor.hongyan.android.common.request;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;

public abstract class CommonBeautyShortInfoRequest extends BaseRequest<CommonBeautyShortInfoRequest.CommonBeautyShortInfo>{
    /**
     * Both the URL and the listener go to BaseRequest as null; the cast on null selects the
     * constructor overload that takes a ResponseListener.
     */
    protected CommonBeautyShortInfoRequest() {
        super(null, (ResponseListener<CommonBeautyShortInfo>) null);
    }


    /**
     * Non-static inner class: each instance keeps a reference to an enclosing
     * CommonBeautyShortInfoRequest, so creating one needs that outer object.
     */
    public class CommonBeautyShortInfo implements IBean{
        private String header;
        private String nickname;
        private String beauty_uid;
        private int gold;
        private String signature;
        private int level;
        private int attention_num;
        private int beauty_fans_num;
        private int if_attend;
        private int is_others_in_myblacklist;
        private int age;
        private String city;
        /**
         * Height, city, job and star are kept as text, while age and the counts are ints.
         */
        private String height;
        private String job;
        private String star;
        private QinmiData qinmi_data;
        private ExtInfo u_ext;

        public int getAge() {
            // Replaces any age of zero or less with 22 and writes it back to the field, so reading
            // has a side effect. For example, a stored -3 becomes 22 and stays 22 afterwards,
            // while 30 is returned unchanged. After any call, the stored age is at least 1.
            age = age <= 0? 22: age;
            return age;
        }

        public int getAttention_num() {
            return attention_num;
        }

        public int getBeauty_fans_num() {
            return beauty_fans_num;
        }

        public String getBeauty_uid() {
            return beauty_uid;
        }

        public String getCity() {
            return city;
        }

        public int getGold() {
            return gold;
        }

        public String getHeader() {
            return header;
        }

        public String getHeight() {
            return height;
        }

        public int getIf_attend() {
            return if_attend;
        }

        public int getIs_others_in_myblacklist() {
            return is_others_in_myblacklist;
        }

        public String getJob() {
            return job;
        }

        public int getLevel() {
            return level;
        }

        public String getNickname() {
            return nickname;
        }

        public QinmiData getQinmi_data() {
            return qinmi_data;
        }

        public String getSignature() {
            return signature;
        }

        public String getStar() {
            return star;
        }

        public ExtInfo getU_ext() {
            return u_ext;
        }

        /**
         * Stores any value, including zero or negatives. The default of 22 appears only when
         * getAge is read.
         */
        public void setAge(int age) {
            this.age = age;
        }

        public void setAttention_num(int attention_num) {
            this.attention_num = attention_num;
        }

        public void setBeauty_fans_num(int beauty_fans_num) {
            this.beauty_fans_num = beauty_fans_num;
        }

        public void setBeauty_uid(String beauty_uid) {
            this.beauty_uid = beauty_uid;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGold(int gold) {
            this.gold = gold;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setIf_attend(int if_attend) {
            this.if_attend = if_attend;
        }

        public void setIs_others_in_myblacklist(int is_others_in_myblacklist) {
            this.is_others_in_myblacklist = is_others_in_myblacklist;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setQinmi_data(QinmiData qinmi_data) {
            this.qinmi_data = qinmi_data;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public void setU_ext(ExtInfo u_ext) {
            this.u_ext = u_ext;
        }
    }
}
