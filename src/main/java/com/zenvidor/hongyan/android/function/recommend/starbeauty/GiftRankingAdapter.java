/*
 * Shows a weekly gift ranking in a RecyclerView where each row pairs two people: the first entry
 * of each inner list goes on the beauty side with gifts received, and the second goes on the user
 * side with gifts sent. Data arrives through setData, which replaces the list and redraws
 * everything; until then the count is zero and nothing is bound. onBindViewHolder fills in a row's
 * rank badge, headers, VIP flags, level icons, nicknames and gift totals. It also wires both
 * content areas to one shared click listener, tagged with the row position.
 */
package com.zenvidor.hongyan.android.function.recommend.starbeauty;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.starbeauty.bean.StarBeautyActUserBean;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.view.WearHeaderView;

import java.util.List;

public class GiftRankingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private Context context;
	/**
	 * One entry per row. Each inner list must hold at least two beans, index 0 for the beauty side
	 * and index 1 for the user side, or binding that row throws.
	 */
	private List<List<StarBeautyActUserBean>> items;
	private int ifThisWeek;
	/**
	 * A single listener instance serves every row, and rows are told apart by the position stored
	 * as the clicked view's tag.
	 */
	private View.OnClickListener itemClickListener = new RankItemClickListener(this);

	public GiftRankingAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the whole data set and triggers a full rebind rather than item-level change events.
	 */
	public void setData(List<List<StarBeautyActUserBean>> items, int ifThisWeek) {
		this.items = items;
		this.ifThisWeek = ifThisWeek;
		notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(context).inflate(R.layout.layout_giftranking_list_item, null);
		return new ItemViewHolder(view);
	}

	@Override
	public int getItemCount() {
		// Null before the first setData, so the list shows no rows and onBindViewHolder is never
		// reached until data arrives.
		if (items != null) {
			return items.size();
		}
		return 0;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		if (holder == null) {
			return;
		}
		StarBeautyActUserBean beauty = items.get(position).get(0);
		StarBeautyActUserBean user = items.get(position).get(1);
		ItemViewHolder viewHolder = (ItemViewHolder) holder;

		viewHolder.beautyHeader.setHeaderViewSize(1, position);
		viewHolder.userHeader.setHeaderViewSize(0, position);

		// Only ranks 1 to 3 get an icon above the number and a rank-specific colour. For example,
		// position 0 shows "1" with LevelUtils' drawable and colour for index 0, while position 3
		// shows "4" in black with no icon.
		if (position < 3 && position >= 0) {
			Drawable left = context.getResources().getDrawable(LevelUtils.getRankingDrawable(position));
			// setCompoundDrawables uses the drawable's existing bounds, so they are set from the
			// drawable's own size first.
			left.setBounds(0, 0, left.getIntrinsicWidth(), left.getMinimumHeight());
			viewHolder.rankingText.setCompoundDrawables(null, left, null, null);
			viewHolder.rankingText.setText((position + 1) + "");
			viewHolder.rankingText.setTextColor(context.getResources().getColor(LevelUtils.getRankingColor(position)));
		} else {
			int ranking = position + 1;
			// Cleared explicitly because a recycled holder may still carry a top-three icon from
			// an earlier bind.
			viewHolder.rankingText.setCompoundDrawables(null, null, null, null);
			viewHolder.rankingText.setText(ranking + "");
			viewHolder.rankingText.setTextColor(context.getResources().getColor(R.color.black));
		}

		// 设置VIP显示
		if (beauty.getSvip() == 1) {
			viewHolder.beautyHeader.setIsVip(true);
		} else {
			viewHolder.beautyHeader.setIsVip(false);
		}
		if (user.getSvip() == 1) {
			viewHolder.userHeader.setIsVip(true);
		} else {
			viewHolder.userHeader.setIsVip(false);
		}

		viewHolder.beautyHeader.setHeaderUrl(beauty.getHeader());
		viewHolder.beautyHeader.bindWearInfo(beauty.getWear_gift_info(), true);
		viewHolder.userHeader.setHeaderUrl(user.getHeader());
		viewHolder.userHeader.bindWearInfo(user.getWear_gift_info(), true);
		viewHolder.beautyHeader.setBeautyId(beauty.getUid());
		viewHolder.userHeader.setBeautyId(user.getUid());

		// Role 0 uses the ordinary level icon set; any other role value uses the role level icons
		// for the same level.
		if (beauty.getRole() == 0) {
			viewHolder.beautyLevel.setImageResource(LevelUtils.getLevelIcon(beauty.getLevel()));
		} else {
			viewHolder.beautyLevel.setImageResource(LevelUtils.getRoleLevelIcon(beauty.getLevel()));
		}
		if (user.getRole() == 0) {
			viewHolder.userLevel.setImageResource(LevelUtils.getLevelIcon(user.getLevel()));
		} else {
			viewHolder.userLevel.setImageResource(LevelUtils.getRoleLevelIcon(user.getLevel()));
		}

		viewHolder.beautyNickname.setText(beauty.getNickname());
		viewHolder.userNickname.setText(user.getNickname());

		// The count is inserted into a string resource and parsed as HTML, so markup in that
		// resource is rendered as styled text.
		viewHolder.beautyGiftNum.setText(Html.fromHtml(String.format(context.getString(R.string.str_gift_receive),
				String.valueOf(beauty.getGift_sum()))));

		viewHolder.userGiftNum.setText(Html.fromHtml(String.format(context.getString(R.string.str_gift_send),
				String.valueOf(user.getGift_sum()))));

		viewHolder.beautyContent.setOnClickListener(itemClickListener);
		// The tag is reset on every bind so a recycled view reports its current row, not the one
		// it was created for.
		viewHolder.beautyContent.setTag(position);
		viewHolder.userContent.setOnClickListener(itemClickListener);
		viewHolder.userContent.setTag(position);
	}

	public class ItemViewHolder extends RecyclerView.ViewHolder {
		WearHeaderView beautyHeader;
		WearHeaderView userHeader;

		ImageView beautyLevel;
		ImageView userLevel;

		TextView beautyNickname;
		TextView userNickname;

		TextView beautyGiftNum;
		TextView userGiftNum;

		TextView rankingText;

		LinearLayout beautyContent;
		LinearLayout userContent;

		public ItemViewHolder(View convertView) {
			super(convertView);
			beautyHeader = (WearHeaderView) convertView.findViewById(R.id.hv_beauty);
			userHeader = (WearHeaderView) convertView.findViewById(R.id.hv_user);

			beautyLevel = (ImageView) convertView.findViewById(R.id.iv_beauty_level);
			userLevel = (ImageView) convertView.findViewById(R.id.iv_user_level);

			beautyNickname = (TextView) convertView.findViewById(R.id.tv_beauty_nickname);
			userNickname = (TextView) convertView.findViewById(R.id.tv_user_nickname);

			beautyGiftNum = (TextView) convertView.findViewById(R.id.tv_beauty_giftnum);
			userGiftNum = (TextView) convertView.findViewById(R.id.tv_user_giftnum);

			rankingText = (TextView) convertView.findViewById(R.id.tv_ranking);

			beautyContent = (LinearLayout) convertView.findViewById(R.id.ll_beauty_content);
			userContent = (LinearLayout) convertView.findViewById(R.id.ll_user_content);
		}
	}
}
