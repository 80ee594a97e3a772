/*
 * Parcelable creator that rebuilds a MultRicheFirstMessage by passing the whole Parcel to its
 * Parcel constructor.
 */
package com.zenvidor.hongyan.android.function.message.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class MultRicheFirstMessageCreator implements Parcelable.Creator<MultRicheFirstMessage> {
    @Override
    public MultRicheFirstMessage createFromParcel(Parcel source) {
        return new MultRicheFirstMessage(source);
    }

    /**
     * Every slot of the returned array starts as null.
     */
    @Override
    public MultRicheFirstMessage[] newArray(int size) {
        return new MultRicheFirstMessage[size];
    }
}
