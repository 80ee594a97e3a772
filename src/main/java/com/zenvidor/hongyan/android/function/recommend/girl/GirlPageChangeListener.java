package com.zenvidor.hongyan.android.function.recommend.girl;

/**
 * Dismisses the tips view when the pager callback fires.
 */
class GirlPageChangeListener extends b.h.a.b_2 {

    final GirlFragment fragment;

    GirlPageChangeListener(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(b.h.a.a_2 pager) {
        fragment.removeTipsView();
    }
}
