/*
 * Recreates a PKActivityEndMessage from a Parcel by delegating to that class's Parcel constructor,
 * and allocates arrays of that type of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PKActivityEndMessageCreator implements Parcelable.Creator<PKActivityEndMessage> {
    PKActivityEndMessageCreator() {
    }

    @Override
    public PKActivityEndMessage createFromParcel(Parcel source) {
        return new PKActivityEndMessage(source);
    }

    @Override
    public PKActivityEndMessage[] newArray(int size) {
        return new PKActivityEndMessage[size];
    }
}
