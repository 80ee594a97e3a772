/*
 * Handles the end of a gift slot's animation for ChatRoomSendGiftAnimationController, where
 * position 0 is the top slot and any other value is the bottom. The slot is marked not showing. If
 * that slot's queue has a gift, the next one starts at once; otherwise handler message 0 or 1 is
 * scheduled 2000 ms later, and SendGiftHandler turns it into animateOut.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.animation.Animation;

class GiftAnimationListener implements Animation.AnimationListener {

  final ChatRoomSendGiftAnimationController controller;
  final int position;

  GiftAnimationListener(ChatRoomSendGiftAnimationController controller, int position) {
    this.controller = controller;
    this.position = position;
  }

  @Override
  public void onAnimationStart(Animation animation) {

  }

  @Override
  public void onAnimationEnd(Animation animation) {
    controller.setShowing(position, false);
    if (position == 0) {
      if (controller.topQueue.size() > 0) {
        controller.showNextTop();
      } else {
        controller.handler.sendEmptyMessageDelayed(0, 2000);
      }
    } else {
      if (controller.bottomQueue.size() > 0) {
        controller.showNextBottom();
      } else {
        controller.handler.sendEmptyMessageDelayed(1, 2000);
      }
    }
  }


  @Override
  public void onAnimationRepeat(Animation animation) {

  }
}
