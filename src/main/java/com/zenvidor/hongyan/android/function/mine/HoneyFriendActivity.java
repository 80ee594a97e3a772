/*
 * Screen listing BeautyBean items in a HoneyFriendAdapter, reusing the heroism list layout, with
 * data from BeautyListLoader2. Refresh comes through RefreshHandler and load-more through
 * LoadMoreListener, each built with this activity. HoneyFriendListCallback gets this activity and
 * the adapter. showData switches between the list, empty and no-network views, and setRefreshing
 * schedules HoneyFriendDelayTask 300 ms later. onDestroy nulls the adapter and the loader, after
 * which showData returns at once.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.mine.adapter.HoneyFriendAdapter;
import com.zenvidor.hongyan.android.function.mine.bean.BeautyBean;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.List;

public class HoneyFriendActivity extends SystemBarTintActivity {

    private final String TAG = HoneyFriendActivity.class.getSimpleName();

    private LinearLayoutManager layoutManager;
    private HoneyFriendAdapter adapter;
    private ProgressBar loadingView;
    private View noNetworkView;
    private LoadMoreRecyclerView listView;
    CustomPtrFrameLayout refreshLayout;
    private View noDataView;
    /**
     * Package-visible for the helper listener classes; null after onDestroy.
     */
    BeautyListLoader2 loader;

    private void initView() {
        SimpleActionBar bar = (SimpleActionBar) findViewById(R.id.title_bar);
        bar.setTitle(R.string.title_honey_friend);
        bar.setOnBackClickListener(new BackClickListener(this));

        loadingView = (ProgressBar) findViewById(R.id.loading);
        noNetworkView = findViewById(R.id.ll_no_network_layout);
        listView = (LoadMoreRecyclerView) findViewById(R.id.recylerView);
        refreshLayout = (CustomPtrFrameLayout) findViewById(R.id.swipeRefreshLayout);
        adapter = new HoneyFriendAdapter();
        listView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(false);
        listView.setOnLoadMoreListener(new LoadMoreListener(this));
        noDataView = findViewById(R.id.layout_nodata);
        setupRefresh();
    }

    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        // A new loader is built for each loadData; refresh then starts from the first page.
        loader = new BeautyListLoader2(this, new HoneyFriendListCallback(this, adapter, null));
        listView.initScrollObserver();
        loader.refresh();
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new RefreshHandler(this));

    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same layout as HeroismActivity, so initView looks up the same view ids.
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
     * Static entry point; no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HoneyFriendActivity.class);
        context.startActivity(intent);
    }

    final void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshStatu(refresh);
        refreshLayout.postDelayed(new HoneyFriendDelayTask(this), 300);
    }

    /**
     * Returns at once once onDestroy has nulled the adapter.
     */
    final void showData(List<BeautyBean> dataList, boolean success) {
        if (adapter == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        adapter.onItems(dataList);
        if (success) {
            // A success first hides any no-network view left from an earlier failure.
            noNetworkView.setVisibility(View.GONE);
            // An empty result shows the no-data view with this screen's own text and icon; a
            // non-empty one hides it and shows the list.
            if (dataList.size() <= 0) {
                noDataView.setVisibility(View.VISIBLE);
                ((TextView) noDataView.findViewById(R.id.tv_nodata_tag)).setText(getString(R.string.title_no_honey_friend));
                ((ImageView) noDataView.findViewById(R.id.iv_nodata_icon)).setImageResource(R.drawable.icon_nodata_new);
            } else {
                noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, only the no-network view is shown; list and no-data visibility are left
            // as they were.
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
