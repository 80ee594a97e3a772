/*
 * Orders medals by their have value, highest first, so a medal with have 3 sorts ahead of one with
 * have 1; equal values compare as 0.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.bean.Medal;

import java.util.Comparator;

class MedalHaveComparator implements Comparator<Medal> {
    final GirlBean bean;

    MedalHaveComparator(GirlBean bean) {
        this.bean = bean;
    }

    @Override
    public int compare(Medal lhs, Medal rhs) {
        if (lhs.getHave() < rhs.getHave()) {
            return 1;
        }
        return lhs.getHave() > rhs.getHave() ? -1 : 0;
    }
}
