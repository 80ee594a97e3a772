/*
 * Parcelable creator for ExtInfo: it rebuilds instances through the Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtInfoCreator implements Parcelable.Creator<ExtInfo> {

    @Override
    public ExtInfo createFromParcel(Parcel source) {
        return new ExtInfo(source);
    }

    @Override
    public ExtInfo[] newArray(int size) {
        return new ExtInfo[size];
    }
}
