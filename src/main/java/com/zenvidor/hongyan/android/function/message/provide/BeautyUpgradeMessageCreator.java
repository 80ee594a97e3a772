/*
 * Parcelable creator that rebuilds a BeautyUpgradeMessage from a Parcel via its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class BeautyUpgradeMessageCreator implements Parcelable.Creator<BeautyUpgradeMessage> {
    @Override
    public BeautyUpgradeMessage createFromParcel(Parcel source) {
        return new BeautyUpgradeMessage(source);
    }

    @Override
    public BeautyUpgradeMessage[] newArray(int size) {
        return new BeautyUpgradeMessage[size];
    }
}
