/*
 * Runs a one-to-one chat screen built around the RongIM conversation fragment. It reads the target
 * id and title from the launch Uri and adds an ImConversationFragment. On top of that fragment it
 * adds a scrolling broadcast banner, SVGA gift animations, a balance label, a star-rank badge,
 * shut-up notices and VIP or charge dialogs. Data arrives through request callbacks and
 * onEventMainThread event handlers, which update shared fields such as userInfo, chatLimitChecker
 * and the flags chatLimited, blacklisted and pendingBuy. Lifecycle methods own the background
 * work: onResume starts a 30-second poll timer, the headline refresh and several requests, and
 * onPause and onDestroy stop them. canSend gates outgoing messages by target id, an approval flag
 * and the level held by chatLimitChecker.
 */
package com.zenvidor.hongyan.android.function.message;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.module.plugin.request.BeautyVoiceOrVideoInfoRequest;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.db.ShowRecordManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.BuySuccessPresenter;
import com.zenvidor.hongyan.android.function.buy.VipBuySuccessEvent;
import com.zenvidor.hongyan.android.function.buy.bean.BuyHongyanbiSuccessEvent;
import com.zenvidor.hongyan.android.function.detail.bean.StateHolder;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.function.detail.view.PlayingButton;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.SvgaGiftQueue;
import com.zenvidor.hongyan.android.function.message.bean.CommonQinmiLevelBean;
import com.zenvidor.hongyan.android.function.message.bean.CommonTalkLimitsBean;
import com.zenvidor.hongyan.android.function.message.bean.CountBean;
import com.zenvidor.hongyan.android.function.message.bean.EnabledBean;
import com.zenvidor.hongyan.android.function.message.bean.GiftUpgradeBean;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.function.message.bean.MessageSendBean;
import com.zenvidor.hongyan.android.function.message.bean.MsgSendBean;
import com.zenvidor.hongyan.android.function.message.bean.PlaceholderBean;
import com.zenvidor.hongyan.android.function.message.bean.PlaceholderBeanTwo;
import com.zenvidor.hongyan.android.function.message.bean.ToggleCountBean;
import com.zenvidor.hongyan.android.function.message.event.MessageInfoEvent;
import com.zenvidor.hongyan.android.function.message.helper.BeautyReplyManager;
import com.zenvidor.hongyan.android.function.message.helper.ClickStatsManager;
import com.zenvidor.hongyan.android.function.message.helper.ClickStatsRecorder;
import com.zenvidor.hongyan.android.function.message.helper.QinmiLevelManager;
import com.zenvidor.hongyan.android.function.message.provide.AudioAndVideoTipsMessage;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.message.provide.HongyanPrivateConversationProvider;
import com.zenvidor.hongyan.android.function.message.provide.VoiceOrVideoCallResultMessage;
import com.zenvidor.hongyan.android.function.message.request.BlacklistCheckRequest;
import com.zenvidor.hongyan.android.function.message.request.BlacklistCheckUserRequest;
import com.zenvidor.hongyan.android.function.message.request.ChatReplyRequest;
import com.zenvidor.hongyan.android.function.message.request.CommonQinmiLevelRequest;
import com.zenvidor.hongyan.android.function.message.request.CommonTalkLimitsRequest;
import com.zenvidor.hongyan.android.function.message.request.ImUserInfoMapRequest;
import com.zenvidor.hongyan.android.function.message.request.MsgSendRequest;
import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;
import com.zenvidor.hongyan.android.function.message.view.NoNetworkDialog;
import com.zenvidor.hongyan.android.function.message.view.ShutUpDialog;
import com.zenvidor.hongyan.android.function.mine.api.UserGoldRequest;
import com.zenvidor.hongyan.android.function.plugin.bean.BeautyVoiceOrVideoInfoBean;
import com.zenvidor.hongyan.android.function.recommend.girl.WeekStarRankPoller;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.request.BroadcastMsgRequest;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.recommend.data.BroadcastMessageStore;
import com.zenvidor.hongyan.android.function.voicechat.ui.RedEnvelopeRainView;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils2;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.view.PullBlackDialog;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;
import com.zenvidor.hongyan.android.view.StarRankingDialog;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.opensource.svgaplayer.SVGAImageView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.model.Event;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.adapter.BaseAdapter;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.MediaMessageContent;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 对话聊天界面
 */
public class ImConversationActivity extends SystemBarTintActivity implements
        ConversationFragment.KeyboardListener, ConversationFragment.ChatActionListener {
    CommonQinmiLevelBean qinmiLevel;
    boolean loadingHistory;
    String uid;
    RelativeLayout loadingLayout;
    /**
     * Each startPolling call replaces this with a new Timer, and stopPollTimers cancels it and
     * sets it to null. A task is scheduled on it only when the target id is not "1000".
     */
    private Timer pollTimer;
    private ScrollForeverTextView msgText;
    private TimerTask pollTask;
    private BroadcastMsgRequest headlineRequest;
    View msgLayout;
    NoNetworkDialog guideDialog;
    DeskPrefs prefs;
    private boolean showGiftTips;
    private LinearLayout sendGiftLayout;
    private TextView sendGiftTips;
    private ImageView sendGiftButton;
    private int broadcastHeight;
    /**
     * Delivers two delayed messages. What 2 shows the chat tips text and is posted 300000 ms (five
     * minutes) ahead. What 256 hides the send-gift tip. Its queue is cleared in onDestroy.
     */
    private TipsHandler tipsHandler;
    String myUid;
    ClickStatsRecorder messageManager;
    /**
     * Mirrors the last EnabledBean event received; it starts out false.
     */
    boolean chatLimited;
    boolean chatEnabled;
    private TextView starRank;
    ImageView lookAtHerButton;
    BeautyVoiceOrVideoInfoBean beautyInfo;
    private ImageView beautySpaceButton;
    private ImageView moreIcon;
    RelativeLayout warnTipsLayout;
    private ImageView warnTipsImage;
    ShowRecordManager chatDatabase;
    TextView hongyanbiNum;
    private RelativeLayout hongyanbiLayout;
    private int hongyanbi;
    TextView vipPriceTips;
    private ImageView priceTipsImage;
    TextView priceDetailDesc;
    private LinearLayout rightContentLayout;
    GiftTipsPopup giftTipsPopup;
    PlayingButton playingButton;
    private RedEnvelopeRainView callBar;
    ImConversationFragment conversationFragment;
    private SvgaGiftQueue giftAnimator;
    private Uri conversationUri;
    private SVGAImageView svgImage;
    int role;
    private MorePopupWindow broadcastPopup;
    private LinearLayout backLayout;
    private RelativeLayout messageLayout;
    TextView titleView;
    private ShutUpDialog shutUpDialog;
    private String title;
    private TextView shutUpTips;
    private WeekStarRankPoller beautyStarPoller;
    private TextView chatTipsText;
    HongyanImUserInfo userInfo;
    private VipTipsDialog sendFailDialog;
    HongyanImUserInfo peerInfo;
    StarRankingDialog starRankingDialog;
    VipTipsDialog vipDialog;
    TextView unreadCountText;
    /**
     * Set to true by each PlaceholderBeanTwo event and never reset in this class.
     */
    private boolean sendAgain = false;
    private PullBlackDialog giftSelectDialog;
    ImageView levelIcon;
    private Timer unreadTimer;
    /**
     * canSend requires a level of at least 5 from this checker. When it is null, canSend refuses
     * every target that is not exempt, unless the account is approved. The sent-message and
     * received-message handlers feed it counts, and onDestroy releases it.
     */
    QinmiLevelManager chatLimitChecker;
    private TimerTask unreadTask;
    /**
     * Keyed by Message.hashCode(). sendMessageTracking adds an entry just before it fires the
     * tracking request, so the entry already exists when MessageSendCallback runs.
     */
    HashMap<Integer, Message> pendingMessages = new HashMap<>();
    /**
     * Gates message counting in both the received-message handler and the sent-message handler.
     */
    boolean chatLimitCheckEnabled = true;
    /**
     * Reset to 0 in onPause, so any count kept in it starts over after the screen comes back.
     */
    int idleCount = 0;
    /**
     * When a VipBuySuccessEvent arrives while this is true, the purchase is recorded and a success
     * dialog is shown. The flag is then cleared, so one purchase produces one dialog.
     */
    private boolean pendingBuy = false;
    /**
     * Updated only by StateHolder events whose count is 12.
     */
    private boolean blacklisted = false;
    /**
     * Debounces CountBean events on what 5. stopPollTimers and onDestroy drop all of its pending
     * messages and callbacks.
     */
    Handler mHandler = new ConversationHandler(this);
    /**
     * Kept as one instance so that identity checks against RongListeners.getSendMessageListener()
     * can tell whether the registered listener is still this screen's own.
     */
    private RongIM.OnSendMessageListener sendListener = new ImSendMessageListener(this);
    boolean actionPending = false;
    private String[] dotsFrames = new String[]{".    ", ". .  ", ". . ."};
    private int dotsIndex = 0;
    private long scrollDelay = 3000L;
    boolean firstSendChecked = false;
    /**
     * The starting value of 0 makes the first updateHeadline call see a huge elapsed time, so it
     * requests headlines at once.
     */
    long lastHeadlineTime = 0L;
    boolean headlineEnabled = true;
    boolean broadcastEmpty = true;
    /**
     * Minimum gap, in milliseconds, between two headline requests made by updateHeadline.
     */
    int headlineInterval = 60000;
    /**
     * Remembers which banner style is applied, so updateBroadcastUI changes the layout only when
     * the style switches and not for every message.
     */
    private boolean broadcastBigStyle = false;
    /**
     * Bound to the thread that constructs the activity, which is the main thread. onPause clears
     * it, so a scheduled headline reload cannot fire while the screen is paused.
     */
    Handler delayHandler = new Handler();
    /**
     * updateHeadline reposts this when the interval has not yet elapsed, removing any earlier post
     * first so that at most one reload is pending.
     */
    Runnable headlineRunnable = new ReloadTask(this);

    // Entry point for callbacks to apply the talk limits result
    static void dispatchTalkLimits(ImConversationActivity activity, CommonTalkLimitsBean bean) {
        // Static forwarding into the private applyTalkLimits, so that callback classes can apply a
        // talk-limits result without that method becoming wider in access.
        activity.applyTalkLimits(bean);
    }

    /**
     * Resolves the views and builds the helper objects. onCreate must call it before setListeners
     * and initConversation, because both of those dereference the fields assigned here.
     */
    private void initView() {
        this.playingButton = (PlayingButton) this.findViewById(R.id.ll_playing);
        this.rightContentLayout = (LinearLayout) this.findViewById(R.id.ll_content_right);
        this.hongyanbiLayout = (RelativeLayout) this.findViewById(R.id.rl_hongyanbi);
        this.warnTipsLayout = (RelativeLayout) this.findViewById(R.id.rl_warn_tips);
        this.warnTipsImage = (ImageView) this.findViewById(R.id.warn_tips_img);
        this.hongyanbiNum = (TextView) this.findViewById(R.id.tv_hongyanbi_num);
        this.backLayout = (LinearLayout) this.findViewById(R.id.back_ll);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.chatTipsText = (TextView) this.findViewById(R.id.chat_tips_tv);
        this.loadingLayout = (RelativeLayout) this.findViewById(R.id.loading_rl);
        this.unreadCountText = (TextView) this.findViewById(R.id.unread_message_count_tv);
        this.shutUpTips = (TextView) this.findViewById(R.id.shut_up_tips_tv);
        this.messageLayout = (RelativeLayout) this.findViewById(R.id.message_rl);
        this.moreIcon = (ImageView) this.findViewById(R.id.more_icon);
        this.beautySpaceButton = (ImageView) this.findViewById(R.id.beauty_space);
        this.levelIcon = (ImageView) this.findViewById(R.id.honey_level_iv);
        this.prefs = DeskPrefs.open(this);
        this.starRank = (TextView) this.findViewById(R.id.gril_star_rank);
        // Reads whether the send-gift tip was already shown. The sent-message handler writes this
        // key as true the one time it shows the tip.
        this.showGiftTips = this.prefs.getBoolean("isshowsendgifttips", false);
        this.sendGiftLayout = (LinearLayout) this.findViewById(R.id.send_gift_ll);
        this.sendGiftTips = (TextView) this.findViewById(R.id.sendgifytips_tv);
        this.sendGiftButton = (ImageView) this.findViewById(R.id.send_gift_ib);
        this.lookAtHerButton = (ImageView) this.findViewById(R.id.look_at_her);
        // The handler holds the two text views strongly but the activity only weakly, and it
        // checks that weak reference before touching the views.
        this.tipsHandler = new ImConversationActivity.TipsHandler(this.sendGiftTips, this.chatTipsText, this);
        // Clears the listener on RongIM itself and routes send events through RongListeners
        // instead. onResume, onStop and onDestroy then swap this screen's listener in and out
        // there.
        RongIM.getInstance().setSendMessageListener((RongIM.OnSendMessageListener) null);
        RongListeners.setSendMessageListener(this.sendListener);
        this.myUid = AccountManager.getInstance().getAccountInfo().getUid();
        this.vipPriceTips = (TextView) this.findViewById(R.id.vip_price_tips_tv);
        // Paint flag 8 is Paint.UNDERLINE_TEXT_FLAG, so the price tip is drawn underlined.
        // setFlags replaces every flag, which is why anti-aliasing is switched back on right
        // after.
        this.vipPriceTips.getPaint().setFlags(8);
        this.vipPriceTips.getPaint().setAntiAlias(true);
        // VIP accounts never see the price tip. A later VipBuySuccessEvent hides it as well.
        if (AccountManager.getInstance().getAccountInfo().isVip()) {
            this.vipPriceTips.setVisibility(View.GONE);
        } else {
            this.vipPriceTips.setVisibility(View.VISIBLE);
        }

        this.priceTipsImage = (ImageView) this.findViewById(R.id.price_tips_img);
        this.priceDetailDesc = (TextView) this.findViewById(R.id.tv_price_detail_desc);
        this.msgText = (ScrollForeverTextView) this.findViewById(R.id.msg_text);
        this.msgText.setOnScrollEndListener(new BroadcastScrollEndListener(this));
        // The banner text is the screen width less a 51dp margin. For example, if 51dp converts to
        // 153 px on a 1080 px wide screen, the text becomes 927 px wide.
        int textWidth = this.getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(51.0F);
        // Setting the same value as both maximum and minimum gives the scrolling text a fixed
        // width.
        this.msgText.setMaxViewWidth(textWidth);
        this.msgText.setMinWidth(textWidth);
        this.broadcastHeight = this.getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height_v2);
        this.msgLayout = this.findViewById(R.id.msg_layout);
        // The red-envelope view is attached inside messageLayout and positioned against the action
        // bar id. MessageInfoEvent entries are added to it.
        this.callBar = new RedEnvelopeRainView(this, this.messageLayout, R.id.actionbar);
        this.svgImage = (SVGAImageView) this.findViewById(R.id.svg_img);
        // Gift animations are queued here and played one after another in svgImage. They come from
        // received GiftMessages and from GiftBean events.
        this.giftAnimator = new SvgaGiftQueue(this, this.svgImage);
    }

    /**
     * Any touch on the screen restarts the five-minute chat-tips countdown through
     * resetShutUpTips. An exception thrown during dispatch is swallowed, and the event is reported
     * as not handled.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (this.chatTipsText != null) {
            this.resetShutUpTips();
        }

        try {
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The call order matters. The layout must be set before initView looks up views, and
        // conversationUri must be read before initConversation parses it. initGiftPopup must run
        // after initConversation, because it reads chatTargetId, which is set there.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.im_conversation_layout);
        this.role = AccountManager.getInstance().getAccountInfo().getRole();
        this.chatDatabase = ShowRecordManager.getInstance();
        this.conversationUri = this.getIntent().getData();
        this.initView();
        this.setListeners();
        this.initConversation();
        this.initGiftPopup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending tips and debounce messages so neither handler touches views after the
        // activity is gone.
        this.tipsHandler.removeCallbacksAndMessages((Object) null);
        this.mHandler.removeCallbacksAndMessages((Object) null);
        // Pending click stats are flushed before the shared ClickStatsManager is started.
        if (this.messageManager != null) {
            this.messageManager.flush();
            ClickStatsManager.getInstance().start();
        }

        // The listener is removed only if the registered one is still this screen's own, so a
        // listener set by another owner stays in place.
        if (RongListeners.getSendMessageListener() == this.sendListener) {
            RongListeners.setSendMessageListener((RongIM.OnSendMessageListener) null);
        }
        this.stopPollTimers();
        this.stopUnreadTimer();
        this.guideDialog = null;
        this.giftSelectDialog = null;
        this.shutUpDialog = null;
        // Dismissing a popup that is still showing avoids leaving its window attached to a
        // destroyed activity.
        if (this.giftTipsPopup != null && this.giftTipsPopup.isShowing()) {
            this.giftTipsPopup.dismiss();
        }

        if (this.chatLimitChecker != null) {
            this.chatLimitChecker.release();
        }

    }

    public void onEventMainThread(PlaceholderBeanTwo placeholderBeanTwo) {
        Log.i("imtrace", "isSendAgain");
        this.sendAgain = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause is paired with onResume: the timer stopped here is recreated by startPolling,
        // and the star poller is started again by startBeautyStarPoll.
        this.stopPollTimers();
        if (this.beautyStarPoller != null) {
            this.beautyStarPoller.stop();
        }

        this.idleCount = 0;
        // Removes any pending headline reload. onResume starts the cycle again through
        // requestHeadlineIfNeeded.
        this.delayHandler.removeCallbacksAndMessages((Object) null);
    }

    @Override
    public void onResume() {
        // Recreates the poll timer on each resume, matching the stopPollTimers call in onPause.
        this.startPolling();
        // userInfo is filled in by the callback of loadChatUsers. Until it is set, this block and
        // the star-rank block below are skipped.
        if (this.chatTargetId != null && !this.chatTargetId.equals("1000") && this.userInfo != null && this.userInfo.getRole() == 1) {
            this.tipsHandler.sendEmptyMessageDelayed(2, 300000L);
            if (!AccountManager.getInstance().isPurchasedVip()) {
                this.handleNickname(this.userInfo.getNickname());
            }
        }

        // The weekly star rank is polled only when this account's role is 0, the peer's role is 1,
        // and the account has purchased.
        if (this.role == 0 && this.userInfo != null && this.userInfo.getRole() == 1 && AccountManager.getInstance().isPurchased()) {
            this.startBeautyStarPoll();
        }

        // onStop clears the listener, so it is registered again here if no other listener took its
        // place.
        if (RongListeners.getSendMessageListener() == null) {
            RongListeners.setSendMessageListener(this.sendListener);
        }

        super.onResume();
        this.loadHongyanbi();
        this.requestUserGrade();
        // The balance, grade and headline requests run after super.onResume on every resume.
        this.requestHeadlineIfNeeded();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Chat users are loaded only while userInfo is still null, so coming back from the
        // background does not request them again.
        if (this.userInfo == null) {
            this.loadChatUsers();
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the check in onResume: the screen gives up the shared send listener while it
        // is stopped, but only if the listener is still its own.
        if (RongListeners.getSendMessageListener() == this.sendListener) {
            RongListeners.setSendMessageListener((RongIM.OnSendMessageListener) null);
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Does nothing unless StarBeautyManager reports an activity for this week. The poller is
     * created once and then started again on every qualifying resume, after onPause stopped it.
     */
    final void startBeautyStarPoll() {
        if (StarBeautyManager.getInstance().hasThisWeekActivity()) {
            if (this.beautyStarPoller == null) {
                this.beautyStarPoller = new WeekStarRankPoller(this.chatTargetId, new IntegerResultCallback(this));
            }

            this.beautyStarPoller.start();
        }

    }

    /**
     * Counts unread messages across private and system conversations. Nothing is requested before
     * the RongIM client exists.
     */
    final void refreshUnreadCount() {
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            RongIM.getInstance().getUnreadCount(new UnreadCountCallback(this), new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.SYSTEM});
        }
    }

    private void loadHongyanbi() {
        (new UserGoldRequest(new UserGoldCallback(this))).get2();
    }

    /**
     * Requests user info for both the chat target and this account in one call. It also starts the
     * 1-second unread timer, which hideLoading stops. An empty target id does neither.
     */
    final void loadChatUsers() {
        if (!TextUtils.isEmpty(this.chatTargetId)) {
            List<String> userIds = new ArrayList<>();
            userIds.add(this.chatTargetId);
            userIds.add(AccountManager.getInstance().getAccountInfo().getUid());
            this.startUnreadTimer();
            (new ImUserInfoMapRequest(userIds, new ConversationInfoCallback(this))).get2();
        }
    }

    /**
     * INVISIBLE keeps the level icon's space in the layout, while the gift layout and tips text
     * collapse.
     */
    final void hideGiftTips() {
        this.sendGiftLayout.setVisibility(View.GONE);
        this.chatTipsText.setVisibility(View.GONE);
        this.levelIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Besides wiring the click listeners, this performs the first unread-count refresh.
     */
    private void setListeners() {
        this.findViewById(R.id.title_ll).setOnClickListener(new ImProfileClickListener(this));
        this.beautySpaceButton.setOnClickListener(new BeautySpaceClickListener(this));
        this.moreIcon.setOnClickListener(new MoreIconClickListener(this));
        this.starRank.setOnClickListener(new ConversationLoadClickListener(this));
        this.backLayout.setOnClickListener(new CloseConversationListener(this));
        this.levelIcon.setOnClickListener(new HoneyClickListener(this));
        this.sendGiftButton.setOnClickListener(new SendGiftClickListener(this));
        this.refreshUnreadCount();
        this.lookAtHerButton.setOnClickListener(new ConversationTalkClickListener(this));
        this.warnTipsImage.setOnClickListener(new ConversationHideClickListener(this));
        this.vipPriceTips.setOnClickListener(new PurchaseClickListener(this));
        this.priceTipsImage.setOnClickListener(new ToggleViewClickListener(this));
        this.playingButton.setOnClickListener(new ConversationVoiceChatListener(this));
    }

    /**
     * Shows the level tip only the first time a target id is seen on this device. markVisitedOnce
     * records the id even when the popup is null.
     */
    final void showLevelPopup() {
        if (this.markVisitedOnce(this.getTargetId())) {
            if (this.giftTipsPopup != null) {
                this.giftTipsPopup.showGiftTip(this.levelIcon);
            }
        }
    }

    final void requestUserStatus() {
        (new BlacklistCheckUserRequest(this.chatTargetId, new PullBlackCallback(this))).get2();
    }

    private void requestFriendship() {
        (new BlacklistCheckRequest(this.chatTargetId, new PullBlackFlagCallback(this))).get2();
    }

    private void initGiftPopup() {
        // No tip popup is created for targets "1000" and "1001", for a null target, or for
        // approved accounts. Every caller therefore null-checks giftTipsPopup.
        if (!"1000".equals(this.chatTargetId) && !"1001".equals(this.chatTargetId) && this.chatTargetId != null) {
            if (!AccountManager.getInstance().isShenheApproved()) {
                this.giftTipsPopup = new GiftTipsPopup(this);
            }
        }
    }

    /**
     * Sends the same request as requestConversationTips but handles the result with
     * QinmiLevelCallback2.
     */
    private void requestGiftHint() {
        (new CommonQinmiLevelRequest(this.chatTargetId, new QinmiLevelCallback2(this))).post();
    }

    /**
     * Throttles headline requests to one per headlineInterval. For example, with a 60000 ms
     * interval and a last request 20000 ms ago, the runnable is scheduled 40000 ms later. When the
     * interval has passed, a request is posted unless one is already loading.
     */
    final void updateHeadline() {
        long interval = System.currentTimeMillis() - this.lastHeadlineTime;
        if (interval >= (long) this.headlineInterval) {
            if (this.headlineRequest == null) {
                this.headlineRequest = new BroadcastMsgRequest(new HeadlineCallback(this));
            }

            if (!this.headlineRequest.isLoading()) {
                AppLogger.debug("imdebug", "===requestHeadlineData get===");
                this.headlineRequest.post();
            }
        } else {
            // Removing any earlier post first keeps at most one reload queued.
            this.delayHandler.removeCallbacks(this.headlineRunnable);
            this.delayHandler.postDelayed(this.headlineRunnable, (long) this.headlineInterval - interval);
            AppLogger.debug("imdebug", "===requestHeadlineData ===" + ((long) this.headlineInterval - interval));
        }

    }

    final void hideLoading() {
        // Stops the unread timer together with hiding the loading layer, so the 1-second task does
        // not keep running.
        this.stopUnreadTimer();
        this.loadingLayout.setVisibility(View.GONE);
    }

    final void showGuideDialog() {
        // Returns early while the activity is finishing, so a dialog is never shown on a dying
        // window.
        if (!this.isFinishing()) {
            if (this.guideDialog == null) {
                this.guideDialog = new NoNetworkDialog(this);
                // Touches outside the dialog do not dismiss it, so it can only be closed through
                // its own controls.
                this.guideDialog.setCanceledOnTouchOutside(false);
            }

            if (!this.guideDialog.isShowing()) {
                this.guideDialog.show();
                // The retry listener is set again on every show, after show() has been called.
                this.guideDialog.setRetryListener(new ConversationActivityClickListener(this));
            }
        }

    }

    final void showSendFailDialog() {
        // The dialog is built and styled only once. The content text is set again on every call,
        // before show().
        if (this.sendFailDialog == null) {
            this.sendFailDialog = VipTipsDialog.create(this, new VipTipsButtonBridge(new PurchaseButtonListener(this)));
            this.sendFailDialog.setBackgroundImage(R.drawable.bg_welcome_dialog_shape);
            this.sendFailDialog.setTitleText(this.getString(R.string.str_msg_send_fail));
            this.sendFailDialog.setContentColor(this.getResources().getColor(R.color.primary_text_color));
            this.sendFailDialog.setNegativeButton(this.getResources().getColor(R.color.primary_text_color), this.getString(R.string.str_look_again), R.drawable.bg_negative_btn);
            this.sendFailDialog.setPositiveButton(this.getResources().getColor(R.color.white), this.getString(R.string.title_go_to_charge), R.drawable.bg_welcome_btn);
            this.sendFailDialog.setTitleColor(this.getResources().getColor(R.color.primary_text_color));
            this.sendFailDialog.setTitleImage(R.drawable.ic_dialog_info_fail);
        }

        this.sendFailDialog.setContent(this.getString(R.string.str_content_msg_send_fail_vip));
        this.sendFailDialog.show();
    }

    private void startPolling() {
        // The timer is created even for target "1000", where no task is scheduled, so
        // stopPollTimers still has something to cancel. A scheduled task first runs at once and
        // then every 30000 ms.
        this.pollTimer = new Timer();
        this.pollTask = new ScheduledRefreshTask(this);
        if (this.chatTargetId != null && !this.chatTargetId.equals("1000")) {
            this.pollTimer.schedule(this.pollTask, 0L, 30000L);
        }

    }

    /**
     * Takes the head of the shared broadcast list and scrolls it across the banner. When the list
     * holds exactly 5 messages before removal, more headlines are requested ahead of time. An
     * empty or null list hides the banner and requests more.
     */
    final void updateBroadcastUI() {
        if (BroadcastMessageStore.getInstance().getMessages() != null && BroadcastMessageStore.getInstance().getMessages().size() > 0) {
            AppLogger.debug("imdebug", "===updateMsgUI if===");
            if (BroadcastMessageStore.getInstance().getMessages().size() == 5) {
                this.requestHeadlineIfNeeded();
            }

            BroadcastMsg message = (BroadcastMsg) BroadcastMessageStore.getInstance().getMessages().remove(0);
            this.msgText.setScrollText(Html.fromHtml(message.getContent()));
            this.msgText.startScroll();
            this.broadcastEmpty = false;
            // A message whose ext style is 1 uses the big style, and any other message uses the
            // normal one. For example, switching from normal to a style-1 message makes the banner
            // wrap its content on a repeating background. The next normal message brings back
            // broadcastHeight and the 50% black background.
            boolean bigStyle = message.getExt() != null && message.getExt().getStyle() == 1;
            ViewGroup.LayoutParams params;
            if (!this.broadcastBigStyle && bigStyle) {
                this.broadcastBigStyle = true;
                params = this.msgLayout.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                this.msgLayout.setBackgroundResource(R.drawable.recommend_msg_bg_repeat);
                this.msgLayout.setLayoutParams(params);
            } else if (this.broadcastBigStyle && !bigStyle) {
                this.broadcastBigStyle = false;
                params = this.msgLayout.getLayoutParams();
                params.height = this.broadcastHeight;
                this.msgLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent_black_fifty_percent));
                this.msgLayout.setLayoutParams(params);
            }
        } else {
            AppLogger.debug("imdebug", "===updateMsgUI else===");
            this.msgLayout.setVisibility(View.GONE);
            this.broadcastEmpty = true;
            this.requestHeadlineIfNeeded();
        }

    }

    final void showGiftSelectDialog(int resId) {
        // The dismiss listener is attached once, when the dialog is created. The tip text is set
        // after show() on every display.
        if (!this.isFinishing()) {
            if (this.giftSelectDialog == null) {
                this.giftSelectDialog = new PullBlackDialog(this);
                this.giftSelectDialog.setOnDismissListener(new ActivityFinishOnDismiss(this));
            }

            if (!this.giftSelectDialog.isShowing()) {
                this.giftSelectDialog.show();
                this.giftSelectDialog.setTips(resId);
            }
        }

    }

    private void showChargeDialog(int removedCount) {
        if (!this.isFinishing()) {
            // The success dialog appears only when BuyPayHelper reports the purchase as confirmed.
            // Otherwise nothing is shown.
            if (BuyPayHelper.isConfirmed()) {
                BuySuccessPresenter.getInstance().showBuySuccessDialog3(this, removedCount);
            }

        }
    }

    /**
     * A rank of -100 hides the badge. Ranks 1 to 10 show as text, so 3 becomes "No.3". Any other
     * value, such as 0 or 25, shows the not-in-list string.
     */
    final void setRankText(int rank) {
        if (rank == -100) {
            if (this.starRank.getVisibility() != View.GONE) {
                this.starRank.setVisibility(View.GONE);
            }
        } else if (rank >= 1 && rank <= 10) {
            this.starRank.setVisibility(View.VISIBLE);
            this.starRank.setText("No." + rank);
        } else {
            this.starRank.setVisibility(View.VISIBLE);
            this.starRank.setText(R.string.not_in_list);
        }

    }

    private void initConversation() {
        // Both values come from the launch Uri's query, so a Uri ending in ?targetId=42&title=x
        // yields target "42" and title "x". A missing parameter leaves the field null.
        this.chatTargetId = this.conversationUri.getQueryParameter("targetId");
        this.title = this.conversationUri.getQueryParameter("title");
        this.uid = AccountManager.getInstance().getAccountInfo().getUid();
        this.conversationFragment = new ImConversationFragment();
        // addFragment commits the fragment and also starts the blacklist check. The keyboard and
        // chat-action listeners are attached right after the fragment is added.
        this.addFragment(this.conversationFragment);
        this.conversationFragment.setKeyboardListener(this);
        this.conversationFragment.setChatActionListener(this);
        // The warning tips are hidden for target "1000" and for targets that already have a show
        // record. They stay visible for every other case, including an empty target id.
        if (!TextUtils.isEmpty(this.chatTargetId) && ("1000".equals(this.chatTargetId) || this.chatDatabase.hasShowRecord(this.chatTargetId))) {
            this.warnTipsLayout.setVisibility(View.GONE);
        } else {
            this.warnTipsLayout.setVisibility(View.VISIBLE);
        }

        int shenheStatus = AccountManager.getInstance().getShenheStatus();

        if (shenheStatus == 1) {
            this.hongyanbiLayout.setVisibility(View.GONE);
        } else {
            this.hongyanbiLayout.setVisibility(View.GONE);
        }

        // Target "1000" never loads a balance, and its space, more and balance controls are
        // hidden.
        if (!"1000".equals(this.chatTargetId)) {
            this.loadHongyanbi();
        } else {
            this.beautySpaceButton.setVisibility(View.GONE);
            this.hongyanbiLayout.setVisibility(View.GONE);
            this.moreIcon.setVisibility(View.GONE);
        }

    }

    /**
     * The result arrives through TalkLimitsCallback and then reaches applyTalkLimits through
     * dispatchTalkLimits.
     */
    final void requestChatTips() {
        (new CommonTalkLimitsRequest(this.chatTargetId, new TalkLimitsCallback(this))).post();
    }

    private void requestUserGrade() {
        (new BeautyVoiceOrVideoInfoRequest(this.chatTargetId, new ImVoiceVideoInfoCallback(this))).get2();
    }

    public void showHongyanbi(int bi) {
        // The value is stored even when the label is missing. The label is dimmed to 0.2 alpha,
        // and ImFadeInRunnable is posted on it 100 ms later.
        this.hongyanbi = bi;
        if (this.hongyanbiNum != null) {
            String bis = String.format(ResourceUtils.getString2(R.string.str_hongyanbi_im), bi);
            this.hongyanbiNum.setText(Html.fromHtml(bis));
            this.hongyanbiNum.setAlpha(0.2F);
            this.hongyanbiNum.postDelayed(new ImFadeInRunnable(this), 100L);
        }

    }

    public void followChatTarget() {
        (new AttentionRequest(new AttentionResultCallback(this), this.chatTargetId)).get2();
    }

    public String getTargetId() {
        return this.chatTargetId;
    }

    public void requestConversationTips() {
        (new CommonQinmiLevelRequest(this.chatTargetId, new QinmiLevelResultCallback(this))).post();
    }

    /**
     * Runs on every touch. It hides the chat tips and restarts the 300000 ms countdown, so the
     * tips come back only after five minutes without a touch. It applies only to non-"1000"
     * targets whose peer role is 1.
     */
    public void resetShutUpTips() {
        if (this.chatTargetId != null && !this.chatTargetId.equals("1000")) {
            if (this.userInfo != null && this.userInfo.getRole() == 1) {
                this.chatTipsText.setVisibility(View.GONE);
                this.tipsHandler.removeMessages(2);
                this.tipsHandler.sendEmptyMessageDelayed(2, 300000L);
            }
        }

    }

    public void requestHeadlineIfNeeded() {
        // Approved accounts never request headlines.
        if (!AccountManager.getInstance().isShenheApproved()) {
            this.updateHeadline();
        }

    }

    public void fetchCommonConfig() {
        UserInfoCache.getInstance().load(new LookHerResultListener(this));
    }

    /**
     * Starts a task at once and repeats it every 1000 ms on the timer's own thread, until
     * stopUnreadTimer or hideLoading stops it.
     */
    public void startUnreadTimer() {
        this.unreadTimer = new Timer();
        this.unreadTask = new ProgressTimerTask(this);
        this.unreadTimer.schedule(this.unreadTask, 0L, 1000L);
    }

    /**
     * Pending mHandler messages are cleared only when a poll timer exists, so a CountBean debounce
     * queued while no timer runs survives this call.
     */
    public void stopPollTimers() {
        if (this.pollTimer != null) {
            this.mHandler.removeCallbacksAndMessages((Object) null);
            this.pollTimer.cancel();
            this.pollTimer = null;
            if (this.pollTask != null) {
                this.pollTask.cancel();
                this.pollTask = null;
            }
        }

    }

    public void stopUnreadTimer() {
        if (this.unreadTimer != null) {
            this.unreadTimer.cancel();
            this.unreadTimer = null;
            if (this.unreadTask != null) {
                this.unreadTask.cancel();
                this.unreadTask = null;
            }
        }

    }

    /**
     * Raises both the playing button and the right-hand content by height pixels. shiftDown undoes
     * this only when it receives the same height, so shiftUp(300) followed by shiftDown(300)
     * restores the original margins.
     */
    @Override
    public void shiftUp(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.playingButton.getLayoutParams();
        params.bottomMargin += height;
        this.playingButton.setLayoutParams(params);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.rightContentLayout.getLayoutParams();
        contentParams.bottomMargin += height;
        this.rightContentLayout.setLayoutParams(contentParams);
    }

    public void onEventMainThread(PlaceholderBean placeholderBean) {
        // The input extension is collapsed first so the popup is not covered by it. Target "1000"
        // gets a toast instead of the popup.
        this.conversationFragment.getExtension().collapseExtension();
        if (this.chatTargetId != null && !this.chatTargetId.equals("1000")) {
            this.broadcastPopup = new MorePopupWindow(this, this.chatTargetId, this.title, this.messageLayout, true, true);
            this.broadcastPopup.showAt(this, this.messageLayout);
        } else {
            ToastUtils.showToastRes(R.string.str_xiaomishu_lahei_tips);
        }

    }

    @Override
    public void shiftDown(int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.playingButton.getLayoutParams();
        params.bottomMargin -= height;
        this.playingButton.setLayoutParams(params);
        RelativeLayout.LayoutParams contentParams = (RelativeLayout.LayoutParams) this.rightContentLayout.getLayoutParams();
        contentParams.bottomMargin -= height;
        this.rightContentLayout.setLayoutParams(contentParams);
    }

    // Entry point for callbacks to report a sent message
    static void dispatchMessageTracking(ImConversationActivity activity, Message message, int contentType) {
        // Static forwarding into the private sendMessageTracking, so callback classes can report a
        // sent message.
        activity.sendMessageTracking(message, contentType);
    }

    @Override
    public void onEventMainThread(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        super.onEventMainThread(status);
        // Polling stops only for role 0, when the session is kicked by another client and the
        // fragment exists.
        if (status == RongIMClient.ConnectionStatusListener.ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT
                && this.role == 0 && this.conversationFragment != null) {
            //判断存在冲突的地方
            this.stopPollTimers();
        }
    }

    private void showShutUpDialog(String shutUpEndTime) {
        // The dismiss listener is attached once, at creation. The tips are formatted from the end
        // time on every show, and the width is adjusted after show() has created the window.
        if (!this.isFinishing()) {
            if (this.shutUpDialog == null) {
                this.shutUpDialog = new ShutUpDialog(this, R.style.ShutUpStyle);
                this.shutUpDialog.setOnDismissListener(new FinishOnDismissListener(this));
            }

            if (!this.shutUpDialog.isShowing()) {
                this.shutUpDialog.show();
                String formatTips = ToastUtils2.formatShutUp(shutUpEndTime);
                this.shutUpDialog.setTips(formatTips);
                this.adjustDialogWidth(this.shutUpDialog);
            }
        }

    }

    final void showVipDialog(Message msg, int hoursInt) {
        // The dialog is created once and then reused. Later calls just show it again with the same
        // texts.
        if (this.vipDialog == null) {
            this.vipDialog = VipTipsDialog.create(this, new VipTipsButtonBridge(new SecondaryPurchaseListener(this)));
            this.vipDialog.setTitleText(this.getString(R.string.str_buy_vip_title));
            this.vipDialog.setContent(this.getString(R.string.str_vip_send_msg_tips));
            this.vipDialog.setNegativeButton(this.getResources().getColor(R.color.vip_dialog_negative_btn), this.getString(R.string.str_ikown), 0);
        }

        this.vipDialog.show();
    }

    /**
     * Debounces bursts of CountBean events. Each event cancels the pending what 5 and posts it
     * again 500 ms later, so a burst produces one message 500 ms after its last event.
     */
    public void onEventMainThread(CountBean placeholderBeanFour) {
        this.mHandler.removeMessages(5);
        this.mHandler.sendEmptyMessageDelayed(5, 500L);
    }

    public void onEventMainThread(GiftUpgradeBean bean) {
        boolean isShenhe = AccountManager.getInstance().isShenheApproved();
        if (!isShenhe) {
            if (this.giftTipsPopup != null) {
                try {
                    // The upgrade tip appears only when the current level is exactly 9. An
                    // exception from the nested getters, such as a null upgrade object, is printed
                    // and ignored.
                    if (bean.getQinmi_upgrade_gift().getCurrent_qinmi_level() == 9) {
                        this.giftTipsPopup.showUpgradeTip(this.levelIcon);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public boolean canSend(String targetId, int row) {
        // The four listed ids can always send. Approved accounts can also always send. For the
        // rest, a level of 4 shows the toast and returns false, a level of 5 returns true, and a
        // null checker returns false.
        if (this.chatTargetId.equals("1000") || this.chatTargetId.equals("1001") || this.chatTargetId.equals("1074609") || this.chatTargetId.equals("20228")) {
            return true;
        } else {
            if (this.chatTargetId != null) {
                boolean isShenhe = AccountManager.getInstance().isShenheApproved();
                if (isShenhe) {
                    return true;
                }

                if (this.chatLimitChecker != null) {
                    boolean canSend = this.chatLimitChecker.getLevel() >= 5;
                    if (!canSend) {
                        Toast.makeText(this, this.getString(R.string.qin_mi_du_tips), Toast.LENGTH_LONG).show();
                    }
                    return canSend;
                }
                return false;
            }

            return true;
        }
    }

    /**
     * Applies only when this account's role is 0 and the peer's role is 1, and only to received
     * messages. Received messages are counted only when they come from this chat's target. Gift
     * messages are queued for animation whatever their target id.
     */
    public void onEventMainThread(Event.OnReceiveMessageEvent placeholderBeanThree) {
        Message msg = placeholderBeanThree.getMessage();
        if (this.role == 0) {
            if (this.userInfo != null && this.userInfo.getRole() == 1) {
                if (msg.getMessageDirection().equals(Message.MessageDirection.RECEIVE)) {
                    if (this.chatLimitCheckEnabled && !this.userInfo.isChatLimit() && this.chatTargetId.equals(msg.getTargetId())) {
                        this.chatLimitChecker.incrementReceived();
                    }

                    if (this.giftAnimator != null) {
                        MessageContent content = msg.getContent();
                        if (content instanceof GiftMessage) {
                            this.giftAnimator.enqueueMessage(msg);
                        }
                    }
                }

            }
        }
    }

    /**
     * Returns true the first time a target id is seen and stores it in the "im_visited" string
     * set. It returns false when the id is already there. For example, with {"7"} stored, "9" is
     * added and gives true, while "7" gives false.
     */
    private boolean markVisitedOnce(String target) {
        DeskPrefs prefs = DeskPrefs.open(this);
        Set<String> visitedSet = prefs.getStringSet("im_visited", null);
        if (visitedSet == null) {
            visitedSet = new HashSet<>();
            visitedSet.add(target);
            prefs.getEditor().putStringSet("im_visited", visitedSet).commit();
            return true;
        } else {
            Iterator<String> iterator = visitedSet.iterator();

            String item;
            // Walks the stored set until it finds a match, which returns false. Reaching the end
            // adds the id and returns true.
            do {
                if (!iterator.hasNext()) {
                    visitedSet.add(target);
                    prefs.getEditor().putStringSet("im_visited", visitedSet).commit();
                    return true;
                }

                item = iterator.next();
            } while (!item.equals(target));

            return false;
        }
    }

    private void sendMessageTracking(Message message, int contentType) {
        // The timestamp is in whole seconds, because integer division drops the milliseconds. For
        // example, 5123 ms becomes 5.
        MessageSendBean messageSendBean = new MessageSendBean(this.chatTargetId, 1, contentType, System.currentTimeMillis() / 1000L);
        BaseRequest<MsgSendBean> request = new MsgSendRequest(messageSendBean, new MessageSendCallback(this, message, contentType));
        // The message is stored before the request starts, so MessageSendCallback can find it when
        // it runs.
        this.pendingMessages.put(message.hashCode(), message);
        request.get2();
    }

    public void onEventMainThread(GiftBean giftBean) {
        // Only gifts with a non-empty SVGA address and a send scene of 1 are animated here.
        if (!TextUtils.isEmpty(giftBean.getSvg()) && giftBean.getSend_gift_scene() == 1 && this.giftAnimator != null) {
            this.giftAnimator.enqueueUrl(giftBean.getSvg());
        }

    }

    /**
     * A self_shutup value of "0" means this account is not shut up. Any other value is treated as
     * an end time: the shut-up dialog opens, the chat tips are cancelled and polling stops. Only
     * when self_shutup is "0" is other_shutup checked.
     */
    private void applyTalkLimits(CommonTalkLimitsBean bean) {
        String self_shutup = bean.getShutup_data().getSelf_shutup();
        String other_shutup;
        if (!self_shutup.equals("0")) {
            this.showShutUpDialog(self_shutup);
            this.tipsHandler.removeMessages(2);
            this.stopPollTimers();
        } else {
            other_shutup = bean.getShutup_data().getOther_shutup();
            if (!other_shutup.equals("0")) {
                this.shutUpTips.setVisibility(View.VISIBLE);
                // other_shutup must be a decimal integer string here, because Integer.parseInt
                // throws NumberFormatException on any other text.
                other_shutup = ToastUtils2.formatDuration(Integer.parseInt(other_shutup));
                this.shutUpTips.setText(this.getString(R.string.str_shut_up_desc) + other_shutup);
            }
        }

    }

    public void onEventMainThread(VipBuySuccessEvent placeholderBeanSix) {
        // A VIP purchase reveals the gift button and removes the price tip, whether or not this
        // screen started the purchase.
        this.sendGiftButton.setVisibility(View.VISIBLE);
        if (this.vipPriceTips != null && this.vipPriceTips.getVisibility() == View.VISIBLE) {
            this.vipPriceTips.setVisibility(View.GONE);
        }

        if (this.pendingBuy) {
            if (this.messageManager != null) {
                this.messageManager.recordVipBuy();
            }

            this.pendingBuy = false;
            // Scene 101 shows the success dialog directly. Any other scene goes through
            // showChargeDialog, which also needs BuyPayHelper.isConfirmed().
            if (BuyPayHelper.sScene == 101) {
                BuySuccessPresenter.getInstance().showBuySuccessDialog3(this, 1);
            } else {
                this.showChargeDialog(1);
            }
        }

    }

    private void addFragment(UriFragment fragment) {
        fragment.setUri(this.conversationUri);
        FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.rong_content, fragment);
        // commitAllowingStateLoss lets the transaction commit even after the state has been saved,
        // at the cost of the fragment being lost on restore.
        transaction.commitAllowingStateLoss();
        // The blacklist check is started as soon as the fragment is added.
        this.requestFriendship();
    }

    public void onEventMainThread(StateHolder stateHolder) {
        // Only events with count 12 are handled. A disabled state marks the peer as blacklisted
        // and opens the dialog, and an enabled state clears the mark.
        if (stateHolder.count == 12) {
            if (stateHolder.enabled) {
                this.blacklisted = false;
            } else {
                this.blacklisted = true;
                this.showGiftSelectDialog(R.string.str_you_haved_pull_black_2);
            }
        }

    }

    /**
     * Runs only while the preference keyed by this account's uid is false and firstSendChecked is
     * false; neither is set here. It looks at the last item in the fragment's message list. If
     * that item's extra is "taolu", a reply record is sent for the current message.
     */
    private void sendTaoluIfNeeded(Message message) {
        boolean fromTaolu = false;
        int type = -1;
        String content = "";
        if (!this.prefs.getBoolean(this.myUid, false) && !this.firstSendChecked) {
            BaseAdapter adapter = this.conversationFragment.getMessageAdapter();
            // An empty list fails this check, so nothing is sent.
            if (adapter.getCount() - 1 >= 0) {
                UIMessage uiMessage = (UIMessage) adapter.getItem(adapter.getCount() - 1);
                if (uiMessage != null) {
                    if (uiMessage.getContent() instanceof TextMessage) {
                        TextMessage messageContent1 = (TextMessage) uiMessage.getContent();
                        if (messageContent1.getExtra() != null) {
                            fromTaolu = messageContent1.getExtra().equals("taolu");
                        }
                    } else {
                        MediaMessageContent messageContent;
                        if (uiMessage.getContent() instanceof VoiceMessage) {
                            messageContent = (VoiceMessage) uiMessage.getContent();
                            if (messageContent.getExtra() != null) {
                                fromTaolu = messageContent.getExtra().equals("taolu");
                            }
                        } else if (uiMessage.getContent() instanceof ImageMessage) {
                            messageContent = (ImageMessage) uiMessage.getContent();
                            if (messageContent.getExtra() != null) {
                                fromTaolu = messageContent.getExtra().equals("taolu");
                            }
                        }
                    }
                }

                if (message != null) {
                    MessageContent messageContent;
                    if (message.getContent() instanceof TextMessage) {
                        TextMessage messageContent2 = (TextMessage) message.getContent();
                        // Text over 200 characters is cut to its first 199. A 250-character text
                        // sends 199 characters, while a text of exactly 200 is sent whole. Text
                        // uses type 0, image 1 and voice 2, and any other content keeps type -1
                        // with empty content.
                        content = messageContent2.getContent().length() > 200 ? messageContent2.getContent().substring(0, 199) : messageContent2.getContent();
                        type = 0;
                    } else {
                        messageContent = message.getContent();
                        if (messageContent instanceof VoiceMessage) {
                            type = 2;
                        } else if (message.getContent() instanceof ImageMessage) {
                            type = 1;
                        }
                    }
                }

                if (fromTaolu) {
                    (new ChatReplyRequest(this.chatTargetId, type, content, new ImStatusCallback(this))).get2();
                }

            }
        }
    }

    public void onEventMainThread(EnabledBean bean) {
        // chatLimited simply follows the event's enabled value.
        if (bean.isEnabled()) {
            this.chatLimited = true;
        } else {
            this.chatLimited = false;
        }

    }

    public void onEventMainThread(BuyHongyanbiSuccessEvent event) {
        // A failed purchase leaves the displayed balance unchanged.
        if (event.isSuccess()) {
            this.loadHongyanbi();
        }
    }

    public void onEventMainThread(MessageInfoEvent event) {
        boolean isShenhe = AccountManager.getInstance().isShenheApproved();
        if (!isShenhe) {
            // event.type is read as seconds since the epoch and shown as HH:mm in the device's
            // default time zone. For example, 3600 gives 01:00 when the zone is UTC.
            Date date = new Date(event.type * 1000L);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            this.callBar.addEnvelope(event.nickname, String.format("%02d:%02d", calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE)), event.avatar, event.status, event.flag);
        }

    }

    public void onEventMainThread(Message message) {
        // Greeting texts with extra "sign_say_hello" are left out. So are all messages while
        // userInfo is null or the user is chat-limited.
        boolean hasGreeted = message.getContent() instanceof TextMessage && "sign_say_hello".equals(((TextMessage) message.getContent()).getExtra());
        if (this.userInfo != null && !this.userInfo.isChatLimit() && !hasGreeted) {
            UIMessage uiMessage = UIMessage.obtain(message);
            MessageContent content = uiMessage.getContent();
            if (this.role == 0 && this.userInfo != null && this.userInfo.getRole() == 1) {
                // The following steps apply only to messages this account sent that reached the
                // SENT status, and only when this account's role is 0 and the peer's role is 1.
                if (uiMessage.getMessageDirection().equals(Message.MessageDirection.SEND) && uiMessage.getSentStatus().equals(Message.SentStatus.SENT)) {
                    AppLogger.debug("imdebug", "---------------message.getMessageDirection().equals(Message.MessageDirection.SEND) after------------------");
                    if (uiMessage.getContent() instanceof TextMessage || uiMessage.getContent() instanceof VoiceMessage || uiMessage.getContent() instanceof ImageMessage) {
                        AppLogger.debug("imdebug", "---------------taoluFirstSend before------------------");
                        this.sendTaoluIfNeeded(message);
                    }

                    if (uiMessage.getContent() instanceof TextMessage || uiMessage.getContent() instanceof VoiceMessage || uiMessage.getContent() instanceof ImageMessage || uiMessage.getContent() instanceof VoiceOrVideoCallResultMessage) {
                        HashMap<String, Boolean> flagCache = HongyanPrivateConversationProvider.getFlagCache();
                        // Text, voice, image and call-result messages mark the target in the
                        // provider's flag cache and pin the conversation to the top, except for
                        // target "1000".
                        if (flagCache != null && !"1000".equals(uiMessage.getTargetId())) {
                            flagCache.put(uiMessage.getTargetId(), true);
                            RongIM.getInstance().setConversationToTop(uiMessage.getConversationType(), uiMessage.getTargetId(), true, (RongIMClient.ResultCallback) null);
                        }
                    }

                    // For paying users, every sent message except call results and audio or video
                    // tips starts the reply manager for this target.
                    if (AccountManager.getInstance().isPayingUser() && !(uiMessage.getContent() instanceof VoiceOrVideoCallResultMessage) && !(uiMessage.getContent() instanceof AudioAndVideoTipsMessage)) {
                        Log.i("imtrace", "insert message");
                        BeautyReplyManager.getInstance().start(this.chatTargetId);
                    }

                    // Sending a gift reloads the balance, since the gift is paid from it.
                    if (uiMessage.getContent() instanceof GiftMessage) {
                        this.loadHongyanbi();
                    }
                }

                // Counting needs chatLimitCheckEnabled and a non-limited user, and it uses the
                // same sent-and-SENT condition as above.
                if (this.chatLimitCheckEnabled && !this.userInfo.isChatLimit() && uiMessage.getMessageDirection().equals(Message.MessageDirection.SEND) && uiMessage.getSentStatus().equals(Message.SentStatus.SENT)) {
                    this.chatLimitChecker.onMessageAdded(message);
                    if (content instanceof AudioAndVideoTipsMessage) {
                        this.requestGiftHint();
                    }

                    // The send-gift tip is shown at most once per device. It appears when the
                    // counted total is exactly 15, the message is text, voice or image, and the
                    // account is VIP. The flag is saved before showing it, and what 256 hides it
                    // after 5000 ms.
                    if ((content instanceof TextMessage || content instanceof VoiceMessage || content instanceof ImageMessage) && !this.showGiftTips && this.chatLimitChecker.getMessageCount() == 15 && AccountManager.getInstance().getAccountInfo().isVip()) {
                        this.prefs.setBoolean("isshowsendgifttips", true);
                        this.prefs.commitEdits();
                        this.sendGiftTips.setVisibility(View.VISIBLE);
                        this.tipsHandler.sendEmptyMessageDelayed(256, 5000L);
                    }
                }

            }
        }
    }

    public void onEventMainThread(ToggleCountBean bean) {
        // Only an enabled event with count 6 triggers a refetch, and it requests info for the chat
        // target alone, not for this account.
        if (bean.enabled && bean.count == 6) {
            if (!TextUtils.isEmpty(this.chatTargetId)) {
                List<String> userIds = new ArrayList<>();
                userIds.add(this.chatTargetId);
                (new ImUserInfoMapRequest(userIds, new UserInfoMapCallback(this))).get2();
            }
        }

    }

    final void handleNickname(String nickname) {
    }

    /**
     * Holds the activity through a WeakReference so that delayed messages do not keep a destroyed
     * activity reachable.
     */
    static class TipsHandler extends Handler {
        TextView tipsView;
        TextView chatTipsView;
        WeakReference<Activity> activityRef;

        public TipsHandler(TextView textView, TextView chatTipsCom, Activity activity) {
            this.tipsView = textView;
            this.chatTipsView = chatTipsCom;
            this.activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // What 2 shows the chat tips text, and what 256 hides the send-gift tip. Other codes
            // do nothing, and both handled codes are skipped once the activity has been collected.
            switch (msg.what) {
                case 2:
                    if (this.activityRef.get() != null) {
                        this.chatTipsView.setText(R.string.str_chat_tips);
                        this.chatTipsView.setVisibility(View.VISIBLE);
                    }

                    return;
                case 256:
                    if (this.activityRef.get() != null) {
                        this.tipsView.setVisibility(View.GONE);
                    }
                default:
            }
        }
    }
}
