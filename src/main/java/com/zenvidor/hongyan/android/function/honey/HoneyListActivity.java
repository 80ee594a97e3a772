/*
 * Lists the users ranked by intimacy with one girl, under a header row that shows her. onCreate
 * reads the GirlBean extra and the screen width, builds the views and the adapter, then loadData
 * creates a HoneyListLoader whose HoneyListCallback feeds results to showData and finishRefresh.
 * Pull-to-refresh, load-more and the no-network retry all act through the loader field; the
 * refresh and load-more handlers skip their call while it is null. Several fields are
 * package-private because the small listener classes in this package read them directly.
 */
package com.zenvidor.hongyan.android.function.honey;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.bean.HoneyUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.List;

public class HoneyListActivity extends SystemBarTintActivity {
    private LoadMoreRecyclerView recyclerView;
    private HoneyListAdapter adapter;
    private LinearLayoutManager layoutManager;

    CustomPtrFrameLayout refreshLayout;
    private View noDataLayout;
    View noNetworkLayout;
    private RelativeLayout noNetworkRefresh;
    ProgressBar loadingView;

    /**
     * Uid of the girl, read from the GirlBean; the loader queries by it and the header click opens
     * her detail page.
     */
    String beautyUid;
    /**
     * Each loadData replaces this with a new loader, and the refresh and load-more handlers then
     * work on the new one.
     */
    HoneyListLoader loader;

    private int pageSize = 10;
    private int page = 1;
    private boolean isLoading = false;
    private int screenWidth;
    private GirlBean girlBean;

    private void initView() {
        SimpleActionBar actionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        actionBar.setTitle(R.string.title_gongxianbang);
        actionBar.setOnBackClickListener(new HoneyListBackListener(this));
        recyclerView = (LoadMoreRecyclerView) findViewById(R.id.recylerView);
        refreshLayout = (CustomPtrFrameLayout) findViewById(R.id.swipeRefreshLayout);
        noNetworkLayout = findViewById(R.id.ll_no_network_layout);
        noNetworkRefresh = (RelativeLayout) findViewById(R.id.rl_no_network_refresh);
        loadingView = (ProgressBar) findViewById(R.id.loading);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        adapter = new HoneyListAdapter();
        // The adapter stores this screen width through setUid and uses half of it to cap each
        // row's nickname width. The width has to be measured before this point, which is why
        // onCreate reads the display metrics before initView.
        adapter.setUid(screenWidth);
        recyclerView.setAdapter(adapter);
        noNetworkRefresh.setOnClickListener(new EmptyViewRetryListener(this));
        recyclerView.setOnLoadMoreListener(new LoadMoreListener(this));
        // girlBean has to be set before the first bind because the header row reads the girl's
        // avatar, frame, nickname and gold from it.
        adapter.setGirlBean(girlBean);
        addHeader(recyclerView);
        noDataLayout = findViewById(R.id.layout_nodata);
        initRefresh();
    }

    final void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        // The callback is given the adapter as its list callback and no SwipeRefreshLayout; the
        // pull header is closed through finishRefresh instead.
        loader = new HoneyListLoader(this, beautyUid, new HoneyListCallback(this, adapter, null));
        recyclerView.initScrollObserver();
        loader.refresh();
    }

    private void initRefresh() {
        refreshLayout.setPtrHandler(new HoneyListRefreshHandler(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_honey_list);
        // The "girlbean" extra is required: start puts it there, and its beauty uid is read from
        // it at once.
        girlBean = (GirlBean) getIntent().getSerializableExtra("girlbean");
        beautyUid = girlBean.getBeauty_uid();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        initView();
        loadData();
    }



    /**
     * Shows the refresh result on the pull header, then ends the refresh 300 ms later through
     * RefreshStopTask, so the status has a moment on screen before the header closes.
     */
    final void finishRefresh(boolean isSuccess) {
        refreshLayout.setRefreshStatu(isSuccess);
        refreshLayout.postDelayed(new RefreshStopTask(this), 300);
    }

    public static void start(Context context, GirlBean bean) {
        Intent intent = new Intent(context, HoneyListActivity.class);
        intent.putExtra("girlbean", bean);
        context.startActivity(intent);
    }

    private void addHeader(LoadMoreRecyclerView recyclerView) {
       View headerView = LayoutInflater.from(this).inflate(R.layout.layout_gongxianbang_header, recyclerView, false);
        headerView.setOnClickListener(new HeaderClickListener(this));
        adapter.setHeaderView(headerView);
    }

    /**
     * Handles refresh results, appended pages and errors alike. It always hides the spinner and
     * passes the list to the adapter, whose getItemCount treats a null list as empty.
     */
    void showData(List<HoneyUserBean> list, boolean isSuccess) {
        // Returns early for calls that arrive before initView has created the adapter.
        if (adapter == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        adapter.onItems(list);
        if (isSuccess) {
            // An empty successful result shows the no-data view, and its tip text differs between
            // normal-role accounts and others.
            if (list.size() < 1) {
                noDataLayout.setVisibility(View.VISIBLE);
                TextView mTipGif = (TextView) noDataLayout.findViewById(R.id.tv_nodata_tag);
                if (AccountManager.getInstance().isNormalRole()) {
                    mTipGif.setText(R.string.str_meilizhi_nodata_tag);
                }else {
                    mTipGif.setText(R.string.title_beauty_meilizhi_nodata);
                }
            } else {
                noDataLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure the no-network view appears, with its retry click going through
            // EmptyViewRetryListener, and page is reset to 1.
            noNetworkLayout.setVisibility(View.VISIBLE);
            page = 1;
        }
    }
}
