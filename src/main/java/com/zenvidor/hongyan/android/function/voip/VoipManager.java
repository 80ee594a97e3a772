package com.zenvidor.hongyan.android.function.voip;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceView;

import com.google.gson.Gson;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voip.bean.DisconnectedBean;
import com.zenvidor.hongyan.android.function.voip.bean.HangupMessageBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.MetaDataUtils;

import io.agora.AgoraAPI;
import io.agora.AgoraAPIOnlySignal;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;

/**
 * Holds the signalling client and the media engine shared by calls and chat rooms, and the state
 * of the current call. Signalling events become CallProxy events; engine events go to the
 * listener set by the current screen.
 */
public class VoipManager {

    private static final String TAG = "voip";

    /**
     * Engine events a call or room screen listens to; one listener at a time.
     */
    public interface EngineListener {
        void onJoinChannelSuccess(String channel, int uid, int elapsed);

        void onLeaveChannel(IRtcEngineEventHandler.RtcStats stats);

        void onConnectionLost();

        void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed);
    }

    /**
     * Other users joining or leaving the media channel.
     */
    public interface UserStateListener {
        void onUserOffline(int uid, int reason);

        void onUserJoined(int uid);
    }

    private static VoipManager instance;

    /**
     * One Gson instance parses the invite, refusal and channel-message extras.
     */
    private final Gson gson = new Gson();
    private String appId;
    private AgoraAPIOnlySignal signal;
    private RtcEngine rtcEngine;
    private SurfaceView rendererView;
    private EngineListener engineListener;
    private UserStateListener userListener;
    /**
     * Replaced by startCall, by an accepted incoming invite, or by setVoipBean.
     */
    private VoipBean voipBean;

    private boolean loggedIn;
    /**
     * Blocks a second login2 until success, failure, logout or setPending clears it.
     */
    private boolean pending;
    private boolean joined;
    /**
     * While true, incoming invites are refused as busy.
     */
    private boolean callActive;
    private boolean userJoined;
    /**
     * connected and forceClose pick the end reason when the invite ends.
     */
    private boolean connected;
    private boolean peerAccepted;
    private boolean forceClose;
    private boolean micMuted;
    private boolean speakerMuted;

    private VoipManager() {
    }

    public static synchronized VoipManager getInstance() {
        if (instance == null) {
            instance = new VoipManager();
        }
        return instance;
    }

    /**
     * Creates the signalling client; called once from the Application.
     */
    public void init() {
        // getRtcEngine uses this same appId, so init must run before the engine is first
        // requested.
        appId = MetaDataUtils.getMetaData("AGORA_APP_ID");
        signal = AgoraAPIOnlySignal.getInstance(sfApplication.getAppContext(), appId);
        signal.callbackSet(new SignalCallback());
    }

    /**
     * Signs in to signalling with the account uid and token. Skipped while a sign-in is pending,
     * when no one is signed in to the app, or when already online.
     */
    public void login() {
        // There is no client before init.
        if (signal == null || pending) {
            return;
        }
        AccountInfo info = AccountManager.getInstance().getAccountInfo();
        if (info == null || TextUtils.isEmpty(info.getUid())) {
            return;
        }
        // The flag and the client's own online state must both say online before signing in is
        // skipped.
        if (loggedIn && signal.isOnline() == 1) {
            return;
        }
        // Set before login2 so a callback arriving at once clears it instead of being overwritten.
        pending = true;
        signal.login2(appId, info.getUid(), info.getAgora_token(), 0, "", 30, 3);
    }

    public AgoraAPIOnlySignal getSignalApi() {
        return signal;
    }

    /**
     * The media engine, created on first use.
     */
    public synchronized RtcEngine getRtcEngine() {
        // Created under the lock so concurrent callers share one engine.
        if (rtcEngine == null) {
            // A failed create is logged and returns null, and the next call tries again. Callers
            // must handle null.
            try {
                rtcEngine = RtcEngine.create(sfApplication.getAppContext(), appId, new EngineHandler());
            } catch (Exception e) {
                AppLogger.debug(TAG, "engine create failed: " + e);
            }
        }
        return rtcEngine;
    }

    /**
     * The local video view, created on first use and reused by every video call.
     */
    public SurfaceView getRendererView() {
        // The view is reused, so it must be removed from its old parent before being added to a
        // new layout.
        if (rendererView == null) {
            rendererView = RtcEngine.CreateRendererView(sfApplication.getAppContext());
        }
        return rendererView;
    }

    /**
     * Starts the state of a new outgoing call.
     */
    public void startCall(VoipBean bean) {
        // userJoined and callActive are left as they are. reset() clears them.
        this.voipBean = bean;
        // Cleared so the new call's end reasons are not taken from the last call.
        peerAccepted = false;
        forceClose = false;
        connected = false;
    }

    /**
     * Clears the state of the call that ended.
     */
    public void reset() {
        // voipBean is kept, so isCurrentChannel still matches the ended call's channel until a new
        // call replaces it.
        callActive = false;
        userJoined = false;
        connected = false;
        peerAccepted = false;
        forceClose = false;
    }

    /**
     * Leaves the media channel (chat room or call).
     */
    public void hangup() {
        // Does nothing before the engine exists. The signalling channel is not left here.
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
    }

    /**
     * Replaces any earlier listener, so only the last screen to set one gets engine events.
     */
    public void setEngineListener(EngineListener listener) {
        this.engineListener = listener;
    }

    public void setUserListener(UserStateListener listener) {
        this.userListener = listener;
    }

    public VoipBean getVoipBean() {
        return voipBean;
    }

    public void setVoipBean(VoipBean voipBean) {
        this.voipBean = voipBean;
    }

    /**
     * Lets callers clear pending so the next login() is not skipped.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * True while in the signalling channel of a call.
     */
    public boolean isJoined() {
        return joined;
    }

    public boolean isInCall() {
        return callActive;
    }

    public void setCallActive(boolean callActive) {
        this.callActive = callActive;
    }

    public boolean isUserJoined() {
        return userJoined;
    }

    public void setUserJoined(boolean userJoined) {
        this.userJoined = userJoined;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isPeerAccepted() {
        return peerAccepted;
    }

    public void setForceClose(boolean forceClose) {
        this.forceClose = forceClose;
    }

    public boolean isMicMuted() {
        return micMuted;
    }

    public void setMicrophoneMuted(boolean micMuted) {
        this.micMuted = micMuted;
    }

    /**
     * The state of the room's speaker button: true when remote audio is muted.
     */
    public boolean isSpeakerOn() {
        return speakerMuted;
    }

    public void setSpeakerMuted(boolean speakerMuted) {
        this.speakerMuted = speakerMuted;
    }

    /**
     * Anything but the video chat type, including no current call, counts as AUDIO.
     */
    private CallType currentCallType() {
        return voipBean != null && voipBean.getChat_type() == CallType.VIDEO.getValue()
                ? CallType.VIDEO : CallType.AUDIO;
    }

    /**
     * False with no current call or a null channel.
     */
    private boolean isCurrentChannel(String channelID) {
        return voipBean != null && channelID != null && channelID.equals(voipBean.getChannel_name());
    }

    /**
     * Signalling events: sign-in state, invites and the call's signalling channel.
     */
    private class SignalCallback extends AgoraAPI.CallBack {

        @Override
        public void onLoginSuccess(int uid, int fd) {
            AppLogger.debug(TAG, "signal login success " + uid);
            loggedIn = true;
            pending = false;
        }

        @Override
        public void onLoginFailed(int ecode) {
            AppLogger.debug(TAG, "signal login failed " + ecode);
            loggedIn = false;
            pending = false;
        }

        @Override
        public void onLogout(int ecode) {
            // A logout also ends membership of the signalling channel.
            loggedIn = false;
            joined = false;
            pending = false;
        }

        @Override
        public void onChannelJoined(String channelID) {
            // Set before CallProxy runs, so its listeners already see isJoined() as true.
            joined = true;
            CallProxy.getInstance().onChannelJoined(channelID);
        }

        @Override
        public void onChannelLeaved(String channelID, int ecode) {
            joined = false;
        }

        @Override
        public void onChannelUserJoined(String account, int uid) {
            CallProxy.getInstance().onCallEvent(uid, currentCallType());
        }

        /**
         * An incoming invite carries the caller's call bean; a busy callee refuses it at once,
         * otherwise the bean is posted for the receipt screen.
         */
        @Override
        public void onInviteReceived(String channelID, String account, int uid, String extra) {
            // A missing or unreadable extra drops the invite without a reply.
            VoipBean bean = null;
            try {
                bean = gson.fromJson(extra, VoipBean.class);
            } catch (Exception e) {
                AppLogger.debug(TAG, "bad invite extra: " + extra);
            }
            if (bean == null) {
                return;
            }
            // The inviting account is stored as the target of the call.
            bean.setTarget_uid(account);
            // A busy callee refuses with REASON_BUSY, which the caller's onInviteRefusedByPeer
            // maps to REMOTE_BUSY_LINE.
            if (callActive) {
                signal.channelInviteRefuse(channelID, account, 0,
                        gson.toJson(new DisconnectedBean(DisconnectedBean.REASON_BUSY)));
                return;
            }
            // Same state reset as startCall, so the new call's end reason starts fresh.
            voipBean = bean;
            peerAccepted = false;
            forceClose = false;
            connected = false;
            sfApplication.postEvent(bean);
        }

        @Override
        public void onInviteAcceptedByPeer(String channelID, String account, int uid, String extra) {
            // Set before the event so CallProxy listeners already see isPeerAccepted() as true.
            peerAccepted = true;
            CallProxy.getInstance().onCallEvent(uid, currentCallType());
        }

        @Override
        public void onInviteRefusedByPeer(String channelID, String account, int uid, String extra) {
            // Any refusal without a readable busy reason counts as REMOTE_REJECT.
            DisconnectedBean bean = null;
            try {
                bean = gson.fromJson(extra, DisconnectedBean.class);
            } catch (Exception e) {
                AppLogger.debug(TAG, "bad refuse extra: " + extra);
            }
            CallProxy.getInstance().onCallDisconnected(bean != null
                    && bean.getReason() == DisconnectedBean.REASON_BUSY
                    ? CallEndReason.REMOTE_BUSY_LINE : CallEndReason.REMOTE_REJECT);
        }

        @Override
        public void onInviteFailed(String channelID, String account, int uid, int ecode, String extra) {
            // Every invite failure, whatever its ecode, is reported as the other side being
            // offline.
            CallProxy.getInstance().onCallDisconnected(CallEndReason.REMOTE_OFFLINE);
        }

        @Override
        public void onInviteEndByPeer(String channelID, String account, int uid, String extra) {
            // forceClose wins over connected. For example, a connected call ended by force close
            // reports FORCE_CLOSE, not REMOTE_HANGUP.
            CallProxy.getInstance().onCallDisconnected(forceClose ? CallEndReason.FORCE_CLOSE
                    : connected ? CallEndReason.REMOTE_HANGUP : CallEndReason.REMOTE_CANCEL);
        }

        @Override
        public void onInviteEndByMyself(String channelID, String account, int uid) {
            // Same order as for the other side's end, but with the local reasons.
            CallProxy.getInstance().onCallDisconnected(forceClose ? CallEndReason.FORCE_CLOSE
                    : connected ? CallEndReason.HANGUP : CallEndReason.CANCEL);
        }

        /**
         * The other side's hang-up notice (see VoipCallMessages.sendHangupMessage).
         */
        @Override
        public void onMessageChannelReceive(String channelID, String account, int uid, String msg) {
            // Unreadable messages are only logged. Anything but a hang-up notice is ignored.
            try {
                HangupMessageBean bean = gson.fromJson(msg, HangupMessageBean.class);
                // The channel check keeps a late notice from an earlier call from ending the
                // current one.
                if (bean != null && bean.getReason() == HangupMessageBean.REASON_HANGUP
                        && isCurrentChannel(bean.getChannel_name())) {
                    CallProxy.getInstance().onCallDisconnected(CallEndReason.REMOTE_HANGUP);
                }
            } catch (Exception e) {
                AppLogger.debug(TAG, "channel message: " + msg);
            }
        }
    }

    /**
     * Media engine events, passed to the current listeners.
     */
    private class EngineHandler extends IRtcEngineEventHandler {

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            // Engine events are dropped while no screen has set a listener.
            if (engineListener != null) {
                engineListener.onJoinChannelSuccess(channel, uid, elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            if (engineListener != null) {
                engineListener.onLeaveChannel(stats);
            }
        }

        @Override
        public void onConnectionLost() {
            if (engineListener != null) {
                engineListener.onConnectionLost();
            }
        }

        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            if (engineListener != null) {
                engineListener.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            if (userListener != null) {
                userListener.onUserJoined(uid);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            if (userListener != null) {
                userListener.onUserOffline(uid, reason);
            }
        }

        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            // Volume reports always go to the chat room manager, whichever listener is set.
            VoiceChatManager.getInstance().onVolumeIndication(speakers, totalVolume);
        }
    }
}
