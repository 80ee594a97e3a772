/*
 * Builds the top part of the recommendation screen: a ticker that scrolls broadcast messages one
 * after another, and a horizontal list of profiles. Construction inflates the layout, wires the
 * ticker's scroll-end callback and starts both requests. BroadcastListCallback fills
 * broadcastMsgs, showNextMessage consumes it from the front, and NextMessageListener calls
 * showNextMessage after each pass. The idle and firstLoad flags shared with the callback decide
 * whether new data must start the ticker itself.
 */
package com.zenvidor.hongyan.android.function.recommend.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.VideoAuthAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.request.ChatroomHeadlineRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.request.VideoAuthGirlRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.CommonSlideOffRelativeLayout;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

import java.util.List;

public class RecommendationTopPartView extends CommonSlideOffRelativeLayout {

    private ScrollForeverTextView scrollText;

    RecyclerView girlList;

    private RelativeLayout msgContent;
    private View msgLayout;
    TextView titleView;
    private int viewWidth = 0;
    VideoAuthAdapter girlAdapter;
    private VideoAuthGirlRequest girlLoader;
    VideoAuthAdapter.OnItemClickListener itemClickListener = new GirlItemClickListener(this);

    public RecommendationTopPartView(Context context) {
        super(context);
        initView(context);
    }

    public RecommendationTopPartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RecommendationTopPartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // The message area's width is read on each focus change until it is non-zero, then kept,
        // so later focus changes give the ticker the same maximum and minimum width.
        if (viewWidth == 0) {
            viewWidth = msgContent.getWidth();
        }
        scrollText.setMaxViewWidth(viewWidth);
        scrollText.setMinWidth(viewWidth);
        scrollText.setScrollSpeed(3);
    }

    /**
     * 消息相关
     */
    List<BroadcastMsg> broadcastMsgs;
    private ChatroomHeadlineRequest broadcastLoader;
    long lastBroadcastTime = 0;

    private void fetchBroadcasts() {
        // Fetches are throttled to one per 3 * 60 * 1000 = 180000 ms after the last non-null
        // result; a call 100000 ms later returns at once, while the initial lastBroadcastTime of 0
        // always lets the first call through.
        if ((System.currentTimeMillis() - lastBroadcastTime < 3 * 60 * 1000)) {
            return;
        }
        if (broadcastLoader == null) {
            broadcastLoader = new ChatroomHeadlineRequest(new BroadcastListCallback(this));
        }

        if (!broadcastLoader.isLoading()) {
            broadcastLoader.execute();
        }
    }

    boolean firstLoad = true;
    boolean idle = true;//判断消息缓存队列是否为空，如果不为空，则不能马上播放消息

    /**
     * 显示一条未读消息，刷新消息面板
     */
    final void showNextMessage() {
        if (broadcastMsgs != null && broadcastMsgs.size() > 0) {
            // The refetch fires when exactly five messages remain before this removal; it is still
            // subject to the three-minute throttle, and a returned list replaces the queue rather
            // than being appended.
            if (broadcastMsgs.size() == 5) {
                refreshBroadcasts();//剩余5条时，重新拉取消息
            }

            boolean repeat = false;
            BroadcastMsg current = broadcastMsgs.remove(0);
            // A message whose ext style is 1 gets the repeat background; any other style, or no
            // ext, gets the plain one.
            if (current.getExt() != null && current.getExt().getStyle() == 1) {
                repeat = true;
            }

            // Background and height change only when the style differs from the previous message,
            // tracked by repeatBackground, so consecutive messages of one style leave the layout
            // alone.
            if (!repeatBackground && repeat) {
                repeatBackground = true;
                ViewGroup.LayoutParams layoutParams = msgLayout.getLayoutParams();
                // WRAP_CONTENT lets the repeat background grow to fit its content.
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgLayout.setBackgroundResource(R.drawable.recommend_msg_bg_repeat);
                msgLayout.setLayoutParams(layoutParams);
            } else if (repeatBackground && !repeat) {
                repeatBackground = false;
                ViewGroup.LayoutParams layoutParams = msgLayout.getLayoutParams();
                // Switching back sets a translucent black colour; the same layout params object is
                // reapplied, so the height set to WRAP_CONTENT earlier stays.
                msgLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent_black_fifty_percent));
                msgLayout.setLayoutParams(layoutParams);
            }

            scrollText.setScrollText(Html.fromHtml(current.getContent()));
            scrollText.startScroll();
            // Marking the ticker busy stops BroadcastListCallback from restarting playback
            // mid-scroll.
            idle = false;
        } else {
            idle = true;
        }
    }

    private boolean repeatBackground = false;

    public void refreshBroadcasts() {
        fetchBroadcasts();
    }

    public void loadGirls() {
        // The request is created once and reused like the broadcast loader, but without a time
        // throttle, so each call starts a request unless one is already loading.
        if (girlLoader == null) girlLoader = new VideoAuthGirlRequest(new VideoGirlListCallback(this));

        if (!girlLoader.isLoading()) {
            girlLoader.execute();
        }
    }

    private void initView(Context context) {
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.layout_recommendation_top_part, this, true);

        titleView = (TextView) findViewById(R.id.sprzyh_tv);

        msgLayout = findViewById(R.id.msg_layout);
        msgContent = (RelativeLayout) findViewById(R.id.msg_content);
        scrollText = (ScrollForeverTextView) findViewById(R.id.msg_text);
        scrollText.setOnScrollEndListener(new NextMessageListener(this));
        refreshBroadcasts();

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        girlList = (RecyclerView) findViewById(R.id.recylerView_h);
        girlList.setLayoutManager(layoutManager);
        SpacingItemDecoration decoration = new SpacingItemDecoration(0);
        girlList.addItemDecoration(decoration);
        // The adapter starts without data and is attached to the RecyclerView only by
        // VideoGirlListCallback after a non-empty result.
        girlAdapter = new VideoAuthAdapter(context, null);
        girlAdapter.setOnItemClickListener(itemClickListener);
        loadGirls();
    }
}
