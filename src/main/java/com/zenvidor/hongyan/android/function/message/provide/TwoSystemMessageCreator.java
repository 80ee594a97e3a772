/*
 * Rebuilds TwoSystemMessage objects from a Parcel through the message's Parcel constructor, and
 * allocates typed arrays of that message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class TwoSystemMessageCreator implements Parcelable.Creator<TwoSystemMessage>{

    @Override
    public TwoSystemMessage createFromParcel(Parcel source) {
        return new TwoSystemMessage(source);
    }

    @Override
    public TwoSystemMessage[] newArray(int size) {
        return new TwoSystemMessage[size];
    }
}
