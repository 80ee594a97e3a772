/*
 * Parcelable creator that rebuilds a BeautyLiveStartMessage from a Parcel through its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class BeautyLiveStartMessageCreator implements Parcelable.Creator<BeautyLiveStartMessage> {
    @Override
    public BeautyLiveStartMessage createFromParcel(Parcel source) {
        return new BeautyLiveStartMessage(source);
    }

    @Override
    public BeautyLiveStartMessage[] newArray(int size) {
        return new BeautyLiveStartMessage[size];
    }
}
