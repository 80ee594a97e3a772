package com.zenvidor.hongyan.android.function.otheruser;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.zenvidor.hongyan.android.R;

class AttentionHandler extends Handler {
    final OtherUserActivity activity;

    AttentionHandler(OtherUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // Message 100 is posted about 2000 ms after a successful follow; it hides the followed
        // badge.
        if (message.what == 100) {
            this.activity.findViewById(R.id.btn_attented).setVisibility(View.GONE);
        }

    }
}
