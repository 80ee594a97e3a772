/*
 * On success, sets the activity's chatEnabled to true before showing the gift-selection dialog
 * with the str_you_haved_pull_black_2 text, so the flag is already set while the dialog shows.
 * Request errors are ignored.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class PullBlackFlagCallback implements BaseRequest.ResponseListener<Integer> {

    final ImConversationActivity activity;

    PullBlackFlagCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer obj) {
        activity.chatEnabled = true;
        activity.showGiftSelectDialog(R.string.str_you_haved_pull_black_2);
    }

    @Override
    public void onError2(RequestError error) {

    }
}
