/*
 * Parcelable creator that rebuilds a VoiceOrVideoChatMessage from a Parcel via its Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class VoiceOrVideoChatMessageCreator implements Parcelable.Creator<VoiceOrVideoChatMessage> {
    @Override
    public VoiceOrVideoChatMessage createFromParcel(Parcel source) {
        return new VoiceOrVideoChatMessage(source);
    }

    @Override
    public VoiceOrVideoChatMessage[] newArray(int size) {
        return new VoiceOrVideoChatMessage[size];
    }
}
