/*
 * Ends the call through the controller's hangUp on any click of its view.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;

class HangupClickListener implements View.OnClickListener
{
    final VideoCallController controller;

    HangupClickListener(VideoCallController c) {
        controller = c;
    }

    @Override
    public void onClick(View view) {

        controller.hangUp();
    }
}
