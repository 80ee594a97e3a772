package com.zenvidor.hongyan.android.function.voip;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.adapter.MicroPosSelectAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;

/**
 * Makes the chosen seat's user the receiver of the room gift.
 */
class MicroPosSelectListener implements MicroPosSelectAdapter.OnItemSelectListener {
    final VoipSendGiftActivity activity;

    MicroPosSelectListener(VoipSendGiftActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(View v, int position) {
        // A missing list or an out-of-range position is ignored, keeping the previous receiver.
        if (activity.microBeans == null || position < 0 || position >= activity.microBeans.size()) {
            return;
        }
        MicroPosBean bean = activity.microBeans.get(position);
        // The seat's uid becomes the receiver id as a string. Nickname and avatar are stored
        // alongside it.
        activity.girlId = String.valueOf(bean.getUid());
        activity.microNickname = bean.getNickname();
        activity.microAvatar = bean.getAvatar();
    }
}
