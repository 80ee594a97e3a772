/*
 * Data holder for one gift, with server-named fields, checks for the kind of gift, and Parcelable
 * support so a gift can be passed between Android components. writeToParcel and the Parcel
 * constructor must keep the same field order. The copy constructor and parceling each carry only
 * part of the fields, so the rest start at Java defaults (0 or null) in the new object.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.function.message.bean.UpdateHuiheNumBean;

public class GiftBean implements IBean, Parcelable {

    /**
     * The Android framework looks up a creator by this exact static name when it rebuilds a
     * GiftBean from a Parcel.
     */
    public static final Parcelable.Creator<GiftBean> CREATOR = new GiftBeanCreator();
    /**
     * Price and id constants; within this class only the shoes and diamond ids are read, by
     * isBigGift.
     */
    public static final int GIFT_VALUE_1499 = 1499;
    public static final int GIFT_VALUE_599 = 599;
    public static final int GIFT_VALUE_199 = 199;
    public static final int GIFT_VALUE_79 = 79;
    public static final int GIFT_VALUE_29 = 29;
    public static final int GIFT_VALUE_2999 = 2999;
    public static final int GIFT_ID_QIANZHIHE = 11;
    public static final int GIFT_ID_AINI = 12;
    public static final int GIFT_ID_SHOES = 6;
    public static final int GIFT_ID_DIAMOND = 7;
    public static final int GIFT_VALUE_3000 = 3000;
    /**
     * Of the type values, only TYPE_FREE_GIFT is tested in this class, by isFreeGift.
     */
    public static final int TYPE_FREE_GIFT = 0;//免费送
    public static final int TYPE_OTHER_GIFT = 1;//普通礼物
    public static final int TYPE_ZHENAI_GIFT = 2;//亲密度递增礼物
    private int id;
    private String name;
    private String honey;
    private StarGiftInfo star_gift_info;
    private int count;
    private int gold;
    private int gift_array;
    private int type;
    private int lian;
    private String svg;
    private ImgObject img;
    /**
     * volatile, so a write from one thread is seen by readers on other threads; this field is
     * neither parceled nor copied by the copy constructor.
     */
    private volatile UpdateHuiheNumBean.QinmiUpdateGift qinmi_upgrade_gift;
    private String relateBeautyNickName;
    private String targetAvatar;
    private String targetId;
    private int send_gift_scene;
    private int is_burst;


    public GiftBean() {

    }

    public int getCount() {
        return count;
    }

    public int getGift_array() {
        return gift_array;
    }

    public int getGold() {
        return gold;
    }

    public String getHoney() {
        return honey;
    }

    public int getId() {
        return id;
    }

    public ImgObject getImg() {
        return img;
    }

    public int getIs_burst() {
        return is_burst;
    }

    /**
     * Null-safe: returns null when no image object is set, otherwise that object's img3 value.
     */
    public String getLargeGiftImage() {
        return img == null ? null : img.getImg3();
    }

    public int getLian() {
        return lian;
    }

    public String getName() {
        return name;
    }

    public UpdateHuiheNumBean.QinmiUpdateGift getQinmi_upgrade_gift() {
        return qinmi_upgrade_gift;
    }

    public String getRelateBeautyNickName() {
        return relateBeautyNickName;
    }

    public int getSend_gift_scene() {
        return send_gift_scene;
    }

    public long getShow_end() {
        return show_end;
    }

    /**
     * Together with show_start, a long pair that is parceled but not copied by the copy
     * constructor.
     */
    private long show_end;

    public long getShow_start() {
        return show_start;
    }

    private long show_start;

    public StarGiftInfo getStar_gift_info() {
        return star_gift_info;
    }

    public String getSvg() {
        return svg;
    }

    public String getTargetAvatar() {
        return targetAvatar;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getType() {
        return type;
    }

    /**
     * True only for ids 6 and 7; no other id counts as big, whatever its gold.
     */
    public boolean isBigGift() {
        return id == GIFT_ID_SHOES || id == GIFT_ID_DIAMOND;
    }

    public boolean isFreeGift() {
        return this.type == TYPE_FREE_GIFT;
    }

    /**
     * Any lian of 1 or more counts: lian 3 gives true, while 0 or -1 gives false.
     */
    public boolean isLianGift() {
        return lian >= 1;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGift_array(int gift_array) {
        this.gift_array = gift_array;
    }

    public void setGold(int gold) {
        this.gold = gold;
    }

    public void setHoney(String honey) {
        this.honey = honey;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(ImgObject img) {
        this.img = img;
    }

    public void setIs_burst(int is_burst) {
        this.is_burst = is_burst;
    }

    public void setLian(int lian) {
        this.lian = lian;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQinmi_upgrade_gift(UpdateHuiheNumBean.QinmiUpdateGift qinmi_upgrade_gift) {
        this.qinmi_upgrade_gift = qinmi_upgrade_gift;
    }

    public void setRelateBeautyNickName(String relateBeautyNickName) {
        this.relateBeautyNickName = relateBeautyNickName;
    }

    public void setSend_gift_scene(int send_gift_scene) {
        this.send_gift_scene = send_gift_scene;
    }

    public void setShow_end(long show_end) {
        this.show_end = show_end;
    }

    public void setShow_start(long show_start) {
        this.show_start = show_start;
    }

    public void setStar_gift_info(StarGiftInfo star_gift_info) {
        this.star_gift_info = star_gift_info;
    }

    public void setSvg(String svg) {
        this.svg = svg;
    }

    public void setTargetAvatar(String targetAvatar) {
        this.targetAvatar = targetAvatar;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Writes twelve fields in a fixed order that GiftBean(Parcel) reads back one by one, so adding
     * or moving a field here without the same change there shifts every later read. gift_array,
     * is_burst, qinmi_upgrade_gift, relateBeautyNickName, targetAvatar, targetId and
     * send_gift_scene are not written, so they come back as 0 or null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.count);
        dest.writeInt(this.gold);
        dest.writeString(this.honey);
        dest.writeInt(this.type);
        dest.writeParcelable(this.img, flags);
        dest.writeInt(this.lian);
        dest.writeLong(this.show_start);
        dest.writeLong(this.show_end);
        dest.writeParcelable(this.star_gift_info, flags);
        dest.writeString(this.svg);
    }

    /**
     * Copies eight fields: id, img, gold, honey, name, type, lian and svg. count, the show times,
     * star info and the other fields start at defaults. img is shared with the source because only
     * the reference is assigned.
     */
    public GiftBean(GiftBean gift) {
        this.id = gift.id;
        this.img = gift.img;
        this.gold = gift.gold;
        this.honey = gift.honey;
        this.name = gift.name;
        this.type = gift.type;
        this.lian = gift.lian;
        this.svg = gift.svg;
    }

    /**
     * Reads in exactly the order writeToParcel writes; nested parcelables are read with their own
     * class loaders so the framework can find their creators.
     */
    protected GiftBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.count = in.readInt();
        this.gold = in.readInt();
        this.honey = in.readString();
        this.type = in.readInt();
        this.img = in.readParcelable(ImgObject.class.getClassLoader());
        this.lian = in.readInt();
        this.show_start = in.readLong();
        this.show_end = in.readLong();
        this.star_gift_info = in.readParcelable(StarGiftInfo.class.getClassLoader());
        this.svg = in.readString();
    }


    /**
     * 0 means the flattened form holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

}
