/*
 * Close button for the room float window: it clears the VoIP engine listener, then removes the
 * float view with false.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.view.View;

import com.zenvidor.hongyan.android.function.voip.VoipManager;

class FloatWindowCloseListener implements View.OnClickListener {

    final FloatWindowController floatWindow;

    FloatWindowCloseListener(FloatWindowController floatWindow) {
        this.floatWindow = floatWindow;
    }

    @Override
    public void onClick(View v) {
        // The engine listener is cleared before the view is removed.
        VoipManager.getInstance().setEngineListener(null);
        floatWindow.removeFloatView(false);
    }
}
