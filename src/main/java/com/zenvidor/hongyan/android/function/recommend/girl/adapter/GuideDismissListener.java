/*
 * Feeds a staggered-grid RecyclerView from a TabGirlBean: an optional full-width banner, girl
 * cards in three columns and one trailing footer row. setData must come first; it stores the bean
 * and its position-to-view-type map, which getItemViewType reads for every row but the last. The
 * footer's type follows loadState, which setLoadState sets and the AnnouncementAdapter handler
 * resets one second after a failure. Card size and margins are computed once at construction so
 * neighbouring cards are spaced evenly.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.GirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabGirlBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.ImageLoader;
import com.zenvidor.hongyan.android.view.CustomViewPager;

public class GuideDismissListener
		extends RecyclerView.Adapter<RecyclerView.ViewHolder>
		implements NearGirlAdapter {

    private static final int	VIEWTYPE_DEFAULT	= 0;
    private static final int	VIEWTYPE_BANNER		= 1;
    private static final int	VIEWTYPE_GIRL		= 2;
    private static final int	VIEWTYPE_EMPTY = -1;
    private static final int	VIEWTYPE_LOADING = -2;

    /**
     * The padding of the card view.
     */
    protected int cardPadding;
    /**
     * The side margins of items in the middle column.
     */
    protected int innerGap;
    /**
     * The inner margin of items in the side columns.
     */
    protected int outerGap;
    /**
     * The size of image.
     */
    private int imageSize;
    /**
     * Taken from the bean in setData; positions missing from it get VIEWTYPE_DEFAULT.
     */
    private SparseIntArray viewTypeMap;
    protected TabGirlBean tabGirlBean;
    /**
     * Footer state: 1 is loading, 2 failed and 3 nothing more to load; 0 and 3 give an empty
     * footer, any other value the loading bar.
     */
    int							loadState	= 0;
    /**
     * Last created banner, kept so setPlaying and setTouchListener can reach it.
     */
    private CoverFlowBanner banner;
    private CustomViewPager.OnDisallowInterceptTouchListener touchListener;
    /**
     * One listener for all girl cards; it reads the GirlBean set as each card's tag.
     */
    protected View.OnClickListener itemClickListener = new RoomSeatCallback(this);
    Handler						handler		= new AnnouncementAdapter(this);

    public GuideDismissListener() {
        initSizes();
    }

    /**
     * With card_padding 12 px, innerGap = (int)(4 + 0.5) = 4 and outerGap = 8. A row's three cards
     * carry 0+8, 4+4 and 8+0 px of side margin, 24 px in all, which is viewGap, and each gap
     * between two cards is 12 px. On a 1080 px wide portrait screen imageSize = (int)((1080 - 24)
     * / 3 + 0.5) = 352; taking the smaller screen side keeps it the same in landscape.
     */
    private void initSizes() {
        cardPadding = sfApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.card_padding);
        innerGap = (int) (cardPadding / 3f + 0.5f);
        outerGap = cardPadding - innerGap;
        int viewGap = cardPadding * 2;
        imageSize = (int) ((Math.min(DensityUtils.screenWidth, DensityUtils.screenHeight) - viewGap) / 3f + 0.5f);
    }
	
	@Override
	public int getItemCount() {
		TabGirlBean bean = tabGirlBean;
		if (bean == null) { return 0; }
		return bean.getItemCount() + 1;
	}
	
	@Override
	public void clear() {
		viewTypeMap = null;
		tabGirlBean = null;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
		Context context = parent.getContext();
		
		switch (type) {
		// A 1 px full-span placeholder keeps the footer's position without visible content.
		case VIEWTYPE_EMPTY:
			View view = new View(context);
			RecyclerView.ViewHolder holder = new EmptyHolder(view);
			StaggeredGridLayoutManager.LayoutParams params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, 1);
			params.setFullSpan(true);
			holder.itemView.setLayoutParams(params);
			return holder;
			
		case VIEWTYPE_BANNER:
			banner = new CoverFlowBanner(context);
			holder = new BannerHolder(banner);
			params = new StaggeredGridLayoutManager.LayoutParams(StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT, StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
			params.setMargins(0, 0, 0, cardPadding);
			params.setFullSpan(true);
			holder.itemView.setLayoutParams(params);
			return holder;
			
		case VIEWTYPE_GIRL:
            int layoutRes = R.layout.girl_item_b;
		    view = LayoutInflater.from(context).inflate(layoutRes, parent, false);
			holder = new GirlHolder(view);
			return holder;
			
		case VIEWTYPE_LOADING:
			// The cast holds only when the RecyclerView uses a StaggeredGridLayoutManager, whose
			// params the inflater attaches from the parent.
			holder = new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.loading_bar, parent, false));
			params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
			params.setFullSpan(true);
			return holder;
		}
		
		return null;
	}

	@Override
	public void setData(TabGirlBean data) {
		tabGirlBean = data;
		viewTypeMap = tabGirlBean.getViewTypeMap();
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int pos) {
		// Footer row: VIEWTYPE_EMPTY when loadState is 0 or 3, VIEWTYPE_LOADING otherwise.
		if (pos == getItemCount() - 1) { return loadState == 0 || loadState == 3 ? VIEWTYPE_EMPTY : VIEWTYPE_LOADING; }
		// After clear the map is null, so every position falls back to VIEWTYPE_DEFAULT.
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
		// Stored for banners bound later and applied at once to a banner already created.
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
		// Only one delayed message 1 is ever pending: any new state cancels a reset still waiting,
		// so e.g. failing and then loading within a second keeps the loading state.
		if (state == 2) {
			handler.sendEmptyMessageDelayed(1, 1000);
		}
	}
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
		if (holder == null) { return; }
		if (holder instanceof BannerHolder) {
			// The banner is refilled on every bind from the bean's setAdverts() and getW_hRatio(),
			// and gets the current touch listener.
			if (tabGirlBean == null) { return; }
			((BannerHolder) holder).banner.setAdverts(tabGirlBean.setAdverts(), true, tabGirlBean.getW_hRatio());
			((BannerHolder) holder).banner.setOrigin("tuijian");
			((BannerHolder) holder).banner.setOnDisallowInterceptTouchListener(touchListener);
		} else if (holder instanceof GirlHolder) {
			if (tabGirlBean == null) { return; }
			GirlBean bean;
			// With adverts position 0 is the banner, so pos 1 maps to girls[0]; without adverts
			// pos is the list index.
			if (tabGirlBean.isAdvertNull()){
			    bean = tabGirlBean.getGirls().get(pos);
			}else{
			    bean = tabGirlBean.getGirls().get(pos-1);
            }
			((GirlHolder) holder).bind(bean);
			holder.itemView.setTag(bean);
			holder.itemView.setOnClickListener(itemClickListener);

            // Make left, center, right different.
            ViewGroup.MarginLayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            // Each outer edge gets 0, a side card's inner edge outerGap and the middle card
            // innerGap on both sides, so every gap between cards sums to cardPadding; all cards
            // get cardPadding below.
            if (tabGirlBean.isLayoutInLeft(pos, 3)) {
                layoutParams.setMargins(0, 0, outerGap, cardPadding);
            } else if (tabGirlBean.isLayoutInRight(pos, 3)) {
                layoutParams.setMargins(outerGap, 0, 0, cardPadding);
            } else {
                layoutParams.setMargins(innerGap, 0, innerGap, cardPadding);
            }
            holder.itemView.setLayoutParams(layoutParams);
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
		ImageView pic;
		TextView age;
		TextView name;
		ImageView tagHot;
		public GirlHolder(View itemView) {
			super(itemView);
			this.age = (TextView) itemView.findViewById(R.id.age);
            this.pic = (ImageView) itemView.findViewById(R.id.pic);
			this.name = (TextView) itemView.findViewById(R.id.name);
			this.tagHot = (ImageView) itemView.findViewById(R.id.tag_hot);
			// Square pictures of imageSize, so three fit across the screen together with the row's
			// margins.
			ViewGroup.LayoutParams layoutParams = pic.getLayoutParams();
            layoutParams.width = imageSize;
            layoutParams.height = imageSize;
		}
		
		public void bind(GirlBean bean) {

            ImageLoader.display(bean.getHeader(), pic);
            this.name.setText(bean.getNickname());
            this.age.setText("|  " + bean.getAge());
            tagHot.setVisibility(AccountManager.getInstance().isPurchased() ? View.GONE : View.VISIBLE);
		}
	}


	@Override
	public int getSpanCount() {
		// Three columns only when data is set and has no banner; otherwise, before setData
		// included, one.
		if (tabGirlBean != null && !tabGirlBean.isHasBanner()) {
		    return 3;
        }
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
			
			switch (loadState) {
			case 3: // nothing more to load
				text.setText(R.string.loading_more_no);
				icon.setVisibility(View.GONE);
				break;
			case 1: // loading
				text.setText(R.string.loading_more);
				// loading_red must be an AnimationDrawable for this cast to succeed.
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
