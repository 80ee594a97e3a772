/*
 * Sends the dislike rating, feedback value 3, for the dialog's channel with its call time and
 * type; DislikeRequestCallback then handles the response and closes the dialog.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.module.plugin.request.CallFeedbackRequest;

class DislikeClickListener extends ThrottledClickListener {
    final CallCommentDialog dialog;
    DislikeClickListener(CallCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        new CallFeedbackRequest(dialog.channelId, 3, dialog.getChannelTime(),
                dialog.getCallType(), new DislikeRequestCallback(this)).execute();
    }
}
