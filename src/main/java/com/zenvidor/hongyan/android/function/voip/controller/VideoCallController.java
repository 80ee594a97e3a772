package com.zenvidor.hongyan.android.function.voip.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.view.ReportActivity;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.CallDirection;
import com.zenvidor.hongyan.android.function.voip.CallEndReason;
import com.zenvidor.hongyan.android.function.voip.CallProxy;
import com.zenvidor.hongyan.android.function.voip.CallSource;
import com.zenvidor.hongyan.android.function.voip.VideoCaptureTimer;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.DisconnectedBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.WearHeaderView;
import com.google.gson.Gson;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.videoprp.AgoraYuvEnhancer;

/**
 * Video call screen. It builds the outgoing or incoming layout, wires the render views into the
 * RTC engine, and sends call signalling.
 */
public class VideoCallController extends BaseCallController {

    private Context context;
    private View rootView;

    // 状态view
    FrameLayout largePreviewLayout;
    FrameLayout smallPreviewLayout;
    private FrameLayout buttonLayout;
    private LinearLayout userInfoContainer;

    // 按钮布局
    RelativeLayout incomingButtonLayout;
    RelativeLayout bottomButtonLayout;

    // 主播信息
    RelativeLayout userInfoLayout;
    TextView callStatusText;
    ImageView backgroundView;

    // 部分view
    private FrameLayout channel1View;
    private FrameLayout channel2View;

    Button faceButton;

    private LayoutInflater inflater;

    // 判断通话方式
    int callType = 0;

    // 本地预览是否显示在小窗口
    boolean localInSmall = true;

    String targetUserId;
    String channelName;
    String channelKey;
    SurfaceView localRenderView = null;
    SurfaceView remoteRenderView;
    public Handler uiHandler = new Handler();

    // ui元素
    private TextView nicknameText;// 主播的nickname
    private WearHeaderView headerView;
    private TextView titleText;

    // 呼出等待页面的view
    private WearHeaderView tagHeaderView;
    private TextView tagNameText;

    // 收益礼物动画控制器
    private LiveAnimationController2 animationController;

    private Button receiptButton;

    private AgoraYuvEnhancer beautyEnhancer = null;

    private int inviteType;
    boolean ready = false;
    private View.OnClickListener clickListener = new ControlClickListener(this);
    public View facelessView;

    private boolean enableFlag = true;

    // 分段截图的间隔、当前段已截次数、当前段下标、当前段起始秒数
    int sectionInterval;
    int sectionTickCount;
    int sectionIndex;
    int sectionStartTick = 0;
    boolean sectionsFinished = false;
    TimeListener captureTimeListener = new CaptureSectionListener(this);
    /**
     * Read once at construction. It decides whether the local preview is set up now or later, and
     * whether the join is delayed.
     */
    boolean inChatRoom = ChatRoomManager.getInstance().isJoined();

    VideoCaptureTimer chargeTimer;

    public VideoCallController(Context context, int callType, View contentView) {
        super();
        this.context = context;
        this.callType = callType;
        this.rootView = contentView;

        inflater = LayoutInflater.from(context);
        signal = VoipManager.getInstance().getSignalApi();
        chargeTimer = VideoCaptureTimer.getInstance();
        initViews();
        if (!inChatRoom) {
            setupLocalVideo();
        }
    }

    /**
     * 发起邀请
     */
    private void tryInviteUser() {
        // The price must be strictly below the balance; an equal balance counts as not enough.
        boolean vipEnough = voipBean.getBeautyVoiceOrVideoInfoBean().getVideo_price() < voipBean
                .getBeautyVoiceOrVideoInfoBean().getUser_gold();

        // Requires enough gold, and also either a VIP account or a target that does not need VIP.
        // Otherwise the mode listener decides what to show.
        if (vipEnough && AccountManager.getInstance().getAccountInfo().isVip() || vipEnough && !voipBean.isNeedVip()) {
            // The clone swaps the self and target fields, so the invite payload describes the call
            // from the receiver's side.
            VoipBean bean = (VoipBean) voipBean.clone();
            bean.setChannel_key(voipBean.getTarget_channel_key());
            bean.setNickname(voipBean.getTarget_nickname());
            bean.setHeader(voipBean.getTarget_header());
            bean.setTarget_nickname(voipBean.getNickname());
            bean.setTarget_header(voipBean.getHeader());
            bean.setTarget_channel_key(voipBean.getChannel_key());
            signal.channelInviteUser2(channelName, targetUserId, new Gson()
                    .toJson(bean));
            // Stores a local call record with zeroed counters when the invite is sent.
            CallInfoBean localRecord = new CallInfoBean(voipBean.getChannel_id(), voipBean
                    .getChannel_time(), 0, 0, 0L, 0);
            CallRecordManager.getInstance().saveLocalRecord(localRecord);
        } else { // 余额不足或需要vip
            modeListener.onModeChanged(vipEnough, voipBean.isNeedVip());
        }
    }

    private void showUserInfoView() {
        userInfoLayout = (RelativeLayout) inflater.inflate(
                R.layout.layout_call_user_info, null);
        titleText = (TextView) userInfoLayout.findViewById(R.id.tv_title);
        headerView = (WearHeaderView) userInfoLayout.findViewById(R.id.cv_beauty);
        nicknameText = (TextView) userInfoLayout.findViewById(R.id.tv_name);
        titleText.setText(ResourceUtils.getString2(R.string.title_video_call));
        userInfoContainer.addView(userInfoLayout);
    }

    /**
     * 展示拨出去对面正在加载的页面
     */
    final void showOutgoingView() {
        largePreviewLayout.setVisibility(View.VISIBLE);
        // 显示等待页面view
        RelativeLayout tagLayout = (RelativeLayout) inflater.inflate(
                R.layout.layout_voip_beauty_tag, null);
        tagHeaderView = (WearHeaderView) tagLayout.findViewById(R.id.iv_beauty);
        tagNameText = (TextView) tagLayout.findViewById(R.id.tv_beauty_name);
        callStatusText = (TextView) tagLayout.findViewById(R.id.tv_call_status);
        callStatusText.setText(R.string.title_voice_calling);
        userInfoContainer.addView(tagLayout);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) userInfoContainer.getLayoutParams();
        // These are raw pixel margins, not dp.
        params.topMargin = 60;
        params.leftMargin = 26;
        userInfoContainer.setLayoutParams(params);

        // 按钮layout
        bottomButtonLayout = (RelativeLayout) inflater.inflate(
                R.layout.voip_video_call_bottom_connected_button_layout, null);

        // incomingCall
        if (callType == CallDirection.INCOMING.getValue()) {
            tagHeaderView.setHeaderUrl(voipBean.getTarget_header());
            tagHeaderView.setHeaderSize(DensityUtils.dp2px(41), DensityUtils.dp2px(41));
            tagHeaderView.setCrownImageSize(
                    DensityUtils.dp2px(34), DensityUtils.dp2px(20));
            tagHeaderView.bindWearInfo(voipBean.getBeautyWearInfoBean(), false);
            tagNameText.setText(voipBean.getTarget_nickname());
            if (voipBean.getBeautyWearInfoBean() != null && voipBean.getBeautyWearInfoBean()
                    .getCount() == 0) {
                ((RelativeLayout.LayoutParams) tagHeaderView.getLayoutParams()).topMargin = DensityUtils.dp2px(37);
            }
        }
        faceButton = (Button) bottomButtonLayout.findViewById(R.id.btn_face);
        // Limited-time calls and snatch-chat calls start with the camera stream muted. rtcEngine
        // must already be set by this point.
        if (voipBean != null && (voipBean.getLimit_time() > 0 || voipBean.getSource() == CallSource.SNATCH_CHAT.getValue())) {
            faceButton.setSelected(false);
            rtcEngine.muteLocalVideoStream(true);
        } else {
            faceButton.setSelected(true);
        }
        Button audioButton = (Button) bottomButtonLayout.findViewById(R.id
                .btn_muteAudio);
        Button swapButton = (Button) bottomButtonLayout.findViewById(R.id
                .btn_camera_return);
        Button giftButton = (Button) bottomButtonLayout.findViewById(R.id
                .btn_sendGift);
        Button hangupBtn = (Button) bottomButtonLayout.findViewById(R.id
                .btn_hangup);
        ((Button) bottomButtonLayout.findViewById(R.id
                .btn_report)).setOnClickListener(clickListener);
        faceButton.setOnClickListener(clickListener);
        audioButton.setOnClickListener(clickListener);
        swapButton.setOnClickListener(clickListener);
        giftButton.setOnClickListener(clickListener);
        hangupBtn.setOnClickListener(clickListener);

        buttonLayout.addView(bottomButtonLayout);
        // 60 here versus 80 for the incoming layout, which has a different button height.
        setBottomMargin(buttonLayout, 60);
    }

    // 通过Handler刷新UI，不要在sdk的回调中直接刷新UI
    final void postRefreshView() {
        // SDK callbacks arrive off the UI thread, so view changes go through the main-looper
        // Handler.
        uiHandler.post(new ShowCallViewsRunnable(this));
    }

    private void initViews() {
        largePreviewLayout = (FrameLayout) rootView.findViewById(R.id.voip_call_large_preview);
        smallPreviewLayout = (FrameLayout) rootView.findViewById(R.id.voip_call_small_preview);
        smallPreviewLayout.setOnClickListener(clickListener);
        buttonLayout = (FrameLayout) rootView.findViewById(R.id.voip_btn);
        userInfoContainer = (LinearLayout) rootView.findViewById(R.id.voip_user_info);
        backgroundView = (ImageView) rootView.findViewById(R.id.iv_voip_bg);
        channel1View = (FrameLayout) rootView.findViewById(R.id.channel1);
        channel2View = (FrameLayout) rootView.findViewById(R.id.channel2);
        animationController = new LiveAnimationController2(channel1View,
                channel2View);


        if(callType == CallDirection.OUTGOING.getValue()){
            showOutgoingView();

        }else{

            showUserInfoView();
            incomingButtonLayout = (RelativeLayout) inflater.inflate(
                    R.layout.voip_call_bottom_incoming_button_layout, null);

            Button rejectBtn = (Button) incomingButtonLayout.findViewById(R.id.btn_reject);
            receiptButton = (Button) incomingButtonLayout.findViewById(R.id.btn_receipt);
            receiptButton.setOnClickListener(clickListener);
            rejectBtn.setOnClickListener(clickListener);
            
            buttonLayout.addView(incomingButtonLayout);
            setBottomMargin(buttonLayout, 80);

        }
    }

    private void initBeautyEnhancer() {
        // Init agora beauty enhancer
        beautyEnhancer = new AgoraYuvEnhancer(context);
        beautyEnhancer.StartPreProcess();
        beautyEnhancer.SetSmoothnessFactor(1);
        beautyEnhancer.SetLighteningFactor(0.7f);
        beautyEnhancer.SetColorTemperature(0.6f);
    }

    /**
     * 显示等待接通页面
     */
    final void showConnectingView() {
        // Valid only on the incoming path, because incomingButtonLayout and titleText are created
        // only there.
        Button rejectBtn = (Button) incomingButtonLayout.findViewById(R.id.btn_reject);
        View receiptView = incomingButtonLayout.findViewById(R.id.btn_receipt);
        receiptView.setVisibility(View.GONE);
        titleText.setText(R.string.title_agora_connecting);
        rejectBtn.setText(ResourceUtils.getString2(R.string.btn_hangup));
        // Reuses the reject button as hang-up once the call is accepted.
        rejectBtn.setOnClickListener(new HangupClickListener(this));
    }

    /**
     * 加入频道
     */
    public void startDelayedJoin(){
        // Inside a chat room, the join waits 2 s so the room can be released first.
        uiHandler.postDelayed((new JoinChannelRunnable(this)), inChatRoom ? 2000 : 0);

    }

    public void joinChannelIfReady() {
        if (signal == null) {
            return;
        }
        uiHandler.post(new ChannelJoinRunnable(this));
    }

    public LiveAnimationController2 getLiveAnimationController() {
        return animationController;
    }

    /**
     * 挂断
     */
    public void hangUp() {
        if (signal != null) {
            // Online users end the call through signalling. Offline users end it locally, with
            // HANGUP if the call was connected and CANCEL otherwise.
            if (signal.isOnline() == 1 && VoipManager.getInstance().isLoggedIn()) {//在线状态
                signal.channelInviteEnd(channelName, targetUserId, 0);
            } else {//离线状态
                if (VoipManager.getInstance().isConnected()) {
                    CallProxy.getInstance().onCallDisconnected(CallEndReason.HANGUP);
                } else { //未接通
                    CallProxy.getInstance().onCallDisconnected(CallEndReason.CANCEL);
                }
            }
        }
        if (voipBean != null) {
            // The teardown waits 2 s so the end signal can go out first. It is skipped when no
            // call info was set.
            uiHandler.postDelayed(new HangupRunnable(this), 2000);
        }
    }

    public void setupLocalVideo() {
        VoipManager.getInstance().setVoipBean(voipBean);
        // Engine setup runs once. A later call only re-attaches the preview when in a chat room.
        if (rtcEngine == null) {
            rtcEngine = VoipManager.getInstance().getRtcEngine();
            if (rtcEngine == null) {
                return;
            }

            localRenderView = VoipManager.getInstance().getRendererView();
            localRenderView.setVisibility(View.VISIBLE);
            rtcEngine.enableVideo();
            // 30 is the engine's video profile constant; false keeps the orientation unswapped.
            rtcEngine.setVideoProfile(30, false);
            if (callType == CallDirection.INCOMING.getValue()) {
                // The shared renderer view may still belong to an earlier layout, and a view can
                // have only one parent.
                if (VoipManager.getInstance().getRendererView().getParent() != null) {
                    ((ViewGroup) VoipManager.getInstance().getRendererView().getParent()).removeView(localRenderView);
                }
                largePreviewLayout.addView(localRenderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                rtcEngine.setupLocalVideo(new VideoCanvas(localRenderView));
            }
            rtcEngine.enableLocalVideo(true);
            if (faceButton != null && !faceButton.isSelected()) {
                rtcEngine.muteLocalVideoStream(true);
            }
            //remote
            remoteRenderView = RtcEngine.CreateRendererView(context);
            initBeautyEnhancer();
            VoipManager.getInstance().setEngineListener(new RtcEventListener(this));

        }

        // In a chat room the preview is attached here, not at construction.
        if (inChatRoom) {
            if (VoipManager.getInstance().getRendererView().getParent() != null) {
                ((ViewGroup) VoipManager.getInstance().getRendererView().getParent()).removeView(localRenderView);
            }
            largePreviewLayout.addView(localRenderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            rtcEngine.setupLocalVideo(new VideoCanvas(localRenderView));

        }
    }

    public void leaveChannel() {
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
        }
        // Leaves signalling only when a channel name was ever set.
        if (signal != null && !TextUtils.isEmpty(channelName)) {
            signal.channelLeave(channelName);
        }
    }

    public void releaseResources() {
        release();
        if (beautyEnhancer != null) {
            beautyEnhancer.StopPreProcess();
        }
        if (animationController != null) {
            animationController = null;
        }
        if(chargeTimer != null){
            chargeTimer.setRunning(false);
        }

    }

    /**
     * 拒绝接听
     */
    public void rejectCall() {
        // Sends the refusal with reason 0, then ends the call locally as REJECT.
        signal.channelInviteRefuse(channelName, targetUserId, 0, new Gson
                ().toJson(new DisconnectedBean(0)));
        CallProxy.getInstance().onCallDisconnected(CallEndReason.REJECT);

    }

    /**
     * 接听
     */
    public void acceptCall() {
        signal.channelInviteAccept(channelName, targetUserId, inviteType);
    }

    public void setCallInfo(int targetIntype, VoipBean targetVoipBean, String targetTargetUserId) {
        inviteType = targetIntype;
        targetUserId = targetTargetUserId;
        voipBean = targetVoipBean;
        VoipManager.getInstance().setVoipBean(voipBean);
        // voipBean is dereferenced here, so the null check below never guards a null bean.
        channelName = voipBean.getChannel_name();
        channelKey = voipBean.getChannel_key();
        //设置header，昵称，背景等
        if (voipBean != null) {
            headerView.setHeaderUrl(voipBean.getTarget_header());
            headerView.setHeaderSize(DensityUtils.dp2px(90), DensityUtils.dp2px(90));
            headerView.bindWearInfo(voipBean.getBeautyWearInfoBean(), true);
            ImageLoaderHelper.getInstance().displayImage(voipBean
                    .getTarget_header
                    (), backgroundView);
            nicknameText.setText(voipBean.getTarget_nickname());
            TextView handleBtn = ((TextView) userInfoLayout.findViewById(R.id.tv_come_tag));
            handleBtn.setText((voipBean.getSource() == 1 ?
                    ResourceUtils.getString2(R.string.title_source_desc) : ""));
            if (voipBean.getSource() == 2) {
                // Source 2 calls start with the local camera disabled.
                rtcEngine.enableLocalVideo(false);
            }
        }
        startCallChannel();
    }

    /**
     * 点击举报动作
     *
     * @param view
     */
    public void onReportClick(View view) {
        ReportActivity.start(context, targetUserId);
    }

    void onSendGiftClick(View v) {
        VoipSendGiftActivity.startGift(context, targetUserId, 3, voipBean.getChannel_id(),
                true);
    }

    /**
     * 开始进频道
     */
    public void startCallChannel() {
        // The chat room must be released before joining the call channel, because both use the
        // audio session.
        if(ChatRoomManager.getInstance().isJoined()){
            ChatRoomService.releaseChatRoom();
        }
        VoipManager.getInstance().setUserJoined(true);
        VoipManager.getInstance().setCallActive(true);
        joinChannelIfReady();
    }

    public void bindOutgoingCall(VoipBean voipBean, String Id, ModeListener modeListener) {
        this.voipBean = voipBean;
        this.modeListener = modeListener;
        VoipManager.getInstance().setVoipBean(voipBean);
        channelName = voipBean.getChannel_name();
        channelKey = voipBean.getChannel_key();
        targetUserId = Id;
        // Needs showOutgoingView to have run, since the tag views and bottomButtonLayout come from
        // it.
        tagNameText.setText(voipBean.getTarget_nickname());
        tagHeaderView.setHeaderUrl(voipBean.getTarget_header());
        tagHeaderView.setHeaderSize(DensityUtils.dp2px(41), DensityUtils.dp2px(41));
        tagHeaderView.setCrownImageSize(
                DensityUtils.dp2px(34), DensityUtils.dp2px(20));
        tagHeaderView.bindWearInfo(voipBean.getBeautyWearInfoBean(), false);
        if (voipBean.getBeautyWearInfoBean() != null && voipBean.getBeautyWearInfoBean()
                .getCount() == 0) {
            ((RelativeLayout.LayoutParams) tagHeaderView.getLayoutParams()).topMargin = DensityUtils.dp2px(37);
        }

        //不在聊天室时，直接开启本地预览
        if (!ChatRoomManager.getInstance().isJoined()) {
            if (VoipManager.getInstance().getRendererView().getParent() != null) {
                ((ViewGroup) VoipManager.getInstance().getRendererView().getParent()).removeView(localRenderView);
            }
            largePreviewLayout.addView(localRenderView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
            rtcEngine.setupLocalVideo(new VideoCanvas(localRenderView));
        }
        // Video-chat-source calls and calls made from a chat room show the target's avatar as a
        // backdrop and hide the video controls. All other calls start the local preview.
        if (voipBean.getSource() == CallSource.VIDEO_CHAT.getValue() || ChatRoomManager.getInstance
                ().isJoined()
                ) {

            ImageLoaderHelper.getInstance().displayImage(voipBean.getTarget_header(),
                    backgroundView);
            backgroundView.setVisibility(View.VISIBLE);
            bottomButtonLayout.findViewById(R.id.ll_handle_video).setVisibility(View.GONE);
            if (voipBean.getSource() == CallSource.VIDEO_CHAT.getValue()) {
                if (voipBean != null && voipBean.getLimit_time() > 0) {
                    faceButton.setSelected(false);
                    rtcEngine.enableLocalVideo(false);
                } else {
                    faceButton.setSelected(true);
                }
            }
        }else {
            rtcEngine.startPreview();
        }
        if (voipBean.getLimit_time() > 0 || voipBean.getSource() == CallSource.SNATCH_CHAT.getValue()) {
            faceButton.setSelected(false);
            if (rtcEngine != null) {
                rtcEngine.muteLocalVideoStream(true);
            }
        }
        // Sends the invite last, after the UI and preview are ready.
        tryInviteUser();
    }

    void onMuteAudioClick(View v) {
        Button btn = (Button) v;
        if (btn.isSelected()) {
            btn.setSelected(false);
        } else {
            btn.setSelected(true);
        }
        rtcEngine.muteLocalAudioStream(btn.isSelected());
    }

    /**
     * 打开关闭摄像头
     *
     * @param muted
     */
    public void onUserMuteVideo(boolean muted) {
        AppLogger.debug("dev", "onUserMuteVideo muted:" + muted);
        // The placeholder is created once and moved between the large and small panes on demand.
        if (facelessView == null) {
            facelessView = inflater.inflate(R.layout.layout_black_bg, null);
            TextView tv = ((TextView) facelessView.findViewById(R.id.tv_faceless_tips));
            tv.setText(R.string.title_faceless_desc);
        }
        //摄像头关闭，显示无影像提示
        if (!faceButton.isSelected()) {
            // Removed from both panes first, since addView throws if the view already has a
            // parent.
            largePreviewLayout.removeView(facelessView);
            smallPreviewLayout.removeView(facelessView);
            if (!localInSmall) {
                largePreviewLayout.addView(facelessView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            } else {
                smallPreviewLayout.addView(facelessView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
            }

        } else {
            //无影像控件拿掉，显示预览
            if (!localInSmall) {
                largePreviewLayout.removeView(facelessView);
            } else {
                smallPreviewLayout.removeView(facelessView);
            }
            localRenderView.setVisibility(View.VISIBLE);
        }
        if (faceButton.isSelected()) {
            rtcEngine.startPreview();
        } else {
            rtcEngine.stopPreview();
        }
        // The camera stream stays muted exactly while the face button is unselected.
        rtcEngine.muteLocalVideoStream(!faceButton.isSelected());
    }
}
