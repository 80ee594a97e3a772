package com.zenvidor.hongyan.android.function.recommend.girl.bean;

import com.zenvidor.hongyan.android.common.bean.Medal;

import java.util.Comparator;

/**
 * Orders medals by getHave descending, so medals with a higher have value come first.
 */
class MedalHaveComparator implements Comparator<Medal> {
    final GirlBean bean;

    MedalHaveComparator(GirlBean bean) {
        this.bean = bean;
    }

    @Override
    public int compare(Medal lhs, Medal rhs) {
        // Never returns 0, even for equal values, so equal medals do not keep a stable order
        // relative to each other.
        if (lhs.getHave() < rhs.getHave()) {
            return 1;
        }
        return -1;
    }
}
