/*
 * Parcelable factory behind ShareMessage.CREATOR; createFromParcel hands the parcel to
 * ShareMessage's Parcel constructor, and newArray allocates an array of the requested size.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class ShareMessageCreator implements Parcelable.Creator<ShareMessage> {
    ShareMessageCreator() {
    }

    @Override
    public ShareMessage createFromParcel(Parcel source) {
        return new ShareMessage(source);
    }

    @Override
    public ShareMessage[] newArray(int size) {
        return new ShareMessage[size];
    }
}
