/*
 * Screen listing BeautyBean items in a BeautyRankAdapter, loaded page by page through
 * BeautyListLoader. A pull goes through HeroismPtrHandler to loader.refresh, and reaching the end
 * of the list goes through HeroismLoadMoreListener to loader.loadSync. BeautyListCallback is given
 * this activity and the adapter. onDestroy nulls the adapter and the loader, and showData and both
 * listeners check for null before using them.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.mine.adapter.BeautyRankAdapter;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.List;

public class HeroismActivity extends SystemBarTintActivity {

    private final String TAG = HeroismActivity.class.getSimpleName();

    private LinearLayoutManager layoutManager;
    private BeautyRankAdapter adapter;
    private ProgressBar loadingView;
    private View noNetworkView;
    private LoadMoreRecyclerView listView;
    CustomPtrFrameLayout refreshLayout;
    private View noDataView;
    /**
     * Package-visible so the refresh and load-more helpers can reach it; null before loadData and
     * after onDestroy.
     */
    BeautyListLoader loader;

    private void initView() {
        SimpleActionBar bar = (SimpleActionBar) findViewById(R.id.title_bar);
        bar.setTitle(R.string.title_heroism);
        bar.setOnBackClickListener(new FinishOnClickListener(this));

        loadingView = (ProgressBar) findViewById(R.id.loading);
        noNetworkView = findViewById(R.id.ll_no_network_layout);
        listView = (LoadMoreRecyclerView) findViewById(R.id.recylerView);
        refreshLayout = (CustomPtrFrameLayout) findViewById(R.id.swipeRefreshLayout);
        adapter = new BeautyRankAdapter();
        listView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(false);
        listView.setOnLoadMoreListener(new HeroismLoadMoreListener(this));
        noDataView = findViewById(R.id.layout_nodata);
        setupRefresh();
    }

    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        // Builds a new loader each time; refresh then asks for page 1.
        loader = new BeautyListLoader(this, new BeautyListCallback(this, adapter, null));
        listView.initScrollObserver();
        loader.refresh();
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new HeroismPtrHandler(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_heroism_list);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.clear();
        adapter = null;
        loader = null;
    }

    /**
     * Sets the refresh state, then after 300 ms posts the runnable that calls refreshComplete.
     */
    final void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshStatu(refresh);
        refreshLayout.postDelayed(new HeroismRefreshRunnable(this), 300);
    }

    final void showData(List<BeautyBean> dataList, boolean success) {
        if (adapter == null) {
            return;
        }
        // Returns early once onDestroy has nulled the adapter.
        loadingView.setVisibility(View.GONE);
        // Items reach the adapter whether or not the load succeeded.
        adapter.onItems(dataList);
        if (success) {
            // A successful empty result shows the no-data view with this screen's own text; a
            // non-empty one shows the list.
            if (dataList.size() <= 0) {
                noDataView.setVisibility(View.VISIBLE);
                ((TextView) noDataView.findViewById(R.id.tv_nodata_tag)).setText(getString(R.string.str_haoqizhi_nodata_tag));
            } else {
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, only the no-network view is shown; list visibility is left unchanged.
            noNetworkView.setVisibility(View.VISIBLE);
        }

    }
}
