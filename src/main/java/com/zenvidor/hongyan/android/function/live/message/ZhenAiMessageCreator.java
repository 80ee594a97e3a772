/*
 * Parcelable factory behind ZhenAiMessage.CREATOR; it rebuilds a ZhenAiMessage through its Parcel
 * constructor and allocates ZhenAiMessage arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhenAiMessageCreator implements Parcelable.Creator<ZhenAiMessage> {
    ZhenAiMessageCreator() {
    }

    @Override
    public ZhenAiMessage createFromParcel(Parcel source) {
        return new ZhenAiMessage(source);
    }

    @Override
    public ZhenAiMessage[] newArray(int size) {
        return new ZhenAiMessage[size];
    }
}
