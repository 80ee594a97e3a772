/*
 * Parcelable factory that rebuilds a LiveGiftMessage by handing the parcel to its Parcel
 * constructor, and allocates LiveGiftMessage arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveGiftMessageCreator implements Parcelable.Creator<LiveGiftMessage> {
    LiveGiftMessageCreator() {
    }

    @Override
    public LiveGiftMessage createFromParcel(Parcel source) {
        return new LiveGiftMessage(source);
    }

    @Override
    public LiveGiftMessage[] newArray(int size) {
        return new LiveGiftMessage[size];
    }
}
