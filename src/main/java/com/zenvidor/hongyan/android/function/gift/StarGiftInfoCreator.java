/*
 * Parcelable creator for StarGiftInfo: it rebuilds an instance through the StarGiftInfo(Parcel)
 * constructor and gives the framework typed arrays of the size it asks for.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class StarGiftInfoCreator implements Parcelable.Creator<StarGiftInfo> {
    @Override
    public StarGiftInfo createFromParcel(Parcel source) {
        return new StarGiftInfo(source);
    }

    @Override
    public StarGiftInfo[] newArray(int size) {
        return new StarGiftInfo[size];
    }
}
