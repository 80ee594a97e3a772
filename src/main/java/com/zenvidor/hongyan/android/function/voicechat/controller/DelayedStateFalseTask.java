/*
 * Runnable posted on the main handler that marks PK user index offline through
 * setPkUserOnline(index, false).
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

class DelayedStateFalseTask implements Runnable {
    final VoipCallbackDispatcher parent;
    final int index;

    DelayedStateFalseTask(VoipCallbackDispatcher dispatcher, int i) {
        parent = dispatcher;
        index = i;
    }

    @Override
    public void run() {
        parent.owner.setPkUserOnline(index, false);
    }
}
