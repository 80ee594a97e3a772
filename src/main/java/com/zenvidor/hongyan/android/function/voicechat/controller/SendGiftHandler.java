/*
 * Receives the delayed messages that GiftAnimationListener schedules after a slot has idled for
 * 2000 ms, and starts that slot's exit through animateOut.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.os.Handler;
import android.os.Message;

class SendGiftHandler extends Handler {
  final ChatRoomSendGiftAnimationController controller;

  /**
   * The no-argument super() binds to the Looper of the constructing thread, so this must be
   * created on a thread that has one, normally the main thread.
   */
  SendGiftHandler(ChatRoomSendGiftAnimationController controller) {
    super();
    this.controller = controller;
  }

  @Override
  public void handleMessage(Message msg) {
    // 0 ends the top slot, 1 the bottom slot
    switch (msg.what) {
      case 0:
        controller.animateOut(controller.topView, 0);
        break;
      case 1:
        controller.animateOut(controller.bottomView, 1);
        break;
    }
  }
}
