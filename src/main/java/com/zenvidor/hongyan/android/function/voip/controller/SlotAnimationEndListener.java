/*
 * Chains the gift animations in each slot. When one ends, the slot is marked idle and the next
 * queued item starts at once. If the slot's queue is empty, a message numbered by the slot (0 top,
 * 1 bottom) goes to AnimationHandler, which animates that view out 2 seconds later.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.animation.Animation;

class SlotAnimationEndListener implements Animation.AnimationListener
{
    final int slot;
    final LiveAnimationController2  controller;

    SlotAnimationEndListener(LiveAnimationController2 liveAnimationController2, int i)
    {
        controller =  liveAnimationController2;
        slot = i;
    }


    @Override
    public void onAnimationEnd(Animation animation)
    {
        controller.setAnimating(slot, false);
        if (slot == 0) {
            if (controller.topQueue.size() > 0) {
                controller.startTopAnimation();
            } else {
                controller.animHandler.sendEmptyMessageDelayed(0, 2000L);
            }
        } else {
            if (controller.bottomQueue.size() > 0) {
                controller.startBottomAnimation();
            } else {
                controller.animHandler.sendEmptyMessageDelayed(1, 2000L);
            }
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation){}

    @Override
    public void onAnimationStart(Animation animation){}
}
