/*
 * Lists the voice chat rooms of one tag. newInstance stores tag_id, and onViewCreated sets up the
 * recycler view and the pull-to-refresh layout. It then requests the room list for that tag, with
 * a ChatRoomListCallback built from this fragment and the tag. setRooms feeds the adapter and puts
 * a single placeholder room in place of an empty result. Pull gestures go to
 * ChatRoomListPtrHandler, and setRefreshing updates the indicator and schedules RoomListStartTask.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.voicechat.adapter.VoiceChatRoomAdapter;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatRoomBean;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomListRequest;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.view.CustomPtrFrameLayout;
import com.zenvidor.hongyan.android.view.LoadMoreRecyclerView;

import java.util.List;

public class ChatRoomListFragment extends BaseFragment {


    private LoadMoreRecyclerView recyclerView;
    CustomPtrFrameLayout refreshLayout;

    private VoiceChatRoomAdapter adapter;
    RoomListRequest roomRequest;


    public ChatRoomListFragment() {
    }

    /**
     * Sets the indicator state, then posts RoomListStartTask to run 300 ms later through the
     * refresh layout.
     */
    final void setRefreshing(boolean isRefreshing) {
        refreshLayout.setRefreshStatu(isRefreshing);
        refreshLayout.postDelayed(new RoomListStartTask(this), 300L);
    }

    private void bindRefreshHandler() {
        refreshLayout.setPtrHandler(new ChatRoomListPtrHandler(this));
    }

    @Override
    public void onPageShow() {
        super.onPageShow();
    }

    @Override
    public void onPageHide() {
        super.onPageHide();
    }

    @Override
    public void onPageDestroy() {
        super.onPageDestroy();
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(
                R.layout.fragment_chat_room_list, container, false);
        return root;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        initViews(root);
        int tagId = getArguments().getInt("tag_id");
        requestRoomList(tagId);
    }

    private void requestRoomList(int tagId) {
        // A new request is made per call, with a callback built from this fragment and the tag id.
        roomRequest = new RoomListRequest(tagId, new ChatRoomListCallback(this, tagId));
        if (!roomRequest.isLoading()) {
            roomRequest.get2();
        }
    }

    @Override
    protected String getTitle() {
        return super.getTitle();
    }

    public static ChatRoomListFragment newInstance(int tagId) {
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        Bundle args = new Bundle();
        args.putInt("tag_id", tagId);
        fragment.setArguments(args);
        return fragment;
    }

    private void initViews(View root) {

        recyclerView = (LoadMoreRecyclerView) root.findViewById(R.id.recyclerview_room);
        adapter = new VoiceChatRoomAdapter(getActivity());
        recyclerView.addItemDecoration(new RoomSpacingDecoration());

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.initScrollObserver();

        refreshLayout = (CustomPtrFrameLayout) root.findViewById(R.id.swipeRefreshLayout);
        // Horizontal drags do not start a pull-to-refresh.
        refreshLayout.disableWhenHorizontalMove(true);
        bindRefreshHandler();

    }

    /**
     * An empty result becomes one placeholder carrying tagId, so the adapter receives a single
     * item instead of an empty list; the placeholder is added to the caller's own list.
     */
    final void setRooms(List<VoiceChatRoomBean> rooms, int tagId) {

        if (rooms.size() == 0) {
            VoiceChatRoomBean placeHolderRoom = new VoiceChatRoomBean();
            placeHolderRoom.setPlaceholder(true);
            placeHolderRoom.setTag_id(tagId);
            rooms.add(placeHolderRoom);
        }
        adapter.onItems(rooms);
    }


    /**
     * Adds insets around content rows and draws a thin light-grey divider under every visible
     * child.
     */
    private class RoomSpacingDecoration extends RecyclerView.ItemDecoration {


        /**
         * One dp converted to pixels, for example 3 px at a density of 3.
         */
        private int dividerHeight = DensityUtils.dip2px(1.0F);
        private int itemSpacing;
        private int dividerColor = Color.parseColor("#FFEEEEEE");

        private Paint dividerPaint;

        public RoomSpacingDecoration() {
            itemSpacing = getResources().getDimensionPixelSize(R.dimen.recommend_beautygirl_item_right_v2);
            dividerPaint = new Paint();
            dividerPaint.setColor(dividerColor);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            if (view.getId() == R.id.rl_content) {
                outRect.top = itemSpacing;
                outRect.left = itemSpacing;
                outRect.right = itemSpacing;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            super.onDraw(c, parent, state);
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                int left = child.getLeft();
                int right = child.getRight();
                int bottom = child.getBottom();

                // divider is drawn one divider height below the item
                float top = bottom + dividerHeight;
                c.drawRect(left, top, right, top + dividerHeight, dividerPaint);

            }
        }
    }

}
