/*
 * Shows a square of voice chat rooms filtered by a category header, with an advert area above. On
 * view creation it starts a tag request and an advert request, and the tag callback calls setTags,
 * which picks the selected tag and starts a refresh. SquareRefreshListener reads selectedTag to
 * request rooms, so no room list loads until a tag has been chosen. Tapping a category changes
 * selectedTag and refreshes again.
 */
package com.zenvidor.hongyan.android.function.voicechat;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.BaseFragment;
import com.zenvidor.hongyan.android.function.common.AdvertRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.function.voicechat.bean.VoiceChatTagBean;
import com.zenvidor.hongyan.android.function.voicechat.adapter2.VoiceChatRoomAdapter;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomListRequest;
import com.zenvidor.hongyan.android.function.voicechat.request.RoomTagsRequest;
import com.zenvidor.hongyan.android.function.voicechat.view.ChatCategoryHeader;
import com.zenvidor.hongyan.android.function.voicechat.view.ItemDividerDecoration;
import com.zenvidor.hongyan.android.utils.recyclerview.HuaHuoRecyclerView;
import com.renrerel.devkit.recyclerview.Item;

import java.util.List;

public class ChatSquareFragment extends BaseFragment
		implements ChatCategoryHeader.OnCategoryClickListener {

	/**
	 * Package-private so the refresh listener and the room-list callback can reach the list and
	 * finish its refresh.
	 */
	HuaHuoRecyclerView<Item> recyclerView;
	FrameLayout adContainer;
	CoverFlowBanner coverBanner;
	private ChatCategoryHeader categoryHeader;
	private RoomTagsRequest tagLoader;
	RoomListRequest roomLoader;
	private AdvertRequest advertLoader;
	/**
	 * The tag whose rooms the list shows; it stays null until setTags finds a match or a category
	 * is tapped, and while it is null a refresh requests nothing.
	 */
	VoiceChatTagBean selectedTag;


	private void loadAdvert() {
		advertLoader =
				new AdvertRequest(AdvertRequest.defaultType, new ChatSquareAdvertCallback(this));
		if (!advertLoader.isLoading()) {
			advertLoader.post();
		}
	}

	private void loadTags() {
		tagLoader = new RoomTagsRequest(new ChatSquareTagCallback(this));
		if (!tagLoader.isLoading()) {
			tagLoader.get2();
		}
	}


	@Nullable
	@Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_chat_square, container, false);
	}

	@Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		adContainer = (FrameLayout) view.findViewById(R.id.fl_ad_container);
		recyclerView = (HuaHuoRecyclerView) view.findViewById(R.id.recycler);
		categoryHeader = (ChatCategoryHeader) view.findViewById(R.id.category_header);
		categoryHeader.setOnItemListener(this);
		recyclerView.registerAdapters(new VoiceChatRoomAdapter());
		recyclerView.addDecoration(new ItemDividerDecoration(getContext()));
		recyclerView.setOnRefresh(new SquareRefreshListener(this));
		loadTags();
		loadAdvert();
	}

	/**
	 * If no tag id equals selectedId, selectedTag keeps its earlier value; if several match, the
	 * last one wins. The refresh starts before the header is filled with the categories.
	 */
	final void setTags(final List<VoiceChatTagBean> tags, int selectedId) {
		for (int i = 0; i < tags.size(); i++) {
			VoiceChatTagBean item = tags.get(i);
			if (item.getId() == selectedId) {
				selectedTag = item;
			}
		}
		recyclerView.startRefresh();
		categoryHeader.setCategories(tags);
	}

	@Override public void onItemClick(VoiceChatTagBean item, View itemView, int position) {
		// id -1 is the "more" entry
		if (item.getId() == -1) {
			VoiceChatMoreActivity.start(getContext());
		} else {
			// Any other tag becomes the filter, and the list reloads through
			// SquareRefreshListener.
			selectedTag = item;
			recyclerView.startRefresh();
		}
	}
}
