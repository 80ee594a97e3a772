package com.zenvidor.hongyan.android.function.voip.controller;

import android.view.View;

/**
 * Routes a click to hangup.
 */
class HangupClickListener2 implements View.OnClickListener {
    final VoipCallPanel panel;

    HangupClickListener2(VoipCallPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        this.panel.hangup();
    }
}
