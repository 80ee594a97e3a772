/*
 * Puts the list of families the user has joined into BadgeManagerActivity's adapter, or shows the
 * server's error message as a toast on failure.
 */
package com.zenvidor.hongyan.android.function.family;

import com.zenvidor.hongyan.android.function.family.bean.FamilyJoined;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.List;

// 已加入的家族列表回调
class JoinedListCallback implements BaseRequest.ResponseListener<List<FamilyJoined>> {

    final BadgeManagerActivity activity;

    JoinedListCallback(BadgeManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<FamilyJoined> joinedList) {
        // The new list replaces the adapter's content rather than being appended to it.
        activity.adapter.setItems(joinedList);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
