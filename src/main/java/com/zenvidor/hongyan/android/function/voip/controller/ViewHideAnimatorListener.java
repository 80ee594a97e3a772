/*
 * After a banner's exit animation, resets and hides the view, unlocks its slot and sets the slot's
 * user and gift ids to -1, then has the controller start the next animations, so a queued gift can
 * take the freed slot. Slot 0 is the top banner and any other value is the bottom.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ViewHideAnimatorListener extends AnimatorListenerAdapter
{
    final LiveAnimationController2 controller;
    final View view;
    final int  slot;

    ViewHideAnimatorListener(LiveAnimationController2 liveAnimationController2, View view, int i){

        this.controller = liveAnimationController2;
        this.view = view;
        this.slot = i;
    }

    @Override
    public void onAnimationEnd(Animator animator)
    {
        controller.resetView(view);
        view.setVisibility(View.GONE);
        if (slot == 0)
        {
            controller.topLocked = false;
            controller.topUid = -1;
            controller.topGiftId = -1;
        }
        else
        {
            controller.bottomLocked = false;
            controller.bottomUid = -1;
            controller.bottomGiftId = -1;
        }
        controller.startNextAnimations();
    }
}
