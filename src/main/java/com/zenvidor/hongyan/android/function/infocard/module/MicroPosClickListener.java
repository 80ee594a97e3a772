/*
 * Click handler for a mic seat. Depending on whether the seat's bean has a user, it asks the voice
 * chat manager either to change the seat holder or to change the seat status, then closes the
 * card.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.view.View;

import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;

/**
 * 下麦、占麦点击
 */
class MicroPosClickListener implements View.OnClickListener {

    final OfflineMicroModule module;
    final MicroPosBean bean;
    final int index;
    final int seat;

    MicroPosClickListener(OfflineMicroModule module, MicroPosBean bean, int index, int seat) {
        this.module = module;
        this.bean = bean;
        this.index = index;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {

        // A non-zero uid takes the first path with the whole bean. A uid of 0 takes the second
        // path with seat and status.
        if (bean.getUid() != 0) {
            //下麦
            VoiceChatManager.getInstance().onMicroPosChanged(index, bean);
        } else {
            //占麦
            VoiceChatManager.getInstance().onMicStatus(index, seat, bean.getStatus());
        }

        // The card is dismissed after either path.
        module.card.dismiss();
    }
}
