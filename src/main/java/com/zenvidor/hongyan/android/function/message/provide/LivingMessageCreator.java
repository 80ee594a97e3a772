/*
 * Rebuilds LivingMessage objects from a Parcel for Android by calling LivingMessage's Parcel
 * constructor, and creates LivingMessage arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class LivingMessageCreator implements Parcelable.Creator<LivingMessage> {
    LivingMessageCreator() {
    }

    @Override
    public LivingMessage createFromParcel(Parcel source) {
        return new LivingMessage(source);
    }

    @Override
    public LivingMessage[] newArray(int size) {
        return new LivingMessage[size];
    }
}
