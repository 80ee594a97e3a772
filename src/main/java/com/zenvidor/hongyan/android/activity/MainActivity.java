/*
 * Runs the main tabbed home screen. It checks for a logged-in uid, then builds five tabs keyed by
 * localized titles: recommend, love, voice chat, message and mine. It also wires the RongIM
 * user-info and unread-count listeners, starts background sync and stats tasks, and reacts to
 * notification intents and onEventMainThread events for calls, tab switches, purchases and fan
 * counts. The static title fields and the two maps between index and title are filled by
 * initTabData and must exist before any tab is built. createTabView, bindTabClick, switchTab and
 * onTabChanged all find tabs through those titles. onDestroy clears the listeners and tasks that
 * initAfterLogin sets up.
 */
package com.zenvidor.hongyan.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DelayedHandler;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.AppUpdateChecker;
import com.zenvidor.hongyan.android.common.IBean;
import com.zenvidor.hongyan.android.common.SayHelloKeys;
import com.zenvidor.hongyan.android.common.UserInfoCache;
import com.zenvidor.hongyan.android.common.bean.TabSwitchEvent;
import com.zenvidor.hongyan.android.common.request.NewAddedFansRequest;
import com.zenvidor.hongyan.android.component.LynnFragmentTabHost;
import com.zenvidor.hongyan.android.db.CountCallback;
import com.zenvidor.hongyan.android.db.DbManager;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.BuyResultEvent;
import com.zenvidor.hongyan.android.function.buy.BuySuccessPresenter;
import com.zenvidor.hongyan.android.function.buy.bean.BuyHongyanbiSuccessEvent;
import com.zenvidor.hongyan.android.function.common.CommonDialog;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.detail.BeautyVisitedListActivity;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.live.bean.LiveEvent;
import com.zenvidor.hongyan.android.function.message.MessageFragment;
import com.zenvidor.hongyan.android.function.message.MessageSyncTask;
import com.zenvidor.hongyan.android.function.message.SystemMessageActivity;
import com.zenvidor.hongyan.android.function.message.bean.EmptyMessageBean;
import com.zenvidor.hongyan.android.function.message.bean.ExtentionValue;
import com.zenvidor.hongyan.android.function.message.helper.ClickStatsManager;
import com.zenvidor.hongyan.android.function.message.helper.ConfigHolder;
import com.zenvidor.hongyan.android.function.message.helper.EntrySyncer;
import com.zenvidor.hongyan.android.function.mine.MineFragment;
import com.zenvidor.hongyan.android.function.mine.bean.AppVersionBean;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.recommend.MainRecommendFragment;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.StarBeautyManager;
import com.zenvidor.hongyan.android.function.voicechat.CallReceiptFloatWindow;
import com.zenvidor.hongyan.android.function.voicechat.ChatRoomActivity;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatFragment;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.function.voip.PhoneReceiptActivity;
import com.zenvidor.hongyan.android.function.voip.VoipManager;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.function.voip.call.CallRecordManager;
import com.zenvidor.hongyan.android.function.voip.event.InviteCallEvent;
import com.zenvidor.hongyan.android.function.voip.invitecall.InviteCallController;
import com.zenvidor.hongyan.android.function.voip.quickmatch.QuickMatchFragment;
import com.zenvidor.hongyan.android.plantask.PlanTaskManager;
import com.zenvidor.hongyan.android.utils.LocationHelper;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
import com.zenvidor.hongyan.android.utils.image2.CountDownTimerBase;
import com.zenvidor.hongyan.android.view.BadgeView;
import com.zenvidor.hongyan.android.view.WelcomeVipDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MainActivity extends SystemBarTintActivity {
    // Forwards callbacks only while the activity is still alive
    private class WeakActivityCallback implements UserInfoCache.LoadCallback {
        private UserInfoCache.LoadCallback callback;
        /**
         * The weak reference only decides whether results are forwarded. The wrapped callback
         * itself is held strongly for as long as this wrapper lives.
         */
        private WeakReference<MainActivity> weakRef;

        public WeakActivityCallback(MainActivity mainActivity, UserInfoCache.LoadCallback loadCallback) {
            this.weakRef = new WeakReference(mainActivity);
            this.callback = loadCallback;
        }

        @Override
        public void onLoaded(JSONObject jSONObject) {
            // Once the activity has been collected, the result is dropped, and neither onLoaded
            // nor onError reaches the wrapped callback.
            if (this.weakRef.get() != null) {
                this.callback.onLoaded(jSONObject);
            }
        }

        @Override
        public void onError() {
            if (this.weakRef.get() != null) {
                this.callback.onError();
            }
        }

        /**
         * Registers the wrapper rather than the inner callback, so every result from UserInfoCache
         * passes through the liveness check above.
         */
        public void register() {
            UserInfoCache.getInstance().load(this);
        }
    }

    static CountDownTimerBase countDownTimer = new RegisterSuccessTask(2000, 1000);
    /**
     * These titles are static, so they hold whatever initTabData last read from resources. They
     * also serve as the tab tags that every lookup below compares against.
     */
    public static String loveTabTitle;
    /**
     * Static, so this reference keeps the wrapper reachable while UserInfoCache loads. onDestroy
     * sets it back to null.
     */
    private static WeakActivityCallback presenter = null;
    public static String recommendTabTitle;
    public static String voiceChatTabTitle;
    public static String mineTabTitle;
    public static String messageTabTitle;
    BadgeView messageBadge;
    BadgeView recommendBadge;
    private CommonDialog commonInitTask;
    private ExtentionValue.FakeCallValueBean fakeCallBean;
    private MessageSyncTask messageSyncTask;
    boolean isVip = false;
    /**
     * 1800000 ms is 30 minutes. onResume compares this against the time since the last onPause.
     */
    private int RESUME_DISAPPEAR_TIME = 1800000;
    /**
     * -1 means the activity has not been paused yet, and onResume skips the long-pause check while
     * this value is not positive.
     */
    private long lastPauseTime = -1;
    LynnFragmentTabHost tabHost;
    List<TabInfo> tabItems;
    private View tab_divider;
    private LayoutInflater inflater;
    private String currentTabTag;
    private AppUpdateChecker checker;
    private ImageView btn_charge_first;
    /**
     * mapTagPos maps tab index to title, and mapPosTag maps title to index; for example 3 maps to
     * messageTabTitle and back. Both are filled by initTabData in the same order as tabItems.
     */
    private Map<Integer, String> mapTagPos = new HashMap();
    private Map<String, Integer> mapPosTag = new HashMap();
    /**
     * Starting at 0 makes the first back press always show the exit toast, because the current
     * time minus 0 is far above 1000.
     */
    private long mLastBackTime = 0;
    private RongIM.UserInfoProvider userInfoProvider = new UserInfoFetcher(this);
    private RongIM.OnReceiveUnreadCountChangedListener unreadCountListener = new MainUnreadCountListener(this);
    String tag;
    private RelativeLayout loading;
    private InviteCallController inviteCall;

    class TabData implements IBean {
        int is_default;
        int is_show;

        private TabData() {
        }

        public int getIs_default() {
            return this.is_default;
        }

        public int getIs_show() {
            return this.is_show;
        }

        public void setIs_default(int i) {
            this.is_default = i;
        }

        public void setIs_show(int i) {
            this.is_show = i;
        }
    }

    /**
     * Needs initTabData to have run first, because currentTabTag takes recommendTabTitle and
     * setupTabs reads tabItems. tabHost.setup must come before setupTabs adds tabs, and setupTabs
     * runs last because it uses inflater, inviteCall and btn_charge_first.
     */
    private void initView() {
        tab_divider = findViewById(R.id.tabhost_line);
        inflater = LayoutInflater.from(this);
        tabHost = (LynnFragmentTabHost) findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager());
        tabHost.setOnTabChangedListener(new TabChangeListener(this));
        currentTabTag = recommendTabTitle;
        View findViewById = findViewById(R.id.voip_invitecall);
        inviteCall = new InviteCallController(this);
        inviteCall.bindViews(findViewById);
        btn_charge_first = (ImageView) findViewById(R.id.btn_charge_first);
        loading = (RelativeLayout) findViewById(R.id.loading);
        // The first-charge button stays visible only while isFirstGoldCharged is true. The
        // BuyHongyanbiSuccessEvent handler clears that flag and hides the button later.
        if (!AccountManager.getInstance().isFirstGoldCharged()) {
            btn_charge_first.setVisibility(View.GONE);
        }
        btn_charge_first.setOnClickListener(new PurchaseClickListener2(this));
        setupTabs();
    }

    /**
     * With an empty uid it calls logout2 and returns before setContentView, so no layout, tabs,
     * listeners or tasks below are set up for this instance.
     */
    private void initAfterLogin() {
        if (TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getUid())) {
            AccountManager.getInstance().logout2();
            return;
        }
        setStatusBarColor2(R.color.white);
        setLightStatusBarMode(true);
        // isVip must be set before initView, because setupTabs adds tabs only when it is true.
        isVip = AccountManager.getInstance().isShenheApproved();
        RongListeners.setUserInfoProvider(userInfoProvider);
        // The second argument asks RongIM to cache the user info returned by the provider.
        RongIM.setUserInfoProvider(RongListeners.getDefaultUserInfoProvider(), true);
        LocationHelper.getInstance(this).requestLocation();
        // The layout must be set before initView looks up its views. initTabData must run before
        // initView so the titles and tabItems exist.
        setContentView(R.layout.activity_main);
        initTabData();
        initView();
        initPresenter();
        RongListeners.setUnreadCountListener(unreadCountListener);
        // Handles the intent that launched the activity; onNewIntent handles later ones.
        handleNotifyIntent(getIntent());
        PlanTaskManager.startPlanTask();
        PushNotifier.getInstance(sfApplication.getInstance()).cancelNotifications();
        ConfigHolder.getInstance();
        requestConfig();
        updateSayHelloSetting();
        PushNotifier.getInstance(sfApplication.getInstance()).clearNotifications();
        new EntrySyncer().syncAll();
        DbManager.getInstance(sfApplication.getAppContext()).deleteUploaded((CountCallback) null);
        ClickStatsManager.getInstance().start();
        VoipManager.getInstance().login();
        CallRecordManager.getInstance().uploadUnsentRecords();
        if (!AccountManager.getInstance().isShenheApproved()) {
            new WelcomeVipDialog(this).show();
        }
        GiftManager.getInstance().refreshAll();
        StarBeautyManager.getInstance().refresh();
        UserInfoCache.getInstance();
    }

    /**
     * Adds one tab per title in a fixed order, using mapPosTag to find each TabInfo and indicator
     * index. A title missing from the map makes the unboxing throw. bindTabClick runs after addTab
     * because it searches the tab widget's children for the view just added.
     */
    final void refreshTabs() {
        for (String str : new String[]{recommendTabTitle, loveTabTitle, voiceChatTabTitle, messageTabTitle, mineTabTitle}) {
            TabInfo tabInfo = (TabInfo) tabItems.get(((Integer) mapPosTag.get(str)).intValue());
            TabHost.TabSpec indicator = tabHost.newTabSpec(str).setIndicator(createTabIndicator(str));
            LynnFragmentTabHost lynnFragmentTabHost = tabHost;
            lynnFragmentTabHost.addTab(indicator, tabInfo.getTargetClass(), null);
            bindTabClick(tabInfo.getTitle());
        }
    }

    public void hideLoading() {
        loading.setVisibility(View.GONE);
    }

    /**
     * Clicks the indicator view, so the TabHostClickListener set by bindTabClick runs instead of
     * the tab changing directly.
     */
    public void selectTab(int i) {
        tabHost.getTabWidget().getChildTabViewAt(i).performClick();
    }

    /**
     * Every result, whatever its request code, is forwarded to the mine tab's fragment, and only
     * when that tab exists.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        LynnFragmentTabHost.TabEntry tabEntry = tabHost.findTab(MainActivity.mineTabTitle);
        if (tabEntry != null) {
            tabEntry.getFragment().onActivityResult(i, i2, intent);
        }
    }

    /**
     * Exits only on a second press within 1000 ms. For presses at 5000 and 5600, the first shows
     * the toast and stores 5000; the second sees a 600 ms gap and finishes the activity.
     */
    @Override
    public void onBackPressed() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis - mLastBackTime > 1000) {
            ToastUtils.showBottomToastRes(R.string.double_tap_to_exit);
            mLastBackTime = currentTimeMillis;
            return;
        }
        finish();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features must be requested before content is set, so this runs before
        // super.onCreate and before initAfterLogin calls setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        // Restoring the account flags first matters because initAfterLogin reads them, for example
        // isPurchasedVip in updateSayHelloSetting.
        restoreUserState(bundle);
        initAfterLogin();
    }

    @Override
    protected void onDestroy() {
        ChatRoomService.setFloatViewVisible(false);
        ChatRoomService.startNotificationService(this, false);
        super.onDestroy();
        presenter = null;
        tabItems = null;
        recommendBadge = null;
        this.messageBadge = null;
        this.unreadCountListener = null;
        this.userInfoProvider = null;
        RongIM.setUserInfoProvider(null, false);
        RongListeners.setUnreadCountListener(null);
        RongListeners.setUserInfoProvider(null);
        sfApplication.unregisterEventBus(this);
        PlanTaskManager.stopPlanTask();
        sfApplication.getInstance().appConfig.setInt("new_fans_num", 0);
        sfApplication.getInstance().appConfig.commitEdits();
        if (this.commonInitTask != null) {
            this.commonInitTask = null;
        }
        if (this.messageSyncTask != null) {
            this.messageSyncTask.stop();
        }
        ClickStatsManager.getInstance().stop();
        DelayedHandler.getInstance().release();
        InviteCallController inviteCallController = this.inviteCall;
        if (inviteCallController != null) {
            inviteCallController.stopCountdown();
        }
        AccountManager.getInstance().setGuideShown(false);
        AccountManager.getInstance().setNoticeShown(false);
    }

    /**
     * A live event always brings the user back to the recommend tab, which is index 0 in tabItems.
     */
    public void onEventMainThread(LiveEvent liveEvent) {
        switchTab(recommendTabTitle);
        TabInfo tabInfo = (TabInfo) tabItems.get(0);
        getSupportFragmentManager().findFragmentByTag(tabInfo.getTitle());
    }

    private void requestConfig() {
        // Fetches the newly added fans count, and FansCountCallback receives the result.
        new NewAddedFansRequest(new FansCountCallback(this)).execute();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The intent is handled before setIntent, so getIntent returns the new intent only after
        // its notification has been routed.
        handleNotifyIntent(intent);
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sfApplication.getInstance().setEnabled(false);
        // Stores the pause time for onResume's 30-minute check. While paused, the unread-count
        // listener is swapped to RongListeners' default without a conversation-type filter.
        this.lastPauseTime = System.currentTimeMillis();
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(RongListeners.getDefaultUnreadCountListener());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        long currentTimeMillis = System.currentTimeMillis();
        long j = this.lastPauseTime;
        // After a long pause, remember the tab that was open
        if (j > 0 && currentTimeMillis - j > ((long) this.RESUME_DISAPPEAR_TIME)) {
            // For example, a pause at 0 and a resume at 1900000 gives 1900000, which is above
            // 1800000, so the current tab tag is copied into tag.
            this.tag = currentTabTag;
        }
        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
            Conversation.ConversationType[] conversationTypeArr = new Conversation.ConversationType[]{Conversation.ConversationType.PRIVATE, Conversation.ConversationType.PUBLIC_SERVICE, Conversation.ConversationType.SYSTEM};
            // Re-registers the default unread listener, limited to private, public-service and
            // system conversations.
            RongIM.getInstance().setOnReceiveUnreadCountChangedListener(RongListeners.getDefaultUnreadCountListener(), conversationTypeArr);
        }
        // The first resume only creates the checker. Later resumes show the update dialog again
        // only when the known version has force equal to 1.
        if (this.checker == null) {
            this.checker = new AppUpdateChecker(this);
        } else {
            AppVersionBean appVersion = this.checker.getAppVersion();
            if (appVersion != null && appVersion.getForce() == 1) {
                this.checker.showUpdateDialog();
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        // These four keys must match those read in restoreUserState, which falls back to 0 or
        // false for any key that is missing.
        super.onSaveInstanceState(bundle);
        AccountManager instance = AccountManager.getInstance();
        bundle.putInt("home_style", instance.getStyle());
        bundle.putInt("near_style", instance.getStyleLbs());
        bundle.putBoolean("has_purchased_vip", instance.isPurchasedVip());
        bundle.putBoolean("has_purchased_youpiao", instance.isPurchasedYoupiao());
    }

    /**
     * The index order must agree across mapTagPos, mapPosTag, tabItems and the index checks in
     * createTabView. If two titles resolve to the same string, mapPosTag keeps the later index.
     */
    private void initTabData() {
        tabItems = new ArrayList();
        recommendTabTitle = getResources().getString(R.string.tab_recommend);
        loveTabTitle = getString(R.string.tab_xiehou);
        voiceChatTabTitle = getString(R.string.tab_qiuliao);
        messageTabTitle = getResources().getString(R.string.tab_message);
        mineTabTitle = getResources().getString(R.string.tab_mine);
        mapTagPos.put(Integer.valueOf(0), recommendTabTitle);
        mapTagPos.put(Integer.valueOf(1), loveTabTitle);
        mapTagPos.put(Integer.valueOf(2), voiceChatTabTitle);
        mapTagPos.put(Integer.valueOf(3), messageTabTitle);
        mapTagPos.put(Integer.valueOf(4), mineTabTitle);
        mapPosTag.put(recommendTabTitle, Integer.valueOf(0));
        mapPosTag.put(loveTabTitle, Integer.valueOf(1));
        mapPosTag.put(voiceChatTabTitle, Integer.valueOf(2));
        mapPosTag.put(messageTabTitle, Integer.valueOf(3));
        mapPosTag.put(mineTabTitle, Integer.valueOf(4));
        tabItems.add(new TabInfo(recommendTabTitle, R.drawable.tab_near_selector, MainRecommendFragment.class));
        tabItems.add(new TabInfo(loveTabTitle, R.drawable.tab_love_selector, QuickMatchFragment.class));
        tabItems.add(new TabInfo(voiceChatTabTitle, R.drawable.tab_qiuliao_selector, VoiceChatFragment.class));
        tabItems.add(new TabInfo(messageTabTitle, R.drawable.tab_message_selector, MessageFragment.class));
        tabItems.add(new TabInfo(mineTabTitle, R.drawable.tab_mine_selector, MineFragment.class));
    }

    private void updateSayHelloSetting() {
        // Only ever turns the say-hello preference off, for accounts that are neither approved nor
        // VIP; it never turns it back on.
        if (!AccountManager.getInstance().isShenheApproved() && !AccountManager.getInstance().isPurchasedVip()) {
            DeskPrefs.open(this, "preference_sayhello", 0).setBoolean(SayHelloKeys.sayHelloKey(), false);
        }
    }

    /**
     * Adds tabs only when isVip is true; otherwise the tab host is left with no tabs from this
     * method. In the VIP case the first-charge button and the invite view are hidden as well.
     */
    private void setupTabs() {
        if (isVip) {
            btn_charge_first.setVisibility(View.GONE);
            inviteCall.hideInviteView();
            int size = tabItems.size();
            for (int i = 0; i < size; i++) {
                TabInfo tabInfo = (TabInfo) tabItems.get(i);
                TabHost.TabSpec indicator = tabHost.newTabSpec(tabInfo.getTitle()).setIndicator(createTabView(i));
                LynnFragmentTabHost lynnFragmentTabHost = tabHost;
                lynnFragmentTabHost.addTab(indicator, tabInfo.getTargetClass(), null);
                bindTabClick(tabInfo.getTitle());
            }
        }
    }

    /**
     * tabItems.get(i) is read before the index checks, so an index beyond the list throws; indices
     * 0 to 4 each get their title as the view tag for bindTabClick. Only the message tab at index
     * 3 and the mine tab at index 4 get a badge, stored in recommendBadge and messageBadge
     * respectively.
     */
    final View createTabView(int i) {
        View inflate = inflater.inflate(R.layout.main_tab_item_view, null);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.lineartlayout);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ((ImageView) inflate.findViewById(R.id.imageview)).setImageResource(((TabInfo) tabItems.get(i)).getType());
        ((TextView) inflate.findViewById(R.id.textview)).setText(((TabInfo) tabItems.get(i)).getTitle());
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            return inflate;
                        }
                        inflate.setTag(mineTabTitle);
                        // This badge is the one the FansCountEvent handler updates, so fan counts
                        // appear on the mine tab. Building the view again replaces the previous
                        // badge reference.
                        messageBadge = new BadgeView(this, linearLayout);
                        messageBadge.setLayoutParams(layoutParams);
                        messageBadge.setTextSize(10.0f);
                        messageBadge.setGravity(Gravity.CENTER);
                        messageBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
                        messageBadge.setBadgePosition(2);
                        messageBadge.setBadgeMargin(0, 3);
                        return inflate;
                    }
                    inflate.setTag(messageTabTitle);
                    recommendBadge = new BadgeView(this, linearLayout);
                    recommendBadge.setLayoutParams(layoutParams);
                    recommendBadge.setTextSize(10.0f);
                    recommendBadge.setGravity(Gravity.CENTER);
                    recommendBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
                    recommendBadge.setBadgePosition(2);
                    recommendBadge.setBadgeMargin(0, 3);
                    return inflate;
                }
                inflate.setTag(voiceChatTabTitle);
                return inflate;
            }
            inflate.setTag(loveTabTitle);
            return inflate;
        }
        inflate.setTag(recommendTabTitle);
        return inflate;
    }

    /**
     * Scans every indicator and binds a new click listener to those whose tag string equals the
     * title. Calling it again for the same title replaces that listener.
     */
    final void bindTabClick(String str) {
        for (int i = 0; i < tabHost.getTabWidget().getChildCount(); i++) {
            View childAt = tabHost.getTabWidget().getChildAt(i);
            if (childAt.getTag().toString().equals(str)) {
                childAt.setOnClickListener(new TabHostClickListener(this, str));
            }
        }
    }

    private void initPresenter() {
        // Results from UserInfoCache go to TabLoader only while this activity is still reachable.
        presenter = new WeakActivityCallback(this, new TabLoader(this));
        presenter.register();
    }

    /**
     * A null title is ignored. When not VIP, a tab host that already has a current tag gets the
     * white background with the divider; otherwise it gets the live background with no divider.
     * VIP accounts keep their styling unchanged.
     */
    void switchTab(String str) {
        if (str != null) {
            if (tabHost.getCurrentTabTag() != null && !isVip) {
                tabHost.setBackgroundColor(ResourceUtils.getColor2(R.color.white));
                tab_divider.setVisibility(View.VISIBLE);
            } else if (!isVip) {
                tabHost.setBackgroundColor(ResourceUtils.getColor2(R.color.live_tabhost_bg));
                tab_divider.setVisibility(View.GONE);
            }
            tabHost.setCurrentTabByTag(str);
        }
    }

    private View createTabIndicator(String str) {
        return createTabView(((Integer) mapPosTag.get(str)).intValue());
    }

    private void handleNotifyIntent(Intent intent) {
        if (intent.getBooleanExtra("isNotify", false)) {
            String type = intent.getStringExtra("type");
            String targetId = intent.getStringExtra("targetId");
            if (type.equals(Conversation.ConversationType.SYSTEM.getName().toLowerCase())) {
                intent.setClass(this, SystemMessageActivity.class);
                startActivity(intent);
            } else if (intent.getBooleanExtra("isExtentionMessage", false)) {
                // Extension type 3 opens the visited list; type 4 shows the fake call bean of the
                // handled intent.
                int extensionType = intent.getIntExtra("extentionMessageType", 0);
                // Any other extension type does nothing.
                if (extensionType == 3) {
                    BeautyVisitedListActivity.startActivity(sfApplication.getAppContext());
                } else if (extensionType == 4) {
                    ExtentionValue.FakeCallValueBean fakeCallValueBean = (ExtentionValue.FakeCallValueBean) intent.getSerializableExtra("fakeCallValueBean");
                    onEventMainThread(fakeCallValueBean);
                }
            } else {
                String title = intent.getStringExtra("title");
                String url = intent.getStringExtra("url");
                Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon().appendPath("conversation").appendPath(type).appendQueryParameter("targetId", targetId).appendQueryParameter("title", title).appendQueryParameter("url", url).build();
                Intent viewIntent = new Intent("android.intent.action.VIEW");
                viewIntent.setData(uri);
                startActivity(viewIntent);
            }
        }
    }

    /**
     * Builds a plain intent with no flags or extras, so no notification routing happens on launch.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        context.startActivity(intent);
    }

    public void onEventMainThread(EmptyMessageBean emptyMessageBean) {
        switchTab(messageTabTitle);
    }

    public void onEventMainThread(FansCountEvent fansCountEvent) {
        // Type 2 always hides the badge. Otherwise the stored count decides: 150 shows "99+", 7
        // shows "7", and 0 hides the badge.
        if (fansCountEvent.type == 2) {
            if (this.messageBadge != null) {
                this.messageBadge.hide();
            }
            return;
        }
        int i = sfApplication.getInstance().appConfig.getInt("new_fans_num", 0);
        if (this.messageBadge != null) {
            if (i > 0) {
                if (i > 99) {
                    this.messageBadge.setText("99+");
                } else {
                    this.messageBadge.setText(i + "");
                }
                this.messageBadge.show();
            } else {
                this.messageBadge.hide();
            }
        }
    }

    public static void startWithVoip(Context context, VoipBean voipBean) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("voipBean", voipBean);
        // FLAG_ACTIVITY_NEW_TASK is needed because the given context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sets exactly the extras handleNotifyIntent checks. isNotify is true, "private" is not the
     * system type, the extension flag is set and its type is 4, so the launch ends in the
     * FakeCallValueBean handler.
     */
    public static void startWithFakeCall(Context context, ExtentionValue.FakeCallValueBean fakeCallValueBean) {
        Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("fakeCallValueBean", fakeCallValueBean);
        intent.putExtra("isNotify", true);
        intent.putExtra("type", "private");
        intent.putExtra("isExtentionMessage", true);
        intent.putExtra("extentionMessageType", 4);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void onEventMainThread(ExtentionValue.FakeCallValueBean fakeCallValueBean) {
        // The fake call is ignored while PhoneReceiptActivity or ChatRoomActivity is on the
        // activity stack. Otherwise the bean is kept and the receipt screen opens.
        if (!(ActivityStackManager.getInstance().hasActivity(PhoneReceiptActivity.class.getName()) || ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName()))) {
            this.fakeCallBean = fakeCallValueBean;
            PhoneReceiptActivity.start(this, fakeCallValueBean);
        }
    }

    private void restoreUserState(Bundle bundle) {
        AccountManager instance = AccountManager.getInstance();
        if (bundle != null) {
            instance.setStyle(bundle.getInt("home_style"));
            instance.setStyleLbs(bundle.getInt("near_style"));
            instance.setPurchasedVip(bundle.getBoolean("has_purchased_vip"));
            instance.setPurchasedYoupiao(bundle.getBoolean("has_purchased_youpiao"));
        }
    }

    public void onEventMainThread(VoipBean voipBean) {
        // No full-screen receipt opens while a receipt or chat room is open or the float window is
        // shown. Only when ChatRoomActivity is present is the call marked active and shown in the
        // float window.
        if (ActivityStackManager.getInstance().hasActivity(PhoneReceiptActivity.class.getName()) || ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName()) || CallReceiptFloatWindow.isShown()) {
            if (ActivityStackManager.getInstance().hasActivity(ChatRoomActivity.class.getName())) {
                VoipManager.getInstance().setCallActive(true);
                CallReceiptFloatWindow.show(this, voipBean);
            }
            return;
        }
        // A real call clears the stored fake call bean before the receipt screen opens.
        this.fakeCallBean = null;
        PhoneReceiptActivity.start(this, voipBean);
    }

    /**
     * Every existing tab fragment except the selected one gets onTabHidden, so each must extend
     * BaseFragment. The once-per-change work of styling, analytics and message-loop toggling runs
     * on the first existing fragment while currentTabTag still differs. If no tab fragment exists
     * yet, currentTabTag is not updated.
     */
    void onTabChanged(String str) {
        for (int i2 = 0; i2 < tabItems.size(); i2++) {
            TabInfo tabInfo = (TabInfo) tabItems.get(i2);
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabInfo.getTitle());
            if (fragment != null) {
                if (!tabInfo.getTitle().equals(str)) {
                    ((BaseFragment) fragment).onTabHidden();
                }
                // The first-charge button is hidden only when moving to the love or mine tab; it
                // is never made visible here.
                if (!(str.equals(recommendTabTitle) || str.equals(messageTabTitle) || str.equals(voiceChatTabTitle))) {
                    btn_charge_first.setVisibility(View.GONE);
                }
                if (!str.equals(this.currentTabTag)) {
                    if (!isVip) {
                        tabHost.setBackgroundColor(ResourceUtils.getColor2(R.color.white));
                        tab_divider.setVisibility(View.VISIBLE);
                    }
                    this.currentTabTag = str;
                    if (str.equals(recommendTabTitle)) {
                        com.umeng.analytics.MobclickAgent.onEvent(this, "tuijian_btn");
                    } else if (str.equals(voiceChatTabTitle)) {
                        com.umeng.analytics.MobclickAgent.onEvent(this, "tuijian_xingnvlang_btn");
                    } else if (str.equals(messageTabTitle)) {
                        com.umeng.analytics.MobclickAgent.onEvent(this, "im_btn");
                    } else if (str.equals(mineTabTitle)) {
                        com.umeng.analytics.MobclickAgent.onEvent(this, "my_btn");
                    }
                    // Entering the message tab turns off canShowMessage and stops the message
                    // loop; any other tab turns canShowMessage back on.
                    if (str.equals(messageTabTitle)) {
                        canShowMessage = false;
                        stopMessageLoop();
                    } else {
                        canShowMessage = true;
                    }
                }
            }
        }
    }

    public void onEventMainThread(TabSwitchEvent tabSwitchEvent) {
        if (tabHost != null) {
            // An explicit tag takes priority. Otherwise the index is mapped to a title, and an
            // unknown index yields null, which switchTab ignores.
            if (tabSwitchEvent.getTag() == null) {
                switchTab((String) mapTagPos.get(Integer.valueOf(tabSwitchEvent.getIndex())));
            } else {
                switchTab(tabSwitchEvent.getTag());
            }
        }
    }

    public void onEventMainThread(BuyResultEvent buyResultEvent) {
        // The success dialog appears only while the recommend tab is current and
        // BuyPayHelper.sScene equals 37.
        boolean z = currentTabTag.equals(recommendTabTitle) && BuyPayHelper.sScene == 37;
        if (z) {
            BuySuccessPresenter.getInstance().showBuySuccessDialog3(this, 1);
        }
    }

    public void onEventMainThread(InviteCallEvent inviteCallEvent) {
        InviteCallController inviteCallController = this.inviteCall;
        if (inviteCallController != null) {
            // The invite event is forwarded to the controller only once initView has created it.
            inviteCallController.onInviteClicked();
        }
    }

    public void onEventMainThread(BuyHongyanbiSuccessEvent buyHongyanbiSuccessEvent) {
        // Clearing the flag keeps initView from showing the first-charge button again on the next
        // start.
        if (buyHongyanbiSuccessEvent.isSuccess() && AccountManager.getInstance().isFirstGoldCharged()) {
            AccountManager.getInstance().setFirstGoldCharged(false);
            btn_charge_first.setVisibility(View.GONE);
        }
    }
}
