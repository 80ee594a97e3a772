/*
 * Runnable built from one RTC volume report, holding the total volume and the per-speaker infos.
 * When the total exceeds 60, each speaker above 60 gets a voice animation through the advert
 * controller. The wear effect also shows on that speaker's mic-seat avatar when the seat's view is
 * laid out and its status is 0.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.voicechat.ui.MicWearHeaderView;
import com.zenvidor.hongyan.android.log.AppLogger;

import io.agora.rtc.IRtcEngineEventHandler;

class SpeakerVolumeTask implements Runnable{
    final ChatRoomController controller;
    /**
     * Total volume of the report; nothing happens unless it exceeds 60.
     */
    final int volume;
    final IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos;

    SpeakerVolumeTask(ChatRoomController controller, int volume, IRtcEngineEventHandler.AudioVolumeInfo[] volumeInfos) {
        this.controller = controller;
        this.volume = volume;
        this.volumeInfos = volumeInfos;
    }

    @Override
    public void run() {

        //声波
        if (volume > 60) {
            for (int i = 0; i < volumeInfos.length; i++) {
                // A uid of 0 is overwritten in the array with the signed-in account's uid, so the
                // local speaker is matched against seats by account id.
                if(volumeInfos[i].uid==0){
                    volumeInfos[i].uid = Integer.valueOf(AccountManager.getInstance().getAccountInfo().getUid());
                }
                AppLogger.log(ChatRoomController.TAG, "speaker uid:" + volumeInfos[i].uid+",speaker vol:"+volumeInfos[i].volume+",num:"+i);
                if(volumeInfos[i].volume>60){
                    controller.fragment.getAdvertController().playVoiceAnimation(volumeInfos[i].uid);
                }
                // Seat j qualifies only if it holds this uid, has status 0 and has a view at
                // position j. findViewByPosition returns null for seats that are not laid out, and
                // those seats are skipped.
                if(controller.microPosList !=null&& volumeInfos[i].volume >60&& controller.microLayoutManager!=null){
                    for (int j = 0; j < controller.microPosList.size(); j++) {
                        if(controller.microPosList.get(j).getUid()==volumeInfos[i].uid&&controller.microLayoutManager.findViewByPosition(j)!=null&&controller.microPosList.get(j).getStatus()==0){
                            MicWearHeaderView wearheader = (MicWearHeaderView) controller.microLayoutManager.findViewByPosition(j).findViewById(R.id.avatar_user);
                            wearheader.showWearDialog();
                        }
                    }
                }
            }
        }
    }
}
