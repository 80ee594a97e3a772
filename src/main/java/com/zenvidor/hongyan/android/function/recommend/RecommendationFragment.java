/*
 * Shows a two-column grid of items from the shared BeautyListManager, with pull-to-refresh,
 * load-more and a scrolling headline banner. The fragment is registered as the manager's listener
 * while its view exists. onSuccess and onError update the adapter's load state and post a delayed
 * refresh runnable. Headlines come through ChatroomHeadlineRequest, at most once per
 * headlineIntervalMs, and early calls are deferred on handler. showNextHeadline takes queued
 * messages one at a time, switches the banner between tall and normal styles, and asks for more
 * when five remain or the queue runs empty. No headline request is made while the isShenheApproved
 * check is true.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.adapter.BeautyAdapter;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BroadcastMsg;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.RecomdAskAdapterNotifyChangeEvent;
import com.zenvidor.hongyan.android.function.recommend.girl.request.ChatroomHeadlineRequest;
import com.zenvidor.hongyan.android.log.AppLogger;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.ScrollForeverTextView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * 美女列表的 fragment
 */
public class RecommendationFragment extends BaseFragment implements BeautyListManager.BeautyListListener {
    private View rootView;
    private RelativeLayout loadingView;
    private LoadMoreRecyclerView recyclerView;
    private BeautyAdapter.ItemClickListener adapterListener = new GirlItemClickListener(this);
    BeautyAdapter adapter;
    private LinearLayout loadingLayout;
    PtrFrameLayout swipeRefreshLayout;
    private ChatroomHeadlineRequest headlineRequest;
    /**
     * 上次请求头条消息的时间戳
     */
    long lastRequestTime = 0;
    boolean isRefreshEnabled = true;

    View msgLayout;
    private ScrollForeverTextView msgText;
    /* 跑马灯消息 */
    List<BroadcastMsg> broadcastMsgs;
    /* 消息队列是否已空 */
    boolean msgQueueEmpty = true;
    private ImageView hotTweetIcon;
    /**
     * Tracks the banner's current style, so layout params and background change only when the
     * style actually changes.
     */
    private boolean isTallMsg = false;
    /**
     * Normal banner height, read in initViews and restored when leaving the tall style.
     */
    private int msgHeight;

    /**
     * Minimum gap of 60000 ms between headline requests.
     */
    int headlineIntervalMs = 60 * 1000;
    Handler handler = new Handler();
    Runnable headlineRunnable = new RecommendationRunnable(this);

    /**
     * recyclerView 的间距实现
     */
    private class SpacingDecoration extends RecyclerView.ItemDecoration {
        private int itemSpacing;
        private int dividerColor;
        private Paint dividerPaint;

        public SpacingDecoration() {
            itemSpacing = getResources().getDimensionPixelSize(R.dimen.recommend_beautygirl_item_right_v2);
            dividerColor = ResourceUtils.getColor2(R.color.new_index_divider);
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
        }

        /**
         * Grid cells (rl_rbi) get top spacing plus uneven sides: odd layout positions get half
         * spacing on the left and full on the right, even ones the reverse. With a spacing of 20,
         * position 3 gets left 10 and right 20, and position 4 gets left 20 and right 10. Parity
         * counts every row before the cell, header rows included.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            switch (view.getId()) {
                case R.id.rl_rbi:
                    outRect.top = itemSpacing;
                    int position = parent.getChildLayoutPosition(view);
                    if (position % 2 == 1) {
                        outRect.left = itemSpacing / 2;
                        outRect.right = itemSpacing;
                    } else {
                        outRect.left = itemSpacing;
                        outRect.right = itemSpacing / 2;
                    }
                    break;
                case R.id.ll_ver:
                    outRect.top = itemSpacing;
                    break;
                case R.id.ll_week_root:
                    outRect.top = itemSpacing;
                    break;
                case R.id.ll_short_cut:
                    outRect.top = itemSpacing;
                    break;
                // fl_container rows get side margins only, with no top spacing.
                case R.id.fl_container:
                    outRect.left = itemSpacing;
                    outRect.right = itemSpacing;
                    break;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Event-bus registration here is undone in onDestroy.
        sfApplication.registerEventBus(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view and initViews run only once, but the listener is added and the list refreshed
        // on every view creation; onDestroyView removes the listener to balance it.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_recommendation, null);
            initViews();
        }
        BeautyListManager.getInstance().addListener(this);
        loadRecommend(true);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the pending headline runnable along with any other message on this handler.
        handler.removeCallbacksAndMessages(null);
        sfApplication.unregisterEventBus(this);
        if (msgText != null) {
            msgText.setOnScrollEndListener(null);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BeautyListManager.getInstance().removeListener(this);
    }

    public void onEventMainThread(RecomdAskAdapterNotifyChangeEvent event) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSuccess(List<BeautyItemBean> beauties) {
        // The load state set next depends on whether the manager reports more pages.
        loadingLayout.setVisibility(View.GONE);

        adapter.setBeauties(beauties);
        if (BeautyListManager.getInstance().hasMore()) {
            adapter.setLoadState(0);
        } else {
            adapter.setLoadState(3);
        }
        delayedRefresh(true);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        hotTweetIcon = (ImageView) view.findViewById(R.id.iv_hot_tweet);
        hotTweetIcon.setOnClickListener(new HotTweetClickListener(this));
    }

    /**
     * Posts RecommendationRefreshRunnable 300 ms later on the refresh layout's queue.
     */
    private void delayedRefresh(final boolean finishedWithData) {
        swipeRefreshLayout.postDelayed(new RecommendationRefreshRunnable(this), 300);
    }

    final void loadRecommend(boolean isRefresh) {
        // A refresh reloads from the start; a load-more sets the adapter's loading state only when
        // loadMore returns true.
        if (isRefresh) {
            BeautyListManager.getInstance().refresh();
        } else {
            // 加载更多
            if (BeautyListManager.getInstance().loadMore()) {
                adapter.setLoadState(1);
            }
        }
    }

    private void setupRefreshHandler() {
        swipeRefreshLayout.setPtrHandler(new RecommendationPtrHandler(this));
    }

    private void initViews() {
        swipeRefreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.swipeRefreshLayout);

        // Horizontal drags do not start a pull-to-refresh.
        swipeRefreshLayout.disableWhenHorizontalMove(true);

        loadingLayout = (LinearLayout) rootView.findViewById(R.id.loading_layout);
        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recylerView_v);
        loadingView = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        loadingView.setOnClickListener(new NoOpClickListener(this));
        adapter = new BeautyAdapter(RecommendationFragment.this, getActivity());
        adapter.setOnItemClickListener(adapterListener);
        // Two spans per row; GridSpanSizeLookup decides which rows take both spans.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
        recyclerView.addItemDecoration(new SpacingDecoration());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setOnLoadMoreListener(new RecommendLoadMoreListener(this));
        recyclerView.initScrollObserver();
        setupRefreshHandler();
        msgHeight = getResources().getDimensionPixelSize(R.dimen.msg_broadcast_height_v2);
        msgLayout = rootView.findViewById(R.id.msg_layout);
        msgText = (ScrollForeverTextView) rootView.findViewById(R.id.msg_text);
        msgText.setOnScrollEndListener(new ScrollFinishedListener(this));

        // The banner text gets the same fixed width as in RecommendFragment: screen width minus
        // 51dp, used as both min and max.
        int maxWidth = getResources().getDisplayMetrics().widthPixels - DensityUtils.dp2px(51.0F);
        msgText.setMaxViewWidth(maxWidth);
        msgText.setMinWidth(maxWidth);
        // The first headline request is made at view creation, gated the same way as
        // refreshHeadlines.
        if (!AccountManager.getInstance().isShenheApproved()) {
            refreshHeadlines();
        }
    }

    final void requestHeadlines() {
        long now = System.currentTimeMillis();
        long passedTime = now - lastRequestTime;
        // For example, if the last request was 45000 ms ago, 45000 is less than 60000, so the
        // runnable is re-posted for 15000 ms and the method returns. Removing it first means only
        // one deferred request is ever pending.
        if (passedTime < headlineIntervalMs) {
            //间隔未到时延迟请求
            handler.removeCallbacks(headlineRunnable);
            handler.postDelayed(headlineRunnable, headlineIntervalMs - passedTime);
            AppLogger.debug("rfx", "===requestHeadlineData ===" + (headlineIntervalMs - passedTime));
            return;
        }
        // The request object is created lazily and reused, and no new post is made while one is
        // still loading.
        if (headlineRequest == null) {
            headlineRequest = new ChatroomHeadlineRequest(new HeadlineCallback(this));
        }
        if (!headlineRequest.isLoading()) {
            AppLogger.debug("rfx", "===requestHeadlineData get===");
            headlineRequest.post();
        }
    }

    final void showNextHeadline() {
        if (broadcastMsgs != null && broadcastMsgs.size() > 0) {
            // The request starts when exactly five messages are left, before one is taken. A queue
            // of 8 is popped at sizes 8, 7 and 6 without requesting and requests at 5; the
            // interval rule in requestHeadlines still applies.
            if (broadcastMsgs.size() == 5) {
                refreshHeadlines();
            }
            BroadcastMsg msg = broadcastMsgs.remove(0);
            // A message uses the tall style only if it has an ext whose style is 1; otherwise the
            // normal style is used.
            boolean isTallNow = msg.getExt() != null && msg.getExt().getStyle() == 1;

            //切换到高样式
            if (!isTallMsg && isTallNow) {
                isTallMsg = true;
                ViewGroup.LayoutParams params = msgLayout.getLayoutParams();
                // Tall style: the height wraps the content, with a repeating background.
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                msgLayout.setBackgroundResource(R.drawable.recommend_msg_bg_repeat);
                msgLayout.setLayoutParams(params);
                //切换回普通高度
            } else if (isTallMsg && !isTallNow) {
                isTallMsg = false;
                ViewGroup.LayoutParams params = msgLayout.getLayoutParams();
                // Normal style: fixed msgHeight with a half-transparent black background.
                params.height = msgHeight;
                msgLayout.setBackgroundColor(ResourceUtils.getColor2(R.color.transparent_black_fifty_percent));
                msgLayout.setLayoutParams(params);
            }
            msgText.setScrollText(Html.fromHtml(msg.getContent()));
            msgText.startScroll();
            msgQueueEmpty = false;
        } else {
            // An empty queue hides the banner and asks for more headlines, which may be deferred
            // by the interval check.
            msgLayout.setVisibility(View.GONE);
            msgQueueEmpty = true;
            refreshHeadlines();
        }
    }

    @Override
    public void onShow() {
        super.onShow();

    }

    public void refreshHeadlines() {

        // Same gate as initViews, so no headlines are requested while the isShenheApproved check
        // is true.
        if (!AccountManager.getInstance().isShenheApproved()) {
            requestHeadlines();
        }
    }

    @Override
    public void onError(RequestError error) {
        // On failure the delayed refresh runnable is posted and the adapter gets a separate load
        // state.
        delayedRefresh(false);
        adapter.setLoadState(2);
    }

    @Override
    public void onHide() {
        super.onHide();
    }

}
