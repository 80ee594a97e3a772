package com.zenvidor.hongyan.android.function.contributionrank.family;

import com.renrerel.devkit.recyclerview.DataCallback;
import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

/**
 * Hands the loaded families to the list, or reports an empty list or the error.
 */
class FamilyScoreCallback implements BaseRequest.ResponseListener<List<FamilyJoined>> {
    final FamilyScoreFragment fragment;
    final DataCallback callback;

    FamilyScoreCallback(FamilyScoreFragment fragment, DataCallback callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    @Override
    public void onSuccess(List<FamilyJoined> families) {
        // A null reply and an empty list both end the refresh in the empty state.
        if (families == null || families.isEmpty()) {
            callback.onEmpty();
        } else {
            callback.onData(families);
        }
    }

    @Override
    public void onError2(RequestError error) {
        // The list is told first so its refresh ends; the toast then reports the error.
        callback.onError();
        ToastUtils.showMessageToast(error);
    }
}
