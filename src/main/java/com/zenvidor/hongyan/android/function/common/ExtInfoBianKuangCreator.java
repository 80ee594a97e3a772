/*
 * Parcelable creator for ExtInfo.BianKuang: it rebuilds instances through the Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtInfoBianKuangCreator implements Parcelable.Creator<ExtInfo.BianKuang> {
    @Override
    public ExtInfo.BianKuang createFromParcel(Parcel source) {
        return new ExtInfo.BianKuang(source);
    }

    @Override
    public ExtInfo.BianKuang[] newArray(int size) {
        return new ExtInfo.BianKuang[size];
    }
}
