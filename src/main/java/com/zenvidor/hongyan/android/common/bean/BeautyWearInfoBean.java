package com.zenvidor.hongyan.android.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;

import java.io.Serializable;

/**
 * 头像上佩戴的礼物装扮：数量、图片和数字颜色
 */
public class BeautyWearInfoBean implements Parcelable, Serializable, IBean {

    private int count;
    private String img1;
    private String img3;
    private String color;

    public BeautyWearInfoBean() {
    }

    /**
     * Must read in the same order writeToParcel writes: count, img1, img3, color.
     */
    BeautyWearInfoBean(Parcel in) {
        count = in.readInt();
        img1 = in.readString();
        img3 = in.readString();
        color = in.readString();
    }

    public int getCount() {
        return count;
    }

    public String getImg1() {
        return img1;
    }

    public String getImg3() {
        return img3;
    }

    public String getColor() {
        return color;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
        dest.writeString(img1);
        dest.writeString(img3);
        dest.writeString(color);
    }

    /**
     * Parcelable requires this static field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<BeautyWearInfoBean> CREATOR = new BeautyWearInfoCreator();
}
