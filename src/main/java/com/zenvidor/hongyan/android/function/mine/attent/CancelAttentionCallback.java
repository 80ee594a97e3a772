package com.zenvidor.hongyan.android.function.mine.attent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Removes the row recorded in removePosition once the server confirms the cancel.
 */
class CancelAttentionCallback implements BaseRequest.ResponseListener<String> {
    final SwipeMenuItemClickListener parent;

    CancelAttentionCallback(SwipeMenuItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(String response) {
        // Returns early for -1 (no row chosen) or when the screen is closing.
        if (parent.activity.removePosition == -1 || parent.activity.isFinishing()) {
            return;
        }
        // Removes by stored position; the row must still be at that index when the response
        // arrives.
        parent.activity.adapter.getData().remove(parent.activity.removePosition);
        parent.activity.adapter.notifyDataSetChanged();
        ToastUtils.showToastRes(R.string.tips_removeattention);
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
