/*
 * Routes clicks from QiuLiaoFragment's views by id: the beauty toggle for VIP users, the
 * voice/video pair, the call button and the tips close button.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;

class QiuLiaoClickListener implements View.OnClickListener {
    final QiuLiaoFragment fragment;

    QiuLiaoClickListener(QiuLiaoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch(view.getId()) {
            case R.id.btn_select_beauty:
                // Non-VIP users get the privilege dialog instead, and the toggle keeps its state.
                if (AccountManager.getInstance().getAccountInfo().isVip()) {
                    fragment.selectBeautyButton.setSelected(!fragment.selectBeautyButton.isSelected());
                } else {
                    fragment.showPrivilegeDialog();
                }
                break;
            case R.id.btn_voice:
                // Voice and video stay mutually exclusive because both buttons are set on each
                // click.
                fragment.videoButton.setSelected(false);
                fragment.voiceButton.setSelected(true);
                break;
            case R.id.btn_video:
                fragment.videoButton.setSelected(true);
                fragment.voiceButton.setSelected(false);
                break;
            case R.id.btn_ok:
                // The call type follows the voice button: selected means AUDIO, otherwise VIDEO,
                // so with neither selected a video call is launched.
                VoipCallHelper.launchSingleCall(fragment.getActivity(), (fragment.voiceButton.isSelected() ? CallType.AUDIO : CallType.VIDEO).getValue());
                break;
            // The close choice is stored under is_qinliao_tips_close and committed, so it outlives
            // this fragment.
            case R.id.btn_close:
                fragment.tipsLayout.setVisibility(View.GONE);
                sfApplication.getInstance().getAppConfig().setBoolean("is_qinliao_tips_close", true);
                sfApplication.getInstance().getAppConfig().commitEdits();
        }

    }
}
