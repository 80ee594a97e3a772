/*
 * Serves as VoipGiftMessage's CREATOR: it rebuilds instances from a Parcel through the protected
 * constructor and allocates typed arrays.
 */
package com.zenvidor.hongyan.android.function.voip.message;

import android.os.Parcel;
import android.os.Parcelable;

final class VoipGiftMessageCreator implements Parcelable.Creator<VoipGiftMessage> {
    @Override
    public VoipGiftMessage createFromParcel(Parcel source) {
        return new VoipGiftMessage(source);
    }

    @Override
    public VoipGiftMessage[] newArray(int size) {
        return new VoipGiftMessage[size];
    }
}
