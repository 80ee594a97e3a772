/*
 * Lets the platform rebuild InterlocutionMessaage objects from a Parcel through that class's
 * Parcel constructor, and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.os.Parcel;
import android.os.Parcelable;

final class InterlocutionMessageCreator implements Parcelable.Creator<InterlocutionMessaage> {
    InterlocutionMessageCreator() {
    }

    @Override
    public InterlocutionMessaage createFromParcel(Parcel source) {
        return new InterlocutionMessaage(source);
    }

    @Override
    public InterlocutionMessaage[] newArray(int size) {
        return new InterlocutionMessaage[size];
    }
}
