/*
 * Feeds a RecyclerView with a recommendation list made of a banner row at position 0, a title row
 * or an empty placeholder at position 1, one row per BeautyItemBean, and a footer row.
 * getItemViewType maps each position to a view-type code, onCreateViewHolder turns the code into a
 * holder, and onBindViewHolder dispatches on the holder's class. setBeauties raises pendingUpdate,
 * and the room, short-cut and week-rank holders read it when bound; each of them posts a reset
 * task to the shared main-thread handler, which clears the flag later. setLoadState chooses the
 * footer: a 1px blank row or a load-more row, which returns to blank 3 s after a failure.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.recommend.RecommendationFragment;
import com.zenvidor.hongyan.android.function.recommend.banner.BannerHolder;
import com.zenvidor.hongyan.android.function.recommend.shortcut.MatchPanel;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.BeautyItemBean;
import com.zenvidor.hongyan.android.function.recommend.girl.view.GirlTabSwitcher;
import com.zenvidor.hongyan.android.function.recommend.room.RecommendRoomCard;
import com.zenvidor.hongyan.android.function.recommend.starbeautyview.StarBeautyView;
import com.zenvidor.hongyan.android.function.recommend.view.RecommendationTopPartView;
import com.zenvidor.hongyan.android.utils.DensityUtils;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.joooonho.SelectableRoundedImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BeautyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares it. Each two-argument construction replaces it, and its
     * weak reference then points at the most recently built adapter. setLoadState needs it to be
     * non-null, and only the two-argument constructor creates it.
     */
    private static RefreshHandler handler;
    private Context context;
    private List<BeautyItemBean> beauties = new ArrayList<>();
    /**
     * Footer state: 1 means loading, 2 means failed and 3 means no more data, and each of these
     * shows the loading row. Any other value shows the 1px blank row.
     */
    private int loadState = 0;
    private int itemWidth;
    /**
     * Number of rows before the first bean, so adapter position p shows bean p - headerCount. It
     * is static, so all instances share it.
     */
    private static int headerCount = 2;
    /**
     * The most recently created top-part holder, which is what refreshTopPart acts on.
     */
    private TopPartHolder topPartHolder;
    /**
     * Set by setBeauties and cleared by the reset tasks the holders post. While it is true, the
     * room, short-cut and week-rank holders reload their content instead of just rebinding.
     */
    boolean pendingUpdate = false;
    /**
     * When true, position 1 becomes the empty placeholder and the status label on each bean row is
     * hidden.
     */
    private boolean hideStatus = false;

    /**
     * Package-private so BeautyItemClickListener can call it. It is only attached to a row if it
     * is non-null when that row is bound.
     */
    ItemClickListener itemClickListener;

    /**
     * Recycling stops or releases the per-holder widgets: the short-cut timer stops, the room view
     * gets onHidden and the week-rank view gets onResume. Other holders are left as they are.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof ShortCutHolder) {
            ((ShortCutHolder) holder).release();
        }
        if (holder instanceof RoomHolder) {
            ((RoomHolder) holder).release();
        }
        if (holder instanceof WeekRankHolder) {
            ((WeekRankHolder) holder).release();
        }
        if (holder instanceof GirlTitleHolder) {
            // the title holder has nothing to release
        }
    }

    /**
     * Does nothing until a type -3 holder has been created. After that, it calls loadGirls and
     * then refreshBroadcasts on that holder's view.
     */
    public void refreshTopPart() {
        if (topPartHolder != null) {
            topPartHolder.bind();
            topPartHolder.release();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Kept for onBindViewHolder, which loads status backgrounds from it, so binding relies on
        // a holder having been created first.
        context = viewGroup.getContext();
        switch (viewType) {
            case 0:
                //用户头像,状态
                return new BeautyItemHolder(LayoutInflater.from(context).inflate(R.layout.recommend_beauty_item, viewGroup, false));
            case 1:
                //速配
                return new ShortCutHolder(LayoutInflater.from(context).inflate(R.layout.view_short_cut, viewGroup, false));
            case 2:
                //周星榜
                return new WeekRankHolder(LayoutInflater.from(context).inflate(R.layout.view_week_rank_v2, viewGroup, false));
            case 3:
                //推荐语聊房
                return new RoomHolder(LayoutInflater.from(context).inflate(R.layout.view_recommend_room, viewGroup, false));
            case 4:
                //女神标题栏
                return new GirlTitleHolder(LayoutInflater.from(context).inflate(R.layout.view_girl_title, viewGroup, false));
            case 5:
                //banner
                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setBackgroundColor(context.getResources().getColor(R.color.white));
                frameLayout.setPadding(DensityUtils.dp2px(10.0F), 0, DensityUtils.dp2px(10.0F), 0);
                return new FrameHolder(frameLayout);
            case 6:
                //占位
                return new EmptyHolder(LayoutInflater.from(context).inflate(R.layout.view_empty, viewGroup, false));
            // The footer takes up the last position with a full-width row only 1px high.
            case -1:
                //rview底部空白
                View blank = new View(context);
                RecyclerView.ViewHolder blankHolder = new BlankHolder(blank);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
                blankHolder.itemView.setLayoutParams(params);
                return blankHolder;
            case -2:
                //加载更多loading
                return new LoadingHolder(LayoutInflater.from(context).inflate(R.layout.loading_bar, viewGroup, false));
            case -3:
                //顶部滚动窗，滚动窗和顶部教主团
                topPartHolder = new TopPartHolder(new RecommendationTopPartView(context));
                return topPartHolder;

        }
        // Any view-type code not listed above gives no holder.
        return null;
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
    }

    @Override
    public int getItemCount() {
        if (beauties == null)
            return 0;
        // Beans plus header rows plus one footer. For example, 10 beans with headerCount 2 gives
        // 13: positions 0 and 1 are headers, 2 to 11 are beans and 12 is the footer. A null list
        // gives 0.
        return beauties.size() + headerCount + 1;
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Cancels any pending reset, then refreshes the whole list so the footer shows the new state.
     * After a failure (2), it also schedules MSG_REFRESH for 3 s later, which sets loadState back
     * to 0 and the footer back to blank.
     */
    public void setLoadState(int state) {
        this.loadState = state;
        handler.removeMessages(RefreshHandler.MSG_REFRESH);
        if (state == 2) {
            notifyDataSetChanged();
            handler.sendEmptyMessageDelayed(RefreshHandler.MSG_REFRESH, 3 * 1000);
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        int type = 0;

        // The footer check comes first, so the last position is always the footer. With an empty
        // list the count is 3, and position 2 is the footer.
        if (position == getItemCount() - 1) {
            //最后一个item用于占位或显示loading
            if (loadState == 1 || loadState == 2 || loadState == 3) {
                return -2;
            } else {
                return -1;
            }
        }
        // Both branches put the banner (5) at position 0 and a bean row (0) after position 1. Only
        // position 1 differs: the placeholder (6) when hideStatus is set, otherwise the title row
        // (4).
        if (hideStatus) {
            switch (position) {
                case 0:
                    type = 5;
                    break;
                case 1:
                    type = 6;
                    break;
                default:
                    type = 0;
                    break;
            }

        } else {
            switch (position) {
                case 0:
                    //Banner Frame
                    type = 5;
                    break;
                case 1:
                    type = 4;
                    break;
                default:
                    type = 0;
            }
        }
        return type;
    }

    /**
     * Wraps a top-part view built in code. release calls the view's refreshBroadcasts and bind
     * calls its loadGirls.
     */
    class TopPartHolder extends RecyclerView.ViewHolder {
        private RecommendationTopPartView topPartView;

        public TopPartHolder(RecommendationTopPartView topPartView) {
            super(topPartView);
            this.topPartView = topPartView;
        }

        public void release() {
            topPartView.refreshBroadcasts();
        }

        public void bind() {
            topPartView.loadGirls();
        }
    }

    /**
     * Footer row that reads the adapter's loadState each time it is bound.
     */
    class LoadingHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iconView;

        public LoadingHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * State 1 starts the icon animation, which relies on loading_red being an
         * AnimationDrawable. State 3 hides the icon. Any other value leaves the row as it was last
         * bound.
         */
        public void bindLoadState() {
            switch (BeautyAdapter.this.loadState) {
                case 1:
                    textView.setText(R.string.loading_more);
                    iconView.setImageResource(R.drawable.loading_red);
                    ((AnimationDrawable) iconView.getDrawable()).start();
                    break;
                case 2:
                    textView.setText(R.string.loading_more_fail);
                    iconView.setImageResource(R.drawable.loading_fail);
                    break;
                case 3:
                    textView.setText(R.string.loading_more_no);
                    iconView.setVisibility(View.GONE);
                    break;
            }
        }
    }

    public class WeekRankHolder extends RecyclerView.ViewHolder {
        private StarBeautyView weekRankView;

        public WeekRankHolder(View itemView) {
            super(itemView);
            weekRankView = new StarBeautyView(itemView.getContext(), itemView);
        }

        public void release() {
            weekRankView.onResume();
        }

        /**
         * Does nothing unless pendingUpdate is set. In that case it posts a task that clears the
         * flag and refreshes the view. The task runs only after the current main-thread message
         * ends, so holders bound in the same pass still see the flag.
         */
        public void bind() {
            if (pendingUpdate) {
                handler.post(new WeekRankResetTask(this));
                weekRankView.refresh();
            }
        }

        /**
         * Lets the reset task in its own file reach the outer adapter.
         */
        BeautyAdapter getAdapter() {
            return BeautyAdapter.this;
        }

    }

    public class ShortCutHolder extends RecyclerView.ViewHolder {
        private MatchPanel shortCutView;

        public ShortCutHolder(View itemView) {
            super(itemView);
            shortCutView = new MatchPanel(itemView.getContext(), itemView);
        }

        public void release() {
            shortCutView.stopTimer();
        }

        /**
         * When new data is pending, it reloads the advert and schedules the flag reset; otherwise
         * it only restarts the panel animation.
         */
        public void bind() {
            if (pendingUpdate) {
                handler.post(new ShortCutResetTask(this));
                shortCutView.reloadAdvert();
            } else {

                shortCutView.startAnimation();
            }
        }

        BeautyAdapter getAdapter() {
            return BeautyAdapter.this;
        }
    }

    public class GirlTitleHolder extends RecyclerView.ViewHolder {
        private GirlTabSwitcher girlTitleView;

        public GirlTitleHolder(View itemView) {
            super(itemView);
            girlTitleView = new GirlTabSwitcher(itemView.getContext(), itemView);
        }
    }

    class BlankHolder extends RecyclerView.ViewHolder {

        public BlankHolder(View itemView) {
            super(itemView);
        }

    }

    public class RoomHolder extends RecyclerView.ViewHolder {
        private RecommendRoomCard roomView;

        public RoomHolder(View itemView) {
            super(itemView);
            roomView = new RecommendRoomCard(itemView.getContext(), itemView);
        }

        /**
         * When new data is pending, it calls refresh(true) and schedules the flag reset; otherwise
         * it rebinds the current rooms.
         */
        public void bind() {
            if (pendingUpdate) {
                handler.post(new RoomResetTask(this));
                roomView.refresh(true);
            } else {
                roomView.bindRooms();
            }
        }

        public void release() {
            roomView.onHidden();
        }

        BeautyAdapter getAdapter() {
            return BeautyAdapter.this;
        }
    }

    public class FrameHolder extends RecyclerView.ViewHolder {
        private BannerHolder frameView;

        public FrameHolder(View itemView) {
            super(itemView);
            frameView = new BannerHolder(itemView.getContext(), (FrameLayout) itemView);
        }

        public void bind() {
            frameView.load();
        }
    }

    public class EmptyHolder extends RecyclerView.ViewHolder {

        public EmptyHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Looks up the nickname, status and avatar views once per holder, so binding does not search
     * the layout again.
     */
    class BeautyItemHolder extends RecyclerView.ViewHolder {
        private TextView nicknameView;
        private TextView statusView;
        private SelectableRoundedImageView iconView;

        public BeautyItemHolder(View itemView) {
            super(itemView);
            statusView = (TextView) itemView.findViewById(R.id.tv_status);
            iconView = (SelectableRoundedImageView) itemView.findViewById(R.id.beauty_item_icon);

            nicknameView = (TextView) itemView.findViewById(R.id.beauty_item_nickname);

        }
    }

    /**
     * Runs on the main looper, so the refresh happens on the UI thread. It holds the adapter
     * through a weak reference, so a delayed message does not keep the adapter alive.
     */
    private static class RefreshHandler extends Handler {
        public static final int MSG_REFRESH = 1;
        private WeakReference<BeautyAdapter> adapterRef;

        protected RefreshHandler(BeautyAdapter adapter) {
            super(Looper.getMainLooper());
            adapterRef = new WeakReference<BeautyAdapter>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            BeautyAdapter adapter = adapterRef.get();
            // If the adapter has already been collected, or the message has another code, nothing
            // changes.
            if (adapter != null && msg.what == MSG_REFRESH) {
                adapter.loadState = 0;
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }

    }

    public interface ItemClickListener {
        void onItemClick(View view, int pos);
    }

    /**
     * Leaves the static handler as it is and hideStatus false.
     */
    public BeautyAdapter() {

    }

    /**
     * Keeps the given list reference and does not refresh the view, so the caller must call
     * notifyDataSetChanged. Setting pendingUpdate makes the next binds of the room, short-cut and
     * week-rank holders reload.
     */
    public void setBeauties(List<BeautyItemBean> beauties) {
        pendingUpdate = true;
        this.beauties = beauties;
    }

    public BeautyAdapter(RecommendationFragment fragment, Context context) {
        WindowManager wm = (WindowManager) (context.getSystemService(Context.WINDOW_SERVICE));
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Half of the screen width left after a margin dimension. For example, a 1080px-wide
        // screen with a 30px margin gives (1080 - 30) / 2 = 525.
        itemWidth = (size.x - context.getResources().getDimensionPixelSize(R.dimen.recommend_beautygirl_item_right_v2)) / 2;
        // Read once here, so a later change in the account does not affect this adapter.
        hideStatus = AccountManager.getInstance().isShenheApproved();
        handler = new RefreshHandler(this);
        if (hideStatus) {
            headerCount = 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof TopPartHolder) {
            // nothing to bind for the top part
        } else if (holder instanceof LoadingHolder) {
            ((LoadingHolder) holder).bindLoadState();
        } else if (holder instanceof BeautyItemHolder) {
            // Turns the adapter position into a bean index; for example, position 5 with
            // headerCount 2 is bean 3. An index outside the list returns without binding.
            int pos = position - headerCount;
            if (pos >= beauties.size() || pos < 0) {
                return;
            }
            BeautyItemBean item = beauties.get(pos);
            BeautyItemHolder viewHolder = (BeautyItemHolder) holder;
            viewHolder.nicknameView.setText(item.getNickname());
            viewHolder.nicknameView.setTag(item.getNickname());
            ImageLoaderHelper.getInstance().displayImage(item.getHeader_url(), viewHolder.iconView);
            // Status codes: 0 is idle, 1 is a chat room with its own background, 2 is video and 3
            // is voice. Any other code keeps whatever a recycled holder showed before.
            if (!hideStatus) {
                switch (item.getBusy_status()) {
                    case 0:
                        viewHolder.statusView.setText(R.string.idle);
                        viewHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_status));
                        break;
                    case 1:
                        viewHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_chat_room_status));
                        viewHolder.statusView.setText(R.string.play_chat_room);
                        break;

                    case 2:
                        viewHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_status));
                        viewHolder.statusView.setText(R.string.play_video);
                        break;
                    case 3:
                        viewHolder.statusView.setBackground(context.getResources().getDrawable(R.drawable.bg_beauty_status));
                        viewHolder.statusView.setText(R.string.play_voice);
                        break;
                }
            } else {
                viewHolder.statusView.setVisibility(View.GONE);
            }
            if (itemClickListener != null) {
                // A new listener is made on each bind. It captures the bean index, not the adapter
                // position.
                holder.itemView.setOnClickListener(new BeautyItemClickListener(this, pos));
            }
        } else if (holder instanceof WeekRankHolder) {
            ((WeekRankHolder) holder).bind();

        } else if (holder instanceof ShortCutHolder) {
            ((ShortCutHolder) holder).bind();
        } else if (holder instanceof GirlTitleHolder) {
            // the title holder needs no binding
        } else if (holder instanceof RoomHolder) {
            ((RoomHolder) holder).bind();
        } else if (holder instanceof FrameHolder) {
            ((FrameHolder) holder).bind();
        }
    }

    /**
     * Takes a bean index, such as the one passed to onItemClick, and not an adapter position. An
     * index outside the list throws.
     */
    public BeautyItemBean getBeautyItem(int pos) {
        return beauties.get(pos);
    }
}
