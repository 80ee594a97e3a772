/*
 * Carries a user's profile: identity, level and experience, gold, VIP data, photos, labels,
 * medals, authentication states and relationship flags, each read and written through a plain
 * getter and setter. Nested types hold the structured parts: MenuLabel has two format strings,
 * Photo describes one picture, and Auth pairs a status code with a message. Only sortmMedalBeans
 * changes data by itself, reordering the medal list in place. Unset int fields read as 0 and unset
 * references as null.
 */
package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.common.bean.Medal;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.common.GiftListV2;
import com.zenvidor.hongyan.android.function.message.bean.UserYoupiaoInfo;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.QinmiData;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * Because the class is Serializable, writing an instance requires every non-null field object to
 * be serializable at runtime, or NotSerializableException is thrown; MenuLabel, Photo and Auth
 * implement Serializable and meet that rule.
 */
public class UserBean implements Serializable, IBean {
    private String header;
    private int level;
    private String nickname;
    private int exp;
    /**
     * next_exp is stored beside exp with no relation enforced here; both default to 0.
     */
    private int next_exp;
    private String expire_time;
    /**
     * Held as a long, as are its getter and setter, so values beyond the int range are kept.
     */
    private long gold;

    private String star;

    private int vip;
    private int attent_num;

    private SvipRemain svip_remain;

    /**
     * Backs both getPhoto/setPhoto and getPhotos/setPhotos; either pair reads or replaces this
     * same list.
     */
    private List<Photo> photo;
    private UserYoupiaoInfo youpiao_data;
    private BeautyWearInfoBean wear_gift_info;
    private QinmiData qinmi_data;
    private String exchange_url;

    private int fans_num;
    /**
     * Both authentication fields use the nested Auth type and stay null until set, which is
     * distinct from an Auth whose status is STATUS_DEFAULT.
     */
    private Auth car_id;
    private Auth id_card;

    private ExtInfo u_ext;

    private String chengjiu;

    /**
     * The two blacklist relations are separate int flags, one per direction, each defaulting to 0.
     */
    private int is_in_others_blacklist;
    private int is_others_in_myblacklist;

    private String age;
    private String signature;
    private String province;
    private String city;
    /**
     * talk_label, like_label and hobby are returned and stored by reference, so edits made through
     * a returned array change the bean.
     */
    private String[] talk_label;
    private String[] like_label;
    /**
     * Keeps the order supplied until sortmMedalBeans reorders this same list in place.
     */
    private List<Medal> medal;
    private String birthday;
    private String height;
    private String income;
    private String job;
    private String[] hobby;
    private int private_vip_count;
    private GiftListV2 gift_list_v2;

    private String uid;
    private MenuLabel menu_label;
    private int if_attend;

    /**
     * Sorts medal in place with MedalComparator, larger have values first; Collections.sort is
     * stable, so medals with equal have keep their relative order. Example: have values 0, 2, 1, 2
     * become 2, 2, 1, 0, with the two 2s in their original order. The list must be non-null and
     * modifiable, or NullPointerException or UnsupportedOperationException is thrown.
     */
    public void sortmMedalBeans() {
        Collections.sort(medal, new MedalComparator(this));
    }

    public String getAge() {
        return age;
    }

    public int getAttent_num() {
        return attent_num;
    }

    public String getBirthday() {
        return birthday;
    }

    public Auth getCar_id() {
        return car_id;
    }

    public String getChengjiu() {
        return chengjiu;
    }

    public String getCity() {
        return city;
    }

    public String getExchange_url() {
        return exchange_url;
    }

    public int getExp() {
        return exp;
    }

    public String getExpire_time() {
        return expire_time;
    }

    public int getFans_num() {
        return fans_num;
    }

    public GiftListV2 getGift_list_v2() {
        return gift_list_v2;
    }

    public long getGold() {
        return gold;
    }

    public String getHeader() {
        return header;
    }

    public String getHeight() {
        return height;
    }

    public String[] getHobby() {
        return hobby;
    }

    public Auth getId_card() {
        return id_card;
    }

    public int getIf_attend() {
        return if_attend;
    }

    public String getIncome() {
        return income;
    }

    public int getIs_in_others_blacklist() {
        return is_in_others_blacklist;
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

    public String[] getLike_label() {
        return like_label;
    }

    public List<Medal> getMedal() {
        return medal;
    }

    public MenuLabel getMenu_label() {
        return menu_label;
    }

    public int getNext_exp() {
        return next_exp;
    }

    public String getNickname() {
        return nickname;
    }

    public List<Photo> getPhoto() {
        return photo;
    }

    /**
     * Alias of getPhoto that returns the same list reference.
     */
    public List<Photo> getPhotos() {
        return photo;
    }

    public int getPrivate_vip_count() {
        return private_vip_count;
    }

    public String getProvince() {
        return province;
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

    public SvipRemain getSvip_remain() {
        return svip_remain;
    }

    public String[] getTalk_label() {
        return talk_label;
    }

    public ExtInfo getU_ext() {
        return u_ext;
    }

    public String getUid() {
        return uid;
    }

    public int getVip() {
        return vip;
    }

    public BeautyWearInfoBean getWear_gift_info() {
        return wear_gift_info;
    }

    public UserYoupiaoInfo getYoupiao_data() {
        return youpiao_data;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setAttent_num(int attent_num) {
        this.attent_num = attent_num;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setCar_id(Auth car_id) {
        this.car_id = car_id;
    }

    public void setChengjiu(String chengjiu) {
        this.chengjiu = chengjiu;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setExchange_url(String exchange_url) {
        this.exchange_url = exchange_url;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setExpire_time(String expire_time) {
        this.expire_time = expire_time;
    }

    public void setFans_num(int fans_num) {
        this.fans_num = fans_num;
    }

    public void setGift_list_v2(GiftListV2 gift_list_v2) {
        this.gift_list_v2 = gift_list_v2;
    }

    public void setGold(long gold) {
        this.gold = gold;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setHobby(String[] hobby) {
        this.hobby = hobby;
    }

    public void setId_card(Auth id_card) {
        this.id_card = id_card;
    }

    public void setIf_attend(int if_attend) {
        this.if_attend = if_attend;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public void setIs_in_others_blacklist(int is_in_others_blacklist) {
        this.is_in_others_blacklist = is_in_others_blacklist;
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

    public void setLike_label(String[] like_label) {
        this.like_label = like_label;
    }

    public void setMedal(List<Medal> medal) {
        this.medal = medal;
    }

    public void setMenu_label(MenuLabel menu_label) {
        this.menu_label = menu_label;
    }

    public void setNext_exp(int next_exp) {
        this.next_exp = next_exp;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPhoto(List<Photo> photo) {
        this.photo = photo;
    }

    /**
     * Alias of setPhoto; it replaces the same photo field.
     */
    public void setPhotos(List<Photo> photo) {
        this.photo = photo;
    }

    public void setPrivate_vip_count(int private_vip_count) {
        this.private_vip_count = private_vip_count;
    }

    public void setProvince(String province) {
        this.province = province;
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

    public void setSvip_remain(SvipRemain svip_remain) {
        this.svip_remain = svip_remain;
    }

    public void setTalk_label(String[] talk_label) {
        this.talk_label = talk_label;
    }

    public void setU_ext(ExtInfo u_ext) {
        this.u_ext = u_ext;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWear_gift_info(BeautyWearInfoBean wear_gift_info) {
        this.wear_gift_info = wear_gift_info;
    }

    public void setYoupiao_data(UserYoupiaoInfo youpiao_data) {
        this.youpiao_data = youpiao_data;
    }

    @Override
    public String toString() {
        // Prints only ten fields: header, level, nickname, exp, next_exp, gold, attent_num,
        // private_vip_count, svip_remain and the photo list under the label photos. Photo does not
        // override toString, so each list element prints in Object's default form.
        return "UserBean{" +
                "header='" + header + '\'' +
                ", level=" + level +
                ", nickname='" + nickname + '\'' +
                ", exp=" + exp +
                ", next_exp=" + next_exp +
                ", gold=" + gold +
                ", attent_num=" + attent_num +
                ", private_vip_count=" + private_vip_count +
                ", svip_remain=" + svip_remain +
                ", photos=" + photo +
                '}';
    }

    /**
     * Two preformatted strings, gold_fmt and vip_fmt, kept in package-private fields with public
     * accessors; both are null until set.
     */
    public static class MenuLabel implements IBean, Serializable {

        String gold_fmt;
        String vip_fmt;

        public String getGold_fmt() {
            return gold_fmt;
        }

        public void setGold_fmt(String gold_fmt) {
            this.gold_fmt = gold_fmt;
        }

        public String getVip_fmt() {
            return vip_fmt;
        }

        public void setVip_fmt(String vip_fmt) {
            this.vip_fmt = vip_fmt;
        }
    }

    /**
     * One photo entry; its fields are public and also have getters and setters, so direct writes
     * and setter calls change the same state. p_id and verify_status default to 0.
     */
    public static class Photo implements Serializable, IBean {

        public int p_id;
        public String src;
        public String src_lit;
        public int verify_status;

        public int getP_id() {
            return p_id;
        }

        public String getSrc() {
            return src;
        }

        public String getSrc_lit() {
            return src_lit;
        }

        public int getVerify_status() {
            return verify_status;
        }

        public void setP_id(int p_id) {
            this.p_id = p_id;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setSrc_lit(String src_lit) {
            this.src_lit = src_lit;
        }

        public void setVerify_status(int verify_status) {
            this.verify_status = verify_status;
        }
    }

    /**
     * Pairs an int status with a message string; the constants name four status codes, but
     * setStatus stores any int it is given.
     */
    public static class Auth implements IBean, Serializable {
        public static final int STATUS_DEFAULT = 0; // 默认状态
        public static final int STATUS_CHECKING = 1; // 审核中
        public static final int STATUS_CHECK_UNPASSED = 2; // 未通过
        public static final int STATUS_CHECK_PASSED = 3; // 已验证

        String msg;
        /**
         * An Auth whose status was never set reads 0, which equals STATUS_DEFAULT.
         */
        int status;

        public String getMsg() {
            return msg;
        }

        public int getStatus() {
            return status;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
