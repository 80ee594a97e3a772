/*
 * Turns delayed Handler messages into exit animations for the two gift slots: message code 0
 * animates the controller's top view out, code 1 its bottom view, and any other code is ignored.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.os.Handler;
import android.os.Message;

class AnimationHandler extends Handler
{
    final LiveAnimationController2  controller;

    AnimationHandler(LiveAnimationController2 liveAnimationController2){
        controller = liveAnimationController2;
    }

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                break;
            case 0:
                controller.animateOut(controller.topView, 0);
                return;
            case 1:
                controller.animateOut(controller.bottomView,1);
                return;
        }
    }
}
