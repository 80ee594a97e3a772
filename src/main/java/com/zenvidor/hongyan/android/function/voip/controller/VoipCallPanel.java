/*
 * Drives the voice call screen for both call directions. The constructor inflates incoming or
 * outgoing controls into the root view; then setupOutgoingCall sends a paid invite, or
 * setupCallInfo fills in the target's details and enters the connected call. All buttons share one
 * click listener. The signal channel, RTC engine, call bean and mode listener used here are
 * inherited from BaseCallController. View changes after connection are posted to handler2, and
 * initRtcEngine must run before the speaker and mute toggles, which call the engine directly.
 */
package com.zenvidor.hongyan.android.function.voip.controller;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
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
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.function.voip.VoipCallMessages;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;
import com.zenvidor.hongyan.android.function.voip.bean.CallInfoBean;
import com.zenvidor.hongyan.android.function.voip.bean.DisconnectedBean;
import com.zenvidor.hongyan.android.function.voip.bean.HangupMessageBean;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.WearHeaderView;
import com.google.gson.Gson;

public class VoipCallPanel extends BaseCallController {
  /**
   * Compared with CallDirection.INCOMING's value to choose between accept/reject buttons and the
   * outgoing hang-up layout.
   */
  int callType = 0;
  private int sourceType;
  String channelName;
  String channelKey;
  private String targetUserId;
  /**
   * Captured once at construction; scheduleDelayedStart waits 2000 ms instead of 0 when it was
   * true.
   */
  private boolean inChatRoom;
  FrameLayout buttonContainer;
  private View rootView;
  private LayoutInflater inflater;
  private RelativeLayout incomingButtons;
  /**
   * Inflated for both directions; incoming calls swap it in later through ConnectedViewUpdater.
   */
  RelativeLayout connectedButtons;
  private ImageView backgroundView;
  private LinearLayout userInfoContainer;
  private RelativeLayout userInfoView;
  private FrameLayout channel1View;
  private FrameLayout channel2View;
  // Live broadcast avatar animation
  private LiveAnimationController2 animationController;
  TextView titleView;
  private TextView nicknameView;
  private WearHeaderView headerView;
  TextView tookTimeView;
  /**
   * Created during construction, so it posts to the constructing thread's looper
   * (updateConnectedView, startTimerUi, scheduleDelayedStart).
   */
  private Handler handler2 = new Handler();
  private Context context;
  // click listener
  View.OnClickListener buttonClickListener = new CallButtonClickListener(this);

  public VoipCallPanel(Context context, int callType, View view) {
    this.context = context;
    inChatRoom = ChatRoomManager.getInstance().isJoined();
    this.callType = callType;
    rootView = view;
    // inflater and rootView must be assigned before initViews, which reads both.
    inflater = LayoutInflater.from(context);
    signal = VoipManager.getInstance().getSignalApi();
    initViews();
  }

  /**
   * Inviting users
   */
  private void inviteUserIfAffordable() {
    // A price not above the balance counts as enough: with price 10, gold 10 passes and gold 9
    // fails.
    boolean isGoldEnough = voipBean.getBeautyVoiceOrVideoInfoBean().getVoice_price()
        <= voipBean.getBeautyVoiceOrVideoInfoBean().getUser_gold();
    // Invites only when gold is enough and the user is either VIP or the call does not need VIP;
    // otherwise modeListener receives the gold result and the VIP requirement.
    if (isGoldEnough && AccountManager.getInstance().getAccountInfo().isVip() ||
        isGoldEnough && !voipBean.isNeedVip()) {
      // The clone, not voipBean, gets the own and target channel key, nickname and header swapped,
      // so the receiver's payload names the caller as its target.
      VoipBean voipBean2 = (VoipBean) voipBean.clone();
      // Swap own and target info for the invited side
      voipBean2.setChannel_key(voipBean.getTarget_channel_key());
      voipBean2.setNickname(voipBean.getTarget_nickname());
      voipBean2.setHeader(voipBean.getTarget_header());

      voipBean2.setTarget_nickname(voipBean.getNickname());
      voipBean2.setTarget_header(voipBean.getHeader());
      voipBean2.setTarget_channel_key(voipBean.getChannel_key());

      signal.channelInviteUser2(channelName, targetUserId, new Gson().toJson(voipBean2));
      // The local record holds only the channel id and time, with the other counters zero.
      CallInfoBean callInfoBean =
          new CallInfoBean(voipBean.getChannel_id(), voipBean.getChannel_time(), 0, 0, 0L, 0);
      CallRecordManager.getInstance().saveLocalRecord(callInfoBean);
    } else {
      modeListener.onModeChanged(isGoldEnough, voipBean.isNeedVip());
    }
  }

  private void inflateUserInfo() {
    // Inflated without a parent; the MATCH_PARENT params are supplied when it is added to
    // userInfoContainer below.
    userInfoView = (RelativeLayout) inflater.inflate(R.layout.layout_call_user_info, null);
    titleView = (TextView) userInfoView.findViewById(R.id.tv_title);
    headerView = (WearHeaderView) userInfoView.findViewById(R.id.cv_beauty);
    nicknameView = (TextView) userInfoView.findViewById(R.id.tv_name);
    tookTimeView = (TextView) userInfoView.findViewById(R.id.tv_took_time);
    // Incoming calls get the voice-call title; outgoing ones get the "calling" title.
    if (callType == CallDirection.INCOMING.getValue()) {
      titleView.setText(ResourceUtils.getString2(R.string.title_voice_call));
    } else {
      titleView.setText(ResourceUtils.getString2(R.string.title_voice_calling));
    }
    userInfoContainer.addView(userInfoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
  }

  private void initViews() {
    buttonContainer = (FrameLayout) rootView.findViewById(R.id.voip_btn);
    userInfoContainer = (LinearLayout) rootView.findViewById(R.id.voip_user_info);
    backgroundView = (ImageView) rootView.findViewById(R.id.iv_voip_bg);
    backgroundView.setVisibility(View.VISIBLE);
    // Must follow the lookup of userInfoContainer, because inflateUserInfo adds into it.
    inflateUserInfo();
    // Pre-connection bottom margin; ConnectedViewUpdater lowers it to 30.
    setBottomMargin(buttonContainer, 80);
    channel1View = (FrameLayout) rootView.findViewById(R.id.channel1);
    channel2View = (FrameLayout) rootView.findViewById(R.id.channel2);
    animationController = new LiveAnimationController2(channel1View, channel2View);

    // Inflated for both directions; only the outgoing branch adds it now.
    connectedButtons = (RelativeLayout) inflater.inflate(R.layout.voip_voice_call_bottom_connected_button_layout, null);
    if (callType == CallDirection.INCOMING.getValue()) {
      // The other party is calling you
      incomingButtons = (RelativeLayout) inflater.inflate(R.layout.voip_call_bottom_incoming_button_layout, null);
      Button reject = (Button) incomingButtons.findViewById(R.id.btn_reject);
      Button accept = (Button) incomingButtons.findViewById(R.id.btn_receipt);
      accept.setOnClickListener(buttonClickListener);
      reject.setOnClickListener(buttonClickListener);
      buttonContainer.addView(incomingButtons);
    } else {
      // Outgoing call
      Button hangupBtn = (Button) connectedButtons.findViewById(R.id.btn_hangup);
      hangupBtn.setOnClickListener(buttonClickListener);
      hangupBtn.setText(ResourceUtils.getString2(R.string.btn_hangup));
      buttonContainer.addView(connectedButtons);
    }
  }

  /**
   * Update connection status interface
   */
  final void updateConnectedView() {
    // Posting keeps the view changes on handler2's thread, whatever thread calls this.
    handler2.post(new ConnectedViewUpdater(this));
  }

  /**
   * Only valid for incoming calls, since incomingButtons is inflated only in that branch; it hides
   * accept and turns reject into a hang-up button with its own listener.
   */
  final void showAgoraConnecting() {
    Button hangup = ((Button) incomingButtons.findViewById(R.id.btn_reject));
    incomingButtons.findViewById(R.id.btn_receipt).setVisibility(View.GONE);
    titleView.setText(R.string.title_agora_connecting);
    hangup.setText(ResourceUtils.getString2(R.string.btn_hangup));
    hangup.setOnClickListener(new HangupClickListener2(this));
  }

  public void startCall() {
    // Delegates to the inherited release().
    this.release();
  }

  // Reject the incoming call
  public void refuseCall() {
    // Sends a DisconnectedBean(0) JSON payload over signalling, then reports REJECT to CallProxy.
    String content = new Gson().toJson(new DisconnectedBean(0));
    signal.channelInviteRefuse(channelName, targetUserId, 0, content);
    CallProxy.getInstance().onCallDisconnected(CallEndReason.REJECT);
  }

  /**
   * Data preparation
   */
  public void setupCallInfo(int sourceType, VoipBean voipBean, String targetUserId) {
    // Stores the sourceType that acceptCall later passes on; the channel name and key are taken
    // from the bean.
    this.sourceType = sourceType;
    this.targetUserId = targetUserId;
    this.voipBean = voipBean;
    this.channelName = this.voipBean.getChannel_name();
    this.channelKey = this.voipBean.getChannel_key();
    VoipBean bean = this.voipBean;
    if (bean != null) {
      nicknameView.setText(bean.getTarget_nickname());
      headerView.setHeaderUrl(voipBean.getTarget_header());
      headerView.setHeaderSize(DensityUtils.dpToPx(90.0F), DensityUtils.dpToPx(90.0F));
      headerView.bindWearInfo(voipBean.getBeautyWearInfoBean(), true);
      // The target's header is also the backdrop; the come tag below shows the source description
      // only when source is 1, and is empty otherwise.
      ImageLoaderHelper.getInstance().displayImage(voipBean.getTarget_header(), backgroundView);
      ((TextView) userInfoView.findViewById(R.id.tv_come_tag)).setText(voipBean.getSource() == 1 ? ResourceUtils.getString2(R.string.title_source_desc) : "");
    }
    // Setup ends by entering the connected state via startConnectedCall.
    this.startConnectedCall();
  }

  public void onReportClick(View view) {
    ReportActivity.start(context, targetUserId);
  }

  void onSendGiftClick(View view) {
    // The channel id doubles as the gift's channel order; 2 and true are passed to
    // VoipSendGiftActivity as they stand.
    int channelOrder = voipBean.getChannel_id();
    VoipSendGiftActivity.startGift(context, targetUserId, 2, channelOrder, true);
  }

  public void acceptCall() {
    // Uses the sourceType recorded by setupCallInfo, so that must run first.
    signal.channelInviteAccept(channelName, targetUserId, sourceType);
  }

  public void scheduleDelayedStart() {
    // Delay is 2000 ms if the user was in a chat room when the panel was built, otherwise 0.
    handler2.postDelayed(new AgoraJoinRunnable(this), inChatRoom ? 2000 : 0);
  }

  public void startTimerUi() {
    handler2.post(new JoinChannelRunnable2(this));
  }

  public LiveAnimationController2 getAnimationController() {
    return animationController;
  }

  /**
   * disconnect
   */
  public void hangup() {
    // With signalling online (isOnline() == 1) and the user logged in, the invite is ended over
    // the channel; otherwise the end is reported locally, as HANGUP if connected and CANCEL if
    // not.
    if (signal != null) {
      if (signal.isOnline() == 1
          && VoipManager.getInstance().isLoggedIn()) {
        signal.channelInviteEnd(channelName, targetUserId, 0);
      } else {
        if (VoipManager.getInstance().isConnected()) {
          CallProxy.getInstance().onCallDisconnected(CallEndReason.HANGUP);
        } else {
          CallProxy.getInstance().onCallDisconnected(CallEndReason.CANCEL);
        }
      }
    }
    // Apart from the branch above, a connected call also sends the target a hangup message with
    // REASON_HANGUP.
    if (VoipManager.getInstance().isConnected()) {
      VoipCallMessages.sendHangupMessage(targetUserId, new HangupMessageBean(voipBean.getChannel_name(), HangupMessageBean.REASON_HANGUP));
    }
  }

  public void initRtcEngine() {
    VoipManager.getInstance().setVoipBean(voipBean);
    // The engine is fetched only once; later calls reuse it.
    if (rtcEngine == null) {
      rtcEngine = VoipManager.getInstance().getRtcEngine();
    }
    if (rtcEngine != null) {
      // Speaker switch
      rtcEngine.setEnableSpeakerphone(false);
      VoipManager.getInstance().setEngineListener(new AgoraEventListener(this));
    }
  }

  public void leaveChannel() {
    if (rtcEngine != null) {
      rtcEngine.leaveChannel();
    }
    // Skips leaving the signal channel when no channel name is set yet.
    if (signal != null && !TextUtils.isEmpty(channelName)) {
      signal.channelLeave(channelName);
    }
  }

  void onSpeakerClick(View view) {
    Button button = (Button) view;
    // Toggles selection, where selected means speakerphone on; needs rtcEngine from initRtcEngine.
    if (button.isSelected()) {
      button.setSelected(false);
    } else {
      button.setSelected(true);
    }
    rtcEngine.setEnableSpeakerphone(button.isSelected());
  }

  public void startConnectedCall() {
    // Leaves a joined chat room before marking the user joined and the call active, then posts the
    // timer UI.
    if (ChatRoomManager.getInstance().isJoined()) {
      ChatRoomService.releaseChatRoom();
    }
    VoipManager.getInstance().setUserJoined(true);
    VoipManager.getInstance().setCallActive(true);
    this.startTimerUi();
  }

  public void setupOutgoingCall(VoipBean voipBean, String targetUserId, ModeListener callback) {
    this.voipBean = voipBean;
    modeListener = callback;
    VoipManager.getInstance().setVoipBean(voipBean);
    this.channelName = voipBean.getChannel_name();
    this.channelKey = voipBean.getChannel_key();
    // Set before the invite is serialized, so the payload is built from an audio-typed bean.
    voipBean.setChat_type(CallType.AUDIO.getValue());
    this.targetUserId = targetUserId;
    nicknameView.setText(voipBean.getTarget_nickname());
    headerView.setHeaderUrl(voipBean.getTarget_header());
    headerView.setHeaderSize(DensityUtils.dpToPx(90.0F), DensityUtils.dpToPx(90.0F));
    headerView.bindWearInfo(voipBean.getBeautyWearInfoBean(), true);
    ImageLoaderHelper.getInstance().displayImage(voipBean.getTarget_header(), backgroundView);
    // Relies on voipBean, modeListener and targetUserId set above.
    inviteUserIfAffordable();
  }

  void onMuteClick(View view) {
    Button button = (Button) view;
    // Selected means the local audio stream is muted; needs rtcEngine from initRtcEngine.
    if (button.isSelected()) {
      button.setSelected(false);
    } else {
      button.setSelected(true);
    }
    rtcEngine.muteLocalAudioStream(button.isSelected());
  }
}
