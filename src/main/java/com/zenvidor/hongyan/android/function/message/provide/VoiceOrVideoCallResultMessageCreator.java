/*
 * Parcelable creator that rebuilds a VoiceOrVideoCallResultMessage from a Parcel through its
 * Parcel constructor and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class VoiceOrVideoCallResultMessageCreator implements Parcelable.Creator<VoiceOrVideoCallResultMessage> {
    @Override
    public VoiceOrVideoCallResultMessage createFromParcel(Parcel source) {
        return new VoiceOrVideoCallResultMessage(source);
    }

    @Override
    public VoiceOrVideoCallResultMessage[] newArray(int size) {
        return new VoiceOrVideoCallResultMessage[size];
    }
}
