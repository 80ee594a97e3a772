/*
 * Applies the user-info map fetched for a chat screen to its ImConversationActivity. It stores the
 * chat target's entry and the signed-in account's own entry, sets the title, and refreshes
 * RongIM's user cache. When the activity's role is 0 and the target's role is 1, it sets up the
 * per-peer helpers. All state lives on the activity passed in, so every step reads and writes that
 * activity's fields directly. On error it only hides loading and shows the guide dialog.
 */
package com.zenvidor.hongyan.android.function.message;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.helper.ClickStatsRecorder;
import com.zenvidor.hongyan.android.function.message.helper.QinmiLevelManager;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.StringUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

class ConversationInfoCallback implements BaseRequest.ResponseListener<Map<String, HongyanImUserInfo>> {

    final ImConversationActivity activity;

    ConversationInfoCallback(ImConversationActivity activity){
        this.activity=activity;
    }
    @Override
    public void onSuccess(Map<String, HongyanImUserInfo> response) {
        // A finishing activity is on its way out, so the response is dropped before any view or
        // field is touched.
        if (activity.isFinishing()) {
            return;
        }
        activity.userInfo = response.get(activity.chatTargetId);
        // peerInfo holds the entry for the signed-in account's own uid, not the chat target;
        // either lookup is null when the map lacks that id.
        activity.peerInfo = response.get(AccountManager.getInstance().getAccountInfo().getUid());

        if (activity.userInfo != null) {
            // Target "1000" gets 26 as the limit passed to ellipsizeToWidth, and any other target
            // gets 20.
            int textSize = "1000".equals(activity.chatTargetId) ? 26 : 20;
            activity.titleView.setText(StringUtils2.ellipsizeToWidth(activity.userInfo.getNickname(), textSize));

            // Target "1000" skips both nickname handling and the level icon.
            if (activity.chatTargetId != null && !activity.chatTargetId.equals("1000")) {
                if (!AccountManager.getInstance().isPurchasedVip()) {
                    activity.handleNickname(activity.userInfo.getNickname());
                }
                if (activity.role == 0 && activity.userInfo.getRole() == 1) {
                    Drawable drawable = activity.getResources().getDrawable(LevelUtils.getLevelIcon(activity.userInfo.getLevel()));
                    // setCompoundDrawables draws nothing useful without bounds, so the icon's
                    // minimum width and height are set first.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    activity.titleView.setCompoundDrawablePadding(DensityUtils.dpToPx(2));
                    activity.titleView.setCompoundDrawables(drawable, null, null, null);
                }
            }
            //拉取到的用户数据可能有变更，需要刷新缓存的userInfo，比如头像
            String name = activity.userInfo.getNickname();
            String portraitStr = activity.userInfo.getHeader();
            // A null header gives a null portrait URI instead of parsing null.
            Uri portraitUri = portraitStr != null ? Uri.parse(portraitStr) : null;
            UserInfo userInfo = new UserInfo(activity.chatTargetId, name, portraitUri);
            RongIM.getInstance().refreshUserInfoCache(userInfo);
        }

        if (activity.role == 0 && activity.userInfo != null) {
            if (activity.userInfo.getRole() == 1) {
                // Created once and kept on the activity, so a repeated response reuses the same
                // manager.
                if (activity.chatLimitChecker == null) {
                    activity.chatLimitChecker = new QinmiLevelManager(activity,activity.uid, activity.chatTargetId, new QinmiLevelCallback(this));
                }

                if (AccountManager.getInstance().isPurchased()) {
                    activity.startBeautyStarPoll();
                }

                if (!AccountManager.getInstance().isShenheApproved()) {
                    activity.conversationFragment.listView.requestYoupiaoInfo(activity.userInfo, activity);
                }
                RongIM.getInstance().setSendMessageListener(RongListeners.getDefaultSendMessageListener());

                // The recorder is needed unless the account has bought both VIP and youpiao.
                if (!AccountManager.getInstance().isPurchasedVip()
                        || !AccountManager.getInstance().isPurchasedYoupiao()) {
                    if (activity.messageManager == null) {
                        activity.messageManager = new ClickStatsRecorder(activity, activity.chatTargetId);
                    }
                }
            } else {
                // A target whose role is not 1 gets no helpers; gift tips and loading are simply
                // hidden.
                activity.hideGiftTips();
                activity.hideLoading();
            }
        }

        // This runs on every success that is not dropped, so the adapter may receive null for
        // either side.
        activity.conversationFragment.getMessageAdapter().setOtherUserInfo(activity.userInfo);
        activity.conversationFragment.getMessageAdapter().setSelfUserInfo(activity.peerInfo);
    }

    @Override
    public void onError2(RequestError error) {
        activity.hideLoading();
        activity.showGuideDialog();
    }
}
