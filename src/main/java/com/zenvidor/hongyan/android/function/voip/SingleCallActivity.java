/*
 * Hosts a one-to-one audio or video call. onCreate reads the call data from intent extras, then
 * either shows a quick-match view or builds one call panel and starts the call. The engine reports
 * back through the listener callbacks. onCallDisconnected stores the reason and leads to
 * CallDisconnectTask, which ends in handleDisconnect or finish. releaseCall is the one
 * flag-guarded teardown shared by finish, onDestroy and the disconnect path. A handler drives the
 * ring timeout and a broadcast ticker fed from a shared message store, with fetches throttled to
 * one per interval.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.ActivityStackManager;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.SentMessage;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.VipPayDialog;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.SvgaGiftQueue;
import com.zenvidor.hongyan.android.function.live.bean.FreeCallUsedUpEvent;
import com.zenvidor.hongyan.android.function.recommend.data.BroadcastMessageStore;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BroadcastMsgRequest;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.function.voip.call.ChargingManager;
import com.zenvidor.hongyan.android.function.voip.controller.VideoCallController;
import com.zenvidor.hongyan.android.function.voip.controller.VoipCallPanel;
import com.zenvidor.hongyan.android.function.voip.message.VoipGiftMessage;
import com.zenvidor.hongyan.android.function.voip.quickmatch.QuickMatchBean;
import com.zenvidor.hongyan.android.function.voip.quickmatch.QuickMatchView;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.opensource.svgaplayer.SVGAImageView;

import io.rong.imlib.model.Message;

public class SingleCallActivity extends BaseCallActivity {

    private SVGAImageView svgaImage;
    private boolean isPick;
    private VipTipsDialog callFailDialog;
    private VipTipsDialog vipFailDialog;
    VoipBean voipBean;
    private MediaPlayer ringPlayer;
    /**
     * Holds a CallType value that picks the audio or video panel. It starts as video and is
     * replaced by the bean's chat type or by the quick-match media_type extra.
     */
    private int mediaType = CallType.VIDEO.getValue();
    /**
     * Holds a CallDirection value; it defaults to outgoing when the extra is absent.
     */
    int callStatus = 0;
    Handler mHandler = new Handler();
    int pendingCount = 0;
    private Runnable timeoutRunnable;
    /**
     * Set by the first onCallDisconnected so that later disconnect callbacks are ignored; it also
     * blocks onCallEvent from starting the call UI.
     */
    private boolean disconnecting = false;
    /**
     * Guards releaseCall so that teardown runs only once.
     */
    private boolean cleanedUp = false;
    private boolean ended = false;
    /**
     * Set by the first accepted onCallEvent, so the panel's timer and join start only once.
     */
    private boolean callStarted = false;
    Context activityContext;
    /**
     * Written in onCallDisconnected before CallDisconnectTask is posted, which then reads it.
     */
    CallEndReason disconnectReason;
    VideoCallController videoController;
    VoipCallPanel audioController;
    private int userId;
    private QuickMatchView quickMatchController;
    private int callSourceId;
    private String targetUidText;
    VipPayDialog purchaseDialog;
    View broadcastLayout;
    private ScrollForeverTextView broadcastText;
    private int broadcastHeight;
    private boolean broadcastStyled;
    private SvgaGiftQueue giftAnimator;
    private BroadcastMsgRequest broadcastLoader;
    private View rootView;
    /**
     * Together with broadcastIntervalMs this throttles requestBroadcast. While it is 0, the
     * elapsed time is the whole clock value, so the first request fetches at once.
     */
    long lastBroadcastTime = 0L;
    boolean broadcastEnabled = true;
    /**
     * True while no broadcast is scrolling. showNextBroadcast clears it when it starts a message
     * and sets it when the store is empty.
     */
    boolean broadcastIdle = true;
    int broadcastIntervalMs = 60000;
    /**
     * Posted by requestBroadcast when a fetch comes too soon; onDestroy removes it along with the
     * other handler work.
     */
    private Runnable broadcastRunnable = new SingleCallRingRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_singlecall);
        // Detaches any previous engine listener, hides the chat room floating view and registers
        // this activity as the call listener before anything else starts.
        VoipManager.getInstance().setEngineListener(null);
        ChatRoomService.setFloatViewVisible(false);
        CallProxy.getInstance().setCallListener(this);
        VoipManager.getInstance().setCallActive(true);
        activityContext = this;
        rootView = findViewById(R.id.layout_singlecall);
        isPick = getIntent().getBooleanExtra("isPick", false);
        voipBean = (VoipBean) getIntent().getSerializableExtra("voipBean");
        // userId becomes 0 when no VoipBean was passed, as with the quick-match pick and incoming
        // launchers.
        userId = voipBean != null ? voipBean.getUid() : 0;
        callStatus = getIntent().getIntExtra("callStatus", CallDirection.OUTGOING.getValue());
        callSourceId = getIntent().getIntExtra("callSourceId", 0);
        if (voipBean != null) {
            targetUidText = voipBean.getTarget_uid();
            mediaType = voipBean.getChat_type();
        }

        ChargingManager.getInstance().setErrorListener(new ChargeResultCallback(this));

        broadcastText = (ScrollForeverTextView) findViewById(R.id.msg_text);
        broadcastText.setOnScrollEndListener(new BroadcastScrollEndListener(this));
        // The ticker width is the screen width less 51 dp. For example, a 1080 px screen where 51
        // dp converts to 153 px gives 927 px. The value is used as both the maximum and minimum
        // width, so every message scrolls across the same span.
        int broadcastMaxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(51.0F);
        broadcastText.setMaxViewWidth(broadcastMaxWidth);
        broadcastText.setMinWidth(broadcastMaxWidth);
        broadcastHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height_v2);
        broadcastLayout = findViewById(R.id.msg_layout);
        svgaImage = (SVGAImageView) findViewById(R.id.svg_img);
        giftAnimator = new SvgaGiftQueue(activityContext, svgaImage);
        // With a match bean present, the quick-match view is shown and onCreate returns, so no
        // call panel is built and startCall does not run. Without the bean, even a quick-match
        // launch falls through to initCallController.
        if (callSourceId == CallSource.QUICK_MATCH.getValue() && getIntent().getSerializableExtra("quickMatchBean") != null) {
            // The media_type extra overrides the chat type here, and a missing extra gives 0.
            mediaType = getIntent().getIntExtra("media_type", 0);
            quickMatchController = new QuickMatchView(this, rootView);
            quickMatchController.showMatch(mediaType, (QuickMatchBean) getIntent().getSerializableExtra("quickMatchBean"));
            return;
        }
        initCallController();
    }

    /**
     * Fetches more broadcast messages unless the last fetch was less than broadcastIntervalMs ago.
     * In that case the runnable is rescheduled for the remaining time: with a 60000 ms interval
     * and 15000 ms elapsed, it runs again after 45000 ms.
     */
    final void requestBroadcast() {
        long timeSinceLastBroadcast = System.currentTimeMillis() - this.lastBroadcastTime;

        // Too soon after the last request: retry once the interval has passed
        if (timeSinceLastBroadcast < (long) this.broadcastIntervalMs) {
            // Removing first keeps at most one pending retry, however often this is called.
            this.mHandler.removeCallbacks(this.broadcastRunnable);
            this.mHandler.postDelayed(this.broadcastRunnable, (long) this.broadcastIntervalMs - timeSinceLastBroadcast);
        } else {
            // The request is created lazily and reused, and a fetch already loading is not started
            // again.
            if (this.broadcastLoader == null) {
                this.broadcastLoader = new BroadcastMsgRequest(new BroadcastMsgCallback(this));
            }

            if (!this.broadcastLoader.isLoading()) {
                this.broadcastLoader.post();
            }
        }
    }


    @Override
    protected void onDestroy() {
        AppLogger.debug("hhq", "onDestroy" + this);
        releaseCall();
        // Clears the upload callback and the charge error listener so that these singletons no
        // longer point at this activity.
        CallRecordManager.getInstance().setChargingManager(null);
        ChargingManager.getInstance().setErrorListener(null);
        // Drops the pending ring timeout, retry and broadcast runnables so none runs after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Stops the ring and shows the call-failed dialog, which offers to look again or go charge.
     * The dialog is built on first use and reused afterwards, with only its content reset each
     * time. It is not shown while the activity is finishing.
     */
    final void showCallFailDialog() {
        if (!((SingleCallActivity) activityContext).isFinishing()) {
            ((SingleCallActivity) activityContext).stopRingtone();
        }
        if (callFailDialog == null) {
            callFailDialog = VipTipsDialog.create(activityContext, new SingleCallDialogListener(this));
            callFailDialog.setBackgroundImage(R.drawable.bg_welcome_dialog_shape);
            callFailDialog.setTitleText(getString(R.string.str_call_fail_tips));
            callFailDialog.setContentColor(activityContext.getResources().getColor(R.color.primary_text_color));
            callFailDialog.setNegativeButton(activityContext.getResources().getColor(R.color.primary_text_color), getString(R.string.str_look_again), R.drawable.bg_negative_btn);
            callFailDialog.setPositiveButton(activityContext.getResources().getColor(R.color.white), getString(R.string.title_go_to_charge), R.drawable.bg_welcome_btn);
            callFailDialog.setTitleColor(activityContext.getResources().getColor(R.color.primary_text_color));
            callFailDialog.setTitleImage(R.drawable.ic_dialog_info_fail);
        }
        callFailDialog.setContent(getString(R.string.str_call_fail_content));
        if (!isFinishing()) {
            callFailDialog.show();
        }
    }


    /**
     * Same pattern as the call-failed dialog with the VIP-failure text. This dialog is also
     * created once, while its title and content are set on every call.
     */
    final void showVipFailDialog() {
        if (!((SingleCallActivity) activityContext).isFinishing()) {
            ((SingleCallActivity) activityContext).stopRingtone();
        }
        if (vipFailDialog == null) {
            vipFailDialog = VipTipsDialog.create(activityContext, new SingleCallDialogListener2(this));
        }
        vipFailDialog.setTitleText(getString(R.string.str_call_fail_tips));
        vipFailDialog.setContent(getString(R.string.str_vip_fail_content));
        if (!isFinishing()) {
            vipFailDialog.show();
        }
    }


    /**
     * Starts the ring timeout, then branches on direction. An outgoing call plays the ring and
     * places the call; an incoming call only passes its data to whichever panel exists. It is
     * called from initCallController once a panel is built.
     */
    private void startCall() {
        scheduleStart();
        if (callStatus == CallDirection.OUTGOING.getValue()) {
            playRingtone();
            startOutgoingCall(voipBean);
            return;
        }
        // The incoming path reads voipBean directly, so incoming launches must carry one, as
        // startIncomingCall does.
        mediaType = voipBean.getChat_type();
        if (videoController != null) {
            videoController.setCallInfo(userId, voipBean, targetUidText);
        }
        if (audioController != null) {
            audioController.setupCallInfo(userId, voipBean, targetUidText);
        }
    }

    /**
     * RingTimeoutRunnable is posted without delay. The reference is kept so that onChannelJoined
     * and releaseCall can remove it.
     */
    private void scheduleStart() {
        timeoutRunnable = new RingTimeoutRunnable(this);
        mHandler.post(timeoutRunnable);
    }


    /**
     * Takes the head of the shared broadcast queue and scrolls it. Style 1 messages get the
     * highlighted background with wrapped height; all others get the fixed-height translucent bar.
     * broadcastStyled records the current look, so the layout changes only on a switch. A null or
     * empty queue instead requests more, hides the bar and marks the ticker idle.
     */
    final void showNextBroadcast() {
        if (BroadcastMessageStore.getInstance().getMessages() != null
                && BroadcastMessageStore.getInstance().getMessages().size() > 0) {
            // Queue is running low: fetch more in the background
            if (BroadcastMessageStore.getInstance().getMessages().size() == 5) {
                requestBroadcast();
            }
            BroadcastMsg msg = BroadcastMessageStore.getInstance().getMessages().remove(0);
            broadcastText.setScrollText(Html.fromHtml(msg.getContent()));
            broadcastText.startScroll();
            this.broadcastIdle = false;
            // A message without ext counts as not highlighted.
            boolean highlighted = msg.getExt() != null && msg.getExt().getStyle() == 1;
            if (!broadcastStyled && highlighted) {
                broadcastStyled = true;
                ViewGroup.LayoutParams layoutParams = broadcastLayout.getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                broadcastLayout.setBackgroundResource(R.drawable.recommend_msg_bg_repeat);
                broadcastLayout.setLayoutParams(layoutParams);
            } else if (broadcastStyled && !highlighted) {
                broadcastStyled = false;
                ViewGroup.LayoutParams layoutParams = broadcastLayout.getLayoutParams();
                layoutParams.height = broadcastHeight;
                broadcastLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent_black_fifty_percent));
                broadcastLayout.setLayoutParams(layoutParams);
            }
        } else {
            requestBroadcast();
            broadcastLayout.setVisibility(View.GONE);
            broadcastIdle = true;
        }
    }


    @Override
    public void finish() {
        AppLogger.debug("hhq", "on finish");
        // Release runs before finishing; the cleanedUp flag makes the later call from onDestroy do
        // nothing.
        releaseCall();
        super.finish();
    }

    /**
     * Event-bus handler for a received gift. It queues the gift on each existing panel's animation
     * controller and queues its SVGA address on the full-screen player.
     */
    public void onEventMainThread(GiftBean gift) {
        if (videoController != null && videoController.getLiveAnimationController() != null) {
            videoController.getLiveAnimationController().enqueueGift(gift);
        }

        if (audioController != null && audioController.getAnimationController() != null) {
            audioController.getAnimationController().enqueueGift(gift);
        }

        if (giftAnimator != null) {
            giftAnimator.enqueueUrl(gift.getSvg());
        }
    }

    public void onEventMainThread(SentMessage event) {
        AppLogger.debug("hhq", "message:" + event.getMessage().getContent());

        // Only sent messages whose content is a VoipGiftMessage are animated, through the same
        // three queues as received gifts; other sent messages are only logged.
        if (event.getMessage().getContent() instanceof VoipGiftMessage) {
            Message message = event.getMessage();

            if (videoController != null && videoController.getLiveAnimationController() != null) {
                videoController.getLiveAnimationController().enqueueGift(message);
            }
            if (audioController != null && audioController.getAnimationController() != null) {
                audioController.getAnimationController().enqueueGift(message);
            }

            if (giftAnimator != null) {
                giftAnimator.enqueueMessage(message);
            }
        }
    }

    public static void startIncomingCall(Context context, VoipBean voipBean) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        // NEW_TASK is required by Android when starting an activity from a context that is not an
        // activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("voipBean", voipBean);
        intent.putExtra("callStatus", CallDirection.INCOMING.getValue());
        context.startActivity(intent);
    }

    /**
     * Single teardown: it stops the ring and ring timeout, starts the stop work on a new thread,
     * and restarts the chat room service if a room is still joined. It then releases the panels
     * and unregisters the call and charge listeners. Any call after the first does nothing, so
     * CallDisconnectTask, finish and onDestroy can all call it.
     */
    final void releaseCall() {
        if (!cleanedUp) {
            cleanedUp = true;
            stopRingtone();
            mHandler.removeCallbacks(timeoutRunnable);
            new Thread(new SingleCallStopRunnable(this)).start();
            if (ChatRoomManager.getInstance().isJoined()) {
                ChatRoomService.startRoomService(activityContext, true, false);
            }
            if (videoController != null) {
                videoController.releaseResources();
            }
            if (audioController != null) {
                audioController.startCall();
            }
            CallProxy.getInstance().setCallListener(null);
            ChargingManager.getInstance().setErrorListener(null);
        }
    }


    /**
     * Builds exactly one panel from mediaType. Audio gets the call panel; any other value gets the
     * video controller and a ticker scroll speed of 4. Then the call starts.
     */
    private void initCallController() {
        if (mediaType == CallType.AUDIO.getValue()) {
            audioController = new VoipCallPanel(this, callStatus, rootView);
        } else {
            videoController = new VideoCallController(this, callStatus, rootView);
            broadcastText.setScrollSpeed(4);
        }
        startCall();
    }

    private void playRingtone() {
        // Each call creates a new looping player that plays until stopRingtone.
        ringPlayer = MediaPlayer.create(this, R.raw.voip_outgoing_ring);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }

    public void stopRingtone() {
        if (ringPlayer != null) {
            try {
                ringPlayer.stop();
            } catch (IllegalStateException e) {
                // The player can no longer be stopped; replace it so there is something to release
                ringPlayer = null;
                ringPlayer = new MediaPlayer();
            }
            // Release and null the player so that repeat calls from onPause, onChannelJoined,
            // releaseCall and the dialogs do nothing.
            ringPlayer.release();
            ringPlayer = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it cannot leave the call screen; other keys get default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The ring stops whenever the screen leaves the foreground.
        stopRingtone();
    }

    public static void startQuickMatchPick(Context context, int media_type) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callSourceId", CallSource.QUICK_MATCH.getValue());
        intent.putExtra("media_type", media_type);
        // Passes the pick flag and media type but no VoipBean or quickMatchBean.
        intent.putExtra("isPick", true);
        context.startActivity(intent);
    }

    public static void startQuickMatchIncoming(Context context, int media_type) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callSourceId", CallSource.QUICK_MATCH.getValue());
        intent.putExtra("media_type", media_type);
        context.startActivity(intent);
    }

    public static void startQuickMatchOutgoing(Context context, VoipBean voipBean) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callStatus", CallDirection.OUTGOING.getValue());
        intent.putExtra("voipBean", voipBean);
        intent.putExtra("callSourceId", CallSource.QUICK_MATCH.getValue());
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posts a retry runnable half a second after every resume.
        mHandler.postDelayed(new SingleCallRetryRunnable(this), 500L);
    }

    /**
     * Creates a new purchase dialog on every call and loads its VIP config; VipPurchaseListener
     * shows the dialog only after loading succeeds. The finish listener captures the end reason so
     * that handleDisconnect can resume after the purchase flow.
     */
    final void showBuyVipDialog(CallEndReason reason) {
        purchaseDialog = new VipPayDialog(activityContext, 0, 2);
        if (!purchaseDialog.isShowing()) {
            purchaseDialog.showHeaderText(ResourceUtils.getString2(R.string.title_buyvip_tips_info));
            purchaseDialog.loadVipConfig(new VipPurchaseListener(this));
        }

        purchaseDialog.setOnFinishListener(new PurchaseFinishListener(this, reason));
    }

    public static void startQuickMatchCall(Context context, int media_type, QuickMatchBean quickMatchBean) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callStatus", CallDirection.OUTGOING.getValue());
        // Carries a match bean, so onCreate takes the quick-match branch and shows QuickMatchView
        // instead of a call panel.
        intent.putExtra("quickMatchBean", quickMatchBean);
        intent.putExtra("callSourceId", CallSource.QUICK_MATCH.getValue());
        intent.putExtra("media_type", media_type);
        context.startActivity(intent);
    }

    public static void startOutgoingCall(Context context, VoipBean voipBean) {
        Intent intent = new Intent(context, SingleCallActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("callStatus", CallDirection.OUTGOING.getValue());
        intent.putExtra("voipBean", voipBean);
        context.startActivity(intent);
    }

    /**
     * Collects adjusted seconds, charged minutes and start time from the video panel, or else the
     * audio panel; all stay 0 if neither exists. Source 2 reports the end at once with honey 0 and
     * finishes. Every other source uploads the call record, and SingleCallHoneyCallback receives
     * the hang type, end type and seconds for the end report. Without call data nothing happens.
     */
    void handleDisconnect(CallEndReason reason) {
        if (voipBean == null) {
            return;
        } else {
            // call_hang_type is 1 for source 2 and 2 for every other source.
            int call_hang_type = voipBean.getSource() == 2 ? 1 : 2;
            int end_type = reason.getValue();
            int adjustedSeconds = 0;
            int chargedMinutes = 0;
            long startTime = 0;

            if (videoController != null) {
                adjustedSeconds = videoController.getAdjustedSeconds(reason);
                chargedMinutes = videoController.getChargedMinutes(reason);
                startTime = videoController.getStartTime();
            } else if (audioController != null) {
                adjustedSeconds = audioController.getAdjustedSeconds(reason);
                chargedMinutes = audioController.getChargedMinutes(reason);
                startTime = audioController.getStartTime();
            }

            if (voipBean.getSource() == 2) {
                reportEndCall(0, call_hang_type, end_type, adjustedSeconds);
                finish();
            } else {
                // Quick-match calls skip the release here; all other sources stop the call before
                // uploading.
                if (voipBean.getSource() != CallSource.QUICK_MATCH.getValue()) {
                    releaseCall();
                }

                int error_code = CallRecordManager.getInstance().toErrorCode(reason);
                // The callback is installed before uploadCallInfo starts, and onDestroy clears it
                // again.
                CallRecordManager.getInstance().setChargingManager(new SingleCallHoneyCallback(this, call_hang_type, end_type, adjustedSeconds));
                CallRecordManager.getInstance().uploadCallInfo(voipBean.getChannel_id(), voipBean.getChannel_time(), chargedMinutes, error_code, startTime, adjustedSeconds);
            }
        }
    }

    /**
     * Joining the channel stops the ring and cancels the ring timeout. For an incoming call, the
     * one existing panel is told to accept, with video checked first.
     */
    @Override
    public void onChannelJoined(String channel) {
        super.onChannelJoined(channel);
        stopRingtone();
        mHandler.removeCallbacks(this.timeoutRunnable);
        if (callStatus == CallDirection.INCOMING.getValue()) {
            if (this.videoController != null) {
                this.videoController.acceptCall();
            } else if (this.audioController != null) {
                this.audioController.acceptCall();
            }
        }
    }

    /**
     * Starts the broadcast ticker, marks the engine connected and uses up one free call. With 1
     * remaining it drops to 0 and posts FreeCallUsedUpEvent; with 0 remaining nothing changes.
     */
    @Override
    public void onCallStateChanged(int reason) {
        super.onCallStateChanged(reason);
        requestBroadcast();
        VoipManager.getInstance().setConnected(true);
        if (AccountManager.getInstance().getRemainFreeCall() > 0) {
            AccountManager.getInstance().setRemainFreeCall(AccountManager.getInstance().getRemainFreeCall() - 1);
            if (AccountManager.getInstance().getRemainFreeCall() == 0) {
                sfApplication.postEvent(new FreeCallUsedUpEvent());
            }
        }
    }

    /**
     * The ring stops on every disconnect, but only the first one is handled, and its reason is
     * stored for CallDisconnectTask. Quick-match no-response, or a cancel on a quick-match call,
     * also hangs up the panel. If the engine is connected and no chat room is joined, the panel
     * leaves the channel. Otherwise the signalling channel is left if joined, and onCallConnected
     * runs directly to post CallDisconnectTask.
     */
    @Override
    public void onCallDisconnected(CallEndReason reason) {
        super.onCallDisconnected(reason);
        AppLogger.debug("hhq", "on disconn reason:" + reason.getValue());
        stopRingtone();
        if (disconnecting) {
            return;
        }
        disconnecting = true;
        disconnectReason = reason;
        if (reason == CallEndReason.QUICK_MATCH_NO_RESPONSE
                || (voipBean != null && voipBean.getSource() == CallSource.QUICK_MATCH.getValue()
                && reason == CallEndReason.CANCEL)) {
            if (mediaType == CallType.VIDEO.getValue()) {
                videoController.hangUp();
            } else {
                audioController.hangup();
            }

        }
        if (VoipManager.getInstance().isConnected() && !ChatRoomManager.getInstance().isJoined()) {
            if (videoController != null) {
                videoController.leaveChannel();
            } else if (audioController != null) {
                audioController.leaveChannel();
            }
        } else {
            if (VoipManager.getInstance().isJoined()) {
                VoipManager.getInstance().getSignalApi().channelLeave(voipBean.getChannel_name());
            }
            onCallConnected();
        }
    }


    @Override
    public void onCallConnected() {
        super.onCallConnected();
        // Here this callback only posts CallDisconnectTask to the UI thread; onCallDisconnected
        // also calls it directly.
        runOnUiThread(new CallDisconnectTask(this));
    }

    /**
     * Starts the call UI once, on the first event before any disconnect. It closes any open chat
     * room screen and float view, then starts the panel's delayed start. Outgoing audio also
     * starts the timer UI, and outgoing video first joins the channel if ready. Exceptions from
     * the delayed video join are printed and do not stop the callback.
     */
    @Override
    public void onCallEvent(int uid, CallType callType) {
        super.onCallEvent(uid, callType);
        if (!disconnecting && !callStarted && !ended) {
            if (ChatRoomManager.getInstance().isJoined()) {
                ActivityStackManager.getInstance().finishActivityByName(ChatRoomActivity.class.getName());
                ChatRoomService.setFloatViewVisible(false);
            }
            callStarted = true;
            if (mediaType == CallType.AUDIO.getValue()) {
                if (callStatus == CallDirection.OUTGOING.getValue()) {
                    audioController.startTimerUi();
                    audioController.scheduleDelayedStart();
                } else {
                    audioController.scheduleDelayedStart();
                }
            } else {
                if (callStatus == CallDirection.OUTGOING.getValue()) {
                    videoController.joinChannelIfReady();

                    try {
                        videoController.startDelayedJoin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        videoController.startDelayedJoin();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Starts the engine call and gives the existing panel the call data and a
     * ControllerCallListener. It then saves a local record keyed by channel id and channel time,
     * with all counts zero. For video, the bean's chat type is first set to mediaType.
     */
    private void startOutgoingCall(VoipBean voipBean) {
        this.voipBean = voipBean;
        ControllerCallListener roomListener = new ControllerCallListener(this);
        VoipManager.getInstance().startCall(voipBean);
        if (mediaType == CallType.AUDIO.getValue()) {
            if (audioController != null) {
                audioController.setupOutgoingCall(this.voipBean, this.voipBean.getTarget_uid(), roomListener);
            }
        } else {
            voipBean.setChat_type(mediaType);
            if (videoController != null) {
                videoController.bindOutgoingCall(this.voipBean, this.voipBean.getTarget_uid(), roomListener);
            }
        }

        CallInfoBean bean = new CallInfoBean(this.voipBean.getChannel_id(),
                this.voipBean.getChannel_time(), 0, 0, 0L, 0);
        CallRecordManager.getInstance().saveLocalRecord(bean);
    }

    /**
     * Builds an EndCallBean from the stored call data plus the given honey, hang type, end type
     * and seconds, and sends it through VoipCallMessages. Without call data nothing is sent.
     */
    final void reportEndCall(int honey, int call_hang_type, int end_type, int adjustedSeconds) {
        if (voipBean != null) {
            EndCallBean bean = new EndCallBean();
            bean.setTargetId(voipBean.getTarget_uid());
            bean.setMedia_type(mediaType);
            bean.setChannel_id(voipBean.getChannel_id());
            bean.setChannel_time(voipBean.getChannel_time());
            bean.setCall_type(call_hang_type);
            bean.setEnd_type(end_type);
            bean.setCall_totalTime(adjustedSeconds);
            bean.setHoney(honey);
            bean.setInvite_id(voipBean.getInviteId());
            bean.setCallSourceId(voipBean.getSource());
            bean.setLimit_time(voipBean.getLimit_time());
            AppLogger.debug("hhq", "endcallbean:" + bean);
            VoipCallMessages.endCall(activityContext, bean);
        }
    }

}
