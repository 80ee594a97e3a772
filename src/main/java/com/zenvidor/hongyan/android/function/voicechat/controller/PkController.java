/*
 * Runs a voice chat room's PK contest panel: two contestants, blue (team 1) and red (team 2), with
 * scores, join counts, a pre-start countdown, a "burst" phase, and a result screen. Room details
 * feed handleRoomDetail. An empty PK id tears everything down; otherwise startPk lays out the
 * teams and chooses a phase from the server clock. The phases are a running timer, a start
 * countdown, or the result countdown. Start and end messages, heartbeat results and voice
 * callbacks update the same views after initPkView has inflated them. All timers and the
 * main-thread handler are static, so they are shared by every controller instance, and a new
 * schedule cancels the old one.
 */
package com.zenvidor.hongyan.android.function.voicechat.controller;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.bean.AccountInfo;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomDetailFragment;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomManager;
import com.zenvidor.hongyan.android.function.voicechat.RoomDetailListener;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKActBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKActivityWinnerBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.PKUserBean;
import com.zenvidor.hongyan.android.function.voicechat.bean.RoomHeartBeatBean;
import com.zenvidor.hongyan.android.function.voicechat.request.PkActRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.TakeSideRequest;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityEndMessage;
import com.zenvidor.hongyan.android.function.voicechat.message.PKActivityStartMessage;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.utils.StringUtils2;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imlib.model.MessageContent;

import java.lang.ref.WeakReference;

/**
 * 语音房PK活动控制器
 */
public class PkController implements RoomDetailListener {

    /**
     * Main-thread handler shared by every controller; teardown and startCountdown clear all its
     * pending callbacks with removeCallbacksAndMessages(null), which also stops any running
     * TimeTextUpdater.
     */
    static Handler mainHandler = new Handler(sfApplication.getAppContext().getMainLooper());
    /**
     * The four timers are static, so a second controller cancels and replaces the timers of the
     * first instead of running its own alongside them.
     */
    private static ResultCountDown resultTimer;
    private static PkStartCountDown pkStartTimer;
    private static BurstCountDown burstTimer;
    private static BurstAnimCountDown burstLabelTimer;
    //服务器的pk活动中返回的数据
    PKActBean pkBean;
    //房间id
    int roomId;
    private ViewStub pkStub;
    private View pkView;
    private View timerIcon;
    private ViewStub tipsStub;
    View tipsView;
    private Context context;
    //命令请求接口
    private PkActRequest pkInfoRequest;
    private TakeSideRequest pkJoinRequest;
    //当前用户是否已参与
    boolean joined;

    /**
     * Frame animations are read from the avatar overlays' backgrounds on first voice activity and
     * cached here for later restarts.
     */
    AnimationDrawable blueVoiceFrames, redVoiceFrames;
    //代表我的Account信息
    AccountInfo myAccount = AccountManager.getInstance().getAccountInfo();

    //点击监听
    private View.OnClickListener clickListener = new VoiceChatClickListener(this);
    //声音变化监听
    private VoipManager.UserStateListener rtcCallback = new VoipCallbackDispatcher(this);

    //第一行
    private CircleImageView blueAvatar, redAvatar;
    LinearLayout blueJoinBtn, redJoinBtn; //点击按钮
    private TextView blueUserNum, redUserNum; //参与人数
    private TextView blueNickname, redNickname;   //用户的昵称
    //第二行
    private TextView pkTheme; //pk的主题
    private TextView blueScore, redScore; //双方的pk分数
    //第三行
    private TextView pkTime;    //pk时间
    private ImageView timerLeft;    //PK活动开始前的倒计时
    private ImageView burstLabel;   //爆点灵

    /**
     * Seconds left in the PK, taken from the server clock when startPk runs.
     */
    private int pkDuration;
    /**
     * Seconds until the PK starts; 9 is only the initial value, and startPk overwrites it before
     * the start countdown is built.
     */
    private int countdown = 9;
    //pk stop stub
    ImageView resultingImage;
    View resultView;
    LinearLayout tieContent, winnerContent;
    private CircleImageView beautyWinnerAvatar, boyWinnerAvatar;
    private TextView beautyNickname, boyNickname;
    private ImageView beautyMvp, boyMvp;
    //提示角标
    private TextView redJoinStatus, blueJoinStatus;
    private RelativeLayout beautyMvpLayout, boyMvpLayout;

    private ImageView redVoiceAnim, blueVoiceAnim;
    /**
     * Ten countdown images; the array index equals the whole seconds left, so frame 3 is shown
     * while 3 seconds remain.
     */
    private int[] timerFrames = new int[]{R.drawable.icon_pk_start_time_left0, R.drawable.icon_pk_start_time_left1, R.drawable.icon_pk_start_time_left2,
            R.drawable.icon_pk_start_time_left3, R.drawable.icon_pk_start_time_left4, R.drawable.icon_pk_start_time_left5,
            R.drawable.icon_pk_start_time_left6, R.drawable.icon_pk_start_time_left7, R.drawable.icon_pk_start_time_left8, R.drawable.icon_pk_start_time_left9};
    /**
     * 选边按钮
     */
    private TextView supportRedButton, supportBlueButton, noSideButton;
    /**
     * 选边提示
     */
    ImageView selectedTips;
    /**
     * Holds the "is_tips_again" flag that showTips checks before showing the side-selection
     * prompt.
     */
    DeskPrefs prefs;
    private ChatRoomDetailFragment roomFragment;
    private View rootView;

    /**
     * Only stores references; no view is touched until initPkView runs, and every caller checks
     * pkView == null before calling it.
     */
    public PkController(ChatRoomDetailFragment ct, View vw, int id) {
        context = ct.getContext();
        this.roomFragment = ct;
        this.rootView = vw;
        roomId = id;
        prefs = DeskPrefs.open(sfApplication.getAppContext(), "preference_settings", Context.MODE_PRIVATE);
    }

    /**
     * 隐藏爆点灵
     */
    private void hideBurstLabel() {
        burstLabel.setVisibility(View.GONE);
    }

    /**
     * 绑定监听事件
     */
    private void bindListeners() {
        // Both join buttons share one listener, which tells them apart by view.
        blueJoinBtn.setOnClickListener(clickListener);
        redJoinBtn.setOnClickListener(clickListener);
        //监听轮询的结果
        HeartBeatManager.getInstance().addObserver(new HeartBeatDispatcher(this));
    }


    /**
     * 第一步:视图初始化
     */
    private void initPkView() {
        // The tips stub is only located here; showTips inflates it later, on first need.
        tipsStub = (ViewStub) rootView.findViewById(R.id.ly_takeside_tips);
        //PK活动视图
        pkStub = (ViewStub) rootView.findViewById(R.id.ly_pk_act);
        // A ViewStub can be inflated only once, so this method must run at most once per
        // controller, which is why callers first check pkView for null.
        pkView = pkStub.inflate();
        blueAvatar = (CircleImageView) pkView.findViewById(R.id.civ_user_blue_avatar);
        redAvatar = (CircleImageView) pkView.findViewById(R.id.civ_user_red_avatar);

        blueJoinBtn = (LinearLayout) pkView.findViewById(R.id.btn_join_blue);
        redJoinBtn = (LinearLayout) pkView.findViewById(R.id.btn_join_red);
        blueUserNum = (TextView) pkView.findViewById(R.id.tv_user_num_blue);
        redUserNum = (TextView) pkView.findViewById(R.id.tv_user_num_red);
        blueNickname = (TextView) pkView.findViewById(R.id.tv_nickname_blue);
        redNickname = (TextView) pkView.findViewById(R.id.tv_nickname_red);
        //第二行
        pkTheme = (TextView) pkView.findViewById(R.id.tv_pk_theme);
        blueScore = (TextView) pkView.findViewById(R.id.tv_topboard_blue);
        redScore = (TextView) pkView.findViewById(R.id.tv_topboard_red);

        //第三行
        pkTime = (TextView) pkView.findViewById(R.id.tv_pk_time);
        timerLeft = (ImageView) pkView.findViewById(R.id.iv_timer_left);
        burstLabel = (ImageView) pkView.findViewById(R.id.iv_pk_burst_label);
        //pk结束阶段
        resultingImage = (ImageView) pkView.findViewById(R.id.iv_pk_resulting);
        resultView = pkView.findViewById(R.id.ly_room_pk_result);
        tieContent = (LinearLayout) pkView.findViewById(R.id.ll_pk_tie_content);   //平局的内容
        winnerContent = (LinearLayout) pkView.findViewById(R.id.ll_winner_content); //获胜者的内容
        beautyNickname = (TextView) pkView.findViewById(R.id.tv_nickname_beauty);
        boyNickname = (TextView) pkView.findViewById(R.id.tv_nickname_boy);
        beautyWinnerAvatar = (CircleImageView) pkView.findViewById(R.id.civ_winner_beauty);
        boyWinnerAvatar = (CircleImageView) pkView.findViewById(R.id.civ_winner_boy);
        beautyMvp = (ImageView) pkView.findViewById(R.id.iv_mvp_beauty);
        boyMvp = (ImageView) pkView.findViewById(R.id.iv_mvp_boy);
        //角标提示
        redJoinStatus = (TextView) pkView.findViewById(R.id.tv_user_join_status_red);
        blueJoinStatus = (TextView) pkView.findViewById(R.id.tv_user_join_status_blue);
        beautyMvpLayout = (RelativeLayout) pkView.findViewById(R.id.rl_mvp_beauty);
        boyMvpLayout = (RelativeLayout) pkView.findViewById(R.id.rl_mvp_boy);
        //添加语音动画
        redVoiceAnim = (ImageView) pkView.findViewById(R.id.avatar_voice_anim_red);
        blueVoiceAnim = (ImageView) pkView.findViewById(R.id.avatar_voice_anim_blue);
        timerIcon = pkView.findViewById(R.id.ic_timer_left);

        // Registers a heartbeat observer each time the view is inflated, in addition to the one
        // onRoomDetail adds.
        bindListeners();
    }

    /**
     * 隐藏定时器的图标
     */
    private void hideTimerIcon() {
        // Called by PkStartCountDown when the start countdown ends, so the countdown icon
        // disappears as the PK timer takes over.
        if (timerIcon.getVisibility() != View.GONE) {
            timerIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 判断是否要选边站，选边站提示
     */
    private void showTips() {
        // The prompt is skipped when the stored "is_tips_again" flag is true or the user has
        // already joined a side.
        if (prefs.getBoolean("is_tips_again", false)) {
            return;
        }
        if (joined) {
            return;
        }
        // The tips layout is inflated and wired only once; on later calls the existing view is
        // just made visible again.
        if (tipsView == null) {
            tipsView = tipsStub.inflate();
            selectedTips = (ImageView) tipsView.findViewById(R.id.iv_selected_tips);
            supportBlueButton = (TextView) tipsView.findViewById(R.id.btn_support_blue);
            supportRedButton = (TextView) tipsView.findViewById(R.id.btn_support_red);
            noSideButton = (TextView) tipsView.findViewById(R.id.btn_no_side);
            View contentView = tipsView.findViewById(R.id.ly_touch_content);
            contentView.setOnClickListener(clickListener);
            noSideButton.setOnClickListener(clickListener);
            supportRedButton.setOnClickListener(clickListener);
            supportBlueButton.setOnClickListener(clickListener);
            selectedTips.setOnClickListener(clickListener);
        }
        if (tipsView.getVisibility() == View.GONE) {
            tipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第二步:请求服务器数据
     *
     * @param roomId 房间id
     */
    public void requestPkInfo(int roomId) {
        // A new request object is created on every call, and its result is handed to PkActCallback
        // with this controller.
        pkInfoRequest = new PkActRequest(roomId, new PkActCallback(this));
        if (!pkInfoRequest.isLoading()) {
            pkInfoRequest.get2();
        }

    }

    public void updateCloseTime(int time) {
        // The time arrives in seconds and formatDuration takes milliseconds, hence the factor of
        // 1000; nothing happens before the PK view is inflated.
        if (pkTime != null) {
            pkTime.setText(context.getResources()
                    .getString(R.string.chat_room_pk_close_time, StringUtils2.formatDuration(time * 1000)));
        }
    }

    /**
     * 更新倒计时的图片
     */
    private void updateTimerFrame(int timerFrame) {
        // The range check reads the argument. The frame index is the whole seconds left, and it
        // must stay within the ten frames 0–9.
        if (timerFrame >= 0 && timerFrame <= 9) {
            // The icon becomes visible on the first valid frame, and hideTimerIcon hides it again
            // when the countdown finishes.
            if (timerIcon.getVisibility() != View.VISIBLE) {
                timerIcon.setVisibility(View.VISIBLE);
            }
            timerLeft.setImageResource(timerFrames[timerFrame]);
        }
    }


    /**
     * 处理从服务器获得的活动详情
     * 必须是Pk本活动来了
     *
     * @param data 获取到的PK参数
     */
    public void handleRoomDetail(ChatRoomDetailBean data) {
        // An empty PK id means the room has no active PK: every timer, pending handler task and
        // burst animation is stopped, and the panel is hidden.
        if (TextUtils.isEmpty(data.getPk_id())) {
            // Clears the clock updater and the delayed tasks posted by startCountdown and
            // onPkEndMessage before the timers are cancelled.
            mainHandler.removeCallbacksAndMessages(null);
            if (pkStartTimer != null) {
                pkStartTimer.cancel();
            }
            if (burstTimer != null) {
                burstTimer.cancel();
            }
            if (burstLabelTimer != null) {
                burstLabelTimer.cancel();
                if (burstLabelTimer.animRef.get() != null) {
                    burstLabelTimer.animRef.get().cancel();
                }
            }
            if (resultTimer != null) {
                resultTimer.cancel();
            }
            // The microphone layout is reset only if the panel was actually showing.
            if (pkView != null && pkView.getVisibility() == View.VISIBLE) {
                roomFragment.getHeaderController().updateMicroLayout(false, false);
                pkView.setVisibility(View.GONE);
            }

            // Unmuted on every teardown, because startPk mutes the room manager while a PK runs
            // and playVoiceAnimation only acts while it is muted.
            ChatRoomManager.getInstance().setMuted(false);
        } else {
            // Copies the PK fields from the room detail into a PKActBean, including the user's
            // team and the result end time, which the constructor does not take.
            PKActBean bean = new PKActBean(data.getServer_time(), data.getPk_id(),
                    data.getPk_theme(), data.getPk_start_time(), data.getPk_end_time(),
                    data.getPk_burst_start_time(), data.getPk_burst_end_time(), data.getTeams());
            bean.setUser_pk_team(data.getUser_pk_team());
            bean.setPk_result_end_time(data.getPk_result_end_time());
            startPk(bean);
        }
    }

    /**
     * 更新分数和角标的状态
     */
    void updateScores(RoomHeartBeatBean data) {
        //设置Pk的分数
        if (data.getTeams() != null) {
            // Scores are written only once the PK view has been inflated. Team num 1 goes to the
            // blue side and num 2 to the red side, and any other num is ignored.
            if (blueScore != null) {
                for (int i = 0; i < data.getTeams().size(); i++) {
                    PKActBean.Team team = data.getTeams().get(i);
                    if (team.getNum() == 1) {
                        blueScore.setText("" + team.getScore());
                        blueUserNum.setText("" + team.getUsers());
                    } else if (team.getNum() == 2) {
                        redScore.setText("" + team.getScore());
                        redUserNum.setText("" + team.getUsers());
                    }
                }
            }
        }
        // Status 2 marks a finished PK. Winner team 0 is a tie, 1 means blue won, and any other
        // value is treated as a red win.
        if (data.getPk_status() == 2 && blueJoinStatus != null) { //PK结束，这里显示的是参与按钮的state
            // For example, winner_team 1 sets red to the failure text and blue to the victory
            // text.
            if (data.getWinner_team() == 0) {
                redJoinStatus.setText(context.getString(R.string.title_pk_tie));
                blueJoinStatus.setText(context.getString(R.string.title_pk_tie));
            } else if (data.getWinner_team() == 1) {
                redJoinStatus.setText(context.getString(R.string.chat_room_pk_result_failure));
                blueJoinStatus.setText(context.getString(R.string.chat_room_pk_result_victory));
            } else {
                redJoinStatus.setText(context.getString(R.string.chat_room_pk_result_victory));
                blueJoinStatus.setText(context.getString(R.string.chat_room_pk_result_failure));
            }
        }
    }


    /**
     * PK活动结束消息通知
     *
     * @param message 服务器的消息
     */
    public void onPkEndMessage(MessageContent message) {
        // The voice listener is detached, so playVoiceAnimation stops receiving events, and the
        // joined flag is reset for the next PK.
        VoipManager.getInstance().setUserListener(null);
        joined = false;
        //Resulting的图片
        if (pkView == null) {
            // An end message can arrive before any start, so the view is inflated here if needed.
            initPkView();
        }

        if (resultingImage.getVisibility() == View.VISIBLE) {
            resultingImage.setVisibility(View.GONE);
        }
        resultView.setVisibility(View.VISIBLE);
        PKActivityEndMessage endMsg = (PKActivityEndMessage) message;
        // A non-empty winner JSON string shows the MVP panel; an empty one shows the tie panel
        // instead.
        if (!TextUtils.isEmpty(endMsg.getWinner())) {
            // The winner string is parsed with Gson into an anchor MVP and a user MVP, and either
            // one may be absent.
            PKActivityWinnerBean mvpWinners = new Gson().fromJson(endMsg.getWinner(), PKActivityWinnerBean.class);
            PKUserBean anchorMvp = mvpWinners.getAnchor(); //主播获胜者
            PKUserBean userMvp = mvpWinners.getUser(); //普通用户获胜者

            // A missing winner or an empty portrait URL falls back to the empty-MVP drawable.
            if (anchorMvp != null && !TextUtils.isEmpty(anchorMvp.getPortrait())) {
                ImageLoader.loadImage(anchorMvp.getPortrait(), beautyWinnerAvatar);
            } else {
                beautyWinnerAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mvp_empty));
            }

            if (userMvp != null && !TextUtils.isEmpty(userMvp.getPortrait())) {
                ImageLoader.loadImage(userMvp.getPortrait(), boyWinnerAvatar);
            } else {
                boyWinnerAvatar.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_mvp_empty));
            }

            // An absent MVP slot shows the empty-seat title, hides the MVP badge and dims its
            // layout to 0.8 alpha.
            if (anchorMvp != null) {
                beautyMvpLayout.setAlpha(1.0f);
                beautyNickname.setText(anchorMvp.getNickName());
                beautyMvp.setVisibility(View.VISIBLE);
            } else {
                beautyNickname.setText(R.string.title_micro_pos_empty);
                beautyMvp.setVisibility(View.GONE);
                beautyMvpLayout.setAlpha(0.8f);
            }
            if (userMvp != null) {
                boyMvpLayout.setAlpha(1.0f);
                boyNickname.setText(userMvp.getNickName());
                boyMvp.setVisibility(View.VISIBLE);
            } else {
                boyNickname.setText(R.string.title_micro_pos_empty);
                boyMvp.setVisibility(View.GONE);
                boyMvpLayout.setAlpha(0.8f);
            }
            winnerContent.setVisibility(View.VISIBLE);
        } else {
            tieContent.setVisibility(View.VISIBLE);
        }
        // Posts a HideViewsTask with this controller to run 5 seconds after the result is shown.
        mainHandler.postDelayed(new HideViewsTask(this), 5000);
        //开启倒计时
        long during = (pkBean.getPk_result_end_time() - pkBean.getPk_end_time()) * 1000L;
        // The result countdown lasts from PK end to result end, taken from the stored bean; for
        // example, end 1600 s and result end 1630 s give 30,000 ms.
        resultTimer = new ResultCountDown(during, roomFragment);
        resultTimer.start();
    }

    /**
     * 设置PK用户的在线状态
     *
     * @param uid    用户id
     * @param online 是否在线
     */
    void setPkUserOnline(int uid, boolean online) {
        // Walks both teams and updates only the one whose uid matches. Online means full opacity
        // with the offline tip hidden, and offline means 0.5 alpha with the tip shown. Blue uses
        // tv_offline_tips0 and red uses tv_offline_tips1.
        if (pkBean != null) {
            for (int i = 0; i < pkBean.getTeams().size(); i++) {
                PKActBean.Team team = pkBean.getTeams().get(i);
                if (online) {
                    if (team.getNum() == 1 && team.getUid() == uid) {
                        blueAvatar.setAlpha(1f);
                        pkView.findViewById(R.id.tv_offline_tips0).setVisibility(View.GONE);
                    } else if (team.getNum() == 2 && team.getUid() == uid) {
                        redAvatar.setAlpha(1f);
                        pkView.findViewById(R.id.tv_offline_tips1).setVisibility(View.GONE);
                    }
                } else {
                    if (team.getNum() == 1 && team.getUid() == uid) {
                        blueAvatar.setAlpha(0.5f);
                        pkView.findViewById(R.id.tv_offline_tips0).setVisibility(View.VISIBLE);
                    } else if (team.getNum() == 2 && team.getUid() == uid) {
                        redAvatar.setAlpha(0.5f);
                        pkView.findViewById(R.id.tv_offline_tips1).setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Marks the user as joined if their uid matches either contestant ID in the message, reveals
     * the panel, hides any earlier result, then reloads the PK details from the server.
     */
    public void onPkStartMessage(MessageContent message) {
        PKActivityStartMessage startMsg = (PKActivityStartMessage) message;
        String uid = myAccount.getUid();
        // The account uid is a string while the message IDs are compared as strings via
        // String.valueOf.
        if (uid.equals(String.valueOf(startMsg.getBlueID())) || uid.equals(String.valueOf(startMsg.getRedID()))) {
            joined = true;
        }
        if (pkView == null) {
            initPkView();
        }
        if (pkView.getVisibility() == View.GONE) {
            pkView.setVisibility(View.VISIBLE);
        }
        if (resultView.getVisibility() == View.VISIBLE) {
            resultView.setVisibility(View.GONE);
        }
        // Uses the roomId field, which onRoomDetail keeps up to date.
        requestPkInfo(roomId);
    }

    public void playVoiceAnimation(int uid) {
        // Works only while the room manager is muted, which startPk turns on and hidePkView and
        // teardown turn off, so animations appear only during a PK.
        if (ChatRoomManager.getInstance().isMuted()) {
            if (pkBean == null) {
                return;
            }
            // Speaking counts as proof the contestant is online, so their offline dimming is
            // cleared before animating.
            setPkUserOnline(uid, true);
            for (int i = 0; i < pkBean.getTeams().size(); i++) {
                PKActBean.Team team = pkBean.getTeams().get(i);
                if (team.getUid() == uid) {
                    if (team.getNum() == 1) {
                        //左边
                        if (blueVoiceFrames == null) {
                            // The cast assumes the overlay's background is an AnimationDrawable;
                            // it is read once and then reused.
                            blueVoiceFrames = (AnimationDrawable) blueVoiceAnim.getBackground();
                        }
                        // The restart is posted to the view's message queue rather than run
                        // directly.
                        blueVoiceAnim.post(new RestartFirstAnimationTask(this));
                    } else {
                        if (redVoiceFrames == null) {
                            redVoiceFrames = (AnimationDrawable) redVoiceAnim.getBackground();
                        }
                        redVoiceAnim.post(new RestartSecondAnimationTask(this));
                    }
                }
            }
        }
    }

    /**
     * 结束pk
     */
    public void hidePkView() {
        // The microphone layout is updated with (false, true) here, while the teardown in
        // handleRoomDetail passes (false, false).
        pkView.setVisibility(View.GONE);
        roomFragment.getHeaderController().updateMicroLayout(false, true);
        ChatRoomManager.getInstance().setMuted(false);
    }

    /**
     * 开始pk
     *
     * @param bean pk活动数据
     */
    void startPk(PKActBean bean) {
        // Voice callbacks are attached and the room muted first, so playVoiceAnimation can react
        // during this PK.
        VoipManager.getInstance().setUserListener(rtcCallback);
        ChatRoomManager.getInstance().setMuted(true);
        if (pkView == null) {
            initPkView();
        }
        // The header microphone layout is switched to its PK form (true, false).
        if (roomFragment != null) {
            roomFragment.getHeaderController().updateMicroLayout(true, false);
        }
        // Stored for later use by onPkEndMessage, setPkUserOnline and playVoiceAnimation.
        pkBean = bean;
        //更新参与状态
        updateJoinCount(bean.getUser_pk_team(), 0);
        //设置参与者信息
        for (int i = 0; i < bean.getTeams().size(); i++) {
            PKActBean.Team team = bean.getTeams().get(i);
            // If the current account is one of the contestants, the RTC client role is set to 1,
            // joined is set to true, and both join buttons are disabled.
            if (AccountManager.getInstance().getAccountInfo().getUid().equals(String.valueOf(team.getUid()))) {
                VoipManager.getInstance().getRtcEngine().setClientRole(1);
                joined = true;
                redJoinBtn.setEnabled(false);
                blueJoinBtn.setEnabled(false);
            }
            // Team num 1 fills the blue side; every other num fills the red side.
            if (team.getNum() == 1) {
                //显示头像和分数之类的
                ImageLoader.loadImage(team.getAvatar(), blueAvatar);
                blueScore.setText("" + team.getScore());
                blueUserNum.setText("" + team.getUsers());
                blueNickname.setText(team.getNickname());
            } else {
                //显示头像和分数之类的
                ImageLoader.loadImage(team.getAvatar(), redAvatar);
                redScore.setText("" + team.getScore());
                redUserNum.setText("" + team.getUsers());
                redNickname.setText(team.getNickname());
            }
        }
        //显示pk的主题
        pkTheme.setText(context.getString(R.string.title_pk_theme, bean.getPk_theme()));
        // Reset to zero until the first TimeTextUpdater tick writes the real remaining time.
        pkTime.setText("00:00");
        //本地时间与服务器时间的差值
        long currentTime = System.currentTimeMillis() - bean.getServer_time();
        //这里精度损失，但是问题不大
        int serverDuring = (int) (bean.getServer_time() / 1000);
        // For example, PK end 1600 s and server time 1000 s leave 600 seconds.
        pkDuration = bean.getPk_end_time() - serverDuring;
        //爆点灵开始
        long burstTime = bean.getPk_burst_start_time() * 1000L - System.currentTimeMillis() + currentTime;
        //爆点灵即将开始的时间
        burstTime = burstTime > 0 ? burstTime : 0;
        //爆点灵持续时间
        long burstDuring = bean.getPk_burst_end_time() * 1000L - System.currentTimeMillis() + currentTime - burstTime;
        //爆点灵相对pk开始的时间
        long pkStartTime = (bean.getPk_burst_start_time() - bean.getPk_start_time()) * 1000L;
        //这个时间是爆点灵持续的时间
        long burstEndTime = (bean.getPk_burst_end_time() - bean.getPk_burst_start_time()) * 1000L;
        //判断时间是否是在合法的时间段
        if (bean.getPk_start_time() <= serverDuring && bean.getPk_end_time() > serverDuring) {
            //直接开启倒计时
            startCountdown(pkDuration, burstTime, burstDuring);
        } else if (serverDuring < bean.getPk_start_time()) {
            //服务器的时间离pk开始的间距
            countdown = bean.getPk_start_time() - serverDuring;
            // Three phases follow: running now (start ≤ now < end), not yet started, or ended.
            // Before the start, countdown is start minus now in seconds; for example, start 1005
            // and now 1000 give a 5,000 ms countdown.
            if (pkStartTimer != null) {
                pkStartTimer.cancel();
            }
            //倒计时的时间
            long timer = countdown * 1000L;
            // The start timer carries the full PK length (end minus start) and the burst offset
            // and length relative to the PK start. When it finishes, startCountdown gets values as
            // if the PK had just begun.
            pkStartTimer = new PkStartCountDown(timer, bean.getPk_end_time() - bean.getPk_start_time(),
                    pkStartTime, burstEndTime, roomFragment);
            pkStartTimer.start();
        } else {
            // After the PK end, the result countdown resumes only if the result window is still
            // open and lies after the end time.
            if (bean.getPk_result_end_time() > serverDuring && bean.getPk_result_end_time() > bean.getPk_end_time()) {
                if (resultTimer != null) {
                    resultTimer.cancel();
                }
                // Seconds from now to the result end, converted to ms; for example, result end
                // 1630 and server 1620 give 10,000 ms.
                resultTimer = new ResultCountDown((bean.getPk_result_end_time() - bean.getServer_time() / 1000) * 1000, roomFragment);
                resultTimer.start();
            }
        }
    }

    /**
     * 开启pk倒计时
     *
     * @param seconds     pk剩余秒数
     * @param burstTime   距爆点灵开始的时间
     * @param burstDuring 爆点灵持续时间
     */
    private void startCountdown(int seconds, long burstTime, long burstDuring) {
        // Offers the side-selection prompt each time the running phase begins.
        showTips();
        // Drops any earlier clock updater or delayed task so only one clock runs.
        mainHandler.removeCallbacksAndMessages(null);
        // The updater counts the remaining seconds down and reposts itself each second until they
        // reach zero.
        mainHandler.post(new TimeTextUpdater(pkTime, seconds));
        // Posts a ShowViewTask with this controller to run when the PK time runs out.
        mainHandler.postDelayed(new ShowViewTask(this), seconds * 1000);
        if (burstTimer != null) {
            burstTimer.cancel();
        }

        // A positive burstTime waits that long and then animates for burstDuring; otherwise the
        // burst starts at once for whatever is left, and zero or less just hides the label.
        if (burstTime > 0) {
            burstTimer = new BurstCountDown(burstDuring, burstTime, roomFragment);
            burstTimer.start();
        } else {
            startBurstAnimation(burstDuring);
        }
    }

    /**
     * 开始爆点灵动画
     *
     * @param burstDuration 爆点灵持续时间
     */
    private void startBurstAnimation(long burstDuration) {
        // Any previous burst timer and its animation are cancelled before a new one starts.
        if (burstLabelTimer != null) {
            burstLabelTimer.cancel();
            if (burstLabelTimer.animRef.get() != null) {
                burstLabelTimer.animRef.get().cancel();
            }
        }
        // The label pulses from scale 1.0 to 0.8 and back every 500 ms, repeating without end,
        // until BurstAnimCountDown cancels the set after burstDuration.
        if (burstDuration > 0) {
            AnimatorSet animatorSet = new AnimatorSet();

            ObjectAnimator scaleX = ObjectAnimator.ofFloat(burstLabel,
                    "scaleX", 1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(burstLabel,
                    "scaleY", 1.0f, 0.8f, 1.0f);
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);
            scaleX.setDuration(500);
            scaleY.setDuration(500);
            LinearInterpolator ll = new LinearInterpolator();
            animatorSet.setInterpolator(ll);
            animatorSet.play(scaleX).with(scaleY);
            animatorSet.start();

            // The timer holds the animator set only weakly, so cancelling the set depends on it
            // still being reachable.
            burstLabelTimer = new BurstAnimCountDown(animatorSet, burstDuration, roomFragment);
            burstLabel.setVisibility(View.VISIBLE);
            burstLabelTimer.start();
        } else {
            hideBurstLabel();
        }
    }

    /**
     * 更新参与人数
     *
     * @param team  队伍
     * @param delta 加入数量
     */
    public void updateJoinCount(int team, int delta) {
        // Any team other than 0 means the user has picked a side, so the prompt is closed and
        // joined is set.
        if (team != 0) {
            joined = true;
            if (tipsView != null && tipsView.getVisibility() == View.VISIBLE) {
                tipsView.setVisibility(View.GONE);
            }
        }
        // Team 1 updates blue; every other value, 0 included, runs the red branch. The red label
        // set there is overwritten below when team is 0, and a delta of 0 leaves the count
        // unchanged.
        if (1 == team) {
            blueJoinStatus.setText(context.getString(R.string.title_btn_joined));
            // The count TextView's text must parse as an integer, or Integer.valueOf throws a
            // NumberFormatException.
            int blueUrsN = Integer.valueOf(blueUserNum.getText().toString());
            blueUrsN = blueUrsN + delta;
            blueUserNum.setText(blueUrsN + "");
        } else {
            redJoinStatus.setText(context.getString(R.string.title_btn_joined));
            int redUrsN = Integer.valueOf(redUserNum.getText().toString());
            redUrsN = redUrsN + delta;
            redUserNum.setText(redUrsN + "");
        }

        // Team 0 restores both labels to the join text at full opacity with the buttons enabled; a
        // chosen team dims both labels to 0.5 and disables both buttons.
        if (team == 0) {
            blueJoinStatus.setAlpha(1f);
            redJoinStatus.setAlpha(1f);
            blueJoinStatus.setText(context.getString(R.string.title_btn_join));
            redJoinStatus.setText(context.getString(R.string.title_btn_join));
            redJoinBtn.setEnabled(true);
            blueJoinBtn.setEnabled(true);

        } else {
            blueJoinStatus.setAlpha(0.5f);
            redJoinStatus.setAlpha(0.5f);
            redJoinBtn.setEnabled(false);
            blueJoinBtn.setEnabled(false);
        }
    }

    /**
     * Each room detail updates roomId, reattaches the voice listener and adds another heartbeat
     * observer, then takes the same path as handleRoomDetail.
     */
    @Override
    public void onRoomDetail(ChatRoomDetailBean bean) {
        //获取的房间id
        roomId = bean.getRoom_id();
        VoipManager.getInstance().setUserListener(rtcCallback);
        //开启轮询,这种方式就是重新开启消息
        HeartBeatManager.getInstance().addObserver(new HeartBeatHandler(this));
        handleRoomDetail(bean);
    }

    /**
     * 申请加入Pk活动接口
     *
     * @param roomId  房间id
     * @param joinTip 申请加入的信息
     * @param winTeam 选择的队伍
     */
    void requestPkJoin(int roomId, String joinTip, int winTeam) {
        // The chosen team is passed both to the request and to JoinPkCallback.
        pkJoinRequest = new TakeSideRequest(roomId, joinTip, winTeam, new JoinPkCallback(this, winTeam));
        if (!pkJoinRequest.isLoading()) {
            pkJoinRequest.get2();
        }
    }


    /**
     * 每秒更新pk剩余时间
     */
    private static class TimeTextUpdater implements Runnable {
        /**
         * remaining is in seconds; run lowers it before displaying it, so the first frame already
         * shows one second less. For example, a start at 600 displays 599 seconds.
         */
        private TextView textView;
        private long remaining = 0;

        public TimeTextUpdater(TextView textView, long seconds) {
            this.textView = textView;
            this.remaining = seconds;
        }

        @Override
        public void run() {
            // At zero the updater stops reposting itself, which ends the clock.
            if (remaining <= 0) {
                mainHandler.removeCallbacks(this);
                return;
            } else {
                remaining--;
                textView.setText(StringUtils2.formatDuration(remaining * 1000));
                // Each tick reposts itself after 1000 ms on the shared main handler.
                mainHandler.postDelayed(this, 1000);
            }
        }
    }

    /**
     * Waits until the burst phase starts, then asks the fragment's controller to run the burst
     * animation for the stored length.
     */
    private class BurstCountDown extends CountDownTimer {
        private WeakReference<ChatRoomDetailFragment> fragmentRef;
        private long burstLeft;

        public BurstCountDown(long during, long burstTime, ChatRoomDetailFragment fragment) {
            // The timer's own length is the delay until the burst, not the burst length, which is
            // kept in burstLeft.
            super(burstTime, 1000);
            fragmentRef = new WeakReference<>(fragment);
            burstLeft = during;
        }

        @Override
        public void onFinish() {
            // The callback runs only while the fragment is still reachable, added and not
            // detached.
            if (fragmentRef.get() != null && !fragmentRef.get().isDetached() && fragmentRef.get().isAdded()) {
                fragmentRef.get().getAdvertController().startBurstAnimation(burstLeft);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick checks the fragment; if it is gone or detached, the timer cancels itself
            // and onFinish is skipped.
            if (fragmentRef.get() == null || !fragmentRef.get().isAdded() || fragmentRef.get().isDetached()) {
                cancel();
            }
        }
    }

    /**
     * 开始之前的倒计时
     */
    private class PkStartCountDown extends CountDownTimer {
        /**
         * The fragment is held weakly, so a pending timer does not keep it reachable, and each
         * callback checks it first.
         */
        private WeakReference<ChatRoomDetailFragment> fragmentRef;
        //pk持续时间
        private int duration;
        private long burstStart, burstDuration;

        public PkStartCountDown(long during, int duration, long burstStart, long burstDuration, ChatRoomDetailFragment fragment) {
            // Ticks every 1000 ms over the time left before the PK starts.
            super(during, 1000);
            fragmentRef = new WeakReference<>(fragment);
            this.duration = duration;
            this.burstStart = burstStart;
            this.burstDuration = burstDuration;
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the icon is hidden and the running phase starts with the PK
            // length and the burst timing relative to the start.
            if (fragmentRef.get() != null && fragmentRef.get().isAdded() && !fragmentRef.get().isDetached()) {
                fragmentRef.get().getAdvertController().hideTimerIcon();
                fragmentRef.get().getAdvertController().startCountdown(duration, burstStart, burstDuration);
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef.get() != null && fragmentRef.get().isAdded() && !fragmentRef.get().isDetached()) {
                // Truncating the ms gives the whole seconds left, for example 9,500 ms gives frame
                // 9; values above 9 are ignored by updateTimerFrame.
                int duration = (int) (millisUntilFinished / 1000);
                fragmentRef.get().getAdvertController().updateTimerFrame(duration);
            } else {
                cancel();
            }
        }
    }

    /**
     * 爆点灵倒计时
     */
    private class BurstAnimCountDown extends CountDownTimer {
        /**
         * The burst animator is held weakly so it can be cancelled here or by teardown in
         * handleRoomDetail.
         */
        private WeakReference<ChatRoomDetailFragment> fragmentRef;
        private WeakReference<AnimatorSet> animRef;

        public BurstAnimCountDown(AnimatorSet set, long time, ChatRoomDetailFragment fragment) {
            super(time, 1000);
            fragmentRef = new WeakReference<>(fragment);
            animRef = new WeakReference<>(set);
        }

        @Override
        public void onFinish() {
            // Hides the label only while the fragment is attached, but cancels the animation
            // either way.
            if (fragmentRef.get() != null && !fragmentRef.get().isDetached() && fragmentRef.get().isAdded()) {
                fragmentRef.get().getAdvertController().hideBurstLabel();
            }
            // Stopping the animation matters because its repeat count is infinite and it would not
            // end on its own.
            if (animRef.get() != null) {
                animRef.get().cancel();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef.get() == null || !fragmentRef.get().isAdded() || fragmentRef.get().isDetached()) {
                cancel();
            }
        }
    }

    /**
     * 结果展示的倒计时
     */

    private class ResultCountDown extends CountDownTimer {

        /**
         * Counts down the result display and then closes the PK panel.
         */
        private WeakReference<ChatRoomDetailFragment> fragmentRef;

        public ResultCountDown(long time, ChatRoomDetailFragment fragment) {
            super(time, 1000);
            fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFinish() {
            // hidePkView runs only while the fragment is still attached.
            if (fragmentRef.get() != null && fragmentRef.get().isAdded() && !fragmentRef.get().isDetached()) {
                fragmentRef.get().getAdvertController().hidePkView();
            }
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (fragmentRef.get() != null && fragmentRef.get().isAdded() && !fragmentRef.get().isDetached()) {
                // Each tick writes the whole seconds left into the close-time label, for example
                // 29,400 ms shows as 29 seconds.
                fragmentRef.get().getAdvertController().updateCloseTime((int) (millisUntilFinished / 1000));
            } else {
                cancel();
            }
        }
    }

}
