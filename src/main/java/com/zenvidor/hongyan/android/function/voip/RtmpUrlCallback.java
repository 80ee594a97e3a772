/*
 * Handles the live match list request. On success it plays the RTMP URL of the first
 * LiveMatchBean. Null or empty lists and errors do nothing.
 */
package com.zenvidor.hongyan.android.function.voip;

import com.zenvidor.hongyan.android.function.live.bean.LiveMatchBean;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class RtmpUrlCallback implements BaseRequest.ResponseListener<List<LiveMatchBean>> {
    final PhoneReceiptActivity activity;

    RtmpUrlCallback(PhoneReceiptActivity phoneReceiptActivity) {
        activity = phoneReceiptActivity;
    }

    @Override
    public void onSuccess(List<LiveMatchBean> list) {
        // The isFinishing check keeps playback from starting on a screen that is already closing
        // when the response arrives.
        if (!activity.isFinishing() && list != null && list.size() > 0) {
            activity.playVideo(list.get(0).getRtmpUrl());
        }
    }

    @Override
    public void onError2(RequestError errorBean) {
    }
}
