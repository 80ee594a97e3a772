/*
 * Rebuilds a PadLockMessage from a Parcel by passing it to its Parcel constructor, and allocates
 * PadLockMessage arrays of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PadLockMessageCreator implements Parcelable.Creator<PadLockMessage> {
    PadLockMessageCreator() {
    }

    @Override
    public PadLockMessage createFromParcel(Parcel source) {
        return new PadLockMessage(source);
    }

    @Override
    public PadLockMessage[] newArray(int size) {
        return new PadLockMessage[size];
    }
}
