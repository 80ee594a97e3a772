/*
 * Shows the greeting history list. onCreateView inflates the layout. onViewCreated binds the list,
 * creates an empty adapter and sets the click handler. Each onResume starts a new
 * CallHistoryRequest, whose callback fills the package-private fields.
 */
package com.zenvidor.hongyan.android.function.message;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.message.adapter.CallFriendsAdapter;
import com.zenvidor.hongyan.android.function.message.bean.CallFriendBean;
import com.zenvidor.hongyan.android.function.message.request.CallHistoryRequest;

import java.util.List;

/**
 * 打招呼界面
 */
public class CallFriendFragment extends BaseFragment {
    private View rootView;
    /**
     * These fields are package-private so CallFriendDataCallback and CallFriendItemClickListener
     * can read and update them.
     */
    SwipeMenuListView listView;
    View noDataLayout;
    CallFriendsAdapter adapter;
    List<CallFriendBean.BeautiesBean> beauties;

    private void loadCallFriends() {
        // Every call sends a new request. Nothing stops several requests from running at once if
        // the fragment resumes again quickly.
        new CallHistoryRequest(new CallFriendDataCallback(this)).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_call_friend, container, false);
        return rootView;
    }



    @Override
    public void onResume() {
        Log.i("debug_msg", "callFriend onResume...");
        super.onResume();
        // Reloading here refreshes the list each time the fragment comes back to the foreground.
        // onViewCreated has already run, so the adapter exists when the callback returns.
        loadCallFriends();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        listView = (SwipeMenuListView) rootView.findViewById(R.id.swipeListView);
        noDataLayout = rootView.findViewById(R.id.layout_nodata);
        // The adapter starts with null data. Rows appear only after the history request's callback
        // supplies them.
        adapter = new CallFriendsAdapter(getActivity(), null);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new CallFriendItemClickListener(this));
    }


}
