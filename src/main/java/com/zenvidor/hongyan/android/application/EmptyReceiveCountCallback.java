/*
 * Completion callback passed to DbManager.updateReceiveCount by ReceiveCountQueryCallback. Its
 * onResult takes no action on the operation type or value it receives.
 */
package com.zenvidor.hongyan.android.application;

import com.zenvidor.hongyan.android.db.InsertCallback;
import com.zenvidor.hongyan.android.db.OptionType;

class EmptyReceiveCountCallback implements InsertCallback {
    final ReceiveCountQueryCallback queryCallback;

    EmptyReceiveCountCallback(ReceiveCountQueryCallback receiveCountQueryCallback) {
        this.queryCallback = receiveCountQueryCallback;
    }

    @Override
    public void onResult(OptionType optionType, long j) {
    }
}
