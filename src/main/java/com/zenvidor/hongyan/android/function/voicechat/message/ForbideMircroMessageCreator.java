/*
 * Turns a Parcel back into a ForbideMircroMessage through its Parcel constructor, and allocates
 * arrays of that type of the requested size for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ForbideMircroMessageCreator implements Parcelable.Creator<ForbideMircroMessage> {

    ForbideMircroMessageCreator() {
    }

    @Override
    public ForbideMircroMessage createFromParcel(Parcel source) {
        return new ForbideMircroMessage(source);
    }

    @Override
    public ForbideMircroMessage[] newArray(int size) {
        return new ForbideMircroMessage[size];
    }
}
