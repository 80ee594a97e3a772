/*
 * Callback set for voice room events: micro position changes, microphone status changes and volume
 * reports. VoiceChatManager implements it and forwards each call to its single registered
 * listener.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;

import io.agora.rtc.IRtcEngineEventHandler;

public interface VoiceChatEventListener {

    void onMicroPosChanged(int type, MicroPosBean data);

    void onMicStatus(int uid, int status, int opType);

    void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume);
}
