/*
 * Click handler for the gift row. It opens VoipSendGiftActivity's micro-gift screen for the stored
 * uid and seat list, reading the room id from the ChatRoomManager singleton at click time rather
 * than bind time, so a room detail must be loaded when the row is tapped. The module's card is
 * then dismissed.
 */
package com.zenvidor.hongyan.android.function.infocard.module;

import android.content.Context;
import android.view.View;

import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;

import java.util.List;

class SendGiftClickListener
        implements View.OnClickListener {
    final SendGiftModule module;
    final Context context;
    final String uid;
    final List resultList;

    SendGiftClickListener(SendGiftModule paramSendGiftModule, Context paramContext, String paramString, List paramList) {
        this.module = paramSendGiftModule;
        this.context = paramContext;
        this.uid = paramString;
        this.resultList = paramList;
    }

    public void onClick(View paramView) {
        VoipSendGiftActivity.startMicroGift(this.context, this.uid, ChatRoomManager.getInstance().getRoomDetail().getRoom_id(), true, this.resultList, false);
        this.module.card.dismiss();
    }
}
