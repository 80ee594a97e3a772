/*
 * A click handler built on ThrottledClickListener that asks the activity to fetch its common
 * config. The base class decides when onThrottledClick runs.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.common.ThrottledClickListener;

class ConversationTalkClickListener extends ThrottledClickListener {
    final ImConversationActivity activity;

    ConversationTalkClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onThrottledClick(View view) {
        this.activity.fetchCommonConfig();
    }
}
