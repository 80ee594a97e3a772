/*
 * After a slot's exit animation, resets and hides its view, clears that slot's exiting flag and
 * sets its uid and gift id to -1. Only then does it ask the controller for the next gift, so
 * showNextGift sees the slot's reset values.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class GiftSlotAnimationEndListener extends AnimatorListenerAdapter {
  final ChatRoomSendGiftAnimationController controller;
  final View view;
  final int slot;

  GiftSlotAnimationEndListener(ChatRoomSendGiftAnimationController controller, View view, int slot) {
    super();
    this.controller = controller;
    this.view = view;
    this.slot = slot;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    controller.resetView(view);
    view.setVisibility(View.GONE);
    if (slot == 0) {
      controller.topExiting = false;
      controller.topUid = -1;
      controller.topGiftId = -1;
    } else {
      controller.bottomExiting = false;
      controller.bottomUid = -1;
      controller.bottomGiftId = -1;
    }
    controller.showNextGift();
  }
}
