/*
 * Base list adapter for the girl tab in one column: an optional banner, one GirlCellView per girl
 * and a footer row whose type follows loadState. setData must come first; it stores the
 * TabGirlBean and its position-to-view-type map, which getItemViewType reads for every row but the
 * last. getGirl maps a row to the bean's girl list, skipping the banner row when there are
 * adverts, and subclasses such as LinearGirlAdapter reuse it with the view-type constants. One
 * property map is created with the adapter and handed to every cell it binds.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.CommonBeautyPropertyRequest;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.function.recommend.girl.view.GirlCellView;
import com.zenvidor.hongyan.android.view.CustomViewPager;

import java.util.HashMap;
import java.util.Map;

public class MicroItemClickListener
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements NearGirlAdapter {
	
	static final int			VIEWTYPE_DEFAULT	= 0;
	static final int			VIEWTYPE_BANNER		= 1;
	static final int			VIEWTYPE_GIRL		= 2;
	
	/**
	 * Negative types are returned only for the footer row at the last position.
	 */
	static final int			VIEWTYPE_EMPTY = -1;
	static final int			VIEWTYPE_LOADING = -2;
	
	private SparseIntArray	viewTypeMap;
	
	private TabGirlBean		tabGirlBean;
	
	/**
	 * Footer state read by getItemViewType and LoadingHolder.showState: 1 loading, 2 failed, 3
	 * nothing more to load.
	 */
	int							loadState	= 0;
	private CoverFlowBanner		banner;
	private CustomViewPager.OnDisallowInterceptTouchListener touchListener;
	/**
	 * One listener instance for all cells; onBindViewHolder sets each cell's GirlBean as its tag.
	 */
	protected View.OnClickListener itemClickListener = new GirlClickListener(this);
	Handler						handler		= new WeekRankRefreshHandler(this);
	
	/**
	 * Every GirlCellView receives this same instance on each bind.
	 */
	private Map<String, CommonBeautyPropertyRequest.BeautyProperty> beautyProperties = new HashMap<String,CommonBeautyPropertyRequest.BeautyProperty>();
	@Override
	public int getItemCount() {
		TabGirlBean bean = tabGirlBean;
		
		if (bean == null) { return 0; }
		
		// One extra row for the footer; no data means no rows at all.
		return bean.getItemCount() + 1;
	}
	
	@Override
	public void clear() {
		viewTypeMap = null;
		tabGirlBean = null;
	}
	
	/**
	 * Requires setData to have been called. With adverts position 0 is the banner, so e.g. pos 3
	 * returns girls[2]; without adverts pos is the list index.
	 */
	public GirlBean getGirl(int pos){
		GirlBean bean;
		if (tabGirlBean.isAdvertNull()){
			bean = tabGirlBean.getGirls().get(pos);
		}else{
			bean = tabGirlBean.getGirls().get(pos-1);
		}
		return bean;
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Context context = parent.getContext();
		
		switch (type) {
		case VIEWTYPE_EMPTY:
			View view = new View(context);
			RecyclerView.ViewHolder holder = new EmptyHolder(view);
			// A 1 px full-width placeholder keeps the footer's position without visible content.
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
					RecyclerView.LayoutParams.MATCH_PARENT, 1);
			holder.itemView.setLayoutParams(params);
			return holder;
			
		case VIEWTYPE_BANNER:
			// Kept so setPlaying and setTouchListener can reach it later.
			banner = new CoverFlowBanner(context);
			holder = new BannerHolder(banner);
			return holder;
			
		case VIEWTYPE_GIRL:
			return new GirlHolder(new GirlCellView(context));
			
		case VIEWTYPE_LOADING:
			holder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.loading_bar, parent, false));
			return holder;
		}
		
		return null;
	}

	@Override
	public void setData(TabGirlBean bean) {
		tabGirlBean = bean;
		viewTypeMap = tabGirlBean.getViewTypeMap();
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int pos) {
		// Footer: empty when loadState is 0 or 3, the loading bar for any other value.
		if (pos == getItemCount() - 1) { return loadState == 0 || loadState == 3 ? VIEWTYPE_EMPTY : VIEWTYPE_LOADING; }

		// Positions missing from the map, or every position after clear, use VIEWTYPE_DEFAULT.
		return viewTypeMap != null && viewTypeMap.indexOfKey(pos) > -1 ? viewTypeMap.get(pos) : VIEWTYPE_DEFAULT;
	}

	@Override
	public void setPlaying(boolean play) {
		if (banner != null && banner.getParent() != null) {
			banner.setPlaying(play);
		}
	}
	
	@Override
	public void setTouchListener(CustomViewPager.OnDisallowInterceptTouchListener listener) {
		touchListener = listener;
		if(banner!=null)
			banner.setOnDisallowInterceptTouchListener(listener);
	}
	
	@Override
	public void setLoadState(int state) {
		loadState = state;
		notifyDataSetChanged();

		// A failed state is reset by the handler after one second.
		handler.removeMessages(1);
		// Removing message 1 first leaves at most one delayed message 1 pending, so any newer
		// state cancels one still waiting.
		if (state == 2) {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		if (holder == null) { return; }
		if (holder instanceof BannerHolder) {
			// The banner is refilled on every bind, and the touch listener is passed on so banners
			// created after setTouchListener still get it.
			if (tabGirlBean == null) { return; }
			((BannerHolder) holder).banner.setAdverts(tabGirlBean.setAdverts(), true, tabGirlBean.getW_hRatio());
			((BannerHolder) holder).banner.setOrigin("tuijian");
			((BannerHolder) holder).banner.setOnDisallowInterceptTouchListener(touchListener);
		} else if (holder instanceof GirlHolder) {
			if (tabGirlBean == null) { return; }
			GirlBean bean = getGirl(pos);
			((GirlHolder) holder).bind(bean);
			holder.itemView.setTag(bean);
			holder.itemView.setOnClickListener(itemClickListener);
		} else if (holder instanceof LoadingHolder) {
			((LoadingHolder) holder).showState();
		}
	}
	
	class BannerHolder extends RecyclerView.ViewHolder {
		private CoverFlowBanner banner;
		
		public BannerHolder(CoverFlowBanner view) {
			super(view);
			banner = view;
		}
	}
	
	class GirlHolder extends RecyclerView.ViewHolder {
				
		private GirlCellView cellView;
		
		
		public GirlHolder(GirlCellView itemView) {
			super(itemView);
			this.cellView = itemView;
		}
		
		
		public void bind(GirlBean bean) {
			if(cellView!=null){
				cellView.bind(bean,MicroItemClickListener.this.beautyProperties);
			}
		}
	}
	
	@Override
	public int getSpanCount() {
		return 1;
	}
	
	class EmptyHolder extends RecyclerView.ViewHolder {
		
		public EmptyHolder(View view) {
			super(view);
		}
	}
	
	class LoadingHolder extends RecyclerView.ViewHolder {
		private ImageView	icon;
		private TextView	text;
		
		public LoadingHolder(View view) {
			super(view);
			view.setVisibility(View.VISIBLE);
			this.icon = (ImageView) view.findViewById(R.id.icon);
			this.text = (TextView) view.findViewById(R.id.text);
		}
		
		public void showState() {
			
			// Reads loadState at bind time; setLoadState's notifyDataSetChanged rebinds it after
			// each change.
			switch (loadState) {
			case 3: // nothing more to load
				text.setText(R.string.loading_more_no);
				icon.setVisibility(View.GONE);
				break;
			case 1: // loading
				text.setText(R.string.loading_more);
				icon.setImageResource(R.drawable.loading_red);
				((AnimationDrawable) (icon.getDrawable())).start();
				break;
			case 2: // failed
				text.setText(R.string.loading_more_fail);
				icon.setImageResource(R.drawable.loading_fail);
				break;
			}
		}
	}
}
