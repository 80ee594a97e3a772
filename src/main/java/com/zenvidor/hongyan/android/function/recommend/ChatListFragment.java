/*
 * Shows a chat list in a pull-to-refresh layout with a load-more RecyclerView. One lazily created
 * ChatListRequest, whose results go to ChatListDataCallback, serves the first load, pull refresh,
 * BuyEvent reloads and load-more. loadChats never starts a second load while one is running.
 * Tapping an entry goes through the adapter listener, and startChat starts a call of the chosen
 * type.
 */
package com.zenvidor.hongyan.android.function.recommend;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.buy.BuyEvent;
import com.zenvidor.hongyan.android.function.recommend.view.SpacingItemDecoration;
import com.zenvidor.hongyan.android.function.voip.bean.VoipBean;
import com.zenvidor.hongyan.android.voipcall.VoipCallHelper;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

/**
 * 聊天列表
 */
public class ChatListFragment extends BaseFragment {

    /**
     * 根 View
     */
    private View rootView;

    /**
     * 刷新控件
     */
    CustomPtrFrameLayout refreshLayout;

    /**
     * 列表控件
     */
    com.zenvidor.hongyan.android.view.LoadMoreRecyclerView recyclerView;

    /**
     * Found in initViews after the first load has started. Its click goes to
     * ChatListClickListener.
     */
    private RelativeLayout loadingLayout;

    /**
     * Data loader.
     */
    com.zenvidor.hongyan.android.function.recommend.girl.request.ChatListRequest chatLoader;

    /**
     * Adapter.
     */
    com.zenvidor.hongyan.android.function.recommend.girl.adapter.ChatListAdapter adapter;

    /**
     * List controllers.
     */
    private com.zenvidor.hongyan.android.function.recommend.girl.adapter.ChatListAdapter.ChatListListener adapterListener = new ChatListItemListener(this);



    /**
     * 初始化 刷新模块
     */
    private void initRefresh(){
        // Pull gestures are handled by ChatListRefreshListener.
        refreshLayout.setPtrHandler(new com.zenvidor.hongyan.android.function.recommend.ChatListRefreshListener(this));
    }

    /**
     * 初始化 界面数据
     */
    private void initViews() {
        /** 初始化 刷新模块 */
        refreshLayout = (CustomPtrFrameLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // The header is set up before the layout is shown further down.
        refreshLayout.setupHeader(true);

        recyclerView = (LoadMoreRecyclerView) rootView.findViewById(R.id.recylerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new com.zenvidor.hongyan.android.function.recommend.girl.adapter.ChatListAdapter();
        adapter.setClickListener(adapterListener);
        recyclerView.setAdapter(adapter);
        recyclerView.setOnLoadMoreListener(new com.zenvidor.hongyan.android.function.recommend.ChatListLoadMoreListener(this));
        // A divider decoration whose height comes from the chatlist_item_line dimension, drawn in
        // light grey.
        recyclerView.addItemDecoration(new SpacingItemDecoration(
                1,
                ResourceUtils.getDimensionPixels(R.dimen.chatlist_item_line),
                Color.parseColor("#EEEEEE")
        ));
        initRefresh();
        refreshLayout.setVisibility(View.VISIBLE);


        /** Load data. */
        loadChats(true);
        loadingLayout = (RelativeLayout) rootView.findViewById(R.id.loading_rl);
        loadingLayout.setOnClickListener(new ChatListClickListener(this));

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered in onCreate and unregistered in onDestroy, so BuyEvent reloads keep arriving
        // while the view is torn down and rebuilt.
        sfApplication.registerEventBus(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated and set up once, then the same view is returned on later calls.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_chatlist, null);
            initViews();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sfApplication.unregisterEventBus(this);
    }

    // ----------------------- EVENT BUS ----------------------------------

    public void onEventMainThread(BuyEvent event) {
        // A BuyEvent forces a full reload.
        loadChats(true);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    // ----------------------- ACTIONS ------------------------------------

    /**
     * Set to refresh.
     */
    final void setRefreshing(boolean refresh) {
        // The status is applied at once, and ChatListRefreshRunnable is queued on the layout to
        // run 500 ms later.
        this.refreshLayout.setRefreshStatu(refresh);
        this.refreshLayout.postDelayed(new com.zenvidor.hongyan.android.function.recommend.ChatListRefreshRunnable(this), 500);
    }

    /**
     * 加载聊天
     */
    final void loadChats(boolean refresh) {
        /** Create data loader if need. */
        if (this.chatLoader == null) {
            // Created on first use, so pull refresh, BuyEvent and load-more all share this one
            // loader.
            chatLoader = new com.zenvidor.hongyan.android.function.recommend.girl.request.ChatListRequest(new com.zenvidor.hongyan.android.function.recommend.ChatListDataCallback(this));
        }

        /** Load. */
        if (!chatLoader.isLoading()) {
            if (refresh) {
                chatLoader.refresh();
            } else {
                // For load-more, the adapter's load state is set to 1 and createResponseListener
                // is called only when createErrorListener returns true.
                if (chatLoader.createErrorListener()) {
                    adapter.setLoadState(1);
                    chatLoader.createResponseListener();
                }
            }
        }
    }

    /**
     * 开始一个 聊天
     */
    final void startChat(String uid, boolean isGroup) {
        // Chat type is 1 for a group and 0 otherwise. Source 3 and scene 37 are fixed for calls
        // started from this list.
        VoipBean bean = new VoipBean();
        bean.setTarget_uid(uid);
        if (isGroup) {
            bean.setChat_type(1);
        } else {
            bean.setChat_type(0);
        }
        bean.setSource(3);
        VoipCallHelper.startCallWithScene(getActivity(), bean, 37);
    }
}
