/*
 * Shows the voice chat rooms for one tag in a pull-to-refresh list. The tag id comes from the
 * fragment arguments. Refreshes run through RoomListV2RefreshListener, which reads tagId and
 * stores its request in roomListLoader, and RoomListV2InitTask starts the first refresh after the
 * view is laid out.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.voicechat.adapter2.VoiceChatRoomAdapter;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomListRequest;
import com.zenvidor.hongyan.android.function.voicechat.view.ItemDividerDecoration;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.zenvidor.hongyan.android.view.CustomPtrHeader;
import com.renrerel.devkit.recyclerview.Item;

public class ChatRoomListFragmentV2 extends BaseFragment {

	HuaHuoRecyclerView<Item> recyclerView;
	RoomListRequest roomListLoader;
	int tagId;

	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_room_v2, container, false);
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The arguments bundle must be set; if the "tag_id" key is missing, getInt returns 0.
		tagId = getArguments().getInt("tag_id");
		// The inflated layout's root must itself be the HuaHuoRecyclerView, because the view is
		// cast directly.
		recyclerView = (HuaHuoRecyclerView<Item>) view;
		recyclerView.registerAdapters(new VoiceChatRoomAdapter());
		recyclerView.addDecoration(new ItemDividerDecoration(getContext()));
		recyclerView.setHeaderHandler(new CustomPtrHeader(getContext()));
		recyclerView.setOnRefresh(new RoomListV2RefreshListener(this));
		// Posting delays the first refresh until the view is attached, by which point the refresh
		// listener above is already in place.
		recyclerView.post(new RoomListV2InitTask(this));
	}
}
