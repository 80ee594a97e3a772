/*
 * Routes clicks on BeautyMineFragment's profile page to the earnings, honey list, avatar and
 * nickname, signature, invite, settings, basic info, fans and attention screens. Each route passes
 * what it needs from the fragment's girlBean. The fans route also clears the stored new-fans count
 * and posts a FansCountEvent before it opens the list.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Intent;
import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.honey.HoneyListActivity;
import com.zenvidor.hongyan.android.function.mine.attent.AttentListActivity;
import com.zenvidor.hongyan.android.function.mine.editinfo.BeautyBasicInfoActivity;
import com.zenvidor.hongyan.android.function.mine.editinfo.EditAvatarNicknameActivity;
import com.zenvidor.hongyan.android.function.mine.editinfo.EditSignatureActivity;
import com.zenvidor.hongyan.android.function.mine.invitefriend.InviteFriendActivity;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.mine.setting.SettingActivity;
import com.zenvidor.hongyan.android.function.withdrawals.MyProfitActivity;

class BeautyMineClickListener implements View.OnClickListener {
    final BeautyMineFragment fragment;

    BeautyMineClickListener(BeautyMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Until girlBean is set, every click is ignored, including invite and settings, which do
        // not read it.
        if(this.fragment.girlBean == null) {
            return;
        }

        Intent intent;
        switch(view.getId()) {
            case R.id.ly_earnings:
                // The flag is true only when getIf_first_draw() returns exactly 1; any other value
                // passes false.
                MyProfitActivity.start(fragment.getActivity(), this.fragment.girlBean.getIf_first_draw() == 1);
                return;
            // rl_charisma and rl_detail_relation_list both open HoneyListActivity with the same
            // bean.
            case R.id.rl_charisma:
                HoneyListActivity.start(this.fragment.getActivity(), this.fragment.girlBean);
                return;
            case R.id.rl_nickname:
                EditAvatarNicknameActivity.start(this.fragment.getActivity(), this.fragment.girlBean);
                return;
            case R.id.ll_signature:
                intent = new Intent(this.fragment.getActivity(), EditSignatureActivity.class);
                // Only the signature string is passed, not the whole bean.
                intent.putExtra("signature", this.fragment.girlBean.getSignature());
                this.fragment.startActivity(intent);
                return;
            case R.id.rl_invitefriend:
                intent = new Intent(this.fragment.getActivity(), InviteFriendActivity.class);
                this.fragment.startActivity(intent);
                return;
            case R.id.rl_setting:
                intent = new Intent(this.fragment.getActivity(), SettingActivity.class);
                this.fragment.startActivity(intent);
                return;
            case R.id.rl_detail:
                intent = new Intent(this.fragment.getActivity(), BeautyBasicInfoActivity.class);
                // The whole bean is sent as an extra, so GirlBean must be a type that putExtra
                // accepts, such as Serializable or Parcelable.
                intent.putExtra("girlBean", this.fragment.girlBean);
                this.fragment.startActivity(intent);
                return;
            case R.id.rl_fans:
                // The badge is reset only when the fragment has a fansBadge; the fans list opens
                // either way.
                if(this.fragment.fansBadge != null) {
                    this.fragment.fansBadge.hide();
                    // The stored "new_fans_num" is set to 0 and committed before the event is
                    // posted, so anything that reads the config when the event arrives sees zero.
                    sfApplication.getInstance().appConfig.setInt("new_fans_num", 0);
                    sfApplication.getInstance().appConfig.commitEdits();
                    FansCountEvent event = new FansCountEvent();
                    event.type = 2;
                    sfApplication.postEvent(event);
                }

                FansActivity.start(this.fragment.getActivity(), this.fragment.girlBean.getBeauty_uid(), 1);
                return;
            case R.id.rl_attention:
                AttentListActivity.launch(this.fragment.getActivity(), this.fragment.girlBean.getBeauty_uid(), this.fragment.girlBean.getAttention_num());
                return;
            // Same destination as rl_charisma above.
            case R.id.rl_detail_relation_list:
                HoneyListActivity.start(this.fragment.getActivity(), this.fragment.girlBean);
                return;
            // Unknown ids do nothing.
            default:
                break;
        }

    }
}
