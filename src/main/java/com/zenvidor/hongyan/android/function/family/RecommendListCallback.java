/*
 * Builds the recommended-person list of RecommendedPersonActivity from the online user response.
 * It keeps only users who pass the role and microphone filter and switches between the list and
 * the empty-state layout. Failures only show the server message as a toast.
 */
package com.zenvidor.hongyan.android.function.family;

import android.view.View;

import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import java.util.ArrayList;
import java.util.List;

class RecommendListCallback implements BaseRequest.ResponseListener<OnlineUserBean> {

    final RecommendedPersonActivity activity;

    RecommendListCallback(RecommendedPersonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(OnlineUserBean onlineUserBean) {
        // 只保留角色为 1、2、4 且麦克风不为 0 的用户
        List<OnlineUserBean.UserBean> userBeans = new ArrayList<>();
        for (int i = 0; i < onlineUserBean.getData().size(); i++) {
            OnlineUserBean.UserBean userBean = onlineUserBean.getData().get(i);
            // For example, a role 2 user with microphone 0 is dropped, a role 4 user with
            // microphone 1 is kept, and a role 3 user is dropped whatever the microphone value.
            if ((userBean.getRole() == 1 ||
                    userBean.getRole() == 2 ||
                    userBean.getRole() == 4) && userBean.getMicrophone() != 0) {
                userBeans.add(userBean);
            }
        }
        // An empty result hides the list and shows the no-data layout, and the adapter still
        // receives the empty list.
        if (userBeans.size() == 0) {
            activity.noDataLayout.setVisibility(View.VISIBLE);
            activity.recommendList.setVisibility(View.GONE);
        } else {
            activity.noDataLayout.setVisibility(View.GONE);
            activity.recommendList.setVisibility(View.VISIBLE);
        }
        activity.adapter.setUsers(userBeans);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showToast(error.getErrorMessage());
    }
}
