/*
 * Handles the answer to the follow request sent by OtherUserClickListener; success updates the
 * profile screen, and failure restores the button and shows the error.
 */
package com.zenvidor.hongyan.android.function.otheruser;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class FollowRequestCallback implements BaseRequest.ResponseListener<String> {
    final OtherUserClickListener parent;

    FollowRequestCallback(OtherUserClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String result) {
        this.parent.activity.attentButton.setVisibility(View.GONE);
        // The fans label must hold a plain integer or parseInt throws NumberFormatException; for
        // example "12" is read, incremented and written back as "13".
        int fansCount = Integer.parseInt(this.parent.activity.fansCountText.getText().toString()) + 1;
        this.parent.activity.fansCountText.setText(fansCount + "");
        this.parent.activity.findViewById(R.id.btn_attented).setVisibility(View.VISIBLE);
        // The badge stays visible until AttentionHandler hides it on message
        // 100, about 2 seconds later.
        this.parent.activity.mHandler.sendEmptyMessageDelayed(100, 2000L);
    }

    @Override
    public void onError2(RequestError error) {
        // The button was disabled before the request was sent, so re-enabling it here lets the
        // user try again after a failure.
        this.parent.activity.attentButton.setEnabled(true);
        ToastUtils.showMessageToast(error);
    }
}
