/*
 * Shows a gift picker, paged eight gifts per grid, for sending gifts to girlId or, in scenes 11
 * and 9, to a receiver taken from microBeans. onCreate reads the intent extras and then initView
 * wires the views and starts loading user info and the gift list, while onResume refreshes the
 * balance. Tapping a cell sets the shared selectedGift; queueGift turns it into a GiftSendTask,
 * appends it to pendingSends and calls sendNextGift. Only one GiftSendRequest runs at a time, and
 * GiftSendCallback pulls the next task after each response. A successful send lowers the local
 * balance, posts the gift on the event bus and may send a chat message.
 */
package com.zenvidor.hongyan.android.function.voip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.IActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.common.ApiUrls;
import com.zenvidor.hongyan.android.common.InsufficientFundsMessage;
import com.zenvidor.hongyan.android.common.bean.UserBasicBean;
import com.zenvidor.hongyan.android.common.request.UserBasicRequest;
import com.zenvidor.hongyan.android.component.CirclePageIndicator;
import com.zenvidor.hongyan.android.component.CustomBasePagerAdapter;
import com.zenvidor.hongyan.android.function.detail.request.GiftSendRequest;
import com.zenvidor.hongyan.android.function.detail.request.UserGoldRequest;
import com.zenvidor.hongyan.android.function.detail.view.DetailGiftCellItemView;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.gift.GiftCountAdapter;
import com.zenvidor.hongyan.android.function.gift.GiftManager;
import com.zenvidor.hongyan.android.function.gift.SendGiftActivity;
import com.zenvidor.hongyan.android.function.live.view.RepeatSendButton;
import com.zenvidor.hongyan.android.function.message.adapter.BaseListAdapter;
import com.zenvidor.hongyan.android.function.message.bean.ToggleCountBean;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.function.voicechat.adapter.MicroPosSelectAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.MicroPosBean;
import com.zenvidor.hongyan.android.function.voicechat.controller.ChatRoomMessageManager;
import com.zenvidor.hongyan.android.function.voip.bean.CallDisconnectEvent;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.PopupWindowFactory;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.LineGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VoipSendGiftActivity extends IActivity {
    private static final String TAG = SendGiftActivity.class.getSimpleName();

    /**
     * Read from the micro_beans extra only in scenes 11 and 9. Its first entry supplies
     * microNickname and microAvatar, which go into every task for those scenes.
     */
    List<MicroPosBean> microBeans;

    /**
     * Scene from the intent, default 0. Scenes 11 and 9 turn on the receiver list, the charge link
     * and room messaging, and scene 7 is sent to the server as 0.
     */
    int scene;

    String microNickname;
    String microAvatar;
    String girlId;
    private boolean redEnvelope;

    private int relateId;

    private UserGoldRequest balanceTask;
    private GiftSendRequest giftSendTask;
    private GiftPagerAdapter giftPagerAdapter;

    /**
     * The gift that queueGift sends. It is set only by GiftGridAdapter.selectGift and is null
     * until a cell is picked.
     */
    GiftBean selectedGift;
    /**
     * The highlighted cell, shared across all pages, so selecting on another page clears the old
     * highlight.
     */
    private DetailGiftCellItemView selectedCellView;
    private int currentPage;
    /**
     * Index on currentPage that a page adapter gets as its initial selection when first built; -1
     * means none.
     */
    private int selectedIndex;

    boolean pendingReset = false;
    boolean hasSentGift = false;
    /**
     * From the send_repeat extra. It enables combo counting and the repeat button for isLianGift()
     * gifts and suppresses the success toast.
     */
    private boolean sendRepeat = false;
    /**
     * In queueGift, a non-null value means a countdown may be running, and it is stopped before
     * the combo restarts.
     */
    GiftBean lastSentGift;
    /**
     * Id of the last combo-eligible queued gift. It is -1 before any send, so the first send never
     * matches and starts at 1.
     */
    private int lastGiftId = -1;
    /**
     * Count carried by each task. It grows by one per repeat of the same gift within 3000 ms and
     * otherwise resets to 1.
     */
    int comboCount = 1;
    /**
     * Its start value would pass the 3000 ms test, so the first send is kept out of a combo by
     * lastGiftId alone.
     */
    private long lastComboTime = Long.MAX_VALUE;
    /**
     * FIFO of tasks waiting for the single GiftSendRequest. queueGift appends, sendNextGift
     * removes from the front, and clearPendingSends drops all on most errors.
     */
    private List<SendGiftActivity.GiftSendTask> pendingSends = new ArrayList<SendGiftActivity.GiftSendTask>();
    /**
     * Shown gold balance, lowered locally by onGiftSent after each successful send.
     */
    int balance = 0;
    PopupWindow tipsPopup;
    RelativeLayout anonymousLayout;
    UserBasicBean userBasic;
    ImageView anonymousImage;
    private View beautyLayout;
    private RecyclerView beautyRecycler;
    private MicroPosSelectAdapter beautyAdapter;

    /**
     * Set by GiftCountItemClickListener and passed into every GiftSendTask. giftCount mirrors the
     * number shown in giftCountText.
     */
    int giftIndex = 0;
    int giftCount = 1;

    /**
     * Cleared in onDestroy and before each delayed message in onGiftSent, so at most one message
     * from onGiftSent is pending.
     */
    Handler mHandler = new GiftHandler(this);

    private View.OnClickListener rootClickListener = new RootLayoutClickListener(this);
    private View.OnClickListener clickListener = new SendGiftClickListener(this);

    TextView giveButton;
    TextView balanceText;
    private TextView chargeText;
    private ViewPager viewPager;
    RepeatSendButton repeatSendButton;
    private CirclePageIndicator pageIndicator;
    List<GiftBean> gifts;
    View imSendLayout;
    TextView giftCountText;
    TextView imSendButton;
    View giftCountLayout;

    @Override
    public void finish() {
        // The null check covers finish running before initView has found the button.
        if(repeatSendButton != null) {
            repeatSendButton.stopAndFinish();
        }
        super.finish();
    }

    /**
     * Looks up the views, shows the charge link and the receiver list only in scenes 11 and 9,
     * offers the count tips once, and starts the gift-list load. It relies on onCreate having
     * already read scene.
     */
    public void initView() {
        giveButton = findViewById(R.id.btn_send_gift_give);
        chargeText = findViewById(R.id.tv_charge);
        chargeText.setVisibility(View.GONE);

        if(scene == 11 || scene == 9) {
            chargeText.setVisibility(View.VISIBLE);
        }
        balanceText = findViewById(R.id.tv_user_account_balance);
        viewPager = findViewById(R.id.viewpager);
        pageIndicator = findViewById(R.id.indicator);
        repeatSendButton = findViewById(R.id.repeat_send);
        repeatSendButton.setOnTimerFinishListener(new GiftAnimationListener(this));

        imSendLayout = findViewById(R.id.im_send_layout);
        giftCountText = findViewById(R.id.tv_gift_count);
        giftCountText.setText("1");
        imSendButton = findViewById(R.id.btn_im_send);
        giftCountLayout = findViewById(R.id.gift_count_layout);

        // The tips flag is saved as soon as the layout listener is attached, so the tip is offered
        // only on the first open.
        DeskPrefs settings = DeskPrefs.open(this, "preference_settings", Context.MODE_PRIVATE);
        boolean showNumPadTips = settings.getBoolean("has_show_send_numbers_gift_tips", false);
        if(!showNumPadTips) {
            giftCountLayout.addOnLayoutChangeListener(new GiftCountLayoutChangeListener(this));
            settings.setBoolean("has_show_send_numbers_gift_tips", true);
            settings.commitEdits();
        }

        imSendLayout.setVisibility(View.VISIBLE);
        giveButton.setVisibility(View.GONE);
        // giveButton stays disabled until selectGift enables it for a picked gift.
        giveButton.setEnabled(false);
        imSendButton.setEnabled(false);

        anonymousLayout = findViewById(R.id.rl_anonymous_layout);
        anonymousLayout.setOnClickListener(new VipClickListener(this));
        anonymousImage = findViewById(R.id.anonymous_img);
        beautyLayout = findViewById(R.id.ly_send_gift_beauty_list);
        beautyRecycler = findViewById(R.id.rcv_beauty);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        beautyRecycler.setLayoutManager(linearLayoutManager);
        beautyAdapter = new MicroPosSelectAdapter(this);
        if(scene == 11 || scene == 9) {
            //聊天室场景显示接收人列表
            beautyLayout.setVisibility(View.VISIBLE);
            viewPager.setBackgroundColor(getResources().getColor(R.color.chat_room_gift_bg));
            RelativeLayout bottomLayout = findViewById(R.id.bottom_layout);
            bottomLayout.setBackgroundColor(getResources().getColor(R.color.chat_room_gift_bg));
        } else {
            // Outside scenes 11 and 9, the anonymous toggle is hidden.
            anonymousLayout.setVisibility(View.GONE);
        }
        loadGiftList();
        bindClickListeners();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_gift);
        girlId = getIntent().getStringExtra("girlId");
        scene = getIntent().getIntExtra("scene", 0);
        relateId = getIntent().getIntExtra("relateid", 0);
        sendRepeat = getIntent().getBooleanExtra("send_repeat", false);
        redEnvelope = getIntent().getBooleanExtra("red_envelope", false);
        if(scene == 11 || scene == 9) {
            // Only the first entry's nickname and avatar are kept. An empty or missing list leaves
            // them null.
            microBeans = (ArrayList<MicroPosBean>) getIntent().getSerializableExtra("micro_beans");
            if(microBeans != null && microBeans.size() > 0) {
                microNickname = microBeans.get(0).getNickname();
                microAvatar = microBeans.get(0).getAvatar();
            }
        }
        // Must run after scene and microBeans are read, since initView branches on scene and
        // loadGiftList shows microBeans.
        initView();
    }

    /**
     * Starts the picker for a given scene without a receiver list. FLAG_ACTIVITY_NEW_TASK lets a
     * non-activity context start it.
     */
    public static void startGift(Context context, String girlId, int scene, int relateId, boolean sendRepeat) {
        Intent intent = new Intent(context, VoipSendGiftActivity.class);
        intent.putExtra("girlId", girlId);
        intent.putExtra("scene", scene);
        intent.putExtra("relateid", relateId);
        intent.putExtra("send_repeat", sendRepeat);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Always uses scene 9 and sends the receiver list as an extra. The cast means the list must be
     * Serializable.
     */
    public static void startMicroGift(Context context,String girlId,int relateId,boolean sendRepeat,List<MicroPosBean> microBeans,boolean redEnvelope) {
        Intent intent = new Intent(context, VoipSendGiftActivity.class);
        intent.putExtra("girlId", girlId);
        intent.putExtra("scene", 9);
        intent.putExtra("relateid", relateId);
        intent.putExtra("send_repeat", sendRepeat);
        intent.putExtra("micro_beans", (Serializable) microBeans);
        intent.putExtra("red_envelope", redEnvelope);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Drops pending handler messages so none run after destruction, then posts whether any
        // gift was sent during this screen.
        mHandler.removeCallbacksAndMessages(null);
        ToggleCountBean bean = new ToggleCountBean();
        bean.enabled = hasSentGift;
        sfApplication.postEvent(bean);
        super.onDestroy();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(CallDisconnectEvent event) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-fetches the balance each time the screen becomes visible again.
        refreshBalance();
    }

    final void clearPendingSends() {
        pendingSends.clear();
    }

    final void loadUserInfo(){
        UserBasicRequest request = new UserBasicRequest(new UserBasicCallback(this));
        request.post();
    }

    /**
     * Maps the scene to the list type requested: 0 and 7 give 0, 11 and 9 pass through, and any
     * other scene gives 1. For example, scene 3 requests list 1.
     */
    private void loadGiftList() {
        loadUserInfo();
        int scene = this.scene;
        if(scene == 0 || scene == 7) {
            scene = 0;
        } else if(scene == 11) {
            scene = 11;
        } else if(scene == 9) {
            scene = 9;
        } else {
            scene = 1;
        }
        GiftManager.getInstance().requestSendList(scene, new GiftSendListCallback(this));
        // this.scene is used because the local scene variable shadows it with the mapped value.
        if(this.scene == 11 || this.scene == 9) {
            showMicroBeans(microBeans);
        }
    }

    private void bindClickListeners() {
        giveButton.setOnClickListener(clickListener);
        repeatSendButton.setOnClickListener(clickListener);
        chargeText.setOnClickListener(clickListener);

        findViewById(R.id.rl_send_gift_layout).setOnClickListener(rootClickListener);

        RelativeLayout bottomLayout = findViewById(R.id.bottom_layout);
        bottomLayout.setOnClickListener(rootClickListener);
        giftCountLayout.setOnClickListener(clickListener);
        imSendButton.setOnClickListener(clickListener);
        beautyAdapter.setOnItemSelectListener(new MicroPosSelectListener(this));
    }

    /**
     * Reuses one UserGoldRequest and skips the call while one is in flight, so repeated onResume
     * calls do not stack requests.
     */
    final void refreshBalance() {
        if (balanceTask == null) {
            balanceTask = new UserGoldRequest(new UserGoldCallback(this));
        }
        if (!balanceTask.isLoading()) {
            balanceTask.get2();
        }
    }

    /**
     * Sends at most one task per call. If the shared request is busy, the task stays queued until
     * GiftSendCallback calls here again after the running response.
     */
    final void sendNextGift() {
        if (pendingSends.size() > 0) {
            if (giftSendTask == null) {
                giftSendTask = new GiftSendRequest(new GiftSendCallback(this));
            }
            if (!giftSendTask.isLoading()) {
                // Removing index 0 keeps the sends in the order they were queued.
                SendGiftActivity.GiftSendTask task = pendingSends.remove(0);
                giftSendTask.setParams(task);
                giftSendTask.get2();
            }
        }
    }

    /**
     * Builds one GiftSendTask from the selected gift, queues it and tries to send it. For
     * combo-capable gifts in repeat mode it also shows the countdown button. It does nothing
     * without a selection.
     */
    final void queueGift() {
        if (selectedGift == null) {
            return;
        }
        int scene = this.scene;
        if(scene == 7) {
            scene = 0;
        }
        // Example: sending the same isLianGift() gift at 0, 2000 and 6000 ms while the repeat
        // button is visible gives counts 1, 2 and 1. The third send is 4000 ms after the second,
        // which exceeds 3000.
        if(sendRepeat && selectedGift.isLianGift()) {
            // 可连击礼物
            if(lastGiftId == selectedGift.getId() &&
                    System.currentTimeMillis() - lastComboTime <= 3000 &&
                    repeatSendButton.getVisibility() == View.VISIBLE) {
                // 3秒内可以继续连击
                comboCount += 1;
            } else {
                // A different gift or an expired window ends any running countdown before the
                // count restarts.
                if(lastSentGift != null) {
                    // 不可继续连击
                    repeatSendButton.stopAndFinish();
                }
                comboCount = 1;
            }
            lastGiftId = selectedGift.getId();
            lastComboTime = System.currentTimeMillis();
        } else {
            // 非可连击礼物
            comboCount = 1;
        }

        SendGiftActivity.GiftSendTask task;
        // Uses the mapped local scene, where 7 has become 0. Scenes 11 and 9 also carry the first
        // receiver's nickname and avatar.
        if(scene == 11 || scene == 9) {
            task = new SendGiftActivity.GiftSendTask(selectedGift, comboCount, scene, giftIndex, girlId,relateId,microNickname,microAvatar);
        } else {
            task = new SendGiftActivity.GiftSendTask(selectedGift, comboCount, scene, giftIndex, girlId,relateId);
        }
        pendingSends.add(task);
        // The new task may wait in the queue if a request is already running.
        sendNextGift();

        if(sendRepeat && selectedGift.isLianGift()) {
            // 显示连击按钮
            giveButton.setVisibility(View.GONE);
            imSendLayout.setVisibility(View.GONE);
            repeatSendButton.setVisibility(View.VISIBLE);
            // The countdown restarts with the current comboCount on every combo send.
            repeatSendButton.startCountdown(comboCount);
        }
    }

    /**
     * Flips the user's hide_give flag on the server, turning 0 into 1 and 1 into 0. Without user
     * info, or with any other value, it sends nothing. HideGiveCallback receives the new value.
     */
    final void toggleHideGive() {
        final int hideGive;
        if (userBasic != null && userBasic.getHide_give() == 0) {
            hideGive = 1;
        } else if (userBasic != null && userBasic.getHide_give() == 1) {
            hideGive = 0;
        } else {
            return;
        }
        KeyValuesRequest request = new KeyValuesRequest(ApiUrls.apiUrl("updateuser"),
                "hide_give", hideGive + "", new HideGiveCallback(this, hideGive));
        request.get2();
    }

    private void showMicroBeans(List<MicroPosBean> list) {
        beautyLayout.setVisibility(View.VISIBLE);
        beautyRecycler.setAdapter(beautyAdapter);
        beautyAdapter.onItems(list);
    }

    /**
     * Toasts the server message except when it is empty, "nologin" or the insufficient-funds text,
     * none of which produce a toast here.
     */
    void showSendError(RequestError error) {
        String errMsg = error.getMessage();
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }

        if (!errMsg.equals("nologin") && !errMsg.equals(InsufficientFundsMessage.message)) {
            ToastUtils.showBottomToast(errMsg);
        }
    }

    /**
     * Installs or refreshes the pager and resets to page 0 with no selection. In scene 11 with
     * redEnvelope, index 0 is preselected instead. Setting the adapter again makes the ViewPager
     * rebuild its pages.
     */
    void showGifts(List<GiftBean> gifts) {
        this.gifts = gifts;
        if(giftPagerAdapter == null) {
            giftPagerAdapter = new GiftPagerAdapter(this.gifts);
            viewPager.setAdapter(giftPagerAdapter);
        } else {
            giftPagerAdapter.setGifts(this.gifts);
            viewPager.setAdapter(giftPagerAdapter);
        }
        currentPage = 0;
        selectedIndex = -1;
        if(scene == 11 && this.redEnvelope) {
            selectedIndex = 0;
        }
        // With an empty list getCount() is 0, so the page becomes -1; otherwise it stays 0.
        currentPage = Math.min(currentPage, giftPagerAdapter.getCount() - 1);
        pageIndicator.setViewPager(viewPager);
        pageIndicator.setSnap(true);
        pageIndicator.setCurrentItem(currentPage);
    }

    /**
     * Runs for each successful send. It marks that a gift was sent, which onDestroy reports, and
     * keeps the gift for the combo check in queueGift.
     */
    void onGiftSent(GiftBean gift) {
        hasSentGift = true;
        lastSentGift = gift;

        if(!sendRepeat) {
            ToastUtils.showToastRes(R.string.send_gift_success);
        }

        // Combo gifts get a chat message here only in scenes 11 and 9; every other gift always
        // gets one.
        if (gift.isLianGift()) {
            if(scene == 11 || scene == 9) {
                //房间礼物消息
                sendGift(gift);
            }
        } else {
            sendGift(gift);
        }

        sfApplication.getEventBus().post(gift);
        // The balance is updated locally from the gift's gold. For example, 500 minus a 30-gold
        // gift shows 470.
        balance -= gift.getGold();
        balanceText.setText(Integer.toString(balance));
        // Replacing any pending message means rapid sends leave one message, due 100 ms after the
        // last send.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Routes the gift message to ChatRoomMessageManager in scenes 11 and 9, and otherwise to
     * girlId through VoipCallMessages.
     */
    void sendGift(GiftBean gift) {
        if(scene == 11 || scene == 9) {
            //房间礼物消息
            ChatRoomMessageManager.getInstance().sendGiftMessage(gift);
        } else {
            VoipCallMessages.sendGiftMessage(girlId, gift);
        }
    }

    /**
     * Measures the tip at a fixed 42 dp height with free width, then places it centered above
     * dropLayout with an 8 dp gap. The popup is kept in tipsPopup.
     */
    void showGiftTips(View dropLayout) {
        if (isFinishing()) {
            return;
        }
        @SuppressLint("InflateParams")
        View tipsView = LayoutInflater.from(this).inflate(R.layout.send_numbers_gift_tips, null);
        tipsView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.makeMeasureSpec(DensityUtils.dp(42f),View.MeasureSpec.EXACTLY));
        int tipsViewWidth = tipsView.getMeasuredWidth();
        int tipsViewHeight = tipsView.getMeasuredHeight();
        PopupWindow tipsPopup = PopupWindowFactory.createPopupWindow(tipsView, tipsViewWidth, tipsViewHeight);
        int[] location = new int[2];
        dropLayout.getLocationInWindow(location);
        int anchorTopMargin = DensityUtils.dp(8f);
        // Example: a 100 px tip over a 60 px anchor at x=200 lands at x = 200 - (100 - 60) / 2 =
        // 180.
        tipsPopup.showAtLocation(dropLayout, Gravity.START | Gravity.TOP, location[0] - (tipsViewWidth - dropLayout.getWidth()) / 2, location[1] - tipsViewHeight - anchorTopMargin);
        this.tipsPopup = tipsPopup;
    }

    /**
     * Shows the count list in a fixed-size popup centered above countLayout. A tap is handled by
     * GiftCountItemClickListener, which updates the count and dismisses the popup.
     */
    void showGiftCountPopup(View countLayout) {
        if(isFinishing()) {
            return;
        }

        @SuppressLint("InflateParams")
        final ListView listView = (ListView) LayoutInflater.from(this).inflate(R.layout.popup_listview_bottom, null);
        int width = getResources().getDimensionPixelSize(R.dimen.gift_count_dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.gift_count_dialog_height);
        PopupWindow popup = PopupWindowFactory.createPopupWindow(listView, width, height);
        GiftCountAdapter adapter = new GiftCountAdapter(this);
        listView.setAdapter(adapter);
        // 显示在数量按钮的上方居中

        int[] location = new int[2];
        countLayout.getLocationInWindow(location);
        int anchorTopMargin = DensityUtils.dp(8f);
        // Example: a 300 px popup over a 100 px button at x=400 starts at 400 - (300 - 100) / 2 =
        // 300. Its top sits 8 dp plus its own height above the button.
        popup.showAtLocation(countLayout, Gravity.START | Gravity.TOP,
                location[0] - (width - countLayout.getWidth()) / 2, location[1] - height - anchorTopMargin);

        listView.setOnItemClickListener(new GiftCountItemClickListener(this, adapter, popup));
    }

    /**
     * Splits gifts into pages of eight and builds one grid per page. It caches one GiftGridAdapter
     * per page index in cellAdapters, so a page's selection survives rebuilding its view.
     */
    public class GiftPagerAdapter extends CustomBasePagerAdapter {
        private int pageCount = 0;
        private GiftSelectListener gridSelectListener = new GiftGridSelectListener(VoipSendGiftActivity.this, this);
        private List<GiftBean> gifts;
        SparseArray<GiftGridAdapter> cellAdapters;

        public GiftPagerAdapter(List<GiftBean> gifts) {
            this.gifts = gifts;
            updatePageCount();
            cellAdapters = new SparseArray<GiftGridAdapter>();
        }

        private void updatePageCount() {
            if (gifts == null) {
                pageCount = 0;
                return;
            }
            // 每页8个礼物
            int count = this.gifts.size();
            // Ceiling division: 17 gifts give 2 + 1 = 3 pages, while 16 give exactly 2.
            pageCount = (count % 8 == 0) ? (count / 8) : ((count / 8) + 1);
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        public void setGifts(List<GiftBean> gifts) {
            this.gifts = gifts;
            updatePageCount();
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View view, ViewGroup container) {
            if(gifts == null) {
                return null;
            }
            // For page 2 of 17 gifts, toIndex is min(24, 17) = 17, giving subList(16, 17), a
            // single gift.
            int toIndex = Math.min((position + 1) * 8, gifts.size());
            List<GiftBean> subGifts = gifts.subList(position * 8, toIndex);
            LineGridView gridView;
            if (view == null) {
                View view2 = LayoutInflater.from(getBaseContext()).inflate(R.layout.layout_gift_gridview, container, false);
                gridView = (LineGridView) view2;
            } else {
                gridView = (LineGridView) view;
            }

            // The first build of a page creates and caches its adapter. Later builds reuse it and
            // only replace its items, so its selected position is kept.
            GiftGridAdapter adapter = cellAdapters.get(position);
            if (adapter == null) {
                adapter = new GiftGridAdapter(getBaseContext());
                adapter.addAll(subGifts);
                int size = subGifts == null ? 0 : subGifts.size();
                // Clamps the shared selectedIndex to this page's size. An empty page turns it into
                // -1.
                selectedIndex = Math.min(selectedIndex, size - 1);
                // Only the page matching currentPage receives the initial selection.
                if (position == currentPage) {
                    adapter.setSelectedPosition(selectedIndex);
                }
                cellAdapters.put(position, adapter);
            } else {
                adapter.replaceAll(subGifts);
            }

            adapter.setPageIndex(position);
            adapter.setSelectListener(gridSelectListener);
            gridView.setAdapter(adapter);
            // Every page except the last draws a right border, and a grid with four or fewer cells
            // also draws a bottom border.
            gridView.setDrawRightBorder(position != getCount() - 1);
            gridView.setDrawBottomBorder(adapter.getCount() <= 4);
            // The adapter itself handles cell taps, through its onItemClick.
            gridView.setOnItemClickListener(adapter);
            return gridView;
        }
    }

    /**
     * Called after a grid cell is selected, with that grid's adapter. The pager uses
     * GiftGridSelectListener as its implementation.
     */
    public interface GiftSelectListener {
        void onGiftSelected(GiftGridAdapter adapter);
    }

    /**
     * Adapter for one page grid. It tracks its own selected position and, when a cell is chosen,
     * updates the activity's shared selectedGift, selectedCellView and giveButton.
     */
    public class GiftGridAdapter extends BaseListAdapter<GiftBean> implements
            AdapterView.OnItemClickListener {
        private int selectedPosition = -1;
        private int pageIndex;
        private GiftSelectListener selectListener;

        public GiftGridAdapter(Context context) {
            super(context);
        }

        public void setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedPosition = position;
            // Tapping a different cell cancels the combo animation and, outside scene 1, brings
            // back the normal send layout in place of the repeat button.
            if(selectedCellView != view) {
                repeatSendButton.cancelAnimation();
                if(scene != 1) {
                    imSendLayout.setVisibility(View.VISIBLE);
                    repeatSendButton.setVisibility(View.GONE);
                }
            }
            selectGift((DetailGiftCellItemView) view, (GiftBean) getItem(position));
            if (selectListener != null) {
                selectListener.onGiftSelected(this);
            }
        }

        public void setSelectedPosition(int pos) {
            this.selectedPosition = pos;
        }

        public void clearSelection() {
            selectedPosition = -1;
        }

        public void setSelectListener(GiftSelectListener listener) {
            selectListener = listener;
        }

        @Override
        protected View createView(Context context, int position, ViewGroup parent) {
            LinearLayout giftCell = new DetailGiftCellItemView(context);
            if(scene == 11 || scene == 9) {
                RelativeLayout llGiftCell = giftCell.findViewById(R.id.ll_gift_view);
                llGiftCell.setBackgroundColor(getResources().getColor(R.color.chat_room_gift_bg));
            }
            return giftCell;
        }

        @Override
        protected void bindItemView(View itemView, int position, GiftBean item) {
            DetailGiftCellItemView view = (DetailGiftCellItemView) itemView;
            // Keeps selectedPosition within the current items. With 3 items, a stored 5 becomes 2.
            selectedPosition = Math.min(selectedPosition, getCount() - 1);
            view.bindGift(item, sendRepeat);
            //选中位置上类型为7的礼物时，直接选择该礼物
            if(selectedPosition == position && item.getType() == 7) {
                selectGift(view, (GiftBean) getItem(position));
            }
        }

        /**
         * Moves the highlight from the previous cell to gridCell and enables giveButton. Selecting
         * the same gift object again changes nothing.
         */
        private void selectGift(DetailGiftCellItemView gridCell, GiftBean gift) {
            if (selectedGift != gift) {
                if (selectedCellView != null) {
                    selectedCellView.setSelectedState(false);
                }
                selectedCellView = gridCell;
                selectedCellView.setSelectedState(true);
                selectedGift = gift;
                giveButton.setEnabled(true);
            }
        }
    }
}
