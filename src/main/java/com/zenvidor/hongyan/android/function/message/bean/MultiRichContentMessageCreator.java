/*
 * Parcelable creator that rebuilds a MultiRichContentMessage by passing the whole Parcel to its
 * Parcel constructor.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MultiRichContentMessageCreator implements Parcelable.Creator<MultiRichContentMessage> {
    @Override
    public MultiRichContentMessage createFromParcel(Parcel source) {
        return new MultiRichContentMessage(source);
    }

    /**
     * Every slot of the returned array starts as null.
     */
    @Override
    public MultiRichContentMessage[] newArray(int size) {
        return new MultiRichContentMessage[size];
    }
}
