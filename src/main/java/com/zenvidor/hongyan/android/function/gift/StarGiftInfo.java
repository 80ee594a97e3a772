package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenvidor.hongyan.android.common.IBean;

/**
 * Star-gift data attached to a gift; the app passes it along without reading it.
 */
public class StarGiftInfo implements IBean, Parcelable {
    public static final Parcelable.Creator<StarGiftInfo> CREATOR = new StarGiftInfoCreator();

    public StarGiftInfo() {
    }

    /**
     * Reads nothing, matching writeToParcel, which writes nothing; any field added later needs
     * both sides kept in step.
     */
    StarGiftInfo(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
