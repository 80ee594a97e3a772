/*
 * Parcelable creator that rebuilds an EndCallBean through its Parcel constructor and allocates
 * typed arrays of EndCallBean.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.os.Parcel;
import android.os.Parcelable;

final class EndCallBeanCreator implements Parcelable.Creator<EndCallBean> {

    @Override
    public EndCallBean createFromParcel(Parcel source) {
        return new EndCallBean(source);
    }

    @Override
    public EndCallBean[] newArray(int size) {
        return new EndCallBean[size];
    }
}
