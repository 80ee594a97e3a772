/*
 * Rebuilds BeautyWearInfoBean objects from a Parcel, handing all field reading to the bean's
 * Parcel constructor, and allocates typed arrays of a requested size.
 */
package com.zenvidor.hongyan.android.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class BeautyWearInfoCreator implements Parcelable.Creator<BeautyWearInfoBean> {
    @Override
    public BeautyWearInfoBean createFromParcel(Parcel source) {
        return new BeautyWearInfoBean(source);
    }

    @Override
    public BeautyWearInfoBean[] newArray(int size) {
        return new BeautyWearInfoBean[size];
    }
}
