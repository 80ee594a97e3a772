/*
 * Turns a Parcel back into a PKActivityStartMessage through its Parcel constructor, and creates
 * PKActivityStartMessage arrays of the requested size for Android's Parcelable.Creator contract.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PKActivityStartMessageCreator implements Parcelable.Creator<PKActivityStartMessage> {
    PKActivityStartMessageCreator() {
    }

    @Override
    public PKActivityStartMessage createFromParcel(Parcel source) {
        return new PKActivityStartMessage(source);
    }

    @Override
    public PKActivityStartMessage[] newArray(int size) {
        return new PKActivityStartMessage[size];
    }
}
