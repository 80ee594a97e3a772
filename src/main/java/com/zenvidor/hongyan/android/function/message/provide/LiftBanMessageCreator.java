/*
 * Lets Android rebuild LiftBanMessage objects from a Parcel by handing the Parcel to
 * LiftBanMessage's Parcel constructor, and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class LiftBanMessageCreator implements Parcelable.Creator<LiftBanMessage> {
    LiftBanMessageCreator() {
    }

    @Override
    public LiftBanMessage createFromParcel(Parcel source) {
        return new LiftBanMessage(source);
    }

    @Override
    public LiftBanMessage[] newArray(int size) {
        return new LiftBanMessage[size];
    }
}
