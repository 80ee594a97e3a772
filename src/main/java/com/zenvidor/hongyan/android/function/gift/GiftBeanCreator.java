/*
 * Parcelable creator for GiftBean: it rebuilds one bean by passing the Parcel to GiftBean's Parcel
 * constructor, and it allocates typed arrays of the requested size.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.os.Parcel;
import android.os.Parcelable;

final class GiftBeanCreator implements Parcelable.Creator<GiftBean> {

    @Override
    public GiftBean createFromParcel(Parcel parcel) {
        return new GiftBean(parcel);
    }

    @Override
    public GiftBean[] newArray(int size) {
        return new GiftBean[size];
    }
}
