/*
 * Rebuilds AudioAndVideoTipsMessage objects from a Parcel by passing it to the message's Parcel
 * constructor, and allocates typed arrays of that message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class AudioAndVideoTipsMessageCreator implements Parcelable.Creator {

    @Override
    public AudioAndVideoTipsMessage createFromParcel(Parcel source) {
        return new AudioAndVideoTipsMessage(source);
    }

    @Override
    public AudioAndVideoTipsMessage[] newArray(int size) {
        return new AudioAndVideoTipsMessage[size];
    }
}
