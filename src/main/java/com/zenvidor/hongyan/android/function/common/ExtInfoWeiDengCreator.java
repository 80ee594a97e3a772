/*
 * Parcelable creator for ExtInfo.WeiDeng: it rebuilds instances through the Parcel constructor and
 * allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.common;

import android.os.Parcel;
import android.os.Parcelable;

final class ExtInfoWeiDengCreator implements Parcelable.Creator<ExtInfo.WeiDeng> {
    @Override
    public ExtInfo.WeiDeng createFromParcel(Parcel source) {
        return new ExtInfo.WeiDeng(source);
    }

    @Override
    public ExtInfo.WeiDeng[] newArray(int size) {
        return new ExtInfo.WeiDeng[size];
    }
}
