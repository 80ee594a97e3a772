package com.zenvidor.hongyan.android.function.mine.bean;

import com.zenvidor.hongyan.android.common.bean.Medal;

import java.util.Comparator;

class MedalComparator implements Comparator<Medal> {
    final UserBean bean;

    MedalComparator(UserBean count) {
        bean = count;
    }

    @Override
    public int compare(Medal o1, Medal o2) {
        //根据元素的have进行重新排列
        int flag;
        // Items with a larger have value sort first. Items with equal have values compare as 0.
        if (o1.getHave() < o2.getHave()) {
            flag = 1;
        } else if (o1.getHave() > o2.getHave()) {
            flag = -1;
        } else {
            flag = 0;
        }
        return flag;
    }
}
