/*
 * Parcelable factory for LiveInBlackMessage: createFromParcel hands the parcel to the message's
 * Parcel constructor, and newArray returns an array of the requested size with null slots.
 */
package com.zenvidor.hongyan.android.function.live.message;

import android.os.Parcel;
import android.os.Parcelable;

final class LiveInBlackMessageCreator implements Parcelable.Creator<LiveInBlackMessage> {
    LiveInBlackMessageCreator() {
    }

    @Override
    public LiveInBlackMessage createFromParcel(Parcel source) {
        return new LiveInBlackMessage(source);
    }

    @Override
    public LiveInBlackMessage[] newArray(int size) {
        return new LiveInBlackMessage[size];
    }
}
