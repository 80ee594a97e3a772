/*
 * Rebuilds UpgradeMessage objects from a Parcel through the message's Parcel constructor, and
 * allocates typed arrays of that message.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class UpgradeMessageCreator implements Parcelable.Creator<UpgradeMessage> {

    @Override
    public UpgradeMessage createFromParcel(Parcel source) {
        return new UpgradeMessage(source);
    }

    @Override
    public UpgradeMessage[] newArray(int size) {
        return new UpgradeMessage[size];

    }
}
