/*
 * Plays a gift slot's entrance once its view has been laid out, because the slide distances need
 * real widths. The info panel slides in from one full width to the left over 300 ms. The gift icon
 * slides and fades in together, starting 100 ms later. The count container stays hidden until
 * GiftCountAnimationListener fires at the end of the info slide.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class GiftInfoLayoutChangeListener implements View.OnLayoutChangeListener {
    final View view;
    final int slot;
    final ChatRoomSendGiftAnimationController controller;

    GiftInfoLayoutChangeListener(ChatRoomSendGiftAnimationController controller, View view, int slot) {
        this.controller = controller;
        this.view = view;
        this.slot = slot;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Detached first so the entrance plays only once for this listener, however many layout
        // changes follow.
        view.removeOnLayoutChangeListener(this);
        view.findViewById(R.id.count_container).setVisibility(View.GONE);
        View infoLayout = view.findViewById(R.id.info_layout);
        ObjectAnimator infoAnim = ObjectAnimator.ofFloat(infoLayout, "translationX", -infoLayout.getWidth(), 0);
        infoAnim.setDuration(300);
        infoAnim.setInterpolator(controller.accelerator);
        infoAnim.addListener(new GiftCountAnimationListener(this));
        infoAnim.start();
        View gift = view.findViewById(R.id.gift);
        gift.setAlpha(0f);
        // The icon starts offset by the info width minus its own (300 px and 80 px gives -220 px)
        // and stays transparent until the fade begins.
        ObjectAnimator giftAnim = ObjectAnimator.ofFloat(gift, "translationX", -(infoLayout.getWidth() - gift.getWidth()), 0);
        giftAnim.setDuration(300);
        giftAnim.setInterpolator(controller.accelerator);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(gift, "alpha", 0f, 1f);
        alphaAnim.setDuration(300);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(giftAnim, alphaAnim);
        set.setStartDelay(100);
        // The set's duration applies to both children, matching their own 300 ms.
        set.setDuration(300);
        set.start();
    }
}
