/*
 * A Parcelable creator that rebuilds GiftMessage objects from a Parcel through its Parcel
 * constructor and makes typed arrays of a given size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftMessageCreator implements Parcelable.Creator<GiftMessage> {
    @Override
    public GiftMessage createFromParcel(Parcel source) {
        return new GiftMessage(source);
    }

    @Override
    public GiftMessage[] newArray(int size) {
        return new GiftMessage[size];
    }
}
