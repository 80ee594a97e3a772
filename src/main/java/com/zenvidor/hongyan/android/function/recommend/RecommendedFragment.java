/*
 * Shows recommended profiles in a horizontal recycler list, with buttons for video and voice
 * calls, a random call, following and a time-limited hot tweet action. onViewCreated binds the
 * views, sends clicks to onClick and hands the list to helper listeners that get this fragment and
 * use its package-visible fields: the adapter, layout manager, paging state and handler. The
 * current item's position lives in holder. The follow button reads the adapter item at that
 * position, and bindBeauty fills the text fields and fetches the profile detail.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.audioplay.DeskPrefs;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.request.AttentionRequest;
import com.zenvidor.hongyan.android.function.detail.request.BeautySpaceInfoRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.provider.EmptyProvider;
import com.zenvidor.hongyan.android.function.recommend.provider.ShineBeautyProvider;
import com.zenvidor.hongyan.android.function.voip.CallType;
import com.zenvidor.hongyan.android.view.InfoTipsDialog;
import com.zenvidor.hongyan.android.view.VipTipsDialog;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;
import com.renrerel.devkit.recyclerview.Item;

import java.util.Date;

public class RecommendedFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout videoChatLayout;
    private LinearLayout voiceChatLayout;
    private LinearLayout pickLayout;
    private LinearLayout followLayout;
    private ImageView hotTweetIcon;
    private ImageView addIcon;
    private TextView nameText;
    private TextView ageText;
    private TextView desText;
    private TextView followText;
    private TextView followedText;
    private BeautySpaceInfoRequest detailRequest;
    HuaHuoRecyclerView<Item> recyclerView;

    LinearLayoutManager layoutManager;
    /**
     * Paging state (current page, 20 items per page, in-flight flag) that the refresh and
     * load-more listeners read through this fragment.
     */
    int page;
    int pageSize = 20;
    boolean isLoading;
    ShineBeautyProvider beautyAdapter;

    /**
     * Holds the list position the fragment treats as current, together with a scroll offset and a
     * view.
     */
    class PositionHolder {
        int position;
        private float offset;
        private View view;

        public PositionHolder(int position, float offset) {
            this.position = position;
            this.offset = offset;
        }

        public int getPosition() {
            return position;
        }

        public float getOffset() {
            return offset;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public void setOffset(float offset) {
            this.offset = offset;
        }

        public View getView() {
            return view;
        }

        public void setView(View view) {
            this.view = view;
        }
    }



    AccelerateInterpolator interpolator = new AccelerateInterpolator();
    /**
     * Starts at position 1, so a follow click before any update looks up the adapter item at index
     * 1.
     */
    PositionHolder holder = new PositionHolder(1, 0.0F);


    @Override
    public void onClick(View v) {
        BeautyItemBean beautyItemBean;
        switch (v.getId()) {
            case R.id.iv_hot_tweet:
                DeskPrefs prefs = DeskPrefs.open(RecommendedFragment.this.getContext());
                boolean isVip = AccountManager.getInstance().getAccountInfo().isVip();
                long now = new Date().getTime();
                // The last use time is stored in preferences, so the limit still applies after a
                // restart. With no saved value it reads 0, and the gap is the whole current time,
                // which passes the check.
                long lastReqTime = prefs.getLong("hot_tweet", 0L);
                long disTime = now - lastReqTime;
                if (isVip) {
                    // a VIP may use the hot tweet once every 30 seconds
                    if (disTime > 30 * 1000) {
                        // The new time is saved only on success, so a refused attempt does not
                        // restart the wait.
                        prefs.getEditor().putLong("hot_tweet", now).commit();
                        InfoTipsDialog dialog = InfoTipsDialog.show2(RecommendedFragment.this.getContext(), new RecommendedDismissDialogListener(this));
                        dialog.setTitle(getString(R.string.str_hot_tweet_success));
                        dialog.setContent(getString(R.string.str_hot_tweet_success_tips));
                        dialog.show();
                    } else {
                        InfoTipsDialog dialog = InfoTipsDialog.show2(RecommendedFragment.this.getContext(), new RecommendedDismissDialogListenerV2(this));
                        dialog.setTitle(getString(R.string.str_hot_tweet_fail));
                        dialog.setFailIcon();
                        // Seconds left, truncated toward zero: a gap of 12,500 ms gives (30,000 -
                        // 12,500) / 1,000 = 17.
                        dialog.setContent(String.format(getString(R.string.str_hot_tweet_time_left), (int) ((30 * 1000 - disTime) / 1000)));
                        dialog.show();
                    }
                } else {
                    // Non-VIP users get a purchase prompt instead, whatever the elapsed time.
                    VipTipsDialog purchaseDialog = VipTipsDialog.create(RecommendedFragment.this.getContext(), new PurchaseDialogListener2(this));
                    purchaseDialog.setTitleText(getString(R.string.str_hot_tweet_fail));
                    purchaseDialog.setContent(getString(R.string.str_hot_tweet_vip_tips));
                    purchaseDialog.show();
                }
                break;
            case R.id.ll_video_chat:
                VoipCallHelper.launchSingleCall(getActivity(), CallType.VIDEO.getValue());
                break;
            case R.id.ll_voice_chat:
                VoipCallHelper.launchSingleCall(getActivity(), CallType.AUDIO.getValue());
                break;
            case R.id.ll_pick:
                VoipCallHelper.startAudioCall(getActivity());
                break;
            case R.id.ll_follow:
                // Follows or unfollows the item at the held position. The request runs only when
                // that item exists and has girl data, and AttentionToggleCallback gets the bean so
                // it can update the follow state.
                beautyItemBean = beautyAdapter.getItem(holder.getPosition());
                if (beautyItemBean != null && beautyItemBean.getGirlBean() != null) {
                    new AttentionRequest(new AttentionToggleCallback(this, beautyItemBean), String.valueOf(beautyItemBean.getId())).get2();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommended_v2, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops only queued messages whose what is 1 from the fragment's handler.
        handler.removeMessages(1);
    }

    /**
     * Runs on the main looper, so its messages may touch views.
     */
    Handler handler = new RecommendationHandler(this, Looper.getMainLooper());
    RecyclerView.OnScrollListener scrollListener = new RecommendedScrollListener(this);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hotTweetIcon = (ImageView) view.findViewById(R.id.iv_hot_tweet);
        videoChatLayout = (LinearLayout) view.findViewById(R.id.ll_video_chat);
        voiceChatLayout = (LinearLayout) view.findViewById(R.id.ll_voice_chat);
        pickLayout = (LinearLayout) view.findViewById(R.id.ll_pick);
        followLayout = (LinearLayout) view.findViewById(R.id.ll_follow);
        addIcon = (ImageView) view.findViewById(R.id.iv_add);
        nameText = (TextView) view.findViewById(R.id.tv_name);
        followedText = (TextView) view.findViewById(R.id.tv_followed);
        followText = (TextView) view.findViewById(R.id.tv_follow);
        desText = (TextView) view.findViewById(R.id.tv_des);
        ageText = (TextView) view.findViewById(R.id.tv_age);
        pickLayout.setOnClickListener(this);
        videoChatLayout.setOnClickListener(this);
        voiceChatLayout.setOnClickListener(this);
        followLayout.setOnClickListener(this);
        hotTweetIcon.setOnClickListener(this);
        recyclerView = (HuaHuoRecyclerView<Item>) view.findViewById(R.id.recycler);

        // When this account check passes, the video and voice buttons are hidden and the random
        // call button is shown in their place.
        if (AccountManager.getInstance().isShenheApproved()) {
            videoChatLayout.setVisibility(View.GONE);
            voiceChatLayout.setVisibility(View.GONE);
            pickLayout.setVisibility(View.VISIBLE);
        }

        recyclerView.setOnInterceptListener(new RecommendTouchListener(this));
        beautyAdapter = new ShineBeautyProvider();
        // The empty provider is registered next to the profile provider so the list has something
        // to draw when there is no data.
        recyclerView.setProviders(beautyAdapter, new EmptyProvider());
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRequestMore(new RecommendedRefreshListener(this));
        recyclerView.setOnRefresh(new BeautyListLoader(this));
        // Posted so RecommendedLayoutListener runs after the list has been laid out.
        recyclerView.post(new RecommendedLayoutListener(this));
    }

    /**
     * Switches the follow button between its followed and unfollowed look: background, plus icon
     * and the two labels.
     */
    final void setFollowState(boolean follow) {
        if (follow) {
            followLayout.setBackgroundResource(R.drawable.bg_recommend_followed);
            addIcon.setVisibility(View.GONE);
            followText.setVisibility(View.GONE);
            followedText.setVisibility(View.VISIBLE);
        } else {
            addIcon.setVisibility(View.VISIBLE);
            followText.setVisibility(View.VISIBLE);
            followedText.setVisibility(View.GONE);
            followLayout.setBackgroundResource(R.drawable.bg_recommend_follow);
        }
    }

    /**
     * Queues a message with what 2 and a boxed Float 0.1 on the main-looper handler.
     * RecommendationHandler decides what it does.
     */
    final void startAutoScroll() {
        Message msg = Message.obtain();
        msg.what = 2;
        msg.obj = 0.1F;
        handler.sendMessage(msg);
    }

    /**
     * Fills the name and the age/status line for a bean, then starts a detail request whose
     * callback also gets the bean. A null bean changes nothing.
     */
    final void bindBeauty(BeautyItemBean bean) {
        if (null == bean) {
            return;
        }
        int status = bean.getBusy_status();
        String statusStr;
        // Maps busy_status 1, 2 and 3 to chat room, video and voice labels; every other value, 0
        // included, shows as idle.
        switch (status) {
            case 1:
                statusStr = getResources().getString(R.string.play_chat_room);
                break;
            case 2:
                statusStr = getResources().getString(R.string.play_video);
                break;
            case 3:
                statusStr = getResources().getString(R.string.play_voice);
                break;
            default:
                statusStr = getResources().getString(R.string.idle);
                break;
        }
        nameText.setText(bean.getNickname());
        ageText.setText(String.format(getResources().getString(R.string.str_age_tag), bean.getAge(), statusStr));
        desText.setText(bean.getText_introduction());
        // Each call replaces detailRequest with a new request; the one it held before is not
        // cancelled here.
        detailRequest = new BeautySpaceInfoRequest(String.valueOf(bean.getId()), new GirlDetailCallback(this, bean));
        detailRequest.get2();
    }
}
