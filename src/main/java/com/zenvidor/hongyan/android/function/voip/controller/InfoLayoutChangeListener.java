/*
 * Starts a gift banner's entry animation once the banner has been laid out, so the measured widths
 * are known. The info layout slides in from the left over 300 ms. When that ends,
 * SlideInEndListener has the controller play this slot's count scale-in. The gift icon fades in
 * while sliding into place, starting 100 ms later.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class InfoLayoutChangeListener implements View.OnLayoutChangeListener
{


    final LiveAnimationController2 controller;
    final View view;
    final int slot;

    InfoLayoutChangeListener(LiveAnimationController2 c, View v, int s){
        this.controller = c;
        this.view = v;
        this.slot = s;
    }

    @Override
    public void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom){
        // Removed first so the animation runs on the first layout pass only, not on every later
        // relayout.
        view.removeOnLayoutChangeListener(this);
        // The count stays hidden until the slide-in ends and its scale-in is played.
        view.findViewById(R.id.count_container).setVisibility(View.GONE);
        View infoLayout = view.findViewById(R.id.info_layout);
        ObjectAnimator slideInAnim = ObjectAnimator.ofFloat(infoLayout, "translationX", new float[] {
                -infoLayout.getWidth(), 0.0F
        });
        slideInAnim.setDuration(300L);
        slideInAnim.setInterpolator(controller.accelerateInterpolator);
        slideInAnim.addListener(new SlideInEndListener(this));
        slideInAnim.start();


        View giftLayout = view.findViewById(R.id.gift);
        giftLayout.setAlpha(0.0F);
        // The gift starts shifted left by the info width minus its own: with an info width of 300
        // px and a gift width of 80 px, the two start at -300 and -220.
        ObjectAnimator refollowAnim = ObjectAnimator.ofFloat(giftLayout, "translationX", new float[] {
                -(infoLayout.getWidth() - giftLayout.getWidth()), 0.0F
        });
        refollowAnim.setDuration(300L);
        refollowAnim.setInterpolator(controller.accelerateInterpolator);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(giftLayout, "alpha", new float[] { 0.0F, 1.0F });
        alphaAnim.setDuration(300L);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(new Animator[] { refollowAnim, alphaAnim });
        animatorSet.setStartDelay(100L);
        animatorSet.setDuration(300L);
        animatorSet.start();
    }
}
