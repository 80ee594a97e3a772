package com.zenvidor.hongyan.android.function.mine.attent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Removes the cancelled user's row once the server confirms the cancel.
 */
class CancelAttentionCallback implements BaseRequest.ResponseListener<String> {
    final SwipeMenuItemClickListener parent;
    final UserGirlBean user;

    CancelAttentionCallback(SwipeMenuItemClickListener parent, UserGirlBean user) {
        this.parent = parent;
        this.user = user;
    }

    @Override
    public void onSuccess(String response) {
        // Returns early when the screen is closing.
        if (parent.activity.isFinishing()) {
            return;
        }
        // Removes the user this cancel was sent for, wherever its row is when the response arrives.
        parent.activity.adapter.getData().remove(user);
        parent.activity.adapter.notifyDataSetChanged();
        ToastUtils.showToastRes(R.string.tips_removeattention);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
