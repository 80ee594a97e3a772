/*
 * Lets Android rebuild ShutupMessage objects from a Parcel through their Parcel constructor, and
 * allocate typed arrays of the given size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class ShutupMessageCreator implements Parcelable.Creator<ShutupMessage> {

    @Override
    public ShutupMessage createFromParcel(Parcel source) {
        return new ShutupMessage(source);
    }

    @Override
    public ShutupMessage[] newArray(int size) {
        return new ShutupMessage[size];
    }
}
