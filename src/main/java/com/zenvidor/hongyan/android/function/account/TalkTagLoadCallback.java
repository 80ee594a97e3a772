/*
 * Handles the reply to loading talk tags. It hides the loading view on both paths, binds any
 * returned list to the activity, and on failure shows the server message and re-enables the next
 * button.
 */
package com.zenvidor.hongyan.android.function.account;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class TalkTagLoadCallback implements BaseRequest.ResponseListener<List<TalkTagBean>> {
    final TypeTagSelectActivity activity;

    TalkTagLoadCallback(TypeTagSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<TalkTagBean> tags) {
        activity.loadingView.setVisibility(View.GONE);
        // A null list leaves the current tags shown; nothing is bound.
        if (tags != null) {
            activity.bindTags(tags);
        }
    }

    @Override
    public void onError2(RequestError error) {
        activity.loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(error.getErrorMessage());
        // The next button was disabled by the submit click; enabling it here lets the user try
        // loading again.
        activity.findViewById(R.id.btn_next).setEnabled(true);
    }
}
