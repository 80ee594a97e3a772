/*
 * Lets Android rebuild OneSystemMessage objects from a Parcel through their Parcel constructor,
 * and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class OneSystemMessageCreator implements Parcelable.Creator<OneSystemMessage> {

    @Override
    public OneSystemMessage createFromParcel(Parcel source) {
        return new OneSystemMessage(source);
    }

    @Override
    public OneSystemMessage[] newArray(int size) {
        return new OneSystemMessage[size];
    }
}
