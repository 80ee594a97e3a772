/*
 * Parcelable factory that rebuilds a LiveHoneyLevelUpgradeMessage by handing the parcel to its
 * Parcel constructor, and allocates arrays of the requested size whose slots all start null.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveHoneyLevelUpgradeMessageCreator  implements Parcelable.Creator<LiveHoneyLevelUpgradeMessage> {
    LiveHoneyLevelUpgradeMessageCreator(){}

    @Override
    public LiveHoneyLevelUpgradeMessage createFromParcel(Parcel source) {
        return new LiveHoneyLevelUpgradeMessage(source);
    }

    @Override
    public LiveHoneyLevelUpgradeMessage[] newArray(int size) {
        return new LiveHoneyLevelUpgradeMessage[size];
    }
}
