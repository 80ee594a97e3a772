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
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.RongListeners;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.AppUpdateChecker;
import com.zenvidor.hongyan.android.common.request.NewAddedFansRequest;
import com.zenvidor.hongyan.android.component.MyFragmentTabHost;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.CommonDialog;
import com.zenvidor.hongyan.android.function.common.TabInfo;
import com.zenvidor.hongyan.android.function.live.bean.LiveEvent;
import com.zenvidor.hongyan.android.function.message.MessageFragment;
import com.zenvidor.hongyan.android.function.message.helper.ConfigHolder;
import com.zenvidor.hongyan.android.function.mine.BeautyMineFragment;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.function.recommend.BeautyRecommendFragment;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.LocationHelper;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.PushNotifier;
import com.zenvidor.hongyan.android.view.BadgeView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class BeautyMainActivity extends SystemBarTintActivity {

    private LayoutInflater inflater;
    MyFragmentTabHost tabHost;
    int currentTab;
    List<TabInfo> tabs;

    private CommonDialog commonDialog;

    BadgeView unreadBadge;
    BadgeView fansBadge;  // 新增粉丝数角标
    private int maxIdleMillis = 30 * 60 * 1000;  // 最多保持多久不刷新。
    private long pausedAtMillis = -1;
    private int refreshTabIndex = -1;  // 长时间暂停后返回时需要刷新的页签
    private long lastBackPressedMillis = 0;

    private RongIM.UserInfoProvider userInfoProvider = new UserInfoFetcher(this);
    private RongIM.OnReceiveUnreadCountChangedListener unreadCountListener = //未读消息重新设置
            new BeautyUnreadCountListener(this);

    private View createTabView(int index) {  // 创建 TAB 的视图
        View v = inflater.inflate(R.layout.tab_item_view, null);
        ImageView img = (ImageView) v.findViewById(R.id.imageview);
        img.setImageResource(tabs.get(index).getType());  // 设置img
        TextView tv = (TextView) v.findViewById(R.id.textview);
        tv.setText(tabs.get(index).getTitle());
        if (index == 1) {
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.lineartlayout);
            LinearLayout.LayoutParams locationParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            unreadBadge = new BadgeView(this, ll);
            unreadBadge.setLayoutParams(locationParam);
            unreadBadge.setTextSize(10.0f);
            unreadBadge.setGravity(Gravity.CENTER);
            unreadBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
            unreadBadge.setBadgePosition(2);
            unreadBadge.setBadgeMargin(DensityUtils.dp2px(22.0f), DensityUtils.dp2px(2.0f));
        }
        if (index == 2) {
            LinearLayout ll = (LinearLayout) v.findViewById(R.id.lineartlayout);
            LinearLayout.LayoutParams locationParam = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            fansBadge = new BadgeView(this, ll);
            fansBadge.setLayoutParams(locationParam);
            fansBadge.setTextSize(10.0f);
            fansBadge.setGravity(Gravity.CENTER);
            fansBadge.setBackgroundResource(R.drawable.rc_unread_count_bg);
            fansBadge.setBadgePosition(2);
            fansBadge.setBadgeMargin(DensityUtils.dp2px(22.0f), DensityUtils.dp2px(2.0f));
        }
        return v;
    }

    private void initView() {
        inflater = LayoutInflater.from(this);
        tabHost = (MyFragmentTabHost) this.findViewById(R.id.tabhost);
        tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        tabHost.setOnTabChangedListener(new BeautyTabChangeListener(this));
        currentTab = 0;
        for (int i = 0, len = tabs.size(); i < len; i++) {
            TabInfo item = tabs.get(i);
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(item.getTitle()).setIndicator(createTabView(i));
            tabHost.addTab(tabSpec, item.getTargetClass(), null);
            setTabClickListener(i);
        }
        tabHost.getTabWidget().setDividerDrawable(null);  // 分割线
    }

    private void setTabClickListener(int i) {
        View view = tabHost.getTabWidget().getChildAt(i);
        view.setOnClickListener(new BeautyTabClickListener(this, i));
    }

    private void requestTabConfig() {
        (new NewAddedFansRequest(new BeautyFansCountCallback(this))).execute();
    }  // request粉丝数

    private void initTabs() {
        tabs = new ArrayList<>();

        TabInfo tab1 = new TabInfo(getResources().getString(R.string.tab_recommend), R.drawable.tab_house_selector, BeautyRecommendFragment.class);
        tabs.add(tab1);

        TabInfo tab2 = new TabInfo(getResources().getString(R.string.tab_message), R.drawable.tab_message_selector, MessageFragment.class);
        tabs.add(tab2);

        TabInfo ttab3 = new TabInfo(getResources().getString(R.string.tab_mine), R.drawable.tab_mine_selector, BeautyMineFragment.class);
        tabs.add(ttab3);


    }

    @Override
    public void onBackPressed() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastBackPressedMillis > 1000) {
            ToastUtils.showBottomToastRes(R.string.double_tap_to_exit);
            lastBackPressedMillis = currentTime;
        } else {
            ActivityStackManager.getInstance().exitApp(true);
            super.onBackPressed();
        }
    }  // 点击两次退出

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(TextUtils.isEmpty(AccountManager.getInstance().getAccountInfo().getUid())) {
            AccountManager.getInstance().logout2();
            return;
        }

        DensityUtils.init(this);
        getWindow().setBackgroundDrawable(null);

        setContentView(R.layout.activity_main_beauty);

        RongListeners.setUserInfoProvider(userInfoProvider);
        RongIM.setUserInfoProvider(RongListeners.getDefaultUserInfoProvider(), true);
        LocationHelper.getInstance(this).requestLocation();


        this.initTabs();
        this.initView();
        new AppUpdateChecker(this);
        RongListeners.setUnreadCountListener(unreadCountListener);
        handleNotifyIntent(getIntent());

        PushNotifier.getInstance(this).cancelNotifications();
        ConfigHolder.getInstance();
        requestTabConfig();



    }  // 创建默认页面

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RongIM.getInstance().disconnect(true);
        tabs = null;
        unreadBadge = null;
        fansBadge = null;
        unreadCountListener = null;
        userInfoProvider = null;
        RongIM.setUserInfoProvider(null, false);
        RongListeners.setUnreadCountListener(null);
        RongListeners.setUserInfoProvider(null);
        sfApplication.unregisterEventBus(this);
        sfApplication.getInstance().appConfig.setInt("new_fans_num", 0);
        sfApplication.getInstance().appConfig.commitEdits();
        if (commonDialog != null) {
            commonDialog = null;
        }
    }

    public void onEventMainThread(LiveEvent event) {
        tabHost.setCurrentTab(0);
    }  // 设置default页面

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleNotifyIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        pausedAtMillis = System.currentTimeMillis();
        if (RongIM.getInstance() == null) {
            return;
        }
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                RongListeners.getDefaultUnreadCountListener());
    }

    @Override
    protected void onResume() {
        super.onResume();
        long time = System.currentTimeMillis();
        if (pausedAtMillis > 0 && time - pausedAtMillis > maxIdleMillis) {
            refreshTabIndex = currentTab;
        }
        if (RongIM.getInstance() == null || RongIM.getInstance().getRongIMClient() == null) {
            return;
        }
        Conversation.ConversationType[] convTypes = new Conversation.ConversationType[]{
            Conversation.ConversationType.PRIVATE,
            Conversation.ConversationType.PUBLIC_SERVICE,
            Conversation.ConversationType.SYSTEM,
        };
        RongIM.getInstance().setOnReceiveUnreadCountChangedListener(
                RongListeners.getDefaultUnreadCountListener(), convTypes);
    }

    void notifyTabSelected(String tabTag) {

        for (int i = 0; i < tabs.size(); ++i) {
            TabInfo tabInfo = tabs.get(i);
            Fragment f = getSupportFragmentManager().findFragmentByTag(tabInfo.getTitle());
            if (f == null) {
                continue;
            }
            if (tabInfo.getTitle().equals(tabTag)) {
                ((BaseFragment) f).notifyShown();
                if (i == refreshTabIndex) {
                    ((BaseFragment) f).notifyRefresh();
                    refreshTabIndex = -1;
                }
            } else {
                ((BaseFragment) f).notifyHidden();
            }
        }
    }  // 判选定页面

    private void handleNotifyIntent(Intent intent) {
        boolean fromNotify = intent.getBooleanExtra("isNotify", false);
        if (fromNotify) {
            String type = intent.getStringExtra("type");
            String token = intent.getStringExtra("targetId");
            String title = intent.getStringExtra("title");
            String url = intent.getStringExtra("url");

            Uri uri = Uri.parse("rong://" + getApplicationInfo().processName).buildUpon()
                    .appendPath("conversation").appendPath(type)
                    .appendQueryParameter("targetId", token)
                    .appendQueryParameter("title", title)
                    .appendQueryParameter("url", url).build();
            startActivity(new Intent("android.intent.action.VIEW", uri));
        }
    }

    public void onEventMainThread(FansCountEvent event) {
        if (event.type == 2) {
            if (fansBadge != null) {
                fansBadge.hide();
            }
            return;
        }
        int fansNum = sfApplication.getInstance().appConfig.getInt("new_fans_num", 0);
        if (fansBadge != null) {
            if (fansNum > 0) {
                if (fansNum > 99) {
                    fansBadge.setText("99+");
                }else {
                    fansBadge.setText(fansNum + "");
                }
                fansBadge.show();
            } else {
                fansBadge.hide();
            }
        }
    }  // 设置tab上的粉丝数

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, BeautyMainActivity.class);
        context.startActivity(intent);
    }

}
