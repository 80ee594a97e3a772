/*
 * Turns a Parcel into a DownMicroNotifyMessage through that class's Parcel constructor, and
 * creates DownMicroNotifyMessage arrays of the requested size when Android unparcels a collection
 * of them.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class DownMicroNotifyMessageCreator implements Parcelable.Creator<DownMicroNotifyMessage> {
    DownMicroNotifyMessageCreator() {
    }

    @Override
    public DownMicroNotifyMessage createFromParcel(Parcel source) {
        return new DownMicroNotifyMessage(source);
    }

    @Override
    public DownMicroNotifyMessage[] newArray(int size) {
        return new DownMicroNotifyMessage[size];
    }
}
