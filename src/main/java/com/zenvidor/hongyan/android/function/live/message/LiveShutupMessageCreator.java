/*
 * Parcelable factory that rebuilds a LiveShutupMessage from a parcel via its Parcel constructor,
 * and allocates LiveShutupMessage arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveShutupMessageCreator implements Parcelable.Creator<LiveShutupMessage> {
    LiveShutupMessageCreator() {
    }

    @Override
    public LiveShutupMessage createFromParcel(Parcel source) {
        return new LiveShutupMessage(source);
    }

    @Override
    public LiveShutupMessage[] newArray(int size) {
        return new LiveShutupMessage[size];
    }
}
