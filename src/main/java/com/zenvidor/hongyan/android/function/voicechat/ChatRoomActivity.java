/*
 * Hosts a voice chat room as a two-page ViewPager, with the room detail fragment at position 0 and
 * the online-user list at position 1. On create or on a new intent it reads the room bean from the
 * intent. If ChatRoomManager has already joined a room with the same id, it resumes that room and
 * reuses the stored mic position; otherwise it trims the stored messages and resets the position
 * to -1. The bean and position are then saved in an application-wide bundle. The back key finishes
 * toward the floating window, and other exits ask the user to follow the room first. finish stops
 * the detail fragment's heartbeat and clears the saved bundle, except when leaving to float with
 * overlay permission.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.component.CirclePageIndicator;
import com.zenvidor.hongyan.android.function.common.ConfirmDialog;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserFragment;
import com.zenvidor.hongyan.android.function.voicechat.bean.ChatRoomDetailBean;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomMessageManager;
import com.zenvidor.hongyan.android.function.voicechat.service.ChatRoomService;
import com.zenvidor.hongyan.android.utils.KeyboardUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * 聊天房Activity
 */
public class ChatRoomActivity extends IActivity {

    private ViewPager viewPager;
    private CirclePageIndicator indicator;
    private SparseArray<RoomDetailListener> pagerItems;
    private RoomPagerAdapter pagerAdapter;
    ChatRoomDetailBean roomDetail;
    /**
     * Mic position handed to the detail fragment and the saved bundle; -1 means no position.
     */
    private int posNum = -1;
    /**
     * True when the intent asks for it or when the room already joined is the one being opened.
     */
    private boolean floatViewResume;
    /**
     * Set only by exitRoom; read by onPause and leaveRoomUnlessFloating to decide whether the room
     * keeps running in the overlay.
     */
    private boolean finishToFloat = false;
    /**
     * Created in the RoomPagerAdapter constructor, so it stays null until initView runs;
     * leaveRoomUnlessFloating checks for null, while exitRoom and confirmLeave do not.
     */
    SparseArray<Fragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With this saved flag set, every setup step below is skipped, so the view pager, adapter
        // and fragments are never created.
        if (savedInstanceState != null && savedInstanceState.getBoolean("isDestory", false)) {
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Lets the room show over the lock screen and turn the display on when it opens.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        // The wake lock uses ACQUIRE_CAUSES_WAKEUP and is released at once; acquiring it is enough
        // to light the screen, and nothing stays held.
        if (!isScreenOn) {
            PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK | PowerManager
                    .ACQUIRE_CAUSES_WAKEUP, "bright");
            wl.acquire();
            wl.release();
        }
        KeyboardUtils.init(this);
        setContentView(R.layout.activity_voice_chat_room);
        roomDetail = (ChatRoomDetailBean) getIntent().getSerializableExtra("room_detail_bean");
        floatViewResume = getIntent().getBooleanExtra("floatview_resume", false);
        // Example: when room 42 is joined at mic position 3 and the intent carries room 42,
        // floatViewResume becomes true and posNum becomes 3; for room 43 they stay as read and the
        // branch below resets state. The intent bean must not be null whenever a room is joined.
        if (ChatRoomManager.getInstance().isJoined()) {
            if (ChatRoomManager.getInstance().getRoomDetail() != null) {
                if (roomDetail.getRoom_id() == ChatRoomManager.getInstance().getRoomDetail().getRoom_id()) {
                    floatViewResume = true;
                    posNum = ChatRoomManager.getInstance().getPosition();
                }
            }
        }
        // Opening a different or fresh room keeps only one stored message and clears the mic
        // position, so old room state does not leak in.
        if (!floatViewResume) {
            ChatRoomMessageManager.getInstance().trimMessagesToOne();
            ChatRoomManager.getInstance().setPosition(-1);
        }
        // Uses the same "room_detail_bean" key that FloatWindowController.start reads from its
        // bundle.
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_detail_bean", roomDetail);
        bundle.putInt("pos_num", posNum);
        ((sfApplication) getApplication()).setSavedBundle(bundle);
        initView();
        checkFloatPermissionTip();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        indicator.setFillColor(ResourceUtils.getColor2(R.color.white));
        indicator.setStrokeColor(ResourceUtils.getColor2(R.color.background_app));

        pagerAdapter = new RoomPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ChatRoomPageListener(this));
        // The indicator is bound after the adapter is set, so it can see the page count of two.
        indicator.setViewPager(viewPager);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key event is still passed to super after exitRoom, whatever exitRoom did.
            exitRoom(true);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        roomDetail = (ChatRoomDetailBean) getIntent().getSerializableExtra("room_detail_bean");
        floatViewResume = getIntent().getBooleanExtra("floatview_resume", false);
        // Unlike onCreate, which starts from -1, the position here may come from the intent.
        posNum = getIntent().getIntExtra("pos_num", -1);
        if (ChatRoomManager.getInstance().isJoined()) {
            if (ChatRoomManager.getInstance().getRoomDetail() != null) {
                if (roomDetail.getRoom_id() == ChatRoomManager.getInstance().getRoomDetail().getRoom_id()) {
                    floatViewResume = true;
                    posNum = ChatRoomManager.getInstance().getPosition();
                }
            }
        }
        // Shows the overlay only when this intent resumes the already joined room.
        ChatRoomService.setFloatViewVisible(floatViewResume);
        if (!floatViewResume) {
            ChatRoomMessageManager.getInstance().trimMessagesToOne();
            ChatRoomManager.getInstance().setPosition(-1);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("room_detail_bean", roomDetail);
        bundle.putInt("pos_num", posNum);
        ((sfApplication) getApplication()).setSavedBundle(bundle);
        // Keys in pagerItems are page positions appended in order, so index i reaches page i once
        // that page has been created.
        for (int i = 0; i < pagerItems.size(); i++) {
            pagerItems.get(i).onRoomDetail(roomDetail);
        }
    }

    @Override
    protected void onPause() {
        // The room and notification services are started with true flags only when finishing to
        // float and overlay permission is granted; otherwise nothing is started on pause.
        if (finishToFloat) {
            if (FloatingPermissionCompat.get().check(this)) {
                ChatRoomService.startRoomService(this, true, false);
                ChatRoomService.startNotificationService(this, true);
            }
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return to the foreground, both services are called with false flags, the reverse of
        // the float start in onPause.
        ChatRoomService.startRoomService(this, false, false);
        ChatRoomService.startNotificationService(this, false);
    }

    public void showDetailPage() {
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public void finish() {
        // Runs before super.finish() so the heartbeat is stopped and the saved bundle cleared
        // while the fragments still exist.
        leaveRoomUnlessFloating();
        super.finish();
    }

    /**
     * Leaves the room and clears saved state unless we are leaving to the float window with
     * permission.
     */
    public void leaveRoomUnlessFloating() {
        if (!finishToFloat || !FloatingPermissionCompat.get().check(this)) {
            // When the pager was never built, nothing is stopped and the saved bundle is not
            // cleared.
            if (fragments != null) {
                ((ChatRoomDetailFragment) fragments.get(0)).stopHeartbeat();
                ((sfApplication) getApplication()).clearSavedBundle();
            }
        }
    }

    private class RoomPagerAdapter extends FragmentPagerAdapter {
        public RoomPagerAdapter(FragmentManager fm) {
            super(fm);
            // Both sparse arrays are created here, so they exist only once initView has made the
            // adapter.
            fragments = new SparseArray<>(2);
            pagerItems = new SparseArray<>(2);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0: {
                    fragment = ChatRoomDetailFragment.newInstance(roomDetail, floatViewResume, posNum);
                    pagerItems.append(position, (ChatRoomDetailFragment) fragment);
                    fragments.append(position, fragment);
                    break;
                }
                case 1: {
                    fragment = OnlineUserFragment.newInstance(roomDetail.getRoom_id());
                    pagerItems.append(position, (OnlineUserFragment) fragment);
                    fragments.append(position, fragment);
                    break;
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Fixed at two, so the null returned for other positions in getItem is never reached.
            return 2;
        }
    }

    /**
     * Shows the overlay-permission tip at most once per day of the year while permission is
     * missing. The stored value 0 means it was never shown. Example: stored 120, today 121 gives a
     * dialog and stores 121; stored 121 on day 121 shows nothing.
     */
    private void checkFloatPermissionTip() {
        if (!FloatingPermissionCompat.get().check(this)) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeZone(TimeZone.getDefault());
            int currentDay = calendar.get(Calendar.DAY_OF_YEAR);
            DeskPrefs prefs = DeskPrefs.open(this);
            if (prefs.getInt("chat_room_flow_view", 0) != 0) {
                if (prefs.getInt("chat_room_flow_view", 0) < currentDay) {
                    prefs.getEditor().putInt("chat_room_flow_view", currentDay).commit();
                    showFloatPermissionDialog();
                }
            } else {
                prefs.getEditor().putInt("chat_room_flow_view", currentDay).commit();
                showFloatPermissionDialog();
            }
        }
    }

    private void confirmLeave() {
        // Reads the bean back from the detail fragment so the follow state is current, not the one
        // from the intent.
        roomDetail = ((ChatRoomDetailFragment) fragments.get(0)).getRoomDetail();
        // For an unfollowed room the user gets a choice between follow-now and follow-later
        // buttons before leaving; a followed room finishes straight away.
        if (roomDetail.getIs_followed() == 0) {
            ConfirmDialog confirmDialog = new ConfirmDialog(this);
            confirmDialog.setTitle(R.string.str_dialog_tip);
            confirmDialog.setDescriptionRes(R.string.chat_room_attend_tips);
            confirmDialog.setCancelButtonRes(R.string.chat_room_attend_after, new ChatRoomCloseListener(this));
            confirmDialog.setOkButtonRes(R.string.chat_room_attend_now, new ChatRoomDetailClickListener(this));
            // Touching outside the dialog does not dismiss it, so one of the two buttons must be
            // pressed.
            confirmDialog.setCanceledOnTouchOutside(false);
            confirmDialog.show();
        } else {
            finish();
        }
    }

    /**
     * 显示开启悬浮窗权限的弹窗
     */
    private void showFloatPermissionDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
        builder.setTitle("悬浮窗权限未开启");
        builder.setMessage("你的手机没有授权" + this.getString(R.string.app_name) + "获得悬浮窗权限，视频悬浮窗功能将无法正常使用");
        builder.setPositiveButton("开启", new ChatRoomPermissionListener(this));
        // The negative button has no listener, so it only dismisses the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    public static void start(Context context, ChatRoomDetailBean roomBean) {
        Intent intent = new Intent(context, ChatRoomActivity.class);
        intent.putExtra("room_detail_bean", roomBean);
        // Activity, Service and Application all extend ContextWrapper, so NEW_TASK is set for any
        // of them; setFlags also replaces any flags set earlier.
        if (context instanceof ContextWrapper) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void exitRoom(boolean isFloat) {
        // Requires the pager to be built; leaving does nothing while the detail fragment has no
        // room bean.
        ChatRoomDetailFragment detailFragment = (ChatRoomDetailFragment) fragments.get(0);
        if (detailFragment.getRoomDetail() == null) {
            return;
        }

        if (isFloat) {
            finishToFloat = true;
        } else {
            finishToFloat = false;
        }

        // Floating exits finish at once and rely on leaveRoomUnlessFloating to keep the room
        // alive; other exits go through the follow prompt.
        if (finishToFloat) {
            finish();
        } else {
            confirmLeave();
        }
    }
}
