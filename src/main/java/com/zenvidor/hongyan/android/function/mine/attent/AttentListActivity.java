/*
 * Shows the users a given uid follows, loaded page by page, with pull-to-refresh, load-more and,
 * on the viewer's own list, a swipe action that cancels an attention. launch passes the uid and a
 * follow count. onCreate shows the empty view at once when that count is below 1, and otherwise
 * starts loading. An AttentListRequest fetches the data, and its AttentListCallback feeds each
 * result through showList, which sets the loading, no-network, empty and footer views. The
 * package-private fields are shared with the listener classes, which read and change them
 * directly; for example, swipe events flip canRefresh.
 */
package com.zenvidor.hongyan.android.function.mine.attent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.common.UserGirlBean;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.SimpleActionBar;
import com.zenvidor.hongyan.android.view.swipelist.SwipeMenuListView;

import java.util.List;

public class AttentListActivity extends SystemBarTintActivity {
    private final String TAG = AttentListActivity.class.getSimpleName();
    private int page = 1;
    private int firstPage = 1;
    private int pageSize = 18;// 每页显示的条数
    private String uid = null;
    CustomPtrFrameLayout refreshLayout;
    ProgressBar loadingBar;
    SwipeMenuListView listView;
    View footerView;
    TextView footerText;
    private ImageView footerIcon;
    View emptyView;
    AttentAdapter adapter;
    View noNetworkLayout;
    private RelativeLayout noNetworkRefreshLayout;
    AttentListRequest request;
    /**
     * Mirrors the adapter's list after each showList. ItemClickListener indexes it by click
     * position, and the error paths pass it back into showList so the current rows stay on screen.
     */
    List<UserGirlBean> users = null;
    private int attentNum = 0;

    private void initView() {
        SimpleActionBar simpleActionBar = (SimpleActionBar) findViewById(R.id.title_bar);
        simpleActionBar.setTitle(R.string.title_attent);
        simpleActionBar.setOnBackClickListener(new BackClickListener(this));

        listView = (SwipeMenuListView) findViewById(R.id.recylerView);
        refreshLayout = (CustomPtrFrameLayout) findViewById(R.id.swipeRefreshLayout);
        // Horizontal moves are left to the children.
        refreshLayout.disableWhenHorizontalMove(true);

        // The footer is inflated without a parent, so explicit AbsListView layout params give it
        // full width and a fixed height. It stays hidden until LoadMoreHandler shows it.
        footerView = LayoutInflater.from(this).inflate(R.layout.loading_bar, null);
        footerView.setVisibility(View.GONE);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
            getResources().getDimensionPixelSize(R.dimen.loading_bar_height));
        footerView.setLayoutParams(params);
        footerIcon = (ImageView) footerView.findViewById(R.id.icon);
        footerText = (TextView) footerView.findViewById(R.id.text);
        ((AnimationDrawable) footerIcon.getDrawable()).start();
        // The footer is added before setAdapter, which older ListView versions require for footer
        // views.
        listView.addFooterView(footerView);

        adapter = new AttentAdapter(this);
        listView.setAdapter(adapter);

        loadingBar = (ProgressBar) findViewById(R.id.loading);
        noNetworkLayout = findViewById(R.id.ll_no_network_layout);
        noNetworkRefreshLayout = (RelativeLayout) findViewById(R.id.rl_no_network_refresh);
        // initListeners also assigns emptyView, so initView must run before onCreate touches
        // emptyView.
        initListeners();
    }

    final void loadData() {
        loadingBar.setVisibility(View.VISIBLE);
        // Each call builds a new request and callback with no SwipeRefreshLayout, and replaces the
        // request field that the listeners and showList read. refresh then asks for page 1.
        request = new AttentListRequest(this, uid, new AttentListCallback(this, adapter, null));
        request.setPageSize(pageSize);
        request.refresh();
    }

    private void initListeners() {
        listView.setOnSwipeListener(new SwipeStateListener(this));

        noNetworkRefreshLayout.setOnClickListener(new NoNetworkRetryListener(this));
        listView.setLoadMoreListener(new LoadMoreHandler(this));
        // only the own list offers the swipe menu to cancel an attention
        if (AccountManager.getInstance().getAccountInfo().getUid().equals(uid)) {
            SwipeMenuCreatorImpl creator = new SwipeMenuCreatorImpl(this);
            listView.setMenuCreator(creator);
            listView.setOnMenuItemClickListener(new SwipeMenuItemClickListener(this));
        }
        emptyView = findViewById(R.id.layout_nodata);

        listView.setOnItemClickListener(new ItemClickListener(this));

        initRefreshListener();
    }

    private void initRefreshListener() {
        refreshLayout.setPtrHandler(new PullRefreshHandler(this));
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing count extra defaults to 0, which sends the screen straight to the empty view
        // without any request.
        uid = getIntent().getStringExtra("uid");
        attentNum = getIntent().getIntExtra("attent_num", 0);
        setContentView(R.layout.activity_attent_list2);
        initView();
        if (attentNum < 1) {
            emptyView.setVisibility(View.VISIBLE);
            String nodataTip = "";
            // The empty-state text depends on the viewer's role, not on the role of the user being
            // shown.
            if(AccountManager.getInstance().isNormalRole()){
                nodataTip = getString(R.string.str_attent_nodata_tag);
            }else{
                nodataTip = getString(R.string.title_beauty_attention_nodata);
            }
            ((TextView) emptyView.findViewById(R.id.tv_nodata_tag)).setText(nodataTip);

        } else {
            loadData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter.clear();
        adapter = null;
        users = null;
    }

    /**
     * False between a row swipe's start and end. PullRefreshHandler refuses a pull while it is
     * false.
     */
    boolean canRefresh = true;

    /**
     * Applies the refresh status now and posts RefreshStopRunnable, which calls refreshComplete
     * 300 ms later.
     */
    final void finishRefresh(boolean update) {
        refreshLayout.setRefreshStatu(update);
        refreshLayout.postDelayed(new RefreshStopRunnable(this), 300);

    }

    public static void launch(Context context, String uid, int attentNum) {
        Intent intent = new Intent(context, AttentListActivity.class);
        intent.putExtra("uid", uid);
        intent.putExtra("attent_num", attentNum);
        context.startActivity(intent);
    }

    /**
     * Returns early once onDestroy has nulled the adapter, so a late response touches no views. On
     * failure the given list, usually the previous users, still goes to the adapter, and the
     * no-network layout is shown above it.
     */
    final void showList(List<UserGirlBean> users, boolean success) {
        if (adapter == null) {
            return;
        }
        loadingBar.setVisibility(View.GONE);
        adapter.onItems(users);
        this.users = adapter.getData();
        if (!success) {
            noNetworkLayout.setVisibility(View.VISIBLE);
            return;
        }
        noNetworkLayout.setVisibility(View.GONE);
        if (users.size() > 0) {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            footerView.setVisibility(View.GONE);
            // Once the request reports no next page, the footer is removed for good; nothing on
            // this screen adds it back, even after a pull refresh.
            if (!request.hasNextPage()) {
                listView.removeFooterView(footerView);
            }
        } else {
            // With zero rows on success, the empty view always gets the normal-role text, unlike
            // the role-based choice in onCreate.
            emptyView.setVisibility(View.VISIBLE);
            ((TextView) emptyView.findViewById(R.id.tv_nodata_tag)).setText(getString(R.string.str_attent_nodata_tag));
        }
    }

}
