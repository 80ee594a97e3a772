/*
 * Calls GirlFragment.removeTipsView each time the attached animation repeats. Start, end and
 * cancel events keep the adapter's empty defaults.
 */
package com.zenvidor.hongyan.android.function.recommend.girl;

class GirlPageChangeListener extends com.nineoldandroids.animation.AnimatorListenerAdapter {

    final GirlFragment fragment;

    GirlPageChangeListener(GirlFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator pager) {
        fragment.removeTipsView();
    }
}
