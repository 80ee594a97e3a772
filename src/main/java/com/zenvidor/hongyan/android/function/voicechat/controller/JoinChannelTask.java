/*
 * Joins the RTC channel named in the loaded room detail as an audience member, using the signed-in
 * account's uid as the numeric RTC user id, then logs the engine's join result code.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.text.TextUtils;

import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.log.AppLogger;

class JoinChannelTask implements Runnable{
    final ChatRoomController controller;

    JoinChannelTask(ChatRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        String uid = AccountManager.getInstance().getAccountInfo().getUid();
        // Without a uid there is no account to join as, so no join is attempted.
        if(TextUtils.isEmpty(uid)){
            return;
        }
        // join as audience
        controller.rtcEngine.setClientRole(2);
        // Integer.valueOf throws NumberFormatException unless the uid is a decimal int: "12345"
        // parses, "u123" throws.
        int joinResult =  controller.rtcEngine.joinChannel(controller.roomDetail.getChannel_key(),
                controller.roomDetail.getChannel_name(), "", Integer.valueOf(uid));

        AppLogger.log("rtc", "channelkey:" + controller.roomDetail.getChannel_name()+",joinResult:"+joinResult);
    }
}
