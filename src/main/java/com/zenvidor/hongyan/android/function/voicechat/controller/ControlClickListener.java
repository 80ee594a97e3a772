/*
 * Routes clicks on the room's control views to their actions. These open the family or
 * contribution-rank screens, leave the room for messages, show gift and announcement dialogs, and
 * toggle speaker and microphone mute. It reads the controller's shared state (room detail,
 * buttons, RTC engine) and ignores every click until the room detail has been loaded.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.view.View;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.contributionrank.ContributionRankActivity;
import com.zenvidor.hongyan.android.function.family.FamilyActivity;
import com.zenvidor.hongyan.android.function.message.bean.EmptyMessageBean;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;

class ControlClickListener implements View.OnClickListener {
    final  ChatRoomController controller;

    ControlClickListener(ChatRoomController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive before the room detail is loaded are dropped, and this includes the
        // speaker and microphone toggles, which don't read the detail.
        if(controller.roomDetail == null){
            return;
        }
        switch (v.getId()){
            case R.id.ll_family_tag:
                FamilyActivity.start(controller.context,controller.roomDetail.getFamily_id(),""+controller.roomDetail.getRoom_id());
                break;
            case R.id.iv_msg_tips:
                ChatRoomActivity roomActivity = (ChatRoomActivity) controller.context;
                // Leaves the room with exitRoom(true), unlike the quit popup's false, then posts
                // an EmptyMessageBean through the application's event posting.
                roomActivity.exitRoom(true);
                sfApplication.postEvent(new EmptyMessageBean());
                break;
            case R.id.ll_list:
                ContributionRankActivity.start(controller.context,String.valueOf(controller.roomDetail.getRoom_id()));
                break;
            case R.id.iv_red_envelope_presents:
                controller.showSendGiftDialog(true);
                break;
            case R.id.ll_announcement:
                controller.microPosMenu.show(controller.roomDetail.getRoom_id(),
                        controller.roomDetail.getAnnouncement(), false);
                break;

            case R.id.btn_speaker:
                // The button's selected state doubles as the mute flag. Toggling it first and then
                // reading it back keeps the button, the engine's remote-audio mute and
                // VoipManager's speaker state in step, so selected means all remote streams are
                // muted.
                controller.speakerButton.setSelected(!controller.speakerButton.isSelected());
                controller.rtcEngine.muteAllRemoteAudioStreams(controller.speakerButton.isSelected());
                VoipManager.getInstance().setSpeakerMuted(controller.speakerButton.isSelected());
                break;
            case R.id.btn_microphone:

                // Follows the speaker pattern: the new selected state becomes the local-mute flag
                // handed to the controller and to VoipManager.
                controller.micButton.setSelected(!controller.micButton.isSelected());
                controller.muteLocalAudio(controller.micButton.isSelected());
                VoipManager.getInstance().setMicrophoneMuted(controller.micButton.isSelected());
                break;
            default:
                break;
        }
    }
}
