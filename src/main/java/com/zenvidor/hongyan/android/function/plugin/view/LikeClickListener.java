/*
 * Sends the like rating, feedback value 1, with the dialog's channel id, call time and type;
 * unlike the other two ratings, its callback may keep the dialog open to offer a VIP purchase.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.module.plugin.request.CallFeedbackRequest;

class LikeClickListener extends ThrottledClickListener {
    final CallCommentDialog dialog;
    LikeClickListener(CallCommentDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public void onThrottledClick(View v) {
        new CallFeedbackRequest(dialog.channelId, 1, dialog.getChannelTime(),dialog.getCallType(), new LikeRequestCallback(this)).execute();
    }
}
