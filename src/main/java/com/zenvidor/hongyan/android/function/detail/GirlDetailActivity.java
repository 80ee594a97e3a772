/*
 * Shows the detail screen for one girl whose id arrives as the "girl_detail_id" intent extra.
 * onCreate and onNewIntent read that id and reset paging state. initView then looks up the views,
 * wires the shared click listeners and callback objects, and either fires the info and honey-top
 * requests or shows the no-network layout. Results come back through the callback objects held in
 * fields and through events handled by the onEventMainThread overloads, with the detail bean read
 * from the GirlDetailCache singleton. Album pages are requested one at a time by loadNextPage
 * until totalPage is passed, and then buildHeadVideoList leads to setupPager, which builds the
 * profile and album tabs; bindGirlData, loadNextPage, requestBlockState and showErrorDialog are
 * not called inside this class.
 */
package com.zenvidor.hongyan.android.function.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.audioplay.AudioPlayer;
import com.zenvidor.hongyan.android.common.ThrottledClickListener;
import com.zenvidor.hongyan.android.component.PagerSlidingTabStrip;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.buy.BuyPayHelper;
import com.zenvidor.hongyan.android.function.buy.BuyPlaceholder;
import com.zenvidor.hongyan.android.function.buy.BuySuccessPresenter;
import com.zenvidor.hongyan.android.function.common.CommonDialog;
import com.zenvidor.hongyan.android.function.detail.bean.GirlDetailBean;
import com.zenvidor.hongyan.android.function.detail.bean.HeadVideoUrlBean;
import com.zenvidor.hongyan.android.function.detail.bean.StateHolder;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.function.detail.request.BeautySpaceHoneyTopRequest;
import com.zenvidor.hongyan.android.function.detail.request.BeautySpaceInfoRequest;
import com.zenvidor.hongyan.android.function.detail.request.BeautySpacePhotoRequest;
import com.zenvidor.hongyan.android.function.detail.request.GirlDetailCache;
import com.zenvidor.hongyan.android.function.gift.GiftBean;
import com.zenvidor.hongyan.android.function.live.view.HotTagFlowLayout;
import com.zenvidor.hongyan.android.function.message.bean.EnabledBean;
import com.zenvidor.hongyan.android.function.message.view.MorePopupWindow;
import com.zenvidor.hongyan.android.function.message.view.ShutUpDialog;
import com.zenvidor.hongyan.android.function.message.view.VoiceOrVideoCallDialog;
import com.zenvidor.hongyan.android.function.mine.adapter.GirlPhotoAdapter;
import com.zenvidor.hongyan.android.function.mine.view.GridSpacingDecoration;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.utils.ScreenUtils;
import com.zenvidor.hongyan.android.utils.NetworkUtils2;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.LockableScrollView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 美女空间
 */
public class GirlDetailActivity extends SystemBarTintActivity implements LockableScrollView.OnScrollChangedListener {

    /**
     * Static, so it outlives this activity instance and holds whichever nickname bindGirlData set
     * last, until another call overwrites it.
     */
    public static String currentNickname;
    private SimpleActionBar actionBar;
    private ImageView avatarView;
    private FrameLayout callButtonLayout;
    private ThrottledClickListener clickListener;
    private View.OnClickListener menuClickListener;
    private RelativeLayout noNetworkRefreshLayout;
    private ViewPager contentPager;
    private Context context;
    private LinearLayout imTalkLayout;
    private LinearLayout watchLayout;
    private TextView contributionTitleView;
    private TextView relationCountView;
    private TextView nicknameView;
    private TextView pickRateView;
    private TextView titleView;
    private TextView videoPriceView, voicePriceView, messagePriceView;
    private TextView vipVideoPriceView, vipVoicePriceView, vipMessagePriceView;
    private TextView signatureView;
    private TextView idView;
    TextView followButton;
    private LinearLayout chatPriceLayout, chatPriceLayoutAlt;
    private PagerSlidingTabStrip tabStrip;
    private TabPagerAdapter pagerAdapter;
    private LinearLayout relationLayout;
    RelativeLayout detailLayout;
    private String TAG = GirlDetailActivity.class.getSimpleName();
    BaseRequest.ResponseListener<JSONObject> detailCallback;
    private BaseRequest.ResponseListener<JSONObject> honeyTopCallback;
    private BaseRequest.ResponseListener<GirlBean> girlCallback;
    MorePopupWindow morePopupWindow;
    private LockableScrollView scrollView;
    private ShutUpDialog shutUpDialog;
    private VoiceOrVideoCallDialog voiceOrVideoCallDialog;
    private long startTime = 0;
    private int scrollY;

    //分页
    int pageIndex = 1;
    /**
     * Every album page request asks for this many items.
     */
    static int PAGE_SIZE = 16;
    GirlDetailBean girlDetail;
    GirlDetailCache detailManager;
    /**
     * Set from the bean's is_others_in_myblacklist flag and flipped later by state events with
     * count 12.
     */
    boolean blacklisted = false;
    /**
     * The pager's tab count and titles come from this array; the TabPagerAdapter constructor may
     * replace it with a profile-only array, which then stays in place for the life of this
     * instance.
     */
    private int[] tabTitleIds = {R.string.profile, R.string.album};
    /**
     * setupPager selects this page each time the pager is rebuilt.
     */
    int currentTab = 0;
    String girlId;
    /**
     * Seeded from the bean's attention count, then moved up or down by one for each EnabledBean
     * event.
     */
    private int attentionNum;
    private static final int[] FOLLOW_ICONS = new int[]{R.drawable.ic_detail_follow, R.drawable.ic_detail_followed};
    private static final int[] LABEL_COLORS = {
            R.color.girl_label_one, R.color.girl_label_two, R.color.girl_label_three};
    private static final int[] CROWN_ICONS = new int[]{
            R.drawable.crown1_icon, R.drawable.crown2_icon, R.drawable.crown3_icon
    };
    private static final int[] TAG_BACKGROUNDS = {R.drawable.bg_label_tag_first,
            R.drawable.bg_label_tag_sec, R.drawable.bg_label_tag_third, R.drawable.bg_label_tag_fourth};
    View loadingView;
    View noNetworkLayout;

    /**
     * The listeners are built here, before onCreate, so they already exist when bindClickListeners
     * attaches them inside initView.
     */
    public GirlDetailActivity() {
        clickListener = new GirlDetailClickListener(this);
        menuClickListener = new PopupClickListener(this);
    }

    /**
     * 初始化
     */
    @SuppressLint("WrongViewCast")
    private void initView() {
        // Runs from both onCreate and onNewIntent after setContentView, so every view lookup binds
        // the freshly inflated layout and a new call dialog replaces any earlier one.
        voiceOrVideoCallDialog = new VoiceOrVideoCallDialog(this);
        detailLayout = (RelativeLayout) findViewById(R.id.rl_beauty_detail_layout);
        actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle("");
        actionBar.setBackIcon(getResources().getDrawable(R.drawable.ic_back_arrow));
        actionBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        actionBar.setMenuIcon(R.drawable.ic_more_hor_black, R.id.menu_more);
        actionBar.setOnMenuItemClickListener(menuClickListener);
        avatarView = (ImageView) findViewById(R.id.ivAvatar);
        contributionTitleView = (TextView) findViewById(R.id.tv_gongxian_title);
        relationCountView = (TextView) findViewById(R.id.tv_detail_relation_user_count);
        imTalkLayout = (LinearLayout) findViewById(R.id.ll_im_talk);
        watchLayout = (LinearLayout) findViewById(R.id.ll_watch);
        noNetworkLayout = findViewById(R.id.ll_no_network_layout);
        noNetworkRefreshLayout = (RelativeLayout) findViewById(R.id.rl_no_network_refresh);
        loadingView = findViewById(R.id.loadding);
        scrollView = (LockableScrollView) findViewById(R.id.mScrollView);
        followButton = (TextView) findViewById(R.id.tvFollow);
        pickRateView = (TextView) findViewById(R.id.tv_pick_rate);
        titleView = (TextView) findViewById(R.id.tvTitle);
        nicknameView = (TextView) findViewById(R.id.tvNickname);
        idView = (TextView) findViewById(R.id.tvID);
        signatureView = (TextView) findViewById(R.id.tvSignature);
        relationLayout = (LinearLayout) findViewById(R.id.ll_relation);
        videoPriceView = (TextView) findViewById(R.id.tv_video_price);
        voicePriceView = (TextView) findViewById(R.id.tv_voice_price);
        messagePriceView = (TextView) findViewById(R.id.tv_message_price);
        vipVideoPriceView = (TextView) findViewById(R.id.tv_vip_video_price);
        vipVoicePriceView = (TextView) findViewById(R.id.tv_vip_voice_price);
        vipMessagePriceView = (TextView) findViewById(R.id.tv_vip_message_price);
        callButtonLayout = (FrameLayout) findViewById(R.id.flCall);
        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.pstsBottomContent);
        contentPager = (ViewPager) findViewById(R.id.vpBottomContent);
        chatPriceLayout = (LinearLayout) findViewById(R.id.llChatPrice);
        chatPriceLayoutAlt = (LinearLayout) findViewById(R.id.llChatPrice1);

        // The same isShenheApproved flag also removes the album tab and the in-room row, so all
        // three checks must agree when this rule changes.
        if (AccountManager.getInstance().isShenheApproved()) {
            chatPriceLayout.setVisibility(View.GONE);
            chatPriceLayoutAlt.setVisibility(View.GONE);
            callButtonLayout.setVisibility(View.GONE);
        } else {
            chatPriceLayout.setVisibility(View.VISIBLE);
            chatPriceLayoutAlt.setVisibility(View.VISIBLE);
            callButtonLayout.setVisibility(View.VISIBLE);
        }


        // Callbacks must exist before requestGirlData runs, because the request constructors are
        // handed girlCallback and honeyTopCallback; built later, the requests would receive null
        // listeners.
        bindClickListeners();
        initCallbacks();

        // With no network, no request is sent; the refresh area is bound to clickListener above,
        // giving the user a way to retry.
        if (NetworkUtils2.isNetworkAvailable(getApplicationContext())) {
            requestGirlData();
        } else {
            noNetworkLayout.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定回调
     */
    private void initCallbacks() {
        detailCallback = new VideoListCallback(this);
        honeyTopCallback = new HoneyTopCallback(this);
        girlCallback = new GirlLoadCallback(this);
    }

    /**
     * 请求美女信息和排行榜数据
     */
    final void requestGirlData() {
        // Both requests are sent independently, so their callbacks can arrive in either order.
        new BeautySpaceInfoRequest(girlId, girlCallback).get2();
        new BeautySpaceHoneyTopRequest(girlId, honeyTopCallback).get2();
    }

    /**
     * 绑定美女的头像、title和bottom的数据
     */
    final void bindGirlData() {
        // Nothing is bound while girlDetail or its GirlBean is still null.
        if (girlDetail != null && girlDetail.getmGirlBean() != null) {
            currentNickname = girlDetail.getmGirlBean().getNickname();
            titleView.setText(currentNickname);
            nicknameView.setText(currentNickname);
            idView.setText("ID：" + girlId);
            String signatureText = girlDetail.getmGirlBean().getText_introduction();
            if (TextUtils.isEmpty(signatureText)) {
                signatureView.setText(R.string.no_introduction);
            } else {
                signatureView.setText(signatureText);
            }
            // Square avatar as wide as the screen minus 32dp; on a 1080px-wide screen at density 3
            // that is 1080 - 96 = 984, so 984 by 984.
            int width = ScreenUtils.getScreenSize(GirlDetailActivity.this).first - DensityUtils.dp2px(32);//屏幕宽-头像左右的margin值
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) (avatarView.getLayoutParams());
            layoutParams.width = width;
            layoutParams.height = width;
            ImageLoaderHelper.getInstance().displayImage(girlDetail.getmGirlBean().getBeauty_header(), avatarView);
            // the in-a-room row, as the chat shows it
            boolean inRoom = girlDetail.getmGirlBean().getIn_room() > 0 && !AccountManager.getInstance().isShenheApproved();
            findViewById(R.id.ll_playing).setVisibility(inRoom ? View.VISIBLE : View.GONE);
            // Only the value 1 counts as blacklisted; any other value clears the flag.
            blacklisted = girlDetail.getmGirlBean().getIs_others_in_myblacklist() == 1;
            attentionNum = girlDetail.getmGirlBean().getAttention_num();
            //是否关注了
            if (girlDetail.getmGirlBean().getAttention() == 1) {
                // An attention value of 1 shows the followed text with the button selected; any
                // other value shows the follow text unselected.
                followButton.setText(R.string.str_add_attented);
                followButton.setSelected(true);
            } else {
                followButton.setText(R.string.str_add_attention);
                followButton.setSelected(false);
            }

            String pickRateTxt = girlDetail.getmGirlBean().getCall_probability();
            pickRateView.setText(pickRateTxt);
            // Each VIP row is first shown only when its text is non-empty.
            String vipTxt = girlDetail.getmGirlBean().getPrice_info().getText_gold_vip();
            if (!TextUtils.isEmpty(vipTxt)) {
                vipMessagePriceView.setVisibility(View.VISIBLE);
                vipMessagePriceView.setText(vipTxt);
            } else {
                vipMessagePriceView.setVisibility(View.GONE);
            }
            vipTxt = girlDetail.getmGirlBean().getPrice_info().getVoice_gold_vip();
            if (!TextUtils.isEmpty(vipTxt)) {
                vipVoicePriceView.setVisibility(View.VISIBLE);
                vipVoicePriceView.setText(vipTxt);
            } else {
                vipVoicePriceView.setVisibility(View.GONE);
            }
            vipTxt = girlDetail.getmGirlBean().getPrice_info().getVideo_gold_vip();
            if (!TextUtils.isEmpty(vipTxt)) {
                vipVideoPriceView.setVisibility(View.VISIBLE);
                vipVideoPriceView.setText(vipTxt);
            } else {
                vipVideoPriceView.setVisibility(View.GONE);
            }
            // Both branches set the VIP row visibility again, so the final state depends only on
            // isVip: VIP accounts see the VIP prices in the main price views, and other accounts
            // see all three VIP rows next to the regular prices.
            if (AccountManager.getInstance().getAccountInfo().isVip()) {
                vipMessagePriceView.setVisibility(View.GONE);
                vipVoicePriceView.setVisibility(View.GONE);
                vipVideoPriceView.setVisibility(View.GONE);
                videoPriceView.setText(girlDetail.getmGirlBean().getPrice_info().getVideo_gold_vip() + "");
                voicePriceView.setText(girlDetail.getmGirlBean().getPrice_info().getVoice_gold_vip() + "");
                messagePriceView.setText(girlDetail.getmGirlBean().getPrice_info().getText_gold_vip() + "");
            } else {
                vipMessagePriceView.setVisibility(View.VISIBLE);
                vipVoicePriceView.setVisibility(View.VISIBLE);
                vipVideoPriceView.setVisibility(View.VISIBLE);
                messagePriceView.setText(girlDetail.getmGirlBean().getPrice_info().getText_gold());
                voicePriceView.setText(girlDetail.getmGirlBean().getPrice_info().getVoice_gold());
                videoPriceView.setText(girlDetail.getmGirlBean().getPrice_info().getVideo_gold());
            }
        }
    }

    /**
     * 绑定监听
     */
    private void bindClickListeners() {
        // All eight views share one clickListener; rl_charisma, iv_relation and ll_playing are
        // looked up by id here instead of being kept in fields.
        imTalkLayout.setOnClickListener(clickListener);
        watchLayout.setOnClickListener(clickListener);
        noNetworkRefreshLayout.setOnClickListener(clickListener);
        avatarView.setOnClickListener(clickListener);
        followButton.setOnClickListener(clickListener);
        findViewById(R.id.rl_charisma).setOnClickListener(clickListener);
        findViewById(R.id.iv_relation).setOnClickListener(clickListener);
        findViewById(R.id.ll_playing).setOnClickListener(clickListener);
    }

    @Override
    public void finish() {
        // After the normal finish, the shared GirlDetailCache this screen reads from is cleared,
        // and the dialog references are dropped.
        super.finish();
        if (detailManager != null) {
            detailManager.clear();
        }
        if (null != shutUpDialog) {
            shutUpDialog = null;
        }
        if (voiceOrVideoCallDialog != null) {
            voiceOrVideoCallDialog = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is added, so this
        // call comes before setContentView.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        startTime = System.currentTimeMillis();
        setLightStatusBarMode(false);
        setContentView(R.layout.activity_beauty_detail);
        context = this;
        // Null when the intent has no such extra; start() is the shown way to put it there.
        girlId = getIntent().getStringExtra("girl_detail_id");
        detailManager = GirlDetailCache.getInstance();
        // Any detail left in the shared cache from an earlier screen is dropped before the new
        // requests run.
        if (detailManager.getDetail() != null) {
            detailManager.setDetail(null);
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the shared AudioPlayer and unregisters from the application event bus, which ends
        // delivery to the onEventMainThread overloads.
        AudioPlayer.getInstance().stop();
        sfApplication.unregisterEventBus(this);
    }

    /**
     * Every state event hides the loading view and reloads girlDetail from the cache, even for
     * counts the switch does not handle.
     */
    public void onEventMainThread(StateHolder stateHolder) {
        loadingView.setVisibility(View.GONE);
        girlDetail = GirlDetailCache.getInstance().getDetail();
        switch (stateHolder.count) {
            case 8:  //举报成功
                // The toast appears only when enabled is false.
                if (!stateHolder.enabled) {
                    ToastUtils.showToast(getString(R.string.str_report_success));
                }
                break;
            case 12: //拉黑状态变更
                // Equivalent to blacklisted = !enabled.
                if (stateHolder.enabled) {
                    blacklisted = false;
                } else {
                    blacklisted = true;
                }
                break;
            case 11:  //重新加载相册
                // Restarts album paging: the old list is cleared so new pages do not pile onto it,
                // page 1 is posted, and pageIndex is left at 2 for loadNextPage.
                if (!stateHolder.enabled) {
                    pageIndex = 1;
                    if (girlDetail != null && girlDetail.getmHeadVideoUrlBeans() != null) {
                        girlDetail.getmHeadVideoUrlBeans().clear();
                    }
                    new BeautySpacePhotoRequest(girlId, PAGE_SIZE, pageIndex, 0, detailCallback).post();
                    pageIndex++;
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent leaves the current screen as it is.
        if (intent == null) {
            return;
        }
        // setIntent makes getIntent return the new intent, and re-inflating the layout lets
        // initView bind fresh views; unlike onCreate, the cached detail is kept, and only its
        // photo list is cleared.
        setIntent(intent);
        startTime = System.currentTimeMillis();
        setContentView(R.layout.activity_beauty_detail);
        girlId = getIntent().getStringExtra("girl_detail_id");
        detailManager = GirlDetailCache.getInstance();
        pageIndex = 1;

        if (girlDetail != null && girlDetail.getmHeadVideoUrlBeans() != null) {
            girlDetail.getmHeadVideoUrlBeans().clear();
        }
        initView();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 发送关注状态变更事件
     *
     * @param state 是否已关注
     */
    final void postAttentionChanged(boolean state) {
        // The posted EnabledBean is also delivered to this activity's own EnabledBean handler,
        // which adjusts attentionNum.
        EnabledBean cb = new EnabledBean();
        cb.setEnabled(state);
        sfApplication.postEvent(cb);
    }

    /**
     * 分页加载相册，全部加载完后刷新页面
     */
    final void loadNextPage(int totalPage) {
        // With totalPage 3, successive calls post pages 1, 2 and 3, and the fourth call builds the
        // pager; with totalPage 0, the first call builds it at once.
        if (pageIndex <= totalPage) {
            new BeautySpacePhotoRequest(girlId, PAGE_SIZE, pageIndex, 0, detailCallback).post();
            pageIndex++;
        } else {
            girlDetail = GirlDetailCache.getInstance().getDetail();
            buildHeadVideoList(girlDetail);
        }
    }

    final void requestBlockState() {
        // A new AttentionCallback is created for each call.
        new AttentionRequest(new AttentionCallback(this), girlId).get2();
    }

    void buildHeadVideoList(GirlDetailBean detail) {
        List<HeadVideoUrlBean> listPhoto = new ArrayList<>();
        List<HeadVideoUrlBean> listVideoIntroduction = new ArrayList<>();
        List<HeadVideoUrlBean> mDetailList = new ArrayList<>();
        try {
            // Keeps type 0 entries in their order; when nothing qualifies, a placeholder of type
            // -1 is added.
            if (detail != null && detail.getmHeadVideoUrlBeans() != null) {
                for (HeadVideoUrlBean urlBean : detail.getmHeadVideoUrlBeans()) {
                    if (urlBean.getmType() == 0) {
                        listPhoto.add(urlBean);
                    }
                }
                if (listVideoIntroduction.size() > 0) {
                    mDetailList.add(listVideoIntroduction.get(0));
                }
                mDetailList.addAll(listPhoto);
            }
            if (mDetailList.size() == 0) {
                HeadVideoUrlBean emptyUrlBean = new HeadVideoUrlBean(-1); //插入空占位No Data
                mDetailList.add(emptyUrlBean);
            }
        } catch (Exception e) {
        } finally {
            // Runs even if the try block throws, and builds the pager from the girlDetail field
            // rather than the detail parameter.
            setupPager(girlDetail);
        }
    }

    public static void start(Context context, String girlId) {
        Intent intent = new Intent();
        intent.putExtra("girl_detail_id", girlId);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, since Android rejects
        // starting an activity from such a context without it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClass(context, GirlDetailActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onScrollChanged2(LockableScrollView scrollView, int l, int t, int oldl, int oldt) {
        if (t > 0) {
            int currentScrollY = scrollY;
        }
    }

    /**
     * Creates a view for each tab on demand: position 0 inflates and fills the profile, position 1
     * the album. Count and titles are read from the outer tabTitleIds.
     */
    private class TabPagerAdapter extends PagerAdapter implements PagerSlidingTabStrip.TabTypeProvider {

        private Context context;
        private GirlDetailBean detail;

        public TabPagerAdapter(Context context, GirlDetailBean detail) {
            this.context = context;
            this.detail = detail;
            // Shrinking the outer array to profile only makes getCount return 1, so the album page
            // is never built.
            if (AccountManager.getInstance().isShenheApproved()) {
                tabTitleIds = new int[]{R.string.profile};
            }
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Works because instantiateItem returns the page view itself as its key, which
            // isViewFromObject matches by identity.
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return tabTitleIds.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabTitleIds[position]);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater factory = LayoutInflater.from(context);
            View view = null;
            // getCount is at most 2, so only positions 0 and 1 reach this point.
            if (position == 0) {
                view = factory.inflate(R.layout.view_mine_profile, container, false);
                fillProfile(view, detail);
            } else if (1 == position) {
                view = factory.inflate(R.layout.view_mine_album, container, false);
                fillAlbum(view, detail);
            }
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getTabType(int position) {
            // Every tab reports type -1.
            return -1;
        }
    }

    private void setupPager(GirlDetailBean detail) {
        // Each call installs a new adapter, so both tabs are inflated again from detail.
        pagerAdapter = new TabPagerAdapter(this, detail);
        contentPager.setAdapter(pagerAdapter);
        tabStrip.setViewPager(contentPager);
        contentPager.setCurrentItem(currentTab);
        contentPager.addOnPageChangeListener(new PageChangeListener(this));
    }

    public void onEventMainThread(GiftBean giftBean) {
        // Resets album paging and sends the same pair of requests as requestGirlData.
        pageIndex = 1;
        if (girlDetail.getmHeadVideoUrlBeans() != null) {
            girlDetail.getmHeadVideoUrlBeans().clear();
        }
        new BeautySpaceInfoRequest(girlId, girlCallback).get2();
        new BeautySpaceHoneyTopRequest(girlId, honeyTopCallback).get2();
    }

    private void fillTagLayout(HotTagFlowLayout layout, List<String> list) {
        layout.setAdapter(new GirlTagAdapter(this, list));
    }

    void showErrorDialog(RequestError error) {
        // Code 200 opens a dialog that cannot be cancelled or dismissed with back, whose only
        // button uses CloseClickListener; code 201 shows a toast and closes; any other code shows
        // the no-network layout.
        if (error.getCode() == 200) { //账号被封

            CommonDialog dialog = new CommonDialog(this);
            dialog.setDescription(getString(R.string.str_fenhao_tip));
            dialog.hideTitle();
            dialog.hideCancelButton();
            dialog.blockBackKey();
            dialog.setOkText(getString(R.string.str_ikown));
            dialog.setCancelable(false);
            dialog.setOkListener(new CloseClickListener(this));
            dialog.show();
        } else if (error.getCode() == 201) {  //无效用户
            ToastUtils.showToastRes(R.string.str_girldetail_invalidaccount);
            finish();
        } else {  //其它原因
            noNetworkLayout.setVisibility(View.VISIBLE);
        }
    }

    private void fillProfile(View v, GirlDetailBean detail) {
        GirlBean girlBean = detail.getmGirlBean();
        TextView ageView = (TextView) v.findViewById(R.id.tvAge);
        // Age and height are formatted through placeholder strings; constellation and job keep the
        // layout's default text when their values are empty.
        ageView.setText(getString(R.string.age_placeholder, girlBean.getAge() + ""));
        TextView constellationView = (TextView) v.findViewById(R.id.tvConstellation);
        if (!TextUtils.isEmpty(girlBean.getStar())) {
            constellationView.setText(girlBean.getStar());
        }

        TextView heightView = (TextView) v.findViewById(R.id.tvHeight);
        heightView.setText(getString(R.string.height_placeholder, girlBean.getHeight() + ""));
        TextView jobView = (TextView) v.findViewById(R.id.tvCareer);
        if (!TextUtils.isEmpty(girlBean.getJob())) {
            jobView.setText(girlBean.getJob());
        }
        TextView noEvaluationView = (TextView) v.findViewById(R.id.tvNoEvaluation);
        HotTagFlowLayout tagLayout = (HotTagFlowLayout) v.findViewById(R.id.htflTalk);
        HotTagFlowLayout hotLayout = (HotTagFlowLayout) v.findViewById(R.id.htflLike);
        List<String> talkList = girlBean.getTalk_label();
        List<String> interestingList = girlBean.getSpecial_label();
        // The no-evaluation text shows only when both lists are null or empty; otherwise each
        // non-null list gets an adapter, even if it is empty.
        if ((talkList == null || talkList.isEmpty()) && (interestingList == null
                || interestingList.isEmpty())) {
            noEvaluationView.setVisibility(View.VISIBLE);
        } else {
            noEvaluationView.setVisibility(View.GONE);
            if (talkList != null) {
                fillTagLayout(tagLayout, talkList);
            }

            if (interestingList != null) {
                fillTagLayout(hotLayout, interestingList);
            }
        }
    }

    private void fillAlbum(View v, GirlDetailBean detail) {
        RecyclerView rvAlbum = v.findViewById(R.id.rvAlbum);
        TextView noDataView = v.findViewById(R.id.tvNoData);
        // Only a null list shows the no-data text; an empty list hides it and leaves an empty
        // four-column grid.
        if (detail.getmHeadVideoUrlBeans() != null){
            noDataView.setVisibility(View.GONE);
            GirlPhotoAdapter adapter = new GirlPhotoAdapter(this, detail.getmHeadVideoUrlBeans());
            rvAlbum.setAdapter(adapter);
            rvAlbum.setLayoutManager(new GridLayoutManager(this, 4));
            //间距
            rvAlbum.addItemDecoration(new GridSpacingDecoration(4,4,4));
        } else {
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(EnabledBean cb) {
        // The attention flag is written back into the cached GirlBean, so the next bindGirlData
        // call shows the new follow state; followButton itself is not touched here.
        if (!cb.isEnabled()) {
            attentionNum--;
            girlDetail.getmGirlBean().setAttention(0);
        } else {
            attentionNum++;
            girlDetail.getmGirlBean().setAttention(1);
        }
    }


    public void onEventMainThread(BuyPlaceholder buyPlaceholder) {
        // Any other value of BuyPayHelper.sScene leaves this event ignored.
        if (BuyPayHelper.sScene == 31) {
            BuySuccessPresenter.getInstance().showBuySuccessDialog3(GirlDetailActivity.this, 1);
        }
    }

}
