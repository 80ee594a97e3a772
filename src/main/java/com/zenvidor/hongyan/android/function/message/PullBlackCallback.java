/*
 * On a successful block request, shows the activity's gift-selection dialog with the
 * str_you_haved_pull_black text; request errors are ignored and leave the activity unchanged.
 */
package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class PullBlackCallback implements BaseRequest.ResponseListener<Integer> {

    final ImConversationActivity activity;

    PullBlackCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Integer obj) {
        activity.showGiftSelectDialog(R.string.str_you_haved_pull_black);
    }

    @Override
    public void onError2(RequestError error) {
    }
}
