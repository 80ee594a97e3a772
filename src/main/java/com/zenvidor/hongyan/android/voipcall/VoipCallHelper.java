/*
 * Starts and ends one-to-one voice and video calls. checkPermissionsThenCall requires camera and
 * audio permissions before startCall sends a CallRequest for the bean. startCallInternal instead
 * first loads the target's info through a BeautyVoiceOrVideoInfoRequest, and checkRemoteAccepts
 * can test that response against the call type. Every entry that opens or prepares a call first
 * posts a HangupEvent and ends any shown CallReceiptFloatWindow with REJECT. The requests are kept
 * in static fields, so each new call replaces the previous request object.
 */
package com.zenvidor.hongyan.android.voipcall;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.module.plugin.request.BeautyVoiceOrVideoInfoRequest;
import com.zenvidor.hongyan.android.common.bean.HangupEvent;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.voicechat.CallReceiptFloatWindow;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.SingleCallActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.request.CallRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.permission.PermissionUtils;

public class VoipCallHelper {
    private static CallRequest voipCall;
    private static BeautyVoiceOrVideoInfoRequest callRequest;
    static boolean busy;

    static void startCall(Context context, VoipBean bean) {
        // The callback keeps the bean and context so the call can continue when the response
        // arrives.
        voipCall = new CallRequest(bean.getTarget_uid(), bean.getChat_type(),
                bean.getSource(), bean.getInviteId(),
                new VoipCallCallback(bean, context));
        if (!voipCall.isLoading()) {
            voipCall.get2();
        }
    }

    static void checkPermissionsThenCall(Context context, VoipBean bean) {
        // Both camera and audio recording must already be granted to call at once. If either is
        // missing, the request below asks for the camera and microphone permission groups, and
        // CallPermissionCallback gets the same context and bean to carry on.
        int cameraState = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.CAMERA);
        int writeState = PermissionChecker.checkSelfPermission(context, android.Manifest.permission.RECORD_AUDIO);
        if (cameraState == PackageManager.PERMISSION_GRANTED &&
                writeState == PackageManager.PERMISSION_GRANTED) {
            VoipCallHelper.startCall(context, bean);
        } else {
            PermissionUtils permissionUtils = PermissionUtils.create(new String[]{"android.permission-group.CAMERA", "android.permission-group.MICROPHONE"});
            permissionUtils.setCallback(new CallPermissionCallback(context, bean));
            permissionUtils.request();
        }
    }

    /**
     * Returns true when the beauty tip dialog was shown; the call then continues only through the
     * dialog's OK listener, so the caller must not start it itself. The tip appears only for
     * VIDEO_CHAT sources whose tip flag in DeskPrefs is not yet set.
     */
    static boolean showBeautyTipIfNeeded(Context context, VoipBean bean) {
        DeskPrefs deskPrefs = DeskPrefs.open(context);

        if (!deskPrefs.isVideoChatTipsShown() && (bean.getSource() == CallSource.VIDEO_CHAT.getValue())) {
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.setDescriptionRes(R.string.tips_video_chat_with_beauty);
            dialog.setNoAskListener(new AdvertBannerBinder());
            dialog.setOkButtonRes(R.string.str_dialog_ok, new CallClickListener(context, bean));
            dialog.setCancelButtonRes(R.string.title_think_more, new DismissClickListener(dialog));
            dialog.show();
            return true;
        }
        return false;
    }

    private static void startCallInternal(final Context context, final VoipBean bean, final int scene) {
        // Any ongoing call is told to hang up, and an open receipt window is closed as rejected,
        // before the new call's target info is requested.
        sfApplication.postEvent(new HangupEvent());
        if (CallReceiptFloatWindow.isShown()) {
            CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
        }
        callRequest = new BeautyVoiceOrVideoInfoRequest(bean.getTarget_uid(),
                new BeautyInfoCallback(bean, scene, context));
        if (!callRequest.isLoading()) {
            callRequest.get2();
        }
    }

    public static void launchSingleCall(Context context, int chatType) {
        sfApplication.postEvent(new HangupEvent());
        if (CallReceiptFloatWindow.isShown()) {
            CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
        }
        SingleCallActivity.startQuickMatchIncoming(context, chatType);
    }

    public static void endCall(boolean pending) {
        // The pending flag is set first, and the signal login only runs when a signal API exists;
        // otherwise only the flag changes.
        VoipManager.getInstance().setPending(pending);
        if (VoipManager.getInstance().getSignalApi() != null) {
            VoipManager.getInstance().login();
        }
    }

    public static void startAudioCall(Context context) {
        sfApplication.postEvent(new HangupEvent());
        if (CallReceiptFloatWindow.isShown()) {
            CallReceiptFloatWindow.onCallEnd(CallEndReason.REJECT);
        }
        SingleCallActivity.startQuickMatchPick(context, CallType.AUDIO.getValue());
    }

    /**
     * Returns true only when the status for the bean's chat type equals 1: video_status for type
     * 1, voice_status for type 0. For example, chat type 1 with video_status 0 shows the
     * not-accepting toast and returns false. Any other chat type always returns false. The level
     * is only logged.
     */
    static boolean checkRemoteAccepts(Context context, BeautyVoiceOrVideoInfoBean response, VoipBean bean, int scene) {
        int targetLevel = response.getLevel();
        AppLogger.log("hhq", "targetLevel:" + targetLevel + "free_call:" + AccountManager.getInstance().getRemainFreeCall());
        boolean isRemoteRefuse = false;
        // chat type 1 is video, 0 is voice
        if (bean.getChat_type() == 1) {
            if (response.getVideo_status() == 1) {
                isRemoteRefuse = true;
            }
        } else if (bean.getChat_type() == 0) {
            if (response.getVoice_status() == 1) {
                isRemoteRefuse = true;
            }
        }

        if (!isRemoteRefuse) {
            ToastUtils.showToastRes(R.string.str_user_not_accept_call_voice);
            return false;
        }

        return true;
    }

    public static void startCallWithScene(Context context, VoipBean bean, int scene) {
        startCallInternal(context, bean, scene);
    }

    public static void endChannelCall(final Context context, String channel_id, String channel_time, String reason) {
        // The end request applies only to the current call: its channel id and time, in string
        // form, must equal the given values. For example, a current channel_id of 42 matches only
        // "42".
        VoipBean voipBean = VoipManager.getInstance().getVoipBean();
        String id = String.valueOf(voipBean.getChannel_id());
        String time = String.valueOf(voipBean.getChannel_time());
        if (!TextUtils.isEmpty(id) && id.equals(channel_id) && !TextUtils.isEmpty(time) && time.equals(channel_time)) {
            // Force close is flagged and the reason stored before the end signal is sent, so both
            // are already set on the bean and manager when the channel closes.
            VoipManager.getInstance().setForceClose(true);
            voipBean.setForce_close_reason(reason);
            VoipManager.getInstance().getSignalApi().channelInviteEnd(voipBean.getChannel_name(), voipBean.getTarget_uid(), 0);
        }
    }

}
