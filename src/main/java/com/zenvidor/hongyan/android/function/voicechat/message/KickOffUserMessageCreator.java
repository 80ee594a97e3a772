/*
 * Rebuilds a KickOffUserMessage from a Parcel by handing it to its Parcel constructor, and
 * allocates arrays of that type of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class KickOffUserMessageCreator implements Parcelable.Creator<KickOffUserMessage> {

    KickOffUserMessageCreator() {
    }

    @Override
    public KickOffUserMessage createFromParcel(Parcel source) {
        return new KickOffUserMessage(source);
    }

    @Override
    public KickOffUserMessage[] newArray(int size) {
        return new KickOffUserMessage[size];
    }
}
