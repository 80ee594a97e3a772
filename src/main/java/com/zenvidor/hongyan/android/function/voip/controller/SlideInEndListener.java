/*
 * When the info layout's slide-in ends, has the controller play the count container's scale-in for
 * the same slot, so the count appears only once the banner is in place.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.zenvidor.hongyan.android.R;

class SlideInEndListener extends AnimatorListenerAdapter
{
    final      InfoLayoutChangeListener layoutListener;

    SlideInEndListener(InfoLayoutChangeListener listener)
    {
        layoutListener = listener;
    }


    @Override
    public void onAnimationEnd(Animator animator)
    {
        this.layoutListener.controller.playScaleIn(this.layoutListener.view.findViewById(R.id.count_container),this.layoutListener.slot);
    }
}
