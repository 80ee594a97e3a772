/*
 * Manages the overlay window shown while a voice room runs in the background, and keeps the local
 * voice state in step with room events. start takes the room bean from a bundle, restores the mic
 * position from ChatRoomManager and shows the overlay only with overlay permission. While shown,
 * the controller listens on the event bus for sent messages and on HeartBeatManager for
 * heartbeats. These update the mic position, the RTC client role and the mute state, or close the
 * room when the current user is kicked or locked. closeRoom tears everything down and notifies the
 * server. removeFloatView removes the overlay and, when not resuming, closes the joined room.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.controller.HeartBeatManager;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomMessageManager;
import com.zenvidor.hongyan.android.function.voicechat.request.QuitRoomRequest;
import com.zenvidor.hongyan.android.function.voicechat.message.BlockMicroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.CleanChannelMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideMircroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PadLockMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.UpperMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.messages.SentMessageWrapper;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.mob.tools.utils.DeviceHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.Message;

public class FloatWindowController implements HeartBeatManager.HeartBeatObserver {

    /**
     * Read once from display metrics at construction.
     */
    int screenHeight = 0;
    Context context;
    ChatRoomDetailBean roomDetail;
    WindowManager windowManager;
    WindowManager.LayoutParams layoutParams;
    View floatView;
    private final String TAG = FloatWindowController.class.getSimpleName();
    /**
     * True while the overlay is added; guards showFloatView against adding it twice and is reset
     * by removeFloatView.
     */
    private boolean isShowing = false;
    /**
     * Set when the overlay is first shown and cleared only by closeRoom; showFloatView uses it to
     * unregister a leftover bus registration before registering again.
     */
    private boolean isAttached = false;
    /**
     * Default overlay offsets from dimension resources; showFloatView writes them into
     * layoutParams on every show, so each new overlay starts at this spot.
     */
    private int windowX;
    private int windowY;
    /**
     * Built once and reused for every overlay view that gets inflated.
     */
    private final View.OnTouchListener touchListener = new FloatWindowTouchListener(this);

    public FloatWindowController(Context context) {
        this.context = context;
        int type;
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY for overlays; TYPE_PHONE is used on
        // older versions.
        if (Build.VERSION.SDK_INT >= 26) {
            type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams = new WindowManager.LayoutParams(type);
        // The overlay never takes focus, so key input keeps going to whatever window lies beneath
        // it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.width = context.getResources().getDimensionPixelOffset(R.dimen.chat_room_window_width);
        layoutParams.height = context.getResources().getDimensionPixelOffset(R.dimen.chat_room_window_height);
        // With START and BOTTOM gravity, x is measured from the start edge and y from the bottom
        // edge of the screen.
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        windowX = context.getResources().getDimensionPixelOffset(R.dimen.chat_room_window_x);
        windowY = context.getResources().getDimensionPixelOffset(R.dimen.chat_room_window_y);
        // Taken from the application, so the window manager does not depend on the context given
        // to the constructor.
        windowManager = (WindowManager) DeviceHelper.getApplication().getSystemService(Context.WINDOW_SERVICE);
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Each sent message is first added to the message store, then handled by type. Seat events
     * only act when their mic id equals microId, the user's own seat. Kick and lock events only
     * act when their user id equals the account uid.
     */
    public void onEventMainThread(SentMessageWrapper event) {
        Message message = event.getMessage();
        ChatRoomMessageManager.getInstance().addMessage(message.getContent());
        AccountInfo mAccountInfo = AccountManager.getInstance().getAccountInfo();
        if (message.getContent() instanceof DownMicroNotifyMessage) {// 下麦
            // Leaving our own seat switches to audience and clears the stored position to -1.
            if (microId == (((DownMicroNotifyMessage) message.getContent()).getMicroID())) {
                updateClientRole(false);
                microId = -1;
                ChatRoomManager.getInstance().setPosition(microId);
            }
        } else if (message.getContent() instanceof ForbideMircroMessage) {// 禁言
            if (((ForbideMircroMessage) message.getContent()).getMicroID() == microId) {
                // A nonzero forbidden value mutes; zero unmutes only if muteLocalAudio finds the
                // mic not muted in VoipManager.
                muteLocalAudio(((ForbideMircroMessage) message.getContent()).getForbidden() == 0 ? false : true);
            }
        } else if (message.getContent() instanceof UpperMicroNotifyMessage) {  // 上麦
            // The uid String is parsed with Integer.valueOf, so a non-numeric uid throws
            // NumberFormatException, and the account info must not be null.
            if (((UpperMicroNotifyMessage) message.getContent()).getUserID() == Integer.valueOf(mAccountInfo
                    .getUid())) {
                microId = ((UpperMicroNotifyMessage) message.getContent()).getMicroID();
                ChatRoomManager.getInstance().setPosition(microId);
                updateClientRole(true);
                // Needs roomDetail to have been set by start, since the room id and heartbeat
                // interval come from it.
                HeartBeatManager.getInstance().startHeartBeat(roomDetail.getRoom_id(), microId, roomDetail
                        .getHeartbeat_interval());
            }
        } else if (message.getContent() instanceof KickOffUserMessage || message.getContent() instanceof PadLockMessage) {// 踢出房间和封号
            // Clears the engine listener before closeRoom hangs up, so no engine callbacks reach
            // the old listener during teardown.
            int userId = 0;
            if (message.getContent() instanceof KickOffUserMessage) {
                userId = ((KickOffUserMessage) message.getContent()).getUserID();
            } else {
                userId = ((PadLockMessage) message.getContent()).getUserID();
            }
            if (userId == Integer.valueOf(mAccountInfo.getUid())) {
                VoipManager.getInstance().setEngineListener(null);
                closeRoom();
            }
        } else if (message.getContent() instanceof BlockMicroMessage) {// 封坑
            if (((BlockMicroMessage) message.getContent()).getMicroID() == microId) {
                // A block value of 0 gives the broadcaster role and any other value the audience
                // role; in both cases our seat is then cleared to -1.
                updateClientRole(((BlockMicroMessage) message.getContent()).getBlock() == 0 ? true : false);
                microId = -1;
                ChatRoomManager.getInstance().setPosition(microId);
            }
        } else if (message.getContent() instanceof CleanChannelMessage) {// 清场
            // Clearing the room keeps two stored messages, where opening a fresh room in
            // ChatRoomActivity keeps one.
            ChatRoomMessageManager.getInstance().trimMessagesToTwo();
        }
    }

    private void showFloatView() {
        if (isShowing) {
            return;
        }
        // Unregistering first means a registration left from an earlier show is not duplicated
        // when the overlay appears again.
        if (isAttached) {
            sfApplication.unregisterEventBus(this);
        }
        sfApplication.registerEventBus(this);
        // Likewise any earlier heartbeat registration is dropped before adding it again, so
        // heartbeats reach the overlay once.
        HeartBeatManager.getInstance().removeObserver(this);
        HeartBeatManager.getInstance().addObserver(this);
        isShowing = true;
        isAttached = true;

        // Inflated without a parent; its size and position come only from layoutParams when it is
        // added.
        floatView = LayoutInflater.from(context).inflate(R.layout.layout_room_floatview, null);
        ImageLoaderHelper.getInstance().displayImage(roomDetail.getRoom_picture(), (CircleImageView) floatView
                .findViewById(R.id.iv_room_pic));
        ((TextView) floatView.findViewById(R.id.tv_room_name)).setText(roomDetail.getRoom_name());
        // The subtitle line is hidden when the subtitle is null or empty.
        if (!TextUtils.isEmpty(roomDetail.getRoom_subtitle())) {
            ((TextView) floatView.findViewById(R.id.tv_nickname)).setText(roomDetail.getRoom_subtitle());
            floatView.findViewById(R.id.tv_nickname).setVisibility(View.VISIBLE);
        } else {
            floatView.findViewById(R.id.tv_nickname).setVisibility(View.GONE);
        }
        floatView.findViewById(R.id.btn_close).setOnClickListener(new FloatWindowCloseListener(this));

        layoutParams.x = windowX;
        layoutParams.y = windowY;
        // Adding the view needs overlay permission, which start checks before it calls this
        // method.
        windowManager.addView(floatView, layoutParams);
        floatView.setOnTouchListener(touchListener);
        floatView.setOnClickListener(new FloatWindowEnterRoomListener(this));
    }

    public void start(Bundle extra) {
        // The bundle must carry the bean under "room_detail_bean"; microId is restored so seat
        // events match the seat held before floating.
        roomDetail = (ChatRoomDetailBean) extra.getSerializable("room_detail_bean");
        microId = ChatRoomManager.getInstance().getPosition();
        // Without permission nothing is shown and no bus or heartbeat listener is registered.
        if (FloatingPermissionCompat.get().check(context)) {
            showFloatView();
        }
    }

    public boolean isShowing() {
        return isShowing;
    }

    /**
     * Leaves the room completely: drops the bus, heartbeats and voice channel, stops the services,
     * clears the saved bundle, and tells the server if a room is known.
     */
    public void closeRoom() {
        // Listeners are dropped before heartbeats stop and the call hangs up, so no late event
        // acts on a room being left. The quit request goes out last and is sent only when a bean
        // is known.
        isAttached = false;
        sfApplication.unregisterEventBus(this);
        HeartBeatManager.getInstance().removeObserver(this);
        ChatRoomManager.getInstance().setJoined(false);
        HeartBeatManager.getInstance().stop();
        leaveVoiceChannel();
        ChatRoomService.startRoomService(context, false, true);
        ChatRoomService.startNotificationService(context, false);
        sfApplication.getInstance().clearSavedBundle();
        if (roomDetail != null) {
            QuitRoomRequest quitRequest = new QuitRoomRequest(roomDetail.getRoom_id(), new EmptyResponseCallback(this));
            quitRequest.get2();
        }
    }

    public void updateClientRole(boolean isBroadcaster) {
        // With no RTC engine the role is left unchanged.
        if (VoipManager.getInstance().getRtcEngine() != null) {
            if (isBroadcaster) {
                VoipManager.getInstance().getRtcEngine().setClientRole
                        (io.agora.rtc.Constants.CLIENT_ROLE_BROADCASTER);
            } else {
                VoipManager.getInstance().getRtcEngine().setClientRole
                        (io.agora.rtc.Constants.CLIENT_ROLE_AUDIENCE);
            }
        }
    }

    public void removeFloatView(boolean floatViewResueme) {
        if (floatView != null) {
            // Closing happens only when not resuming and a room is still joined; a resumed room
            // keeps running.
            if (!floatViewResueme) {
                if (ChatRoomManager.getInstance().isJoined()) {
                    closeRoom();
                }
            }
            windowManager.removeView(floatView);
            floatView = null;
            // When resuming, the heartbeat observer is added back while the bus registration is
            // still dropped.
            if (floatViewResueme) {
                HeartBeatManager.getInstance().addObserver(this);
            }
            sfApplication.unregisterEventBus(this);
        }
        // Reset even when no view existed, so a later showFloatView is not blocked.
        isShowing = false;
    }

    public void muteLocalAudio(boolean mute) {
        // Muting always goes through; unmuting happens only when VoipManager does not report the
        // mic muted, so a server unmute cannot override that state.
        if (mute) {
            VoipManager.getInstance().getRtcEngine().muteLocalAudioStream(mute);
        } else if (!VoipManager.getInstance().isMicMuted()) {
            VoipManager.getInstance().getRtcEngine().muteLocalAudioStream(mute);
        }
    }

    public void leaveVoiceChannel() {
        VoipManager.getInstance().hangup();
    }

    /**
     * Our own seat number, or -1 for none; set by start and by seat messages and compared with
     * every seat message and heartbeat entry.
     */
    private int microId;

    @Override
    public void onHeartBeat(RoomHeartBeatBean roomHeartBeatBean) {
        for (MicroPosBean micro : roomHeartBeatBean.getMicrophones()) {
            if (micro.getNum() == microId) {
                if (micro.getUid() != 0) {
                    if (micro.getStatus() == 0) {
                        muteLocalAudio(false);
                    } else if (micro.getStatus() == 1) {
                        muteLocalAudio(true);
                    }
                    continue;
                } else {
                    updateClientRole(false);
                }
            }
        }
    }
}
