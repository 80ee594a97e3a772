/*
 * Parcelable creator for ImgObject: it rebuilds one from a Parcel through ImgObject's Parcel
 * constructor and allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class ImgObjectCreator implements Parcelable.Creator<ImgObject> {
    ImgObjectCreator() {}

    @Override
    public ImgObject createFromParcel(Parcel parcel) {
        return new ImgObject(parcel);
    }

    @Override
    public ImgObject[] newArray(int i) {
        return new ImgObject[i];
    }
}
