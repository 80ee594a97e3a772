/*
 * A click handler that posts a BeautyStarGiftRankRequest for the current chatTargetId. The result
 * goes to a BeautyStarGiftRankListener, which is given this listener and through it the activity.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.message.request.BeautyStarGiftRankRequest;

class ConversationLoadClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    ConversationLoadClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new BeautyStarGiftRankRequest(activity.chatTargetId, new BeautyStarGiftRankListener(this)).post();
    }
}
