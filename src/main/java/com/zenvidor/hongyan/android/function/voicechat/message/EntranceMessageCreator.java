/*
 * Rebuilds an EntranceMessage from a Parcel through its Parcel constructor, and allocates arrays
 * of the requested size for Android's Parcelable.Creator contract.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class EntranceMessageCreator implements Parcelable.Creator<EntranceMessage> {
    EntranceMessageCreator() {
    }

    @Override
    public EntranceMessage createFromParcel(Parcel source) {
        return new EntranceMessage(source);
    }

    @Override
    public EntranceMessage[] newArray(int size) {
        return new EntranceMessage[size];
    }
}
