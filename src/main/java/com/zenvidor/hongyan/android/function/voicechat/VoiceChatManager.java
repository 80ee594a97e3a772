/*
 * Central entry point for voice rooms: a lazily created singleton that forwards room events to one
 * listener, plus static helpers that enter and leave rooms. enterRoom checks microphone permission
 * first and, when it is missing, requests it and resumes through RecordPermissionCallback.
 * enterRoomWithCallback sends the same request with a caller callback and no permission check.
 * Both store their latest request in the shared joinRequest field, and exitRoom releases the
 * heartbeat, the voice channel and the saved state before telling the server.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;
import android.support.v4.content.PermissionChecker;

import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.controller.HeartBeatManager;
import com.zenvidor.hongyan.android.function.voicechat.request.EnterRoomRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.QuitRoomRequest;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

import io.agora.rtc.IRtcEngineEventHandler;

public class VoiceChatManager implements VoiceChatEventListener {

    /**
     * Only one listener is held: setting another replaces it, and setting null stops forwarding.
     */
    private VoiceChatEventListener listener;

    private static VoiceChatManager instance;
    private static EnterRoomRequest joinRequest;

    public interface VoiceChatEnterCallback {
        void onSuccess();

        void onFail();
    }

    public static VoiceChatManager getInstance() {
        if (instance == null) {
            instance = new VoiceChatManager();
        }
        return instance;
    }

    public void setListener(VoiceChatEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onMicroPosChanged(int type, MicroPosBean data) {
        if (listener != null) {
            listener.onMicroPosChanged(type, data);
        }
    }

    @Override
    public void onMicStatus(int type, int status, int opType) {
        if (listener != null) {
            listener.onMicStatus(type, status, opType);
        }
    }

    @Override
    public void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] audioVolumeInfos, int totalVolume) {
        if (listener != null) {
            listener.onVolumeIndication(audioVolumeInfos, totalVolume);
        }
    }

    public static void enterRoom(Context context, int roomId) {
        int per = PermissionChecker.checkSelfPermission(context, "android.permission.RECORD_AUDIO");
        // When RECORD_AUDIO is not granted, the microphone group is requested and this method
        // returns; after a grant, RecordPermissionCallback calls enterRoom again.
        if (per != PermissionChecker.PERMISSION_GRANTED) {
            PermissionUtils permissionUtils = PermissionUtils.permission(new String[]{"android.permission-group.MICROPHONE"});
            permissionUtils.callback(new RecordPermissionCallback(context, roomId));
            permissionUtils.request();
            return;
        }
        // Each call overwrites the field, so isLoading is read from the request that was just
        // built.
        joinRequest = new EnterRoomRequest(roomId, new ChatRoomJoinResponse(context));
        if (!joinRequest.isLoading()) {
            joinRequest.get2();
        }
    }

    public static void enterRoomWithCallback(Context context, int roomId, VoiceChatEnterCallback callback) {
        joinRequest = new EnterRoomRequest(roomId, new ChatRoomEnterResponse(context, callback));
        if (!joinRequest.isLoading()) {
            joinRequest.get2();
        }
    }

    static void exitRoom(int roomId) {
        // The heartbeat release and the channel leave happen before the quit request. The leave is
        // the event an installed engine listener waits for in order to open the next room, and the
        // quit reply is ignored.
        HeartBeatManager.getInstance().release();
        if (VoipManager.getInstance().getRtcEngine() != null) {
            VoipManager.getInstance().getRtcEngine().leaveChannel();
        }
        sfApplication.getInstance().clearSavedBundle();
        QuitRoomRequest req = new QuitRoomRequest(roomId, new EmptyJsonCallback());
        req.get2();
    }
}
