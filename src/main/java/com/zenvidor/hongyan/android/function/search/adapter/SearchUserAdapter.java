/*
 * Shows SearchUserBean search results in an AdapterView, with rows built from
 * search_user_item_layout and child views cached in a UserResultHolder kept as the tag. getView
 * binds the nickname with the keyword highlighted, the avatar with its VIP flag and frame, the
 * qinmi icon, and a level icon beside the name. onItems swaps in each new list and redraws. A tap
 * opens the tapped user's profile by uid.
 */
package com.zenvidor.hongyan.android.function.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.list.ListCallback;
import com.zenvidor.hongyan.android.function.otheruser.OtherUserActivity;
import com.zenvidor.hongyan.android.star.LevelImageBinder;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class SearchUserAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, ListCallback<SearchUserBean> {
	private List<SearchUserBean> items;

	private String keyword;

	private Context context;
	private LayoutInflater inflater;

	public SearchUserAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}
	
	public void setKeyword(String keyword){
		this.keyword = keyword;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items == null ? null : items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The bean is read before the holder is set up. The view asks only for positions below
		// getCount, so items is non-null whenever this runs.
		final SearchUserBean bean = (SearchUserBean) items.get(position);

		UserResultHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_user_item_layout,
					parent, false);
			holder = new UserResultHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (UserResultHolder) convertView.getTag();
		}

		String nickname = bean.getNickname();
		holder.nameView.setText(TextStyleUtils.highlightText(context, nickname,
				keyword, R.color.title_bar_background));

		holder.avatar.setHeaderUrl(bean.getHeader());
		// Any nonzero svip, such as 1 or 2, marks the avatar as VIP, while 0 clears the flag,
		// which also resets a recycled row.
		holder.avatar.setIsVip(bean.getSvip() != 0);
		holder.avatar.setRanking(0, bean.getU_ext().getBiankuang().getUser_star_beauty_biankuang());

		LevelImageBinder.bindQinmiLevel(holder.honeyIcon, bean.getQinmi_data());
		int levelIconRes = LevelUtils.getLevelIcon(bean.getLevel());
        // The level icon goes left of the nickname at its own size. The other sides get resource
        // 0, meaning no drawable, so an old icon on a recycled row is replaced.
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(levelIconRes,0,0,0);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 0 && position < items.size()) {
			// Positions outside the current list are ignored, so only real entries open a profile.
			OtherUserActivity.startByUid(context, items.get(position).getUid());
		}
	}

	// 数据变换的回调接口
	@Override
	public void onItems(List<SearchUserBean> items) {
		this.items = items;
		// The whole list is replaced, not merged, and the redraw rereads getCount.
		notifyDataSetChanged();
	}

	class UserResultHolder {
        public TextView nameView;
        public HeaderView avatar;
        public ImageView honeyIcon;

		public UserResultHolder(View parentView) {
			this.nameView = (TextView) parentView.findViewById(R.id.tv_nickname);
			this.avatar = (HeaderView) parentView.findViewById(R.id.civ_header);
			this.honeyIcon = (ImageView) parentView.findViewById(R.id.iv_honey);
		}
	}
}
