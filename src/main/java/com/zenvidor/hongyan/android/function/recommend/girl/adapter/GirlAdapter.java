/*
 * Drives a staggered-grid RecyclerView from a TabUserBean: full-width banner rows, user cards one
 * column wide, and one trailing footer row. setData supplies the bean and its
 * position-to-view-type map, which getItemViewType reads for every row except the last. The
 * footer's type and look come from loadState; setLoadState redraws it and, on failure, has
 * FooterHandler return it to the initial state after one second. Each user card carries its
 * RmdUserBean as the view tag and shares one RmdUserClickListener.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.application.sfApplication;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.RmdUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.TabUserBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.CoverFlowBanner;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.zenvidor.hongyan.android.view.CustomViewPager;

/**
 * 推荐用户列表适配器
 */

public class GirlAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Maps adapter position to view type, taken from the bean in setData; positions missing from
     * it get type 0.
     */
    private SparseIntArray viewTypeMap;

    private TabUserBean data;

    /**
     * Holds one of the LOADMORE_* values; it is package-private so FooterHandler can write it
     * directly.
     */
    int loadState = LOADMORE_INIT;

    private CoverFlowBanner banner;
    private CustomViewPager.OnDisallowInterceptTouchListener touchListener;

    /**
     * One listener instance serves every user card; onBindViewHolder tags each card view with its
     * RmdUserBean.
     */
    private View.OnClickListener itemClickListener = new RmdUserClickListener(this);

    /**
     * Handler() binds to the Looper of the thread that constructs the adapter, so the delayed
     * reset in setLoadState runs on that thread.
     */
    Handler handler = new FooterHandler(this);

    /**
     * Read once from app resources and used for the banner's bottom margin, the card gutters and
     * the square picture size.
     */
    private int cardPadding;

    public GirlAdapter() {
        cardPadding = sfApplication.getAppContext().getResources().getDimensionPixelSize(
                R.dimen.card_padding);
    }

    /**
     * Content rows plus one footer row that is always last; with no data there is no footer
     * either. Example: 10 content items give 11 rows, with the footer at position 10.
     */
    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.getItemCount() + 1;
    }

    /**
     * Drops the data and the type map without notifying the RecyclerView.
     */
    public void clear() {
        viewTypeMap = null;
        data = null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        StaggeredGridLayoutManager.LayoutParams lp;
        View view;
        Context context = parent.getContext();

        // Every branch except TYPE_USER marks its row full span so it covers both columns; user
        // cards keep a one-column span.
        switch (viewType) {
            case SPACE:
                view = new View(context);
                holder = new SpaceViewHolder(view);
                // A 1-pixel-high full-width row fills the footer slot when no loading bar is
                // shown.
                lp = new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        1);
                lp.setFullSpan(true);
                holder.itemView.setLayoutParams(lp);
                return holder;

            case TYPE_LOAD:
                view = LayoutInflater.from(context).inflate(R.layout.loading_bar, parent, false);
                holder = new LoadingViewHolder(view);
                // Inflating with the parent gives the view layout params produced through the
                // RecyclerView's layout manager, so this cast needs a StaggeredGridLayoutManager.
                lp = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
                lp.setFullSpan(true);
                return holder;

            case TYPE_BANNER:
                // Only the most recently created banner is kept, so setTouchListener can reach it
                // after creation.
                banner = new CoverFlowBanner(context);
                holder = new BannerViewHolder(banner);
                lp = new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                lp.setMargins(0, 0, 0, cardPadding);
                lp.setFullSpan(true);
                holder.itemView.setLayoutParams(lp);
                return holder;

            case TYPE_USER:
                view = LayoutInflater.from(context).inflate(R.layout.recommend_user_item, parent, false);
                holder = new UserViewHolder(view);
                lp = new StaggeredGridLayoutManager.LayoutParams(
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT,
                        StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
                holder.itemView.setLayoutParams(lp);
                return holder;
        }
        return null;
    }

    /**
     * The bean must not be null, since its type map is read at once; use clear() to empty the
     * adapter.
     */
    public void setData(TabUserBean data) {
        this.data = data;
        this.viewTypeMap = data.getViewTypeMap();
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {

        // The last row is the footer. LOADMORE_LOADING and LOADMORE_FAIL show the loading bar;
        // LOADMORE_INIT and LOADMORE_NOMORE show the 1-pixel spacer.
        if (position == getItemCount() - 1) {
            if (loadState != LOADMORE_INIT && loadState != LOADMORE_NOMORE) {
                return TYPE_LOAD;
            } else {
                return SPACE;
            }
        } else if (viewTypeMap != null && viewTypeMap.indexOfKey(position) > -1) {
            return viewTypeMap.get(position);
        }
        return 0;
    }

    /**
     * Stored for banners bound later and also pushed into the banner that already exists, if any.
     */
    public void setTouchListener(CustomViewPager.OnDisallowInterceptTouchListener touchListener) {
        this.touchListener = touchListener;
        if (banner != null) {
            banner.setOnDisallowInterceptTouchListener(touchListener);
        }
    }

    /**
     * Pending message 1 is removed first, so a reset scheduled by an earlier failure cannot
     * overwrite the new state. Example: FAIL at 0 s and then LOADING at 0.5 s cancels the reset
     * due at 1 s.
     */
    public void setLoadState(int newLoadState) {
        loadState = newLoadState;
        notifyDataSetChanged();
        handler.removeMessages(1);
        if (loadState == LOADMORE_FAIL) {
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        if (baseViewHolder == null) {
            return;
        }
        RmdUserBean userBean;
        StaggeredGridLayoutManager.LayoutParams lp;
        if (baseViewHolder instanceof BannerViewHolder) {
            if (data != null) {
                BannerViewHolder viewHolder = (BannerViewHolder) baseViewHolder;
                // The banner is refilled on every bind with whatever data.setAdverts() returns and
                // the bean's width/height ratio.
                viewHolder.banner.setAdverts(data.setAdverts(), true, data.getW_hRatio());
                viewHolder.banner.setOrigin("tuijian");
                viewHolder.banner.setOnDisallowInterceptTouchListener(touchListener);
            }
        } else if (baseViewHolder instanceof UserViewHolder) {
            if (data == null) {
                return;
            }
            // When adverts exist, the user index is shifted down by one: position 3 reads
            // users.get(2). Otherwise position and index are equal.
            if (data.isAdvertNull()) {
                userBean = (RmdUserBean) data.getUsers().get(position);
            } else {
                userBean = (RmdUserBean) data.getUsers().get(position - 1);
            }
            UserViewHolder viewHolder = (UserViewHolder) baseViewHolder;
            viewHolder.bind(userBean);
            baseViewHolder.itemView.setTag(userBean);
            baseViewHolder.itemView.setOnClickListener(itemClickListener);
            // Margins are reset on every bind because holders are recycled across columns. The
            // left column gets half the padding on its right and the right column half on its
            // left, giving a full cardPadding gap between cards. Example: with 20 px padding each
            // side gets 10 px.
            lp = (StaggeredGridLayoutManager.LayoutParams) baseViewHolder.itemView.getLayoutParams();
            if (data.isLayoutInLeft(position)) {
                lp.setMargins(0, 0, cardPadding / 2, cardPadding);
            } else {
                lp.setMargins(cardPadding / 2, 0, 0, cardPadding);
            }
            baseViewHolder.itemView.setLayoutParams(lp);
        } else if (baseViewHolder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) baseViewHolder).bindState();
        }
    }

    class UserViewHolder extends RecyclerView.ViewHolder {
        TextView cityView;
        ImageView picView;
        TextView nameView;

        public UserViewHolder(View itemView) {
            super(itemView);
            cityView = (TextView) itemView.findViewById(R.id.city);
            picView = (ImageView) itemView.findViewById(R.id.pic);
            nameView = (TextView) itemView.findViewById(R.id.name);

            // The picture is square: half the shorter screen side minus one cardPadding, rounded
            // to the nearest pixel. Example: width 1080 and padding 30 give (1080 − 30) / 2 = 525
            // px.
            int minPicLength = Math.min(DensityUtils.screenWidth, DensityUtils.screenHeight);
            int picSize = (int) ((minPicLength - cardPadding) / 2f + 0.5f);
            ViewGroup.LayoutParams vlp = picView.getLayoutParams();
            vlp.width = picSize;
            vlp.height = picSize;
        }

        public void bind(RmdUserBean data) {
            // Visibility is set in both branches so a recycled holder does not keep a hidden or
            // shown city from its previous user.
            if (TextUtils.isEmpty(data.getCity())) {
                cityView.setVisibility(View.GONE);
            } else {
                cityView.setVisibility(View.VISIBLE);
                cityView.setText(data.getCity());
            }
            ImageLoaderHelper.getInstance().displayImageWithScaleType(data.getHeader(), picView);

            // 等级图标
            nameView.setCompoundDrawablesWithIntrinsicBounds(LevelUtils.getLevelIcon(data.getLevel()), 0, 0, 0);
            nameView.setText(data.getNickname());
        }
    }

    class BannerViewHolder extends RecyclerView.ViewHolder {
        private CoverFlowBanner banner;

        public BannerViewHolder(CoverFlowBanner itemView) {
            super(itemView);
            this.banner = itemView;
        }
    }

    class LoadingViewHolder extends RecyclerView.ViewHolder {
        private ImageView icon;
        private TextView text;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            text = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * LOADMORE_LOADING needs the loading_red drawable to be an AnimationDrawable for the cast
         * and start(). The default branch, reached for LOADMORE_INIT, leaves the views as they
         * are.
         */
        public void bindState() {
            switch (loadState) {
                case LOADMORE_LOADING:
                    text.setText(R.string.loading_more);
                    icon.setImageResource(R.drawable.loading_red);
                    AnimationDrawable animation = (AnimationDrawable) icon.getDrawable();
                    animation.start();
                    break;

                case LOADMORE_FAIL:
                    text.setText(R.string.loading_more_fail);
                    icon.setImageResource(R.drawable.loading_fail);
                    break;

                case LOADMORE_NOMORE:
                    text.setText(R.string.loading_more_no);
                    icon.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }
        }
    }

    class SpaceViewHolder extends RecyclerView.ViewHolder {
        public SpaceViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The footer types are negative. Positive types are the values expected in the bean's
     * view-type map.
     */
    private static final int TYPE_USER = 2;
    private static final int TYPE_BANNER = 1;
    private static final int TYPE_LOAD = -2;
    private static final int SPACE = -1;

    /**
     * The load states are public so that callers can pass them to setLoadState.
     */
    public static final int LOADMORE_INIT = 0;
    public static final int LOADMORE_LOADING = 1;
    public static final int LOADMORE_FAIL = 2;
    public static final int LOADMORE_NOMORE = 3;
}
