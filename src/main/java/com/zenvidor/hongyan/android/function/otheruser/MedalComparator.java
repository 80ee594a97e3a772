package com.zenvidor.hongyan.android.function.otheruser;

import java.util.Comparator;

class MedalComparator implements Comparator<OtherUserBean.Medal2> {
    final OtherUserBean bean;

    MedalComparator(OtherUserBean bean) {
        this.bean = bean;
    }

    @Override
    public int compare(OtherUserBean.Medal2 first, OtherUserBean.Medal2 second) {
        // Returns 1 when first has the smaller have value, so larger have values sort first;
        // equal have values compare as 0.
        return first.getHave() < second.getHave() ? 1 : first.getHave() > second.getHave() ? -1 : 0;
    }
}
