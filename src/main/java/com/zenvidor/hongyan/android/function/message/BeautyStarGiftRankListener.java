package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.BeautyStarGiftRankBean;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.StarRankingDialog;

/**
 * Shows the gift ranking in the rank dialog, which is built once and reused.
 */
class BeautyStarGiftRankListener implements BaseRequest.ResponseListener<BeautyStarGiftRankBean> {
    final ConversationLoadClickListener listener;

    BeautyStarGiftRankListener(ConversationLoadClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(BeautyStarGiftRankBean bean) {
        ImConversationActivity activity = this.listener.activity;
        if (activity.isFinishing() || bean == null) {
            return;
        }
        if (activity.starRankingDialog == null) {
            activity.starRankingDialog = new StarRankingDialog(activity);
        }
        activity.starRankingDialog.setData(bean);
        activity.starRankingDialog.show();
    }

    @Override
    public void onError2(RequestError error) {
        ToastUtils.showMessageToast(error);
    }
}
