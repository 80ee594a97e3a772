/*
 * Parcelable factory that rebuilds an EntryMessage by passing the parcel to its Parcel
 * constructor, and allocates EntryMessage arrays of a requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class EntryMessageCreator implements Parcelable.Creator<EntryMessage> {
    EntryMessageCreator() {
    }

    @Override
    public EntryMessage createFromParcel(Parcel source) {
        return new EntryMessage(source);
    }

    @Override
    public EntryMessage[] newArray(int size) {
        return new EntryMessage[size];
    }
}
