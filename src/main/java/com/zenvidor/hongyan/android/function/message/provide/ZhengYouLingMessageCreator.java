/*
 * Parcelable creator that rebuilds a ZhengYouLingMessage from a Parcel via its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class ZhengYouLingMessageCreator implements Parcelable.Creator<ZhengYouLingMessage> {
    @Override
    public ZhengYouLingMessage createFromParcel(Parcel source) {
        return new ZhengYouLingMessage(source);
    }

    @Override
    public ZhengYouLingMessage[] newArray(int size) {
        return new ZhengYouLingMessage[size];
    }
}
