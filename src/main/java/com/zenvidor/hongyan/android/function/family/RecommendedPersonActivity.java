/*
 * Lists recommended users for a chat room. onCreate reads chatRoomId, sets up the list and the
 * title bar, then starts an OnlineUserRequest for that room with RecommendListCallback. The
 * request is cancelled in onDestroy, and a tap on a user goes to PersonPickListener.
 */
package com.zenvidor.hongyan.android.function.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.LinearLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.SystemBarTintActivity;
import com.zenvidor.hongyan.android.function.family.pair.BadgeWearEvent;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserAdapter2;
import com.zenvidor.hongyan.android.function.onlineuser.OnlineUserRequest;
import com.zenvidor.hongyan.android.view.SimpleActionBar;

public class RecommendedPersonActivity extends SystemBarTintActivity {

    RecyclerView recommendList;
    LinearLayout noDataLayout;
    OnlineUserAdapter2 adapter;
    private OnlineUserRequest presenter;
    private String chatRoomId;
    private SimpleActionBar titleBar;

    private void initRecommendList() {

        recommendList = (RecyclerView) findViewById(R.id.recycler_recommend);
        recommendList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new OnlineUserAdapter2(this);
        // Paging is off: setHasMore(false) is applied before the adapter is attached.
        adapter.setHasMore(false);
        adapter.setOnUserClickListener(new PersonPickListener(this));
        recommendList.setAdapter(adapter);
        // Looked up here and kept for the empty-list state.
        noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
    }

    private void initTitleBar() {

        titleBar = (SimpleActionBar) findViewById(R.id.title_bar);
        titleBar.setTitle(getString(R.string.family_recommended_person));
        titleBar.initMenu();
        titleBar.setMenuItemPaddingLeft(0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommended_person);
        chatRoomId = getIntent().getStringExtra("chatRoomId");
        initRecommendList();
        initTitleBar();
        // The list and title bar are built before the request starts.
        presenter = new OnlineUserRequest(new RecommendListCallback(this), chatRoomId);
        presenter.get2();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        presenter.cancel();
    }

    /**
     * Launched for a result with request code 12321, so the calling activity must check for that
     * code in its onActivityResult.
     */
    public static void start(Activity context, String chatRoomId) {

        Intent intent = new Intent(context, RecommendedPersonActivity.class);
        intent.putExtra("chatRoomId", chatRoomId);

        context.startActivityForResult(intent, 12321);
    }

    public void onEventMainThread(BadgeWearEvent event) {
    }
}
