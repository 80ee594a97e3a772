/*
 * Recreates a FamilyBadgeUpgradeMessage from a Parcel by passing it to that class's Parcel
 * constructor, and allocates FamilyBadgeUpgradeMessage arrays of the requested size for Android's
 * Parcelable unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class FamilyBadgeUpgradeMessageCreator implements Parcelable.Creator<FamilyBadgeUpgradeMessage> {
    FamilyBadgeUpgradeMessageCreator() {
    }

    @Override
    public FamilyBadgeUpgradeMessage createFromParcel(Parcel source) {
        return new FamilyBadgeUpgradeMessage(source);
    }

    @Override
    public FamilyBadgeUpgradeMessage[] newArray(int size) {
        return new FamilyBadgeUpgradeMessage[size];
    }
}
