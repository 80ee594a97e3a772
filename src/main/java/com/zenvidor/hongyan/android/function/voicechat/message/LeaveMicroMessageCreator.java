/*
 * Turns a Parcel into a LeaveMicroMessage through its Parcel constructor, and creates arrays of
 * the requested size for Android's Parcelable.Creator contract.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LeaveMicroMessageCreator implements Parcelable.Creator<LeaveMicroMessage> {
    LeaveMicroMessageCreator() {
    }

    @Override
    public LeaveMicroMessage createFromParcel(Parcel source) {
        return new LeaveMicroMessage(source);
    }

    @Override
    public LeaveMicroMessage[] newArray(int size) {
        return new LeaveMicroMessage[size];
    }
}
