/*
 * Parcelable factory behind LiveUserLevelUpgradeMessage.CREATOR: it rebuilds a message by passing
 * the parcel to its Parcel constructor, which reads nickname, level and level name in order.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveUserLevelUpgradeMessageCreator implements Parcelable.Creator<LiveUserLevelUpgradeMessage> {
    LiveUserLevelUpgradeMessageCreator(){}

    @Override
    public LiveUserLevelUpgradeMessage createFromParcel(Parcel source) {
        return new LiveUserLevelUpgradeMessage(source);
    }

    @Override
    public LiveUserLevelUpgradeMessage[] newArray(int size) {
        return new LiveUserLevelUpgradeMessage[size];
    }
}
