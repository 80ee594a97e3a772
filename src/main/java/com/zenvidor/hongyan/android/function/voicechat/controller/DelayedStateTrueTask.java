/*
 * Runnable posted on the main handler that marks PK user index online through
 * setPkUserOnline(index, true).
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class DelayedStateTrueTask implements Runnable {
    final VoipCallbackDispatcher parent;
    final int index;

    DelayedStateTrueTask(VoipCallbackDispatcher dispatcher, int i) {
        parent = dispatcher;
        index = i;
    }

    @Override
    public void run() {
        parent.owner.setPkUserOnline(index, true);
    }
}
