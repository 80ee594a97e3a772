/*
 * Rebuilds an UpperMicroNotifyMessage from a Parcel through its Parcel constructor, which reads
 * fields in writeToParcel's order, and allocates arrays of that type for Android unparceling.
 */
package com.zenvidor.hongyan.android.function.voicechat.message;

import android.os.Parcel;
import android.os.Parcelable;

final class UpperMicroNotifyMessageCreator implements Parcelable.Creator<UpperMicroNotifyMessage> {
    UpperMicroNotifyMessageCreator() {
    }

    @Override
    public UpperMicroNotifyMessage createFromParcel(Parcel source) {
        return new UpperMicroNotifyMessage(source);
    }

    @Override
    public UpperMicroNotifyMessage[] newArray(int size) {
        return new UpperMicroNotifyMessage[size];
    }
}
