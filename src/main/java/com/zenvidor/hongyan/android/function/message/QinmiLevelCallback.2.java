/*
 * QinmiLevelManager upgrade callback that reaches the chat activity through its
 * ConversationInfoCallback: success requests conversation tips, and failure only hides loading.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.helper.QinmiLevelManager;

class QinmiLevelCallback implements QinmiLevelManager.UpgradeCallback {

    final ConversationInfoCallback callback;

    QinmiLevelCallback(ConversationInfoCallback callback){
        this.callback=callback;
    }

    @Override
    public void onSuccess() {
        callback.activity.requestConversationTips();
    }

    @Override
    public void onFail() {
        callback.activity.hideLoading();
    }
}
