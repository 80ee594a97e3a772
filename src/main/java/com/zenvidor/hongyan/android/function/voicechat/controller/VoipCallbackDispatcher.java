/*
 * Moves VoIP user-state callbacks onto the shared main handler. A joined user i is posted as
 * online and an offline user i as offline, each through setPkUserOnline.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.function.voip.VoipManager;

class VoipCallbackDispatcher implements VoipManager.UserStateListener {
    final PkController owner;

    VoipCallbackDispatcher(PkController controller) {
        owner = controller;
    }

    @Override
    public void onUserOffline(int i, int j) {
        PkController.mainHandler.post(new DelayedStateFalseTask(this, i));
    }

    @Override
    public void onUserJoined(int i) {
        PkController.mainHandler.post(new DelayedStateTrueTask(this, i));
    }
}
