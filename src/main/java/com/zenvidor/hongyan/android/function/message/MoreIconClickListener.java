package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.message.bean.PlaceholderBean;

/**
 * Posts the placeholder event on which the activity opens its more-actions popup.
 */
class MoreIconClickListener implements View.OnClickListener {
    final ImConversationActivity activity;

    MoreIconClickListener(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The popup is opened by whoever receives this event; the click carries no data.
        sfApplication.postEvent(new PlaceholderBean());
    }
}
