/*
 * Receives the result of a talk tag request made for one position. On success it hands that
 * position and the loaded list to the activity's onTagsLoaded; on error it shows the request
 * error's message as a toast.
 */
package com.zenvidor.hongyan.android.function.mine;

import com.zenvidor.hongyan.android.function.account.bean.TalkTagBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

class TalkTagLoadCallback implements BaseRequest.ResponseListener<List<TalkTagBean>> {
    final TalkTagSelectActivity activity;
    /**
     * Set at construction and passed back unchanged with the loaded list.
     */
    final int position;

    TalkTagLoadCallback(TalkTagSelectActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onSuccess(List<TalkTagBean> tagBeanList) {
        activity.onTagsLoaded(position, tagBeanList);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
