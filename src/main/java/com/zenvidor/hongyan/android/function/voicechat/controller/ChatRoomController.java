/*
 * Runs the screen state of a voice chat room. On construction it configures the shared RTC engine
 * for live broadcasting, looks up and wires the room's views, and keeps a list of seat beans in
 * step with a four-column seat grid. bindRoom stores the room detail that several methods read and
 * starts the heartbeat. Each heartbeat (onHeartBeat into applyHeartBeat) replaces the seat list,
 * team list, online count, rank and family tag. Incoming IM messages patch that seat list in place
 * through onMessage, and setCurrentMicro moves the local user between seats, switching the engine
 * between broadcaster and audience and muting or unmuting local audio. currentMicroNum is -1 while
 * the user holds no seat; leaveRoom stops the heartbeat, drops to audience and hangs up.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.BeautyWearInfoBean;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.gift.SvgaGiftQueue;
import com.zenvidor.hongyan.android.function.infocard.InfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.FullInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.HookUpInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.MicroPosInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.QuickInfoCard;
import com.zenvidor.hongyan.android.function.infocard.cards.SeatInfoCard;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.RoomDetailListener;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatEventListener;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.adapter.MicroPosAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.AuthBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKActBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.request.ClearMicrophoneRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.EnterCallbackRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.GetMicrophoneRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.QuitRoomRequest;
import com.zenvidor.hongyan.android.function.voicechat.message.BlockMicroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.DownMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.ForbideMircroMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.KickOffUserMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PadLockMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.UpperMicroNotifyMessage;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voicechat.ui.RoomMorePopupWindow;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.VoipSendGiftActivity;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.google.gson.Gson;
import com.opensource.svgaplayer.SVGAImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives voice chat events, input visibility changes, room detail callbacks and heartbeats;
 * every view it touches is looked up once from the root layout given to the constructor.
 */
public class ChatRoomController implements VoiceChatEventListener, ChatRoomDetailFragment.InputVisibilityListener,
        RoomDetailListener, HeartBeatManager.HeartBeatObserver {
    static final String TAG = "x";
    /**
     * Shared by all instances and bound to the main looper, so work posted from engine callbacks,
     * such as volume reports and channel joins, touches views on the UI thread.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Passed as the interval argument of enableAudioVolumeIndication, which the RTC engine takes
     * in milliseconds, so speaker volumes arrive about five times a second.
     */
    private static final int AUD_VOLUME_BASE = 200;
    ImageView micButton;
    ImageView speakerButton;

    private LinearLayout announcementLayout;
    private LinearLayout announcementList;
    private RelativeLayout listLayout;
    private LinearLayout familyTagLayout;
    private TextView rankView;
    private TextView roomNameView;
    private TextView familyTagView;
    private TextView roomInfoView;
    private TextView memberCountView;
    private ImageView shineRingView;
    private CircleImageView rankAvatarView;
    private FrameLayout channel1Layout;
    private FrameLayout channel2Layout;
    private TextView msgNumView;
    private ImageView msgTipsView;
    private TextView hiderView;

    private View microPosContainer;
    /**
     * Starts empty, is replaced wholesale by setMicroList on each heartbeat, and is edited in
     * place by the message handlers between heartbeats.
     */
    List<MicroPosBean> microPosList = new ArrayList<>();
    RecyclerView microRecycler;
    private MicroPosAdapter microAdapter;
    GridLayoutManager microLayoutManager;

    private ViewStub microTipsStub;
    View microTipsView;
    private ImageView redEnvelopeView;

    private VipTipsDialog micoFailDialog;
    private int onlineCount;

    private ViewStub guideTips1Stub;
    private SVGAImageView svgaImageView;
    ViewStub guideTips2Stub;
    View guideTipsView;
    View rootLayoutView;

    AnnouncementView microPosMenu;
    private List<AuthBean> authList;
    private RoomMorePopupWindow chatRoomMenu;
    /**
     * Seat number the local user holds, or -1 for none; heartbeat starts send 0 instead of -1, and
     * several seat lookups compare bean numbers against it.
     */
    int currentMicroNum = -1;
    ChatRoomDetailBean roomDetail;
    Context context;
    ChatRoomDetailFragment fragment;
    private View rootView;
    private AnimatorSet rankAnimatorSet;

    private GetMicrophoneRequest microRequestTask;
    private EnterCallbackRequest microOp2Task;
    private ClearMicrophoneRequest microOpDialogTask;
    private ChatRoomSendGiftAnimationController sendGiftAnimationController;
    RtcEngine rtcEngine;
    /**
     * Gift recipients from the heartbeat's team list; rebuilt by setTeams and emptied by
     * updateMicroLayout on refresh.
     */
    private List<MicroPosBean> teamList = new ArrayList<>();
    private boolean leavingRoom;
    private SvgaGiftQueue giftAnimController;
    /**
     * At most one info card is kept; showMicroInfoCard dismisses the previous one before building
     * the next.
     */
    private InfoCard infoCardPopup = null;
    /**
     * One listener instance serves every button bound in bindClickListeners.
     */
    private View.OnClickListener clickListener = new ControlClickListener(this);

    public ChatRoomController(ChatRoomDetailFragment fragment, View rootLayout) {
        this.fragment = fragment;
        // Context comes from the fragment, so the fragment must be attached when this controller
        // is built.
        this.context = fragment.getContext();
        this.rootView = rootLayout;
        // The engine is shared through VoipManager and configured here before any role change, so
        // later broadcaster/audience switches apply to a live-broadcasting channel with audio on.
        rtcEngine = VoipManager.getInstance().getRtcEngine();
        rtcEngine.enableAudio();
        rtcEngine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
        rtcEngine.setAudioProfile(2, 1);
        // The second argument is the smoothing factor of the volume indication; reports reach
        // onVolumeIndication through the listener registered just below.
        rtcEngine.enableAudioVolumeIndication(AUD_VOLUME_BASE, 3);
        microPosMenu = new AnnouncementView(context, rootLayout);
        microPosMenu.setListener(new AnnouncementAdapter(this));
        VoiceChatManager.getInstance().setListener(this);

        // initViews must run first: bindClickListeners dereferences the fields it fills.
        initViews();
        bindClickListeners();
    }

    private void bindClickListeners() {
        micButton.setOnClickListener(clickListener);
        speakerButton.setOnClickListener(clickListener);
        announcementLayout.setOnClickListener(clickListener);
        listLayout.setOnClickListener(clickListener);
        familyTagLayout.setOnClickListener(clickListener);
        // Besides view clicks, this hooks a room-enter completion callback into the message
        // manager singleton.
        ChatRoomMessageManager.getInstance().setOnCompleteCallback(new RoomEnterCallback(this));
        redEnvelopeView.setOnClickListener(clickListener);
        msgTipsView.setOnClickListener(clickListener);

    }

    private void initViews() {
        microRecycler = rootView.findViewById(R.id.layout_micro_pos);
        announcementList = rootView.findViewById(R.id.ic_ann_list);
        roomNameView = rootView.findViewById(R.id.tv_room_name);
        roomInfoView = rootView.findViewById(R.id.tv_room_info);
        microAdapter = new MicroPosAdapter(context);
        // Four columns, so with the default one-cell span adapter position 4 is the first cell of
        // the second row, the cell updateGuideTipsPosition anchors to.
        microLayoutManager = new GridLayoutManager(context, 4);

        micButton = rootView.findViewById(R.id.btn_microphone);
        // Selected mic button means muted; muteLocalAudio and setClientRoleByMic read this
        // selection as the user's own mute choice.
        micButton.setSelected(VoipManager.getInstance().isMicMuted());
        speakerButton = rootView.findViewById(R.id.btn_speaker);
        speakerButton.setSelected(VoipManager.getInstance().isSpeakerOn());
        announcementLayout = rootView.findViewById(R.id.ll_announcement);
        microPosContainer = rootView.findViewById(R.id.ic_micro_pos);
        announcementLayout = rootView.findViewById(R.id.ll_announcement);
        listLayout = rootView.findViewById(R.id.ll_list);
        rankView = rootView.findViewById(R.id.tv_bangdan);
        familyTagView = rootView.findViewById(R.id.tv_family_tag);
        familyTagLayout = rootView.findViewById(R.id.ll_family_tag);
        memberCountView = rootView.findViewById(R.id.tv_member_count);
        microPosContainer = rootView.findViewById(R.id.ic_micro_pos);
        rankAvatarView = rootView.findViewById(R.id.iv_bangdan);
        shineRingView = rootView.findViewById(R.id.iv_shine_ring);
        channel1Layout = rootView.findViewById(R.id.channel1);
        channel2Layout = rootView.findViewById(R.id.channel2);
        sendGiftAnimationController = new ChatRoomSendGiftAnimationController(channel1Layout, channel2Layout);
        redEnvelopeView = rootView.findViewById(R.id.iv_red_envelope_presents);
        msgTipsView = rootView.findViewById(R.id.iv_msg_tips);
        msgNumView = rootView.findViewById(R.id.tv_msg_num);
        hiderView = rootView.findViewById(R.id.tv_hider);

        microTipsStub = rootView.findViewById(R.id.vs_chatroom_micro_tips);

        // The guide is shown only while the flag is false, which is also its default, so a fresh
        // install inflates the first guide; the second stub is only looked up here.
        if (!sfApplication.getInstance().appConfig.getBoolean("is_chatroom_guide_show", false)) {
            guideTips1Stub = rootView.findViewById(R.id.ly_chatroom_guide_tips1);
            guideTips2Stub = rootView.findViewById(R.id.ly_chatroom_guide_tips2);
            guideTipsView = guideTips1Stub.inflate();
            guideTipsView.setOnClickListener(new GuideShowListener(this));
        }
        // This only builds the pulse animator; it starts or cancels later in updateRankView
        // depending on the score.
        startRankAnimation(shineRingView);
        svgaImageView = rootView.findViewById(R.id.svg_img);
        giftAnimController = new SvgaGiftQueue(context, svgaImageView);
    }

    /**
     * The dialog is created once and reused; title and content are set again on every show.
     */
    final void showMicroFailDialog() {
        if (micoFailDialog == null) {
            micoFailDialog = VipTipsDialog.create(context, new PurchaseDialogListener(this));
        }

        micoFailDialog.setTitleText(context.getString(R.string.str_get_micro_fail_title));
        micoFailDialog.setContent(context.getString(R.string.str_get_micro_fail_content));
        micoFailDialog.show();
    }

    /**
     * The mic tip inflates the first time a seat is taken while its flag is unset. Since a ViewStub
     * inflates only once, later calls skip it once the tip view exists.
     */
    private void showMicroTips() {
        if (microTipsView == null && !sfApplication.getInstance().appConfig.getBoolean("is_has_micro_tips", false)) {
            microTipsView = microTipsStub.inflate();
            microTipsView.setOnClickListener(new MicroTipsClickListener(this));
        }
    }

    /**
     * Places the first guide bubble next to the avatar of adapter position 4, so that cell must
     * already be laid out. Example: avatar at screen (200, 600) gives topMargin 588 and leftMargin
     * 200 plus 10dp in pixels (230 at density 3).
     */
    final void updateGuideTipsPosition() {
        if (guideTipsView != null) {
            int[] location = new int[2];
            microLayoutManager.findViewByPosition(4).findViewById(R.id.avatar_user).getLocationOnScreen(location);
            int x = location[0];
            int y = location[1];
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideTipsView.findViewById(R.id.guide_tips1).getLayoutParams();
            layoutParams.topMargin = y - 12;
            layoutParams.leftMargin = x + DensityUtils.dp2px(10);
            guideTipsView.findViewById(R.id.guide_tips1).setLayoutParams(layoutParams);
        }
    }

    public void scheduleRefresh() {
        // Posted rather than run inline, so the channel join happens after the current UI work;
        // bindRoom calls this only when entering a different room.
        mainHandler.post(new JoinChannelTask(this));
    }

    /**
     * Adds to the score shown, parsing the view's current text as an integer, the form
     * updateRankView writes. Example: "120" plus 30 shows "150".
     */
    public void addRankScore(int rankScore) {
        if (rankView != null) {
            int origin = Integer.valueOf(rankView.getText().toString());
            int newScore = origin + rankScore;
            rankView.setText(String.valueOf(newScore));
        }
    }

    public ChatRoomSendGiftAnimationController getGiftAnimationController() {
        return sendGiftAnimationController;
    }

    /**
     * Local adjustment between heartbeats; decrements stop at 0, so a leave at count 0 keeps 0.
     * The next heartbeat overwrites the value with the server count. Reads roomDetail, so bindRoom
     * must have run.
     */
    public void changeOnlineCount(boolean incre) {
        if (incre) {
            onlineCount++;
        } else {
            if (onlineCount >= 1) {
                onlineCount--;
            }
        }
        if (roomInfoView != null) {
            roomInfoView.setText(context.getString(R.string.chat_room_info, roomDetail.getRoom_id(), onlineCount));
        }
    }

    /**
     * Only detaches this controller from voice chat events and heartbeats; it neither leaves the
     * channel nor tells the server, unlike leaveRoom.
     */
    public void unbindRoom() {
        VoiceChatManager.getInstance().setListener(null);
        HeartBeatManager.getInstance().removeObserver(this);
    }

    /**
     * Engine listener and heartbeat are cleared first so no callback lands during teardown; the
     * role drops to audience before hanging up, and the quit request goes out only when a room was
     * bound.
     */
    public void leaveRoom() {
        leavingRoom = true;
        VoipManager.getInstance().setEngineListener(null);
        HeartBeatManager.getInstance().stop();
        ChatRoomManager.getInstance().setJoined(false);
        rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
        leaveChannel();

        ChatRoomService.startNotificationService(context, false);
        ChatRoomService.startRoomService(context, false, true);
        if (roomDetail != null) {
            new QuitRoomRequest(roomDetail.getRoom_id(), new JsonRequestCallback(this)).get2();
        }
    }

    /**
     * Does nothing before bindRoom. The popup is created once and needs context to be an Activity;
     * a null or empty authList yields an empty id list.
     */
    public void showChatRoomMenu() {
        if (roomDetail == null) {
            return;
        }
        if (chatRoomMenu == null) {
            chatRoomMenu = new RoomMorePopupWindow((Activity) context);
            chatRoomMenu.setOnQuitRoomListener(new ChatRoomViewCallback(this));
        }
        List<Integer> authIds = new ArrayList<>();
        if (authList != null && authList.size() > 0) {
            for (int i = 0; i < authList.size(); i++) {
                authIds.add(authList.get(i).getId());
            }
        }
        chatRoomMenu.setupMenu(authIds, roomDetail.getScreen_status(), String.valueOf(roomDetail.getOwner_uid()),
                roomDetail.getRoom_id());
        chatRoomMenu.showAtBottom(rootView);
    }

    /**
     * Marks every seat held by uid as empty by zeroing its uid, the value other code treats as an
     * empty seat; status, avatar and nickname stay as they were.
     */
    private void removeMicroUser(int uid) {
        for (int i = 0; i < microPosList.size(); i++) {
            if (microPosList.get(i).getUid() == uid) {
                microPosList.get(i).setUid(0);
            }
        }
    }

    /**
     * Recipients are all team entries first, then every occupied seat except the local user's.
     * Example: teams [A], seats [self, B, empty] give [A, B], and A's uid is preselected. With
     * nobody to pick, a toast is shown and no activity starts.
     */
    public void showSendGiftDialog(boolean fromMenu) {
        List<MicroPosBean> posBeanList = new ArrayList<>();
        for (MicroPosBean bean : teamList) {
            posBeanList.add(bean);
        }
        for (MicroPosBean bean : microPosList) {
            if (bean.getUid() != 0
                    && !AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(bean.getUid()))) {
                posBeanList.add(bean);
            }
        }
        if (posBeanList.size() == 0) {
            ToastUtils.showToast(context.getString(R.string.chat_room_send_gift_nobody_tips));
            return;
        }
        String uid = String.valueOf(posBeanList.get(0).getUid());
        VoipSendGiftActivity.startMicroGift(context, uid, roomDetail.getRoom_id(), true, posBeanList, fromMenu);
    }

    /**
     * Unlocked maps to 0 and locked to 1; applyHeartBeat treats status 0 as the state where the
     * comment button can be unselected.
     */
    public void setScreenStatus(boolean unlocked) {
        roomDetail.setScreen_status(unlocked ? 0 : 1);
    }

    /**
     * Records the seat both here and in ChatRoomManager. For -1 the engine drops to audience.
     * Otherwise the matching seat bean makes the user a broadcaster and mutes them unless its
     * status is 0; if no bean matches, role and mute stay unchanged. The heartbeat then restarts
     * so the server learns the new seat.
     */
    public void setCurrentMicro(int currentMicro) {
        boolean mute = true;
        this.currentMicroNum = currentMicro;
        ChatRoomManager.getInstance().setPosition(currentMicro);
        if (currentMicro == -1) {
            setClientRoleByMic(false);
        } else {
            if (microPosList != null) {
                for (int i = 0; i < microPosList.size(); i++) {
                    if (microPosList.get(i).getNum() == currentMicro) {
                        setClientRoleByMic(true);
                        mute = microPosList.get(i).getStatus() != 0;
                        muteLocalAudio(mute);
                    }
                }
            }
        }
        sendHeartBeat(roomDetail.getRoom_id());
    }

    /**
     * Hanging up goes through VoipManager, which owns the engine.
     */
    public void leaveChannel() {
        VoipManager.getInstance().hangup();
        AppLogger.debug("rtc", "doLeaveChannel");
    }

    /**
     * Muting always applies. Unmuting applies only when the mic button is not selected and the
     * seat the user holds has status 0. Example: seat status 1 keeps the stream muted even for
     * false.
     */
    public void muteLocalAudio(boolean mute) {
        if (rtcEngine != null) {
            if (mute) {
                rtcEngine.muteLocalAudioStream(true);
            } else {
                if (!micButton.isSelected()) {
                    if (microPosList != null) {
                        for (MicroPosBean posBean : microPosList) {
                            if (posBean.getNum() == currentMicroNum) {
                                if (posBean.getStatus() == 0) {
                                    rtcEngine.muteLocalAudioStream(false);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds an endless linear pulse scaling both axes 1.0 to 0.8 and back each second; the set is
     * not started here.
     */
    private void startRankAnimation(final View view) {
        rankAnimatorSet = new AnimatorSet();
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0F, 0.8F, 1.0F});
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0F, 0.8F, 1.0F});
        animatorX.setRepeatCount(ValueAnimator.INFINITE);
        animatorY.setRepeatCount(ValueAnimator.INFINITE);
        animatorX.setDuration(1000);
        animatorY.setDuration(1000);
        rankAnimatorSet.setInterpolator(new LinearInterpolator());
        rankAnimatorSet.play(animatorX).with(animatorY);
    }

    /**
     * With a seat, shows the mic tip, becomes broadcaster only if a seat number is held, and mutes
     * per the mic button. When ChatRoomManager reports muted, the advert controller gets status 1
     * for seats 1, 2, 5 or 6 and 2 otherwise. Example: seat 5 gives 1, seat 3 gives 2. Without a
     * seat the role is audience.
     */
    public void setClientRoleByMic(boolean hasMic) {
        if (rtcEngine != null) {
            if (hasMic) {
                showMicroTips();
                if (currentMicroNum != -1) {
                    rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER);
                }
                rtcEngine.muteLocalAudioStream(micButton.isSelected());
                if (ChatRoomManager.getInstance().isMuted()) {
                    if (fragment != null) {
                        int status = 2;
                        int position = currentMicroNum;
                        if (position == 1 || position == 2 || position == 5 || position == 6) {
                            status = 1;
                        }
                        fragment.getAdvertController().updateJoinCount(status, 1);
                    }
                }
            } else {
                rtcEngine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE);
            }
        }
    }

    public SvgaGiftQueue getGiftAnimController() {
        return this.giftAnimController;
    }

    /**
     * Copies server state into the views and seat data; the heartbeat's online count replaces any
     * local changeOnlineCount adjustments.
     */
    public void applyHeartBeat(RoomHeartBeatBean heartBeat) {
        onlineCount = heartBeat.getOnline_users();
        if (roomInfoView != null) {
            roomInfoView.setText(
                    context.getString(R.string.chat_room_info, roomDetail.getRoom_id(), onlineCount));
        }
        if (roomNameView != null && !TextUtils.isEmpty(heartBeat.getRoom_name())) {
            roomNameView.setText(heartBeat.getRoom_name());
        }
        if (roomDetail != null) {
            roomDetail.settop_user(heartBeat.getTop_user());
            roomDetail.setmvp_user(heartBeat.getmvp_user());
            fragment.updateRoomBean(roomDetail);
        }
        updateRankView(heartBeat.getScore(), heartBeat.getTop_user_avatar());
        // The comment button ends up selected when the screen status is non-zero or the room has
        // sending disabled (value 1); only status 0 with sending allowed unselects it.
        if (heartBeat.getScreen_status() == 0) {
            if (fragment.getRoomDetail().getDisablesendmsg() != 1) {
                fragment.getCommentButton().setSelected(false);
            } else {
                fragment.getCommentButton().setSelected(true);
            }
        } else {
            fragment.getCommentButton().setSelected(true);
        }
        // Seats go first so setMicroList can align local audio and role with the server's seat
        // state; teams and family tag follow.
        setMicroList(heartBeat.getMicrophones());
        setTeams(heartBeat.getTeams());
        updateFamilyTag(heartBeat.getFamily_id(), heartBeat.getFamily_name(), heartBeat.getFamily_member_count());
    }

    /**
     * Stores the room, joins its message stream and attaches the seat grid. Joining the RTC
     * channel is scheduled only when the room changed. The heartbeat starts with seat 0 while no
     * seat is held, and local and remote mute states are reapplied from VoipManager.
     */
    public void bindRoom(ChatRoomDetailBean bean, boolean isSameRoom) {
        roomDetail = bean;
        onlineCount = bean.getOnline_users();
        ChatRoomMessageManager.getInstance().addAnnouncement(bean.getAnnouncement());
        ChatRoomMessageManager.getInstance().joinRoom(bean.getRoom_id(), isSameRoom);
        if(!isSameRoom) {
            scheduleRefresh();
        }
        roomNameView.setText(bean.getRoom_name());
        roomInfoView.setText(context.getString(R.string.chat_room_info, bean.getRoom_id(), onlineCount));
        microRecycler.setLayoutManager(microLayoutManager);
        microRecycler.setAdapter(microAdapter);
        HeartBeatManager.getInstance().addObserver(this);
        HeartBeatManager.getInstance().startHeartBeat(bean.getRoom_id(),
                currentMicroNum == -1 ? 0 : currentMicroNum, bean.getHeartbeat_interval());
        if (rtcEngine != null) {
            rtcEngine.muteLocalAudioStream(VoipManager.getInstance().isMicMuted());
            rtcEngine.muteAllRemoteAudioStreams(VoipManager.getInstance().isSpeakerOn());
        }
        microRecycler.getViewTreeObserver().addOnGlobalLayoutListener(new RoomLayoutListener(this));

        updateRankView(bean.getScore(), bean.getTop_user_avatar());
        updateFamilyTag(bean.getFamily_id(), bean.getFamily_name(), bean.getFamily_member_count());
    }

    /**
     * Each team member becomes a bean with number -1 so it is not read as a seat; these beans live
     * only in teamList and feed the gift dialog.
     */
    private void setTeams(List<PKActBean.Team> teams) {
        teamList.clear();
        for (PKActBean.Team team : teams) {
            MicroPosBean posBean = new MicroPosBean();
            posBean.setUid(team.getUid());
            posBean.setAvatar(team.getAvatar());
            posBean.setNickname(team.getNickname());
            posBean.setNum(-1);
            teamList.add(posBean);
        }
    }

    /**
     * Positive score shows the number, the top user's avatar and the pulsing ring; zero or less
     * cancels the pulse and shows the hider text and a default avatar.
     */
    private void updateRankView(int score, String avatar) {
        //控制上榜人物排名显示
        if (score > 0) {
            hiderView.setVisibility(View.GONE);
            rankView.setText(String.valueOf(score));
            rankView.setVisibility(View.VISIBLE);
            ImageLoaderHelper.getInstance().displayImage(avatar, rankAvatarView);
            //控制头像呼吸动画显示
            rankAnimatorSet.start();
            shineRingView.setVisibility(View.VISIBLE);
            rankAvatarView.setBorderColor(context.getResources().getColor(R.color.chat_room_rank_ring));
        } else {
            rankView.setVisibility(View.GONE);
            hiderView.setVisibility(View.VISIBLE);
            rankAnimatorSet.cancel();
            shineRingView.setVisibility(View.GONE);
            rankAvatarView.setBorderColor(context.getResources().getColor(R.color.chat_room_rank_ring_no_data));
            rankAvatarView
                    .setImageDrawable(context.getResources().getDrawable(R.drawable.icon_room_rank_default));
        }
    }

    /**
     * Shows the count clamped to 99. Example: 150 shows "99", 5 shows "5", and 0 or a negative
     * count hides the badge.
     */
    public void setMsgCount(int msgCount) {
        if (msgCount <= 99 && msgCount > 0) {
            msgNumView.setText(String.valueOf(msgCount));
            msgNumView.setVisibility(View.VISIBLE);
        } else if(msgCount > 99) {
            msgNumView.setText("99");
            msgNumView.setVisibility(View.VISIBLE);
        } else {
            msgNumView.setVisibility(View.GONE);
        }

    }

    /**
     * Asks the server for seat microNum in roomId; the callback gets the seat number, its status
     * and the room so it can act on the reply.
     */
    public void requestMicroTask(final int roomId, final int microNum, final int status) {
        microRequestTask = new GetMicrophoneRequest(roomId, microNum,
                new RoomModeCallback(this, microNum, status, roomId)
        );
        if (!microRequestTask.isLoading()) {
            microRequestTask.get2();
        }
    }

    /**
     * Single-button notice; the button's listener receives the dialog so it can close it.
     */
    void showErrorDialog(String text) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setDescription(text);
        dialog.setOkButtonRes(R.string.str_ikown, new DialogCloseListener(this, dialog));
        dialog.show();
    }

    /**
     * Family id 0 means no family and hides the tag; otherwise name and member count are shown.
     */
    private void updateFamilyTag(int famId, String famName, int memberCount) {
        if (famId != 0) {
            familyTagLayout.setVisibility(View.VISIBLE);
            familyTagView.setText(famName);
            memberCountView.setText(memberCount + "");
        } else {
            familyTagLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the tapped position and the bean's seat number; the callback keeps both for the reply.
     */
    public void requestMicroOp(final int microPos, final MicroPosBean posBean) {

        microOpDialogTask = new ClearMicrophoneRequest(microPos, posBean.getNum(),
                new MicroPosCallback(this, posBean, microPos));
        if (!microOpDialogTask.isLoading()) {
            microOpDialogTask.get2();
        }
    }

    /**
     * Single chat moves the seat grid down to 170dp and hides the announcements; otherwise it sits
     * at 90dp with announcements shown. A refresh also empties the teams, restarts the heartbeat
     * and drops the engine to audience without resetting currentMicroNum.
     */
    public void updateMicroLayout(boolean singleChat, boolean isRefresh) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = DensityUtils.dp2px(10);
        lp.rightMargin = DensityUtils.dp2px(10);
        if(singleChat){
            lp.topMargin = DensityUtils.dp2px(170);
            announcementList.setVisibility(View.GONE);
        }else{
            lp.topMargin = DensityUtils.dp2px(90);
            announcementList.setVisibility(View.VISIBLE);
        }
        if(microPosContainer != null) {
            microPosContainer.setLayoutParams(lp);
        }
        if(isRefresh){
            teamList.clear();
            sendHeartBeat(roomDetail.getRoom_id());

            setClientRoleByMic(false);
        }
    }

    /**
     * Safe to call with no card or a hidden one; only a showing card is dismissed.
     */
    public void dismissInfoCard() {
        if(infoCardPopup != null && infoCardPopup.isShowing()){
            infoCardPopup.dismiss();
        }
    }

    @Override
    public void onMicroPosChanged(int id, MicroPosBean mic) {

        // Seat changes from the voice chat manager go straight to the server request.
        requestMicroOp(id, mic);
    }

    @Override
    public void onMicStatus(int position, int position1, int status) {
        // Arguments are forwarded in order as room id, seat number and seat status.
        requestMicroTask(position, position1, status);
    }

    @Override
    public void onVolumeIndication(IRtcEngineEventHandler.AudioVolumeInfo[] speakers, int totalVolume) {
        // Volume reports are handed to the main thread before any view reacts to them.
        mainHandler.post(new SpeakerVolumeTask(this, totalVolume, speakers));
    }

    void showRefuseDialog(String text) {
        ConfirmDialog dialog = new ConfirmDialog(context);
        dialog.setDescription(text);
        // Cancel closes the dialog, while the OK button goes to the family click listener instead.
        dialog.setCancelButtonRes(R.string.btn_refuse, new DialogDismissListener(this, dialog));
        dialog.setOkButtonRes(R.string.btn_buy, new FamilyClickListener(this));
        dialog.show();
    }

    @Override
    public void onHeartBeat(RoomHeartBeatBean beatbean) {
        // Heartbeat data always goes through applyHeartBeat, the same path that refreshes all room
        // views.
        applyHeartBeat(beatbean);
    }

    @Override
    public void onRoomDetail(ChatRoomDetailBean bean) {

    }

    /**
     * Dispatches on message type. A forbid message changes the seat status and, on the user's own
     * seat, mutes when forbidden is 1 unless the mic button already mutes.
     */
    public void onMessage(Message message) {
        if(message.getContent() instanceof ForbideMircroMessage){
            ForbideMircroMessage forbidMicroMessage = (ForbideMircroMessage) message.getContent();
            updateMicroState(forbidMicroMessage, forbidMicroMessage.getMicroID());
            if(currentMicroNum == forbidMicroMessage.getMicroID()) {
                if (rtcEngine != null) {
                    if (!micButton.isSelected())
                        rtcEngine.muteLocalAudioStream(forbidMicroMessage.getForbidden() == 1);
                }
            }
        }else if(message.getContent() instanceof BlockMicroMessage) {
            // A block on the user's own seat first clears the seat. With block 0,
            // setClientRoleByMic(true) then finds currentMicroNum at -1, so it only shows tips and
            // applies the button's mute without becoming broadcaster.
            updateMicroState(message.getContent(), ((BlockMicroMessage) message.getContent()).getMicroID());
            if(currentMicroNum == ((BlockMicroMessage) message.getContent()).getMicroID()){
                setCurrentMicro(-1);
                setClientRoleByMic(((BlockMicroMessage) message.getContent()).getBlock() == 0);
            }
        }else if(message.getContent() instanceof UpperMicroNotifyMessage) {
            // The seat takes the new user; if that user is the local account, whose uid string is
            // parsed as an integer, the local user now holds this seat.
            updateMicroState(message.getContent(), ((UpperMicroNotifyMessage) message.getContent()).getMicroID());
            if(Integer.valueOf(AccountManager.getInstance().getAccountInfo().getUid())
                    == ((UpperMicroNotifyMessage) message.getContent()).getUserID()){
                setCurrentMicro(((UpperMicroNotifyMessage) message.getContent()).getMicroID());
            }
        }else if(message.getContent() instanceof DownMicroNotifyMessage) {
            // Leaving a seat clears the user wherever they sat; if it was the local user's seat,
            // the engine returns to audience.
            removeMicroUser(((DownMicroNotifyMessage) message.getContent()).getUserID());
            if(currentMicroNum == ((DownMicroNotifyMessage) message.getContent()).getMicroID()) {
                setCurrentMicro(-1);
                setClientRoleByMic(false);
            }
        }else if(message.getContent() instanceof KickOffUserMessage) {
            // Kick and padlock messages only clear the named user's seat; the local role is not
            // touched here.
            removeMicroUser(((KickOffUserMessage) message.getContent()).getUserID());
        }else if(message.getContent() instanceof PadLockMessage) {
            removeMicroUser(((PadLockMessage) message.getContent()).getUserID());
        }
        // Every message branch, including ones that change nothing, ends by handing the adapter a
        // copy of the seat list. The adapter never holds the same list object that later updates
        // mutate. Before the first heartbeat the seat list is empty, so the copy is empty too.
        microAdapter.onItems(new ArrayList<>(microPosList));
    }

    /**
     * Upper messages first clear the user from every seat they held, so a user ends up on one seat
     * only; this clear runs before the target check, so the target seat is cleared then refilled.
     */
    private void updateMicroState(MessageContent messageContent, int microID) {
        for(int i = 0; i < microPosList.size(); i ++){
            if(messageContent instanceof UpperMicroNotifyMessage){
                if(((UpperMicroNotifyMessage) messageContent).getUserID() == microPosList.get(i).getUid()){
                    microPosList.get(i).setUid(0);
                }
            }
            if(microPosList.get(i).getNum() == microID) {
                if(messageContent instanceof ForbideMircroMessage){
                    // Forbidden 1 gives status 1 and anything else 0; blocked 1 gives status 2 and
                    // anything else 0. Example: an unblock resets a forbidden seat to 0 as well.
                    microPosList.get(i).setStatus(((ForbideMircroMessage) messageContent).getForbidden() == 1 ? 1 : 0);
                }else if(messageContent instanceof BlockMicroMessage){
                    microPosList.get(i).setStatus(((BlockMicroMessage) messageContent).getBlock() == 1 ? 2 : 0);
                }else if(messageContent instanceof UpperMicroNotifyMessage){
                    microPosList.get(i).setUid(((UpperMicroNotifyMessage) messageContent).getUserID());
                    microPosList.get(i).setAvatar(((UpperMicroNotifyMessage) messageContent).getHeader());
                    microPosList.get(i).setNickname(((UpperMicroNotifyMessage) messageContent).getNickName());
                    microPosList.get(i).setRole(((UpperMicroNotifyMessage) messageContent).getRole());
                    // Wear info is replaced only when extension JSON is present; an empty one
                    // keeps the seat's previous wear info.
                    if(!TextUtils.isEmpty(((UpperMicroNotifyMessage) messageContent).getUserExt())){
                        microPosList.get(i).setWear_gift_info(new Gson().fromJson(((UpperMicroNotifyMessage) messageContent).getUserExt(), BeautyWearInfoBean.class));
                    }
                }
            }
        }
    }
    /**
     * Restarts the heartbeat with the current seat, 0 when none is held; reads roomDetail, so
     * bindRoom must have run.
     */
    public void sendHeartBeat(int roomId) {
        HeartBeatManager.getInstance().startHeartBeat(roomId, currentMicroNum == -1 ? 0 : currentMicroNum, roomDetail.getHeartbeat_interval());
    }

    /**
     * Chooses the action for tapping seat microPos. With no seat held and an empty seat tapped, it
     * requests that seat and shows no card. Otherwise an empty seat gives the seat card for owners
     * of another seat, the user's own seat gives the seat card, and an occupied seat gives a quick
     * card for role 0, a hook-up card for seat 1 and a full card otherwise.
     */
    void showMicroInfoCard(View v, List<MicroPosBean> posBeans, int microPos) {
        if (infoCardPopup != null) {
            infoCardPopup.dismiss();
        }
        infoCardPopup = null;
        if (currentMicroNum == -1 && posBeans.get(microPos).getUid() == 0) {
            requestMicroTask(roomDetail.getRoom_id(), posBeans.get(microPos).getNum(),
                    posBeans.get(microPos).getStatus());
        } else {
            if (posBeans.get(microPos).getUid() == 0 && currentMicroNum != -1) {
                infoCardPopup = new MicroPosInfoCard(context);
            } else if (posBeans.get(microPos).getNum() == currentMicroNum) {
                infoCardPopup = new SeatInfoCard(context);
            } else {
                if (posBeans.get(microPos).getRole() == 0) {
                    infoCardPopup = new QuickInfoCard(context);
                } else if(posBeans.get(microPos).getNum() == 1){
                    infoCardPopup = new HookUpInfoCard(context);
                } else {
                    infoCardPopup = new FullInfoCard(context);
                }
                // Only occupied seats of other users carry the user extras; all cards get seat
                // number, bean and room id below.
                infoCardPopup.putExtra("user_icon", posBeans.get(microPos).getAvatar());
                infoCardPopup.putExtra("user_name", posBeans.get(microPos).getNickname());
                infoCardPopup.putExtra("user_id", posBeans.get(microPos).getUid());
            }
            infoCardPopup.putExtra("micro_pos", posBeans.get(microPos).getNum());
            infoCardPopup.putExtra("micro_bean", posBeans.get(microPos));
            infoCardPopup.putExtra("room_id", roomDetail.getRoom_id());
        }

        if (infoCardPopup != null) {
            infoCardPopup.build();
            infoCardPopup.showAsDropDown(v);
        }
    }

    /**
     * Takes the heartbeat list as the new seat list. For the user's seat: occupied with status 0
     * unmutes (still subject to the mic button), status 1 mutes, other statuses leave audio as is,
     * and an empty seat drops to audience.
     */
    private void setMicroList(List<MicroPosBean> posBeans) {
        this.microPosList = posBeans;
        if(rtcEngine != null){
            for (MicroPosBean bean : posBeans) {
                if(bean.getNum() == currentMicroNum) {
                    if(bean.getUid() != 0) {
                        if (bean.getStatus() == 0) {
                            muteLocalAudio(false);
                        } else if (bean.getStatus() == 1) {
                            muteLocalAudio(true);
                        }
                    }else{
                        setClientRoleByMic(false);
                    }
                }
            }
        }
        microAdapter.onItems(posBeans);
        // The click listener is rebuilt each time so taps index into the list that was just shown.
        microAdapter.setOnItemClickListener(new MicroItemClickListener(this, posBeans));
    }

    public void requestMicroPos(final int microPos, final int microId) {
        // Sends position and seat id; the callback keeps the position to act on the reply.
        microOp2Task = new EnterCallbackRequest(microPos, microId, new RoomSeatCallback(this, microPos));
        if (!microOp2Task.isLoading()) {
            microOp2Task.get2();
        }
    }

    @Override
    public void setInputVisible(boolean finalShow) {
        if(finalShow) {
            announcementList.setVisibility(View.GONE);
        } else {
            announcementList.setVisibility(View.VISIBLE);
        }
    }

}
