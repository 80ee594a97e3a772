/*
 * Rebuilds TrueLoveMessage objects from a Parcel via the message's Parcel constructor, and
 * allocates typed arrays of that message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class TrueLoveMessageCreator implements Parcelable.Creator<TrueLoveMessage>{

    @Override
    public TrueLoveMessage createFromParcel(Parcel source) {
        return new TrueLoveMessage(source);
    }

    @Override
    public TrueLoveMessage[] newArray(int size) {
        return new TrueLoveMessage[size];
    }
}
