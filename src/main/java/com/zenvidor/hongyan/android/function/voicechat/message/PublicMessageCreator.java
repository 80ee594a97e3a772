/*
 * Rebuilds a PublicMessage from a Parcel by delegating to its Parcel constructor, and allocates
 * arrays of the requested size for Android's Parcelable.Creator contract.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class PublicMessageCreator implements Parcelable.Creator<PublicMessage> {
    PublicMessageCreator() {
    }

    @Override
    public PublicMessage createFromParcel(Parcel source) {
        return new PublicMessage(source);
    }

    @Override
    public PublicMessage[] newArray(int size) {
        return new PublicMessage[size];
    }
}
