/*
 * Rebuilds VIPExpiredMessage objects from a Parcel by calling the message's Parcel constructor,
 * and allocates typed arrays of that message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class VIPExpiredMessageCreator implements Parcelable.Creator<VIPExpiredMessage>{

    @Override
    public VIPExpiredMessage createFromParcel(Parcel source) {
        return new VIPExpiredMessage(source);
    }

    @Override
    public VIPExpiredMessage[] newArray(int size) {
        return new VIPExpiredMessage[size];
    }
}
