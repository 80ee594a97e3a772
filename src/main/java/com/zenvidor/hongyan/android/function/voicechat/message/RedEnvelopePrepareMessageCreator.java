/*
 * Recreates a RedEnvelopePrepareMessage from a Parcel by handing it to that class's Parcel
 * constructor, and allocates RedEnvelopePrepareMessage arrays of the requested size for Android's
 * Parcelable unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class RedEnvelopePrepareMessageCreator implements Parcelable.Creator<RedEnvelopePrepareMessage> {
    RedEnvelopePrepareMessageCreator() {
    }

    @Override
    public RedEnvelopePrepareMessage createFromParcel(Parcel source) {
        return new RedEnvelopePrepareMessage(source);
    }

    @Override
    public RedEnvelopePrepareMessage[] newArray(int size) {
        return new RedEnvelopePrepareMessage[size];
    }
}
