/*
 * Recreates a PublicChannelSwitchMessage from a Parcel through that class's Parcel constructor,
 * and allocates PublicChannelSwitchMessage arrays of the requested size when Android's Parcelable
 * machinery unparcels a collection of them.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicChannelSwitchMessageCreator implements Parcelable.Creator<PublicChannelSwitchMessage> {
    PublicChannelSwitchMessageCreator() {
    }

    @Override
    public PublicChannelSwitchMessage createFromParcel(Parcel source) {
        return new PublicChannelSwitchMessage(source);
    }

    @Override
    public PublicChannelSwitchMessage[] newArray(int size) {
        return new PublicChannelSwitchMessage[size];
    }
}
