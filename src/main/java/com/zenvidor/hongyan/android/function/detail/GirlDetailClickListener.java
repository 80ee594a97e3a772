/*
 * Dispatches taps on the girl detail screen by view id: follow, private chat, video or voice call,
 * joining her voice room, the full-size avatar, the charisma list and her honey friends. All of
 * these need the girl's detail and bean to be loaded and are ignored until then. The no-network
 * refresh button works regardless and reloads the girl data.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.common.LoginNavigator;
import com.zenvidor.hongyan.android.module.plugin.PluginUpdateManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ImageDetailActivity;
import com.zenvidor.hongyan.android.function.honey.HoneyActivity;
import com.zenvidor.hongyan.android.function.honey.HoneyListActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

class GirlDetailClickListener extends ThrottledClickListener {
    final GirlDetailActivity activity;

    GirlDetailClickListener(GirlDetailActivity detail) {
        this.activity = detail;
    }

    @Override
    public void onThrottledClick(View view) {
        // Every case below reads the girl bean, so this guard keeps them from running before the
        // detail request has filled it.
        if (activity.girlDetail != null && activity.girlDetail.getmGirlBean() != null) {
            switch (view.getId()) {
                case R.id.tvFollow: {
                    // The follow tap first asks the activity for the block state instead of
                    // changing attention directly.
                    activity.requestBlockState();
                    break;
                }
                case R.id.ll_im_talk:
                    // A logged-out user is sent to the login screen instead of a chat.
                    if (!AccountManager.getInstance().isLogin()) {
                        LoginNavigator.gotoLoginByRole(activity);
                        break;
                    }
                    // The chat needs the RongIM client. The conversation is private, keyed by
                    // girlId and titled with her nickname.
                    if (RongIM.getInstance() != null && activity.girlDetail != null && activity.girlDetail.getmGirlBean() != null) {
                        sfApplication.getInstance().startConversation(activity, Conversation.ConversationType.PRIVATE, activity.girlId, activity.girlDetail.getmGirlBean().getNickname());
                    }
                    break;
                case R.id.ll_watch: {
                    // The call is refused with a toast only when the talk status is present and
                    // both the video flag and the voice flag differ from 1. A missing status lets
                    // the call go ahead.
                    if (activity.girlDetail.getmGirlBean().getBeauty_talk_status() != null
                            && activity.girlDetail.getmGirlBean().getBeauty_talk_status().getCan_video() != 1
                            && activity.girlDetail.getmGirlBean().getBeauty_talk_status().getCan_voice() != 1) {
                        ToastUtils.showToastRes(R.string.str_user_not_accept_call_video);
                        break;
                    }
                    BeautyItemBean beautyItemBean = new BeautyItemBean();
                    beautyItemBean.setAge(activity.girlDetail.getmGirlBean().getAge());
                    beautyItemBean.setHeader_url(activity.girlDetail.getmGirlBean().getHeader());
                    beautyItemBean.setDistance(activity.girlDetail.getmGirlBean().getDistance());
                    beautyItemBean.setNickname(activity.girlDetail.getmGirlBean().getNickname());
                    // A girlId that is not a decimal integer, such as "12a", is only logged and
                    // the bean's id is left unset, so the call still goes ahead.
                    try {
                        beautyItemBean.setId(Integer.parseInt(activity.girlId));
                    } catch (Exception ex) {
                        AppLogger.error("GirlDetailActivity","beautyItemBean.parseInt(Integer.getInteger(mGirlId)) fail");
                    }
                    // Call setup goes through PluginUpdateManager with the application context,
                    // the activity, the beauty-space call source value and the bean built above.
                    PluginUpdateManager.getInstance(activity.getApplicationContext()).prepare(activity, activity.girlId, CallSource.BEAUTY_SPACE.getValue()
                            ,null,31,beautyItemBean );
                    break;
                }
                case R.id.ll_playing: {
                    // Passes the bean's in-room value to VoiceChatManager to join that room.
                    VoiceChatManager.enterRoom(activity, activity.girlDetail.getmGirlBean().getIn_room());
                    break;
                }
                case R.id.ivAvatar: {//点击头像查看大图
                    Intent intent = new Intent(activity, ImageDetailActivity.class);
                    // The viewer gets the beauty header URL under the "url" extra, not the header
                    // copied into the call bean.
                    intent.putExtra("url", activity.girlDetail.getmGirlBean().getBeauty_header());
                    activity.startActivity(intent);
                    break;
                }
                case R.id.rl_charisma: {
                    // An analytics event is logged first, and the charisma list receives the whole
                    // girl bean as the "girlbean" extra.
                    MobclickAgent.onEvent(activity,"beautyroom_meilizhi");
                    Intent intent = new Intent(activity,HoneyListActivity.class);
                    intent.putExtra("girlbean",activity.girlDetail.getmGirlBean());
                    activity.startActivity(intent);
                    break;
                }
                case R.id.iv_relation: {//点击蜜友
                    // The honey friends screen is keyed by the bean's beauty uid, not by girlId.
                    HoneyActivity.start(activity,activity.girlDetail.getmGirlBean().getBeauty_uid());
                    break;
                }
                default:
                    break;
            }
        }
        // This check sits outside the loaded-data guard so that a failed first load can still be
        // retried. The loading view is shown and the no-network layout hidden before the new
        // request starts.
        if (view.getId() == R.id.rl_no_network_refresh) {
            activity.loadingView.setVisibility(View.VISIBLE);
            activity.noNetworkLayout.setVisibility(View.GONE);
            activity.requestGirlData();
        }
    }
}
