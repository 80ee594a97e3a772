/*
 * Shows a pull-to-refresh, load-more list of users for the uid and type given in the start intent,
 * filled by an AttendListLoader. FansListCallback is given this activity and the adapter, and
 * showData switches between the list, empty and no-network views. The empty text depends on
 * whether the uid is the signed-in user's and, if so, on that user's role. A FansCountEvent that
 * is not type 2 adds a tip bar header on the signed-in user's own list. finish posts a type 2
 * event, which that handler ignores.
 */
package com.zenvidor.hongyan.android.function.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.function.mine.adapter.FollowListAdapter;
import com.zenvidor.hongyan.android.function.mine.message.FansCountEvent;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;
import com.zenvidor.hongyan.android.view.RecyclerViewHeader;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

import java.util.List;

public class FansActivity extends SystemBarTintActivity {
    private final String TAG = FansActivity.class.getSimpleName();
    /**
     * Passed to FollowListAdapter; defaults to 1 when the intent has no value.
     */
    private int type;
    /**
     * uid of the list owner, taken from the intent; it may be null, and it is also set as the
     * adapter's keyword.
     */
    private String uid = null;

    private ProgressBar loadingView;
    private View noNetworkView;
    CustomPtrFrameLayout refreshLayout;
    LoadMoreRecyclerView listView;
    private FollowListAdapter adapter;
    private View noDataView;
    private LinearLayoutManager layoutManager;
    RecyclerViewHeader header;

    AttendListLoader loader;

    private void initView() {
        SimpleActionBar bar = (SimpleActionBar) findViewById(R.id.title_bar);
        bar.setTitle(R.string.title_fans);
        bar.setOnBackClickListener(new FansBackListener(this));

        loadingView = (ProgressBar) findViewById(R.id.loading);
        noNetworkView = findViewById(R.id.ll_no_network_layout);
        refreshLayout = (CustomPtrFrameLayout) findViewById(R.id.swipeRefreshLayout);
        // Pull-down is enabled here; setupRefresh installs FansRefreshListener as the handler.
        refreshLayout.setPullEnabled(true);
        listView = (LoadMoreRecyclerView) findViewById(R.id.recylerView);
        header = (RecyclerViewHeader) findViewById(R.id.header);

        adapter = new FollowListAdapter(type);
        adapter.setKeyword(uid);
        listView.setAdapter(adapter);
        layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        listView.setHasFixedSize(false);
        listView.setOnLoadMoreListener(new FansLoadMoreListener(this));
        noDataView = findViewById(R.id.layout_nodata);
        setupRefresh();
    }

    private void loadData() {
        loadingView.setVisibility(View.VISIBLE);
        // The callback gets both this activity and the adapter; its third argument is null.
        loader = new AttendListLoader(this, uid, new FansListCallback(this, adapter, null));
        // Sets up the list's scroll observer before the first request is made.
        listView.initScrollObserver();
        loader.refresh();
    }

    private void setupRefresh() {
        refreshLayout.setPtrHandler(new FansRefreshListener(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Type 2 marks this event as coming from finish, and onEventMainThread skips type 2
        // events.
        FansCountEvent event = new FansCountEvent();
        event.type = 2;
        sfApplication.postEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_list);
        uid = getIntent().getStringExtra("uid");
        type = getIntent().getIntExtra("type", 1);
        initView();
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once the adapter is nulled, any later showData call returns early instead of touching
        // the views.
        adapter.clear();
        adapter = null;
        loader = null;
    }

    public void onEventMainThread(FansCountEvent event) {
        // Runs only for the signed-in user's own list; a null uid makes equals return false.
        if (AccountManager.getInstance().getAccountInfo().getUid().equals(uid)
                && event.type != 2) {
            listView.setVisibility(View.VISIBLE);
            header.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            View view = LayoutInflater.from(this).inflate(R.layout.layout_common_tip_bar, null);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            TextView tvTip = (TextView) view.findViewById(R.id.tv_tip_bar);
            tvTip.setText(R.string.str_newfans_tips);
            // Each qualifying event inflates and adds one more tip bar view to the header.
            header.addView(view);
            header.attachTo(listView, true);
            header.setVisibility(View.VISIBLE);
            listView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Sets the refresh state, then runs FansRefreshTask 300 ms later.
     */
    final void setRefreshing(boolean refresh) {
        refreshLayout.setRefreshStatu(refresh);
        refreshLayout.postDelayed(new FansRefreshTask(this), 300);
    }

    /**
     * uid and type become the extras read in onCreate.
     */
    public static void start(Context context, String uid, int type) {
        Intent intent = new Intent(context, FansActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    final void showData(List<UserGirlBean> dataList, boolean success) {
        if (adapter == null) {
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Items go to the adapter even on failure, before the success flag is checked.
        adapter.onItems(dataList);
        if (success) {
            noNetworkView.setVisibility(View.GONE);
            // A successful empty result shows the no-data view. On the signed-in user's own list
            // its text is one of two strings chosen by role; for anyone else it is a third string.
            if (dataList.size() <= 0) {
                this.noDataView.setVisibility(View.VISIBLE);
                if (AccountManager.getInstance().getAccountInfo().getUid().equals(uid)) {
                    String noDataText = AccountManager.getInstance().isNormalRole() ? getString(R.string.str_fans_nodata_tag) : getString(R.string.title_beauty_fans_nodata);
                    ((TextView) this.noDataView.findViewById(R.id.tv_nodata_tag)).setText(noDataText);
                } else {
                    ((TextView) this.noDataView.findViewById(R.id.tv_nodata_tag)).setText(getString(R.string.title_fans_nodata));
                }
            } else {
                this.noDataView.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
            }
        } else {
            // On failure, only the no-network view changes; list and no-data visibility are left
            // as they were.
            noNetworkView.setVisibility(View.VISIBLE);
        }
    }
}
