/*
 * Sends the fine rating, feedback value 2, for the dialog's channel with its call time and type;
 * FineRequestCallback then closes the dialog, first posting a tab switch for non-VIP users after
 * call type 1.
 */
package com.zenvidor.hongyan.android.function.plugin.view;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.module.plugin.request.CallFeedbackRequest;

class FineClickListener extends ThrottledClickListener {
   final CallCommentDialog dialog;
    FineClickListener(CallCommentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onThrottledClick(View v) {
        new CallFeedbackRequest(dialog.channelId, 2, dialog.getChannelTime(),
                dialog.getCallType(), new FineRequestCallback(this)).execute();
    }
}
