/*
 * Screen for choosing and sending a gift to the user identified by girlId. On create it reads the
 * intent extras, builds the views and requests the user's basic info and the send list from
 * GiftManager; the balance is refreshed on every resume. Gifts given to setGiftList are shown
 * eight per page through GiftPagerAdapter, and each page's GiftGridAdapter marks the one selected
 * cell and gift. A send click queues a GiftSendTask, and sendNextPending runs queued tasks one
 * request at a time. onGiftSent lowers the local balance, may post an IM gift message and re-arms
 * the auto-cancel message, and onDestroy posts a ToggleCountBean.
 */
package com.zenvidor.hongyan.android.function.gift;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.account.login.LoginActivity;
import com.zenvidor.hongyan.android.function.detail.ChargeActivity;
import com.zenvidor.hongyan.android.function.detail.request.GiftSendRequest;
import com.zenvidor.hongyan.android.function.detail.request.UserGoldRequest;
import com.zenvidor.hongyan.android.function.detail.view.DetailGiftCellItemView;
import com.zenvidor.hongyan.android.function.live.view.RepeatSendButton;
import com.zenvidor.hongyan.android.function.message.adapter.BaseListAdapter;
import com.zenvidor.hongyan.android.function.message.bean.ToggleCountBean;
import com.zenvidor.hongyan.android.function.message.provide.GiftMessage;
import com.zenvidor.hongyan.android.function.mine.api.KeyValuesRequest;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.PopupWindowFactory;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.LineGridView;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class SendGiftActivity extends IActivity {

    /**
     * Message id that onGiftSent posts to mHandler; DELAY_AUTO_CANCEL (100 ms) is how long after
     * each successful send it is delivered.
     */
    public static final int MSG_AUTO_CANCEL = 0;
    public static final long DELAY_AUTO_CANCEL = 100;

    /**
     * Comes from the "scene" extra. Scene 1 shows the IM send layout and the one-time combo tip,
     * and scene 7 is sent as 0.
     */
    private int scene;
    /**
     * The gift chosen in the grid; it is null until a cell is selected, and sendGift does nothing
     * while it is null.
     */
    GiftBean selectedGift;
    private int relateId;
    /**
     * The page whose grid gets the initial selection when its adapter is first built; setGiftList
     * resets it to 0.
     */
    private int currentPage;
    /**
     * The selected cell within the current page, or -1 for none; it is clamped to the page's last
     * index when that page's grid adapter is created.
     */
    private int selectedPosition;
    private String girlId;
    /**
     * Gold balance shown in balanceText; onGiftSent lowers it locally by each sent gift's gold.
     */
    int balance;
    boolean anonymous = false;
    List<GiftBean> giftList;
    private CirclePageIndicator indicator;
    private GiftPagerAdapter pagerAdapter;
    UserBasicBean userBasic;
    PopupWindow popupWindow;
    private DetailGiftCellItemView selectedView;
    private UserGoldRequest balanceLoader;
    private GiftSendRequest giftSender;
    /**
     * Passed as each GiftSendTask's sceneMode, while the scene itself goes in as sendType.
     */
    int sendMode = 0;

    /**
     * Comes from the "send_repeat" extra. It enables combo counting for lian gifts, suppresses the
     * success toast and is passed to every cell's bindGift.
     */
    private boolean repeatSend = false;
    /**
     * Together with lastSendTime, this remembers the previous combo send. Starting at -1 makes the
     * first send fail the same-gift check, so it starts at 1.
     */
    private int lastGiftId = -1;
    int comboCount = 1;
    private long lastSendTime = Long.MAX_VALUE;
    /**
     * FIFO queue of sends not yet handed to giftSender; sendNextPending takes tasks from the
     * front.
     */
    private List<GiftSendTask> pendingSends = new ArrayList<>();
    // 连击礼物两次发送之间允许的最大间隔（毫秒）
    private static final long COMBO_INTERVAL = 3000;

    RepeatSendButton repeatSendButton;
    TextView giftCountText;
    TextView imSendButton;
    private View imSendLayout;
    View giftCountLayout;
    TextView balanceText;
    private TextView chargeText;

    /**
     * hasSent and sentType are posted in onDestroy as ToggleCountBean.enabled and count; sentType
     * only ever holds 0 or 6, since onGiftSent is the only place that changes it.
     */
    private boolean hasSent = false;
    private int sentType = 0; /** 类型6优先于其它类型 */
    TextView giveButton;
    int giftCount = 1;
    private ViewPager viewPager;


    RelativeLayout anonymousLayout;
    ImageView anonymousImg;
    /**
     * Handler bound to this activity; onDestroy removes everything still queued on it.
     */
    Handler mHandler = new SendGiftHandler(this);
    /**
     * Shared listeners: layoutClickListener serves the two background layouts, and
     * buttonClickListener serves every send, count and charge control. bindClickListeners wires
     * them.
     */
    private View.OnClickListener layoutClickListener = new CloseGiftClickListener(this);
    private View.OnClickListener buttonClickListener = new SendGiftClickListener(this);


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i("cdc", "onAttachedToWindow" );
    }

    /**
     * Must run after setContentView and after scene is read, because both the tip and the choice
     * of send layout depend on scene.
     */
    public void initView() {
        giveButton = (TextView) findViewById(R.id.btn_send_gift_give);
        chargeText = (TextView) findViewById(R.id.tv_charge);
        balanceText = (TextView) findViewById(R.id.tv_user_account_balance);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        repeatSendButton = (RepeatSendButton) findViewById(R.id.repeat_send);
        // GiftAnimationFinishListener handles the end of the repeat button's timer.
        repeatSendButton.setOnTimerFinishListener(new GiftAnimationFinishListener(this));
        imSendLayout = findViewById(R.id.im_send_layout);
        giftCountText = (TextView) findViewById(R.id.tv_gift_count);
        // The count text starts at "1", matching giftCount's initial value.
        giftCountText.setText("1");
        imSendButton = (TextView) findViewById(R.id.btn_im_send);
        giftCountLayout = findViewById(R.id.gift_count_layout);

        // In scene 1 the combo tip is offered only while the preference flag is unset. The flag is
        // saved right after the layout listener is attached, so the tip is not offered again on
        // later opens.
        if (scene == 1) {
            DeskPrefs sp = DeskPrefs.open(this, "preference_settings", Context.MODE_PRIVATE);
            boolean hasShowTips = sp.getBoolean("has_show_send_numbers_gift_tips", false);
            if (!hasShowTips) {
                giftCountLayout.addOnLayoutChangeListener(new ComboTipLayoutListener(this));
                sp.setBoolean("has_show_send_numbers_gift_tips", true);
                sp.commitEdits();
            }
        }

        // Scene 1 sends through the IM layout; every other scene uses the single give button.
        if (scene == 1) {
            imSendLayout.setVisibility(View.VISIBLE);
            giveButton.setVisibility(View.GONE);
        } else {
            imSendLayout.setVisibility(View.GONE);
            giveButton.setVisibility(View.VISIBLE);
        }
        // Both send buttons start disabled, and selecting a gift in the grid enables giveButton.
        giveButton.setEnabled(false);
        imSendButton.setEnabled(false);

        anonymousLayout = (RelativeLayout) findViewById(R.id.rl_anonymous_layout);
        // The anonymous row is always shown, and its clicks go to VipClickListener.
        anonymousLayout.setVisibility(View.VISIBLE);
        anonymousLayout.setOnClickListener(new VipClickListener(this));
        anonymousImg = (ImageView) findViewById(R.id.anonymous_img);
        // loadGiftList and the listeners need the views found above, so they come last.
        loadGiftList();
        bindClickListeners();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_send_gift);
        canShowMessage = false;
        girlId = getIntent().getStringExtra("girlId");
        scene = getIntent().getIntExtra("scene", 0);
        relateId = getIntent().getIntExtra("relateid", 0);
        repeatSend = getIntent().getBooleanExtra("send_repeat", false);
        initView();
    }

    @Override
    protected void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
        ToggleCountBean bean = new ToggleCountBean();
        boolean hasSend = hasSent;
        bean.enabled = hasSend;
        bean.count = sentType;
        sfApplication.postEvent(bean);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshBalance();
    }

    /**
     * Drops every queued send that has not started; a request already in flight is unaffected.
     */
    final void clearPendingSends() {
        this.pendingSends.clear();
    }

    /**
     * Requests the user's basic info; UserInfoCallback receives the result.
     */
    final void loadGiftConfig() {
        new UserBasicRequest(new UserInfoCallback(this)).post();
    }

    private void loadGiftList() {
        loadGiftConfig();
        // Send type is 0 for scenes 0 and 7 and 1 for any other scene; for example, scene 1 gives
        // 1.
        int sendType = this.scene != 0 && this.scene != 7 ? 1 : 0;
        GiftManager.getInstance().requestSendList(sendType, new GiftIdsLoadedListener(this));
    }

    private void bindClickListeners() {
        this.giveButton.setOnClickListener(this.buttonClickListener);
        this.repeatSendButton.setOnClickListener(this.buttonClickListener);
        this.chargeText.setOnClickListener(this.buttonClickListener);
        this.findViewById(R.id.rl_send_gift_layout).setOnClickListener(this.layoutClickListener);
        this.findViewById(R.id.bottom_layout).setOnClickListener(this.layoutClickListener);
        this.giftCountLayout.setOnClickListener(this.buttonClickListener);
        this.imSendButton.setOnClickListener(this.buttonClickListener);
    }

    /**
     * Creates the loader once and skips the call while a request is running, so repeated resumes
     * don't stack balance requests.
     */
    final void refreshBalance() {
        if (balanceLoader == null) {
            balanceLoader = new UserGoldRequest(new BalanceCallback(this));
        }
        if (!balanceLoader.isLoading()) {
            balanceLoader.get2();
        }
    }

    /**
     * Sends at most one queued task per call. While giftSender is busy, the task stays queued and
     * only a later call sends it, so tasks go out in the order sendGift added them.
     */
    final void sendNextPending() {
        if (pendingSends.size() > 0) {
            if (giftSender == null) {
                giftSender = new GiftSendRequest(new GiftLoadCallback(this));
            }
            if (!giftSender.isLoading()) {
                // remove(0) takes the oldest task.
                GiftSendTask task = pendingSends.remove(0);
                giftSender.setParams(task);
                giftSender.get2();
            }
        }
    }

    final void sendGift() {
        if (selectedGift == null) {
            return;
        }
        int currentScene = scene;
        // Scene 7 is sent as scene 0.
        if(currentScene == 7) {
            currentScene = 0;
        }
        // In repeat mode with a lian gift, sending the same gift again within COMBO_INTERVAL (3000
        // ms) of the previous send raises comboCount; otherwise the count restarts at 1. For
        // example, gift 5 sent at t=0 gives 1, at t=2000 gives 2, and at t=6000 gives 1 again.
        if (repeatSend && selectedGift.isLianGift()) {
            if (lastGiftId == selectedGift.getId() && (System.currentTimeMillis() - lastSendTime) <= COMBO_INTERVAL) {
                comboCount++;
            } else {
                comboCount = 1;
            }
            lastGiftId = selectedGift.getId();
            lastSendTime = System.currentTimeMillis();
        } else {
            comboCount = 1;
        }
        // The scene goes in as the task's sendType, and sendMode goes in as its sceneMode.
        GiftSendTask task = new GiftSendTask(selectedGift, comboCount, currentScene, sendMode, girlId, relateId);
        pendingSends.add(task);
        // The task is queued first and then a send is tried, so a click made while an earlier send
        // is still running waits its turn.
        sendNextPending();
        // For a lian gift in repeat mode, the give button is swapped for the repeat button, whose
        // countdown starts from the current combo count.
        if (this.repeatSend && selectedGift.isLianGift()) {
            this.giveButton.setVisibility(View.GONE);
            this.repeatSendButton.setVisibility(View.VISIBLE);
            this.repeatSendButton.startCountdown(comboCount);
        }
    }

    /**
     * Flips the user's hide_give flag on the server: 0 requests 1, and 1 requests 0. With no user
     * info loaded, or any other value, nothing is sent. AnonymousToggleCallback receives the
     * requested value.
     */
    final void toggleHideGive() {
        UserBasicBean userBean = this.userBasic;
        int hideGive = 1;
        if (userBean != null && userBean.getHide_give() == 0) {
            hideGive = 1;
        } else {
            UserBasicBean userBean2 = this.userBasic;
            if (userBean2 == null || userBean2.getHide_give() != 1) {
                return;
            }
            hideGive = 0;
        }
        new KeyValuesRequest(ApiUrls.apiUrl("updateuser"), "hide_give", hideGive + "", new AnonymousToggleCallback(this, hideGive)).get2();
    }

    /**
     * Maps a send error to an action. An empty message is ignored, "nologin" opens login, the
     * insufficient-funds text opens charging with scene 2, and any other message is shown as a
     * toast.
     */
    void showSendError(RequestError error) {
        String errMsg = error.getErrorMessage();
        if (TextUtils.isEmpty(errMsg)) {
            return;
        }
        if (errMsg.equals("nologin")) {
            startActivity(new Intent(this, LoginActivity.class));
        } else if (errMsg.equals(InsufficientFundsMessage.message)) {
            ChargeActivity.startForScene(this, 2);
        } else {
            ToastUtils.showBottomToast(errMsg);
        }
    }

    /**
     * Starts the screen with repeat mode off.
     */
    public static void start(Context context, String girlId, int scene, int relateid) {
        start(context, girlId, scene, relateid, false);
    }

    public static void start(Context context, String girlId, int scene, int relateid, boolean sendRepeat) {
        Intent intent = new Intent(context, SendGiftActivity.class);
        intent.putExtra("girlId", girlId);
        intent.putExtra("scene", scene);
        intent.putExtra("relateid", relateid);
        intent.putExtra("send_repeat", sendRepeat);
        // NEW_TASK lets callers pass a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Holds the parameters of one queued send, which are applied to GiftSendRequest through
     * setParams. tag and tagValue stay null unless the eight-argument constructor is used.
     */
    public static class GiftSendTask {

        public GiftBean gift;
        public int comboCount;
        public int sendType;
        public int sceneMode;
        public String girlId;
        public int relateId;
        public String tag;
        public String tagValue;

        public GiftSendTask(GiftBean gift, int comboCount, int sendType, int sceneMode, String girlId, int relateId) {
            this.gift = gift;
            this.comboCount = comboCount;
            this.sendType = sendType;
            this.sceneMode = sceneMode;
            this.girlId = girlId;
            this.relateId = relateId;
        }

        public GiftSendTask(GiftBean gift, int comboCount, int sendType, int sceneMode, String girlId, int relateId, String tag, String tagValue) {
            this.gift = gift;
            this.comboCount = comboCount;
            this.sendType = sendType;
            this.sceneMode = sceneMode;
            this.girlId = girlId;
            this.relateId = relateId;
            this.tag = tag;
            this.tagValue = tagValue;
        }

    }

    void showComboTip(View anchor) {
        // Skipped once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        View itemView = LayoutInflater.from(this).inflate(R.layout.send_numbers_gift_tips, null);
        // Width is measured unconstrained (a spec of 0 is UNSPECIFIED with size 0), and height is
        // forced to exactly 42 dp; the popup takes the measured size.
        itemView.measure(0, View.MeasureSpec.makeMeasureSpec(DensityUtils.dp2px(42.0F), View.MeasureSpec.EXACTLY));
        int width = itemView.getMeasuredWidth();
        int height = itemView.getMeasuredHeight();

        PopupWindow popupWindow = PopupWindowFactory.createPopupWindow(itemView, width, height);
        int xy[] = new int[2];
        anchor.getLocationInWindow(xy);
        // Centres the popup over the anchor and places it 8 dp above it. For an anchor at x 100
        // with width 60 and a popup width of 120, x = 100 - (120 - 60) / 2 = 70.
        int x = xy[0] - (width - anchor.getWidth()) / 2;
        int y = xy[1] - height - DensityUtils.dp2px(8.0F);
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y);
        // Kept in the field, unlike the count popup.
        this.popupWindow = popupWindow;
    }

    /**
     * Reuses the pager adapter if one exists but sets it on the pager again either way, so the
     * pages are rebuilt. The selection returns to none on page 0.
     */
    void setGiftList(List<GiftBean> gifts) {
        this.giftList = gifts;

        if (this.pagerAdapter == null) {
            this.pagerAdapter = new GiftPagerAdapter(this.giftList);
            this.viewPager.setAdapter(this.pagerAdapter);
        } else {
            this.pagerAdapter.setGifts(this.giftList);
            this.viewPager.setAdapter(this.pagerAdapter);
        }
        this.currentPage = 0;
        this.selectedPosition = -1;
        // With no gifts there are no pages, so this gives -1.
        this.currentPage = Math.min(this.currentPage, this.pagerAdapter.getCount() - 1);
        // The indicator is bound after the adapter is set, so it sees the new page count.
        this.indicator.setViewPager(this.viewPager);
        this.indicator.setSnap(true);
        this.indicator.setCurrentItem(this.currentPage);
    }

    /**
     * Builds a GiftMessage from the sent gift and sends it as a private RongIM message to girlId.
     * The tag text is the sender's nickname followed by the gift tag.
     */
    private void sendGiftMessage(GiftBean gift) {
        String tagStr = AccountManager.getInstance().getAccountInfo().getNickname();
        String title = getString(R.string.gift_message_title);
        String content = getString(R.string.gift_message_content, String.valueOf(gift.getCount()), gift.getName());
        String honey = getString(R.string.gift_message_reward, gift.getHoney());
        String id = Integer.toString(gift.getId());
        String tag = tagStr + ":" + getString(R.string.gift_tag);
        // The intimacy level comes from the upgrade info, or is 0 when the gift has none.
        int qinmiLevel = gift.getQinmi_upgrade_gift() != null ? gift.getQinmi_upgrade_gift().getCurrent_qinmi_level() : 0;
        // getHoney must hold an integer string here, or Integer.parseInt throws
        // NumberFormatException.
        GiftMessage giftMsg = new GiftMessage(title, content, honey, "1", id, String.valueOf(gift.getCount()), gift.getLargeGiftImage(), Integer.parseInt(gift.getHoney()), qinmiLevel);
        giftMsg.setSvgaGiftUrl(gift.getSvg());
        // Nothing is sent when RongIM returns no instance.
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().sendMessage(Conversation.ConversationType.PRIVATE, this.girlId, giftMsg, tag, tag, null, null);
        }
    }

    void onGiftSent(GiftBean gift) {
        this.hasSent = true;
        // After one type-6 gift, later gifts of other types leave sentType at 6.
        if (this.sentType != 6 && gift.getType() == 6) {
            this.sentType = 6;
        }
        // Repeat mode suppresses the success toast, so rapid combo sends don't each show one.
        if (!repeatSend) {
            ToastUtils.showToastRes(R.string.send_gift_success);
        }
        // Scene 0 sends no IM message.
        if (scene != 0) {
            sendGiftMessage(gift);
        }
        sfApplication.postEvent(gift);
        // The balance is adjusted locally instead of reloaded: 500 gold minus a 120-gold gift
        // shows 380.
        this.balance -= gift.getGold();
        this.balanceText.setText(Integer.toString(balance));
        // Earlier messages are removed first, so every send re-arms the auto-cancel message, which
        // arrives 100 ms after the latest send.
        this.mHandler.removeCallbacksAndMessages(null);
        this.mHandler.sendEmptyMessageDelayed(MSG_AUTO_CANCEL, DELAY_AUTO_CANCEL);
    }

    /**
     * Opens the count picker above the anchor, sized from dimension resources. A new
     * GiftCountAdapter is built each time, and it issues its own array request.
     */
    void showCountPopup(View anchor) {
        if (this.isFinishing()) {
            return;
        }
        ListView listView = (ListView) LayoutInflater.from(this).inflate(R.layout.popup_listview_bottom, null);
        int width = getResources().getDimensionPixelSize(R.dimen.gift_count_dialog_width);
        int height = getResources().getDimensionPixelSize(R.dimen.gift_count_dialog_height);
        PopupWindow popupWindow = PopupWindowFactory.createPopupWindow(listView, width, height);
        GiftCountAdapter adapter = new GiftCountAdapter(this);
        listView.setAdapter(adapter);
        // Scrolls to whatever the adapter's last row is at this moment.
        listView.setSelection(adapter.getCount() - 1);
        int xy[] = new int[2];
        anchor.getLocationInWindow(xy);
        // Uses the same centring and 8 dp offset as the combo tip.
        int x = xy[0] - (width - anchor.getWidth()) / 2;
        int y = xy[1] - height - DensityUtils.dp2px(8.0F);
        popupWindow.showAtLocation(anchor, Gravity.START | Gravity.TOP, x, y);

        // GiftCountItemClickListener receives the adapter and the popup to handle a pick.
        listView.setOnItemClickListener(new GiftCountItemClickListener(this, adapter, popupWindow));
    }

    /**
     * A grid adapter notifies this listener when one of its cells is clicked.
     */
    public interface OnGiftGridSelectedListener {
        void onGridSelected(GiftGridAdapter gridAdapter);
    }

    /**
     * Splits the gift list into pages of eight, each shown as a LineGridView driven by a
     * GiftGridAdapter cached by page index.
     */
    public class GiftPagerAdapter extends CustomBasePagerAdapter {
        private int pageCount = 0;
        private List<GiftBean> gifts;
        final SendGiftActivity activity = SendGiftActivity.this;
        private OnGiftGridSelectedListener onGridSelectListener = new GiftPagerSelectListener(this);
        SparseArray<GiftGridAdapter> gridAdapters;

        public GiftPagerAdapter(List<GiftBean> gifts) {
            this.gifts = gifts;
            this.computePageCount();
            this.gridAdapters = new SparseArray<>();
        }

        /**
         * Takes the ceiling of size / 8: 16 gifts give 2 pages, 17 give 3, and 0 gifts or a null
         * list give 0.
         */
        private void computePageCount() {
            if (this.gifts == null) {
                this.pageCount = 0;
            } else {
                int _numPerPage = 8;
                int _giftSize = this.gifts.size();
                if (_giftSize % _numPerPage == 0) {
                    this.pageCount = _giftSize / _numPerPage;
                } else {
                    this.pageCount = _giftSize / _numPerPage + 1;
                }
            }
        }

        @Override
        public int getCount() {
            return this.pageCount;
        }

        /**
         * Cached grid adapters are kept, and getView refills them with the new page slices.
         */
        public void setGifts(List<GiftBean> gifts) {
            this.gifts = gifts;
            this.computePageCount();
            this.notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {

            // No gifts means no page view.
            if (this.gifts == null) {
                return null;
            }

            int _numPerPage = 8;
            // Slice for this page: page 2 of 17 gifts is subList(16, 17), a single gift.
            int _end = Math.min((position + 1) * _numPerPage, this.gifts.size());
            List<GiftBean> _currentPageGifts = this.gifts.subList(position * _numPerPage, _end);

            // A recycled view is reused; otherwise the page layout is inflated from the base
            // context.
            LineGridView _view = (LineGridView) (convertView == null ? LayoutInflater.from(SendGiftActivity.this.getBaseContext()).inflate(R.layout.layout_gift_gridview, container, false) : convertView);

            GiftGridAdapter _gridAdapter = this.gridAdapters.get(position);

            // On a page's first build, selectedPosition is clamped to the page size and applied
            // only if this is the current page. Later calls just swap the items.
            if (_gridAdapter == null) {
                _gridAdapter = SendGiftActivity.this.new GiftGridAdapter(SendGiftActivity.this.getBaseContext());
                _gridAdapter.addAll(_currentPageGifts);

                int _gifSize = _currentPageGifts == null ? 0 : _currentPageGifts.size();
                // 选中位置不超过本页礼物数量-1
                SendGiftActivity.this.selectedPosition = Math.min(SendGiftActivity.this.selectedPosition, _gifSize - 1);

                // 只对可见的当前页设置Selected
                if (position == SendGiftActivity.this.currentPage) {
                    _gridAdapter.setSelected(SendGiftActivity.this.selectedPosition);
                }
                this.gridAdapters.put(position, _gridAdapter);
            } else {
                _gridAdapter.replaceAll(_currentPageGifts);
            }

            // The page number and selection listener are set on every bind, whether the adapter is
            // new or cached.
            _gridAdapter.setPage(position);
            _gridAdapter.setOnSelectListener(this.onGridSelectListener);

            _view.setAdapter(_gridAdapter);
            // Every page except the last draws a right border, and a page holding four or fewer
            // gifts draws a bottom border.
            _view.setDrawRightBorder(position != this.getCount() - 1);
            _view.setDrawBottomBorder(_gridAdapter.getCount() <= 4);
            // The grid adapter itself handles cell clicks.
            _view.setOnItemClickListener(_gridAdapter);
            return _view;
        }
    }

    /**
     * Grid for one page's gifts, where selectedPos is this page's chosen cell or -1. selectedView
     * and selectedGift are activity fields shared by all pages, and selectGift unmarks the
     * previous cell, so at most one cell is marked at a time.
     */
    public class GiftGridAdapter extends BaseListAdapter<GiftBean> implements AdapterView.OnItemClickListener {
        private int page;
        private int selectedPos = -1;
        private OnGiftGridSelectedListener gridListener;

        public GiftGridAdapter(Context context) {
            super(context);
        }

        public void setPage(int page) {
            this.page = page;
        }

        /**
         * Clicking a different cell cancels the repeat button's animation. Outside scene 1 it also
         * brings back the give button, so the newly chosen gift can be sent.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            this.selectedPos = position;

            if (selectedView != view) {
                SendGiftActivity.this.repeatSendButton.cancelAnimation();
                if (SendGiftActivity.this.scene != 1) {
                    // 在切换礼物的时候如果当前正在显示送礼完成的动画，此时Give按钮应该支持送礼
                    giveButton.setVisibility(View.VISIBLE);
                    repeatSendButton.setVisibility(View.GONE);
                }
            }
            // selectGift marks the cell, and then the pager's listener is told which grid was
            // used.
            selectGift((DetailGiftCellItemView)view, (GiftBean) this.getItem(position));
            if (this.gridListener != null) {
                this.gridListener.onGridSelected(this);
            }
        }

        public void setSelected(int position) {
            this.selectedPos = position;
        }

        public void clearSelection() {
            this.selectedPos = -1;
        }

        public void setOnSelectListener(OnGiftGridSelectedListener listener) {
            this.gridListener = listener;
        }

        @Override
        protected View createView(Context context, int position, ViewGroup parent) {
            return new DetailGiftCellItemView(context);
        }

        @Override
        protected void bindItemView(View view, int position, GiftBean item) {
            DetailGiftCellItemView cellView = (DetailGiftCellItemView) view;
            // Clamps selectedPos to the last index, so a shorter list after replaceAll cannot
            // leave it past the end; -1 stays -1.
            this.selectedPos = Math.min(this.selectedPos, this.getCount() - 1);
            // The stored selection is reapplied when its cell is bound, before the cell shows its
            // gift.
            if (this.selectedPos == position) {
                selectGift(cellView, (GiftBean) this.getItem(position));
            }
            cellView.bindGift(item, SendGiftActivity.this.repeatSend);
        }

        /**
         * Gifts are compared by reference, and selecting the same one again does nothing.
         * Otherwise the previous cell is unmarked, the new one is marked, and giveButton is
         * enabled.
         */
        private void selectGift(DetailGiftCellItemView newItem, GiftBean gift) {
            if (SendGiftActivity.this.selectedGift == gift) {
                return;
            }
            if (selectedView != null) {
                selectedView.setSelectedState(false);
            }
            selectedView = newItem;
            selectedView.setSelectedState(true);
            selectedGift = gift;
            giveButton.setEnabled(true);
        }
    }
}
