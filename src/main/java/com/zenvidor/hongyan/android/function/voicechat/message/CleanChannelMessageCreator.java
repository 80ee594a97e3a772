/*
 * Rebuilds a CleanChannelMessage from a Parcel by delegating to its Parcel constructor, and
 * allocates empty CleanChannelMessage arrays of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class CleanChannelMessageCreator implements Parcelable.Creator<CleanChannelMessage> {
    CleanChannelMessageCreator() {
    }

    @Override
    public CleanChannelMessage createFromParcel(Parcel source) {
        return new CleanChannelMessage(source);
    }

    @Override
    public CleanChannelMessage[] newArray(int size) {
        return new CleanChannelMessage[size];
    }
}
