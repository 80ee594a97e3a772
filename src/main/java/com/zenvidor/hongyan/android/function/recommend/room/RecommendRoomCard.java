/*
 * Fills a card with up to three recommended voice chat rooms and routes taps either to room entry
 * or to the voice chat tab. The room data lives in the static cachedRooms list, which all card
 * instances share. bindRooms draws from that list and, when it is null or empty, asks
 * RoomListCallback to reload through RecommendRoomLoader with force set, so the response rebinds
 * the card. A non-forced refresh only updates the cache for the next bindRooms. The callback is
 * static too, so constructing a card replaces the previous card's callback.
 */
package com.zenvidor.hongyan.android.function.recommend.room;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.activity.MainActivity;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.common.bean.TabSwitchEvent;
import com.zenvidor.hongyan.android.function.voicechat.VoiceChatManager;
import com.zenvidor.hongyan.android.utils.ToastUtils;
import com.zenvidor.hongyan.android.utils.callback.BaseRequest;
import com.zenvidor.hongyan.android.utils.callback.RequestError;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public class RecommendRoomCard implements View.OnClickListener{
	/**
	 * Zero until bound; onClick ignores a zero id, and bindRooms hides a slot whose id is not
	 * positive.
	 */
	private int roomId1;
	private int roomId2;
	private int roomId3;
	private ImageView cover1;
	private ImageView cover2;
	private ImageView cover3;
	private TextView count1;
	private TextView count2;
	private TextView count3;
	private TextView name1;
	private TextView name2;
	private TextView name3;
	private TextView tag1;
	private TextView tag2;
	private TextView tag3;
	private RelativeLayout container1;
	private RelativeLayout container2;
	private RelativeLayout container3;
	private TextView moreText;
	private Context context;
	private View rootView;
	private TextView subtitle1;
	private TextView subtitle2;
	private TextView subtitle3;
	private Button enterButton1;
	private Button enterButton2;
	private Button enterButton3;
	/**
	 * Shared by every card and kept after a card is recreated, so a new card can bind at once from
	 * the last response.
	 */
	private static List<RecommendRoomBean> cachedRooms;
	/**
	 * Each constructed card overwrites this, so refresh on any card goes through the callback of
	 * the most recently constructed card.
	 */
	private static RoomListCallback roomCallback;

	public RecommendRoomCard(Context context, View view) {
		this.context = context;
		rootView = view;
	    bindViews();
	}

	private void bindViews() {
		cover1 = (ImageView) rootView.findViewById(R.id.iv_one);
		cover2 = (ImageView) rootView.findViewById(R.id.iv_two);
		cover3 = (ImageView) rootView.findViewById(R.id.iv_three);
		count1 = (TextView) rootView.findViewById(R.id.tv_one_count);
		count2 = (TextView) rootView.findViewById(R.id.tv_two_count);
		count3 = (TextView) rootView.findViewById(R.id.tv_three_count);
		name1 = (TextView) rootView.findViewById(R.id.tv_one_name);
		name2 = (TextView) rootView.findViewById(R.id.tv_two_name);
		name3 = (TextView) rootView.findViewById(R.id.tv_three_name);
		tag1 = (TextView) rootView.findViewById(R.id.tv_one);
		tag2 = (TextView) rootView.findViewById(R.id.tv_two);
		tag3 = (TextView) rootView.findViewById(R.id.tv_three);
		container1 = (RelativeLayout) rootView.findViewById(R.id.rl_one);
		container2 = (RelativeLayout) rootView.findViewById(R.id.rl_two);
		container3 = (RelativeLayout) rootView.findViewById(R.id.rl_three);
		moreText = (TextView) rootView.findViewById(R.id.tv_more);
		subtitle3 = (TextView) rootView.findViewById(R.id.tv_sub_three_title);
		subtitle2 = (TextView) rootView.findViewById(R.id.tv_sub_two_title);
		subtitle1 = (TextView) rootView.findViewById(R.id.tv_sub_one_title);
		enterButton1 = (Button) rootView.findViewById(R.id.btn_one_enter);
		enterButton2 = (Button) rootView.findViewById(R.id.btn_two_enter);
		enterButton3 = (Button) rootView.findViewById(R.id.btn_three_enter);

		enterButton1.setOnClickListener(this);
		enterButton2.setOnClickListener(this);
		enterButton3.setOnClickListener(this);
		moreText.setOnClickListener(this);
		container1.setOnClickListener(this);
		container2.setOnClickListener(this);
		container3.setOnClickListener(this);

		// Replacing the static callback also replaces its loader and its pending-refresh flag.
		roomCallback = new RoomListCallback(this);
	}

	public void bindRooms() {
		// Only indices 0 to 2 have slots; when fewer than three rooms come back, the remaining
		// slots are not touched and keep what they showed before.
		if (cachedRooms!=null&&cachedRooms.size()>0){
			for (int i=0;i<cachedRooms.size();i++){
				RecommendRoomBean recommendRoom = cachedRooms.get(i);
				switch (i){
					case 0:
						roomId1 = recommendRoom.getId();
						ImageLoaderHelper.getInstance().displayImage(recommendRoom.getPicture(),cover1);
						// The tag is shown only when non-empty, formatted through R.string.tag; a
						// null or "" tag hides tag1.
						if (recommendRoom.getTag() != null && recommendRoom.getTag().length() > 0) {
							tag1.setText(String.format(context.getString(R.string.tag), recommendRoom.getTag()));
							tag1.setVisibility(View.VISIBLE);
						} else {
							tag1.setVisibility(View.GONE);
						}
						// The online user count is formatted with the str_x_people string.
						count1.setText(String.format(context.getString(R.string.str_x_people),
								recommendRoom.getOnline_users()));
						name1.setText(recommendRoom.getName());
						subtitle1.setText(recommendRoom.getSubtitle());
						// Visibility depends on the id alone: a room with id 0 or below still has
						// its texts set, but its container and button are hidden.
						if (roomId1>0){
							container1.setVisibility(View.VISIBLE);
							enterButton1.setVisibility(View.VISIBLE);
						}else {
							container1.setVisibility(View.GONE);
							enterButton1.setVisibility(View.GONE);
						}
						break;
					case 1:
						roomId2 = recommendRoom.getId();
						ImageLoaderHelper.getInstance().displayImage(recommendRoom.getPicture(),cover2);
						if (recommendRoom.getTag() != null && recommendRoom.getTag().length() > 0) {
							tag2.setText(String.format(context.getString(R.string.tag), recommendRoom.getTag()));
							tag2.setVisibility(View.VISIBLE);
						} else {
							tag2.setVisibility(View.GONE);
						}
						count2.setText(String.format(context.getString(R.string.str_x_people),
								recommendRoom.getOnline_users()));
						name2.setText(recommendRoom.getName());
						subtitle2.setText(recommendRoom.getSubtitle());
						if (roomId2>0){
							container2.setVisibility(View.VISIBLE);
							enterButton2.setVisibility(View.VISIBLE);
						}else {
							enterButton2.setVisibility(View.GONE);
							container2.setVisibility(View.GONE);
						}
						break;
					case 2:
						roomId3 = recommendRoom.getId();
						ImageLoaderHelper.getInstance().displayImage(recommendRoom.getPicture(),cover3);
						if (recommendRoom.getTag() != null && recommendRoom.getTag().length() > 0) {
							tag3.setText(String.format(context.getString(R.string.tag), recommendRoom.getTag()));
							tag3.setVisibility(View.VISIBLE);
						} else {
							tag3.setVisibility(View.GONE);
						}
						count3.setText(String.format(context.getString(R.string.str_x_people),
								recommendRoom.getOnline_users()));
						name3.setText(recommendRoom.getName());
						subtitle3.setText(recommendRoom.getSubtitle());
						if (roomId3>0){
							container3.setVisibility(View.VISIBLE);
							enterButton3.setVisibility(View.VISIBLE);
						}else {
							container3.setVisibility(View.GONE);
							enterButton3.setVisibility(View.GONE);
						}
						break;
				}
			}
		}else {
			// A missing or empty cache triggers a forced load, whose success handler calls
			// bindRooms again with the new list.
			refresh(true);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.btn_one_enter://进入语聊房间
				// A zero id means this slot was never bound, so the tap is ignored.
				if (roomId1!=0) VoiceChatManager.enterRoom(context,roomId1);
				break;
			case R.id.btn_two_enter:
				if (roomId2!=0) VoiceChatManager.enterRoom(context,roomId2);
				break;
			case R.id.btn_three_enter:
				if (roomId3!=0) VoiceChatManager.enterRoom(context,roomId3);
				break;
			case R.id.tv_more:
				// Posts an app-wide event asking the main screen to switch to the voice chat tab.
				sfApplication.postEvent(new TabSwitchEvent(MainActivity.voiceChatTabTitle));
				break;

		}
	}
	/**
	 * With force true, the next successful response rebinds the card; with false, it only
	 * refreshes cachedRooms.
	 */
	public void refresh(boolean force) {
		roomCallback.requestRefresh(force);
	}
	public void onHidden() {
	}
	/**
	 * A static nested class with a weak reference, so an in-flight request does not keep the card,
	 * its views or its context alive.
	 */
	private static class RoomListCallback implements BaseRequest.ResponseListener<List<RecommendRoomBean>> {
		private WeakReference<RecommendRoomCard> cardRef;
		private RecommendRoomLoader loader;

		/**
		 * Set by the latest accepted requestRefresh and cleared once a forced response has been
		 * bound.
		 */
		private boolean pendingRefresh = false;

		public RoomListCallback(RecommendRoomCard card) {
			cardRef = new WeakReference<>(card);
			loader = new RecommendRoomLoader(this);
		}

		public void requestRefresh(boolean force) {
			// A call made while a load is running is dropped along with its force flag; for
			// example, refresh(true) during a non-forced load will not cause a rebind.
			if (loader.isLoading()) {
				return;
			}
			loader.post();
			pendingRefresh = force;
		}
		@Override
		public void onSuccess(List<RecommendRoomBean> recommendRoomBeanList) {
			RecommendRoomCard card = cardRef.get();
			// If the card has been collected, the response is discarded and the cache is not
			// updated.
			if (card==null){
				return;
			}
			// Replaces the shared cache even when the list is empty.
			cachedRooms = recommendRoomBeanList;
			if (pendingRefresh){
				pendingRefresh =false;
				card.bindRooms();
			}
		}

		@Override
		public void onError2(RequestError error) {
			// Errors only show a toast; cachedRooms and pendingRefresh keep their values, so a
			// forced flag stays set until the next success.
			ToastUtils.showToast(error.getErrorMessage());
		}
	}
}
