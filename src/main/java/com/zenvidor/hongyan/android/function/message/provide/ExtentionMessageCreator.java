/*
 * A Parcelable creator that rebuilds ExtentionMessage objects from a Parcel through its Parcel
 * constructor and makes typed arrays of a given size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtentionMessageCreator implements Parcelable.Creator<ExtentionMessage> {
    @Override
    public ExtentionMessage createFromParcel(Parcel source) {
        return new ExtentionMessage(source);
    }

    @Override
    public ExtentionMessage[] newArray(int size) {
        return new ExtentionMessage[size];
    }
}
