/*
 * Routes throttled taps on the profile screen to their targets: tag editing, settings, followings,
 * fans, purchases, level and profile editing. Most entries log an analytics event before starting
 * a screen. Most also read the fragment's userBean, so it must be loaded before these views are
 * tapped. Opening the fans list also clears the new-fans badge and its stored count.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.function.buy.PurchaseActivity;
import com.zenvidor.hongyan.android.function.mine.attent.AttentListActivity;
import com.zenvidor.hongyan.android.function.mine.editinfo.EditinfoActivity;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.mine.setting.SettingActivity;

import com.umeng.analytics.MobclickAgent;

class MineFragmentClickListener extends ThrottledClickListener {
    final MineFragment fragment;

    MineFragmentClickListener(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onThrottledClick(View view) {
        switch(view.getId()) {
            // Both tag views open the same editor with the user's current like and talk labels.
            case R.id.ll_edit_talk_tag:
            case R.id.ll_edit_talk_tag2:
                TalkTagSelectActivity.start(this.fragment.getActivity(), this.fragment.userBean.getLike_label(), this.fragment.userBean.getTalk_label());
                break;
            case R.id.ivSettings: {
                MobclickAgent.onEvent(this.fragment.getContext(), "my_setting");
                Intent intent = new Intent(this.fragment.getActivity(), SettingActivity.class);
                this.fragment.startActivity(intent);
                break;
            }
            case R.id.tvFollowings: {
                MobclickAgent.onEvent(this.fragment.getContext(), "my_guanzhu");
                Intent intent = new Intent(this.fragment.getActivity(), AttentListActivity.class);
                intent.putExtra("attent_num", this.fragment.userBean.getAttent_num());
                intent.putExtra("uid", this.fragment.userBean.getUid());
                this.fragment.startActivity(intent);
                break;
            }
            case R.id.tvFans: {
                MobclickAgent.onEvent(this.fragment.getContext(), "my_fensi");
                // The badge reset runs only when the badge view exists, while the fans screen
                // opens either way.
                if(this.fragment.fansBadge != null) {
                    // reset the stored new-fans counter and notify listeners
                    this.fragment.fansBadge.hide();
                    sfApplication.getInstance().appConfig.setInt("new_fans_num", 0);
                    // commitEdits follows setInt so the zeroed counter is saved before the event
                    // is posted.
                    sfApplication.getInstance().appConfig.commitEdits();
                    FansCountEvent event = new FansCountEvent();
                    // The event type is 2, the same value passed below as the "type" extra.
                    event.type = 2;
                    sfApplication.postEvent(event);
                }

                Intent intent = new Intent(this.fragment.getActivity(), FansActivity.class);
                intent.putExtra("uid", this.fragment.userBean.getUid());
                intent.putExtra("type", 2);
                this.fragment.startActivity(intent);
                break;
            }
            case R.id.rl_mine_hongyanbi:
                // The coin and VIP entries call the same start method with different argument
                // pairs; the VIP pair matches MineGoldVipClickListener.
                PurchaseActivity.start(this.fragment.getActivity(), 1, 0);
                break;
            case R.id.rl_mine_vip:
                MobclickAgent.onEvent(this.fragment.getContext(), "my_goldvip");
                PurchaseActivity.start(this.fragment.getActivity(), 0, 33);
                break;
            case R.id.iv_userlevel:
                // The whole userBean goes to the level screen as the "mine_userbean" extra.
                this.fragment.startActivity(new Intent(this.fragment.getActivity(), MyLevelActivity.class).putExtra("mine_userbean", this.fragment.userBean));
                break;
            case R.id.ivEdit:
                EditinfoActivity.launch(this.fragment.getActivity(), this.fragment.userBean, false, false);
                break;
            // Taps on any other id do nothing.
            default:
                break;
        }

    }
}
