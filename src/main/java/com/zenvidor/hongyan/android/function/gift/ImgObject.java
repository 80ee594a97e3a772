package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * A gift's pictures: img1 the animation picture, img2 the small icon, img3 the large picture.
 */
public class ImgObject implements IBean, Parcelable {
    public static final Parcelable.Creator<ImgObject> CREATOR = new ImgObjectCreator();

    private String img1;
    private String img2;
    private String img3;

    public ImgObject() {
    }

    /**
     * Reads in the same order writeToParcel writes, img1, img2 then img3; changing one order
     * without the other swaps the pictures.
     */
    ImgObject(Parcel in) {
        this.img1 = in.readString();
        this.img2 = in.readString();
        this.img3 = in.readString();
    }

    public String getImg1() {
        return img1;
    }

    public String getImg2() {
        return img2;
    }

    public String getImg3() {
        return img3;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.img1);
        dest.writeString(this.img2);
        dest.writeString(this.img3);
    }
}
