/*
 * Wraps a list of MyProfitSingleItemBean rows that starts empty; rows can be appended in batches
 * or the whole list swapped.
 */
package com.zenvidor.hongyan.android.function.buy.bean;

import com.zenvidor.hongyan.android.common.IBean;

import java.util.ArrayList;
import java.util.List;

public class MyProfitChildItemBean implements IBean {

    List<MyProfitSingleItemBean> mDatasSingleItemBeanList = new ArrayList<>();

    public void addDatasSingleItemBeanList(List<MyProfitSingleItemBean> list) {
        mDatasSingleItemBeanList.addAll(list);
    }

    public List<MyProfitSingleItemBean> getDatasSingleItemBeanList() {
        return mDatasSingleItemBeanList;
    }

    public int getDatasSingleItemBeanListSize() {
        // The null check covers a null list passed to the setter, which reports 0 rows.
        return null == mDatasSingleItemBeanList ? 0 : mDatasSingleItemBeanList.size();
    }

    public void setDatasSingleItemBeanList(List<MyProfitSingleItemBean> mDatasSingleItemBeanList) {
        // Stores the caller's list itself, so later appends and reads act on that same object.
        this.mDatasSingleItemBeanList = mDatasSingleItemBeanList;
    }
}
