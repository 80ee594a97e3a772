/*
 * Handles the intimacy-level response for ImConversationActivity. It stores the bean, shows the
 * level icon, and gives both to chatLimitChecker. From the level, top and if_attend values it sets
 * chatLimitCheckEnabled and chatLimited and may show level popups. Errors only hide the loading
 * indicator.
 */
package com.zenvidor.hongyan.android.function.message;

import android.view.View;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.CommonQinmiLevelBean;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

class QinmiLevelResultCallback implements BaseRequest.ResponseListener<CommonQinmiLevelBean> {
    final ImConversationActivity activity;

    QinmiLevelResultCallback(ImConversationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(CommonQinmiLevelBean data) {
        // Responses after the activity starts finishing are dropped, so views of a closing
        // activity are not touched.
        if (activity.isFinishing()) return;
        activity.loadingHistory = true;
        activity.qinmiLevel = data;
        // The icon is hidden when isShenheApproved is true. INVISIBLE keeps its space in the
        // layout.
        if (AccountManager.getInstance().isShenheApproved()) {
            activity.levelIcon.setVisibility(View.INVISIBLE);
        } else {
            activity.levelIcon.setVisibility(View.VISIBLE);
        }
        activity.levelIcon.setBackgroundResource(LevelUtils.getLevelBackground(data.getQinmi().getLevel()));
        activity.chatLimitChecker.setLevelBean(activity.qinmiLevel);
        activity.chatLimitChecker.setLevelIcon(activity.levelIcon);
        if (activity.qinmiLevel != null) {
            // Only when role is 0 and the other user's role is 1 is the check enabled. It needs
            // level below top: level 3 with top 5 gives true, 5 with 5 gives false. Other role
            // pairs leave the field unchanged.
            if (activity.role == 0 && activity.userInfo.getRole() == 1) {
                activity.chatLimitCheckEnabled = activity.qinmiLevel.getQinmi().getLevel() < activity.qinmiLevel.getTop();
            }
            // if_attend 0 lifts the chat limit. Any other value sets it.
            if (activity.qinmiLevel.getIf_attend() == 0) {
                activity.chatLimited = false;
            } else {
                activity.chatLimited = true;
            }

            // Level 0 shows the level popup. Level 9 shows gift tips at the icon, but only if that
            // popup exists.
            if (data.getQinmi().getLevel() == 0) {
                activity.showLevelPopup();
            }
            if (data.getQinmi().getLevel() == 9 && activity.giftTipsPopup != null) {
                activity.giftTipsPopup.showAt(activity.levelIcon);
            }
        }
    }

    @Override
    public void onError2(RequestError error) {
        activity.hideLoading();
    }
}
