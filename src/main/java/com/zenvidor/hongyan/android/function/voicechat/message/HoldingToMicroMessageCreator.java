/*
 * Recreates a HoldingToMicroMessage from a Parcel through that class's Parcel constructor, and
 * allocates HoldingToMicroMessage arrays of the requested size when Android unparcels several at
 * once.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class HoldingToMicroMessageCreator implements Parcelable.Creator<HoldingToMicroMessage> {
    HoldingToMicroMessageCreator() {
    }

    @Override
    public HoldingToMicroMessage createFromParcel(Parcel source) {
        return new HoldingToMicroMessage(source);
    }

    @Override
    public HoldingToMicroMessage[] newArray(int size) {
        return new HoldingToMicroMessage[size];
    }
}
