/*
 * Shows GirlBean search results in an AdapterView. A ListCallback source hands over a whole list
 * through onItems, which replaces the backing list and asks for a redraw. Each row is inflated
 * once from search_result_item, and its child views are cached in a GirlResultHolder kept as the
 * view tag, so a recycled row is only rebound. Binding highlights the stored keyword in the
 * nickname and fills the tags, the qinmi level icon and the avatar. Tapping a row opens the detail
 * screen for that entry's uid.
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
import com.zenvidor.hongyan.android.function.detail.GirlDetailActivity;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.GirlInfoTagLayout;
import com.zenvidor.hongyan.android.star.LevelImageBinder;
import com.zenvidor.hongyan.android.utils.TextStyleUtils;
import com.zenvidor.hongyan.android.view.HeaderView;

import java.util.List;

public class GirlSearchAdapter extends BaseAdapter implements
		AdapterView.OnItemClickListener, ListCallback<GirlBean> {

	private List<GirlBean> items;

	private Context context;
	private LayoutInflater inflater;

	private String keyword;

	public GirlSearchAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public void onItems(List<GirlBean> items) {
		// The list is kept by reference and replaces the old one rather than being appended to.
		// notifyDataSetChanged makes the view call getCount and getView again.
		this.items = items;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// A null list, whether before the first onItems or after clear, counts as zero rows, so
		// nothing is drawn.
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so clicks are resolved by position only.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GirlResultHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.search_result_item, parent,
					false);
			holder = new GirlResultHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (GirlResultHolder) convertView.getTag();
		}
		// Binding runs for fresh and recycled rows alike, so each view in the holder must be
		// overwritten here or a recycled row shows the previous entry.
		bindItem(position, holder);
		return convertView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position >= 0 && position < items.size()) {
			GirlDetailActivity.start(context, items.get(position).getUidStr());
		}
	}

	public void setKeyword(String keyword) {
		// This only stores the term and triggers no redraw, so the new highlight appears when rows
		// are next bound, for example after the following onItems.
		this.keyword = keyword;
	}

	private void bindItem(int position, GirlResultHolder holder) {
		GirlBean userData = items.get(position);

		if (userData != null) {
			String nickname = userData.getNickname();
			holder.nameView.setText(TextStyleUtils.highlightText(context,
					nickname, keyword, R.color.title_bar_background));

			// 加载 tag
			GirlBean bean = userData;
			holder.tagLayout.bind(bean);

			LevelImageBinder.bindQinmiLevel(holder.honeyLevelIcon, userData.getQinmi_data());
			
			holder.avatar.setHeaderUrl(userData.getHeader());
			holder.avatar.setRanking(1, userData.getU_ext().getBiankuang().getBeauty_star_beauty_biankuang());
		}
	}

	public void clear() {
		inflater = null;
		items = null;
		context = null;

	}

	public class GirlResultHolder {
		public HeaderView avatar;
		public TextView nameView;
		GirlInfoTagLayout tagLayout;
		private ImageView honeyLevelIcon;

		public GirlResultHolder(View parentView) {
			this.avatar = (HeaderView) parentView.findViewById(R.id.head);
			this.nameView = (TextView) parentView.findViewById(R.id.name);
			this.tagLayout = (GirlInfoTagLayout) parentView
					.findViewById(R.id.info_layout);
			this.honeyLevelIcon = (ImageView) parentView.findViewById(R.id.honey_level_iv);
		}
	}

}
