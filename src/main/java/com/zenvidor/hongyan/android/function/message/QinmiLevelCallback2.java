package com.zenvidor.hongyan.android.function.message;

import com.zenvidor.hongyan.android.function.message.bean.CommonQinmiLevelBean;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

/**
 * Applies the qinmi level response to the conversation screen. LevelUtils maps the returned level
 * to the icon background, and the whole bean is stored on the activity. Errors leave both
 * unchanged.
 */
class QinmiLevelCallback2 implements BaseRequest.ResponseListener<CommonQinmiLevelBean> {
    final ImConversationActivity activity;

    QinmiLevelCallback2(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonQinmiLevelBean level) {
        // Expects a successful response to carry a non-null qinmi object.
        activity.levelIcon.setBackgroundResource(LevelUtils.getLevelBackground(level.getQinmi().getLevel()));
        activity.qinmiLevel = level;
    }

    @Override
    public void onError2(RequestError requestError) {

    }
}
