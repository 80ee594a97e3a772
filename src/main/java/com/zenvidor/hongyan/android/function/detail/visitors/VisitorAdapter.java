/*
 * Lays out who visited the account: a header with the visitor count and the account's own avatar,
 * followed by visitor rows. VIP accounts see every visitor with real avatars. Other accounts see
 * masked avatars: up to nine visitors, or eight plus a "more" row when there are ten or more, then
 * an open-VIP row at the end. getItemCount and getItemViewType both read the current VIP status
 * and visitors size, so the two must stay consistent. RefreshHandler resets loadState and redraws
 * the list on the main thread.
 */
package com.zenvidor.hongyan.android.function.detail.visitors;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.account.AccountManager;
import com.zenvidor.hongyan.android.function.detail.bean.BeautyVisitedBean;
import com.zenvidor.hongyan.android.utils.image.ImageLoaderHelper;
import com.joooonho.SelectableRoundedImageView;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 列表类型: -2 加载条, -1 占位, 0 Header, 1 更多, 2 访问者, 3 开通会员
 */
public class VisitorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * 可能跟加载状态有关
     */
    private int loadState = 0;
    /**
     * 列表中的 Header Count
     */
    private static int headerCount = 1;

    /**
     * 上下文
     */
    Context context;
    /**
     * 访问者
     */
    private List<BeautyVisitedBean> visitors;
    /**
     * Total shown in the header; it is set apart from the list, so it need not match
     * visitors.size().
     */
    private int visitorCount;
    /**
     * 在主线程重置加载状态并刷新列表
     */
    private static RefreshHandler refreshHandler;
    /**
     * When null, visitor and more rows are bound without click handlers.
     */
    ItemClickListener listener;

    public VisitorAdapter(Context context, List<BeautyVisitedBean> visitors) {
        this.context = context;
        this.visitors = visitors;
        // The handler field is static, so each new adapter replaces it and only the newest adapter
        // is reachable through it.
        refreshHandler = new RefreshHandler(VisitorAdapter.this);
    }

    public void setVisitorCount(int visitorCount) {
        this.visitorCount = visitorCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case -1:
                RecyclerView.ViewHolder placeholder = new PlaceholderViewHolder(new View(context));
                // -1 is MATCH_PARENT width; the height is 1 px.
                placeholder.itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, 1));
                return placeholder;
            case 0:
                return new HeaderViewHolder(LayoutInflater.from(context).inflate(R.layout.header_who_saw_me, parent, false));
            case 2:
                return new VisitorViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_who_saw_me_people, parent, false));
            case 1:
                return new MoreViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_who_saw_me_more, parent, false));
            case 3:
                return new OpenVipViewHolder(LayoutInflater.from(context).inflate(R.layout.rv_item_who_saw_me_open, parent, false));
            case -2:
                return new LoadingViewHolder(LayoutInflater.from(context).inflate(R.layout.loading_bar, parent, false));
            default:
                break;
        }
        return null;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof HeaderViewHolder) {
            return;
        }
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        if (visitors == null) {
            // With no list only the header row exists, so getItemViewType sees only position 0 and
            // never reads visitors.
            return headerCount;
        } else {
            if (AccountManager.getInstance().getAccountInfo().isVip()) {
                return visitors.size() + headerCount;
            } else {
                // For non-VIP accounts with more than 8 visitors the count is fixed at 11, the
                // header plus ten rows. Otherwise it is the header, each visitor and the open-VIP
                // row, so 5 visitors give 7.
                if (visitors.size() > 8) {
                    return headerCount + 10;
                } else {
                    return visitors.size() + 1 + headerCount;
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        } else {
            if (!AccountManager.getInstance().getAccountInfo().isVip()) {
                // With up to nine visitors the open-VIP row follows the last visitor; 9 visitors
                // put it at position 10, matching the count of 11.
                if (visitors.size() <= 9) {
                    if (visitors.size() + 1 == position) {
                        return 3;
                    }
                }
                // From ten visitors up, positions 1 to 8 are visitors, 9 is the more row and 10 is
                // the open-VIP row.
                if (visitors.size() > 9) {
                    if (10 == position) {
                        return 3;
                    }
                }
                if (visitors.size() > 9) {
                    if (9 == position) {
                        return 1;
                    }
                }
            }
            // VIP accounts, and every remaining position, get visitor rows.
            return 2;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Guards against the null holder that onCreateViewHolder returns for unknown types.
        if (holder == null) {
            return;
        }
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).updateLoadState();
        }

        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            // Appending an empty string produces text and avoids setText(int), which would read
            // the number as a resource id.
            headerViewHolder.countText.setText(visitorCount + "");
            ImageLoaderHelper.getInstance().displayImage(AccountManager.getInstance().getAccountInfo().getHeader(), headerViewHolder.avatar);
        }

        if (holder instanceof VisitorViewHolder) {
            // Visitor rows start after the one header row, so position 1 maps to index 0; the
            // guard skips positions past the end of the list.
            int clickItemPosition = position - headerCount;
            if (clickItemPosition >= this.visitors.size()) {
                return;
            }
            BeautyVisitedBean beautyVisitedBean = visitors.get(clickItemPosition);
            VisitorViewHolder visitorViewHolder = (VisitorViewHolder) holder;
            if (AccountManager.getInstance().getAccountInfo().isVip()) {
                ImageLoaderHelper.getInstance().displayImage(beautyVisitedBean.getHeader(), visitorViewHolder.avatar);
            } else {
                // Non-VIP accounts see a mask image instead of the visitor's avatar, though the
                // nickname is still set.
                visitorViewHolder.avatar.setImageResource(R.drawable.ic_visited_people_avatar_mask);
            }
            visitorViewHolder.nickname.setText(beautyVisitedBean.getNickname());
            if (listener != null) {
                // A new listener is made on each bind so that it carries this row's index.
                visitorViewHolder.itemView.setOnClickListener(new VisitorClickListener(VisitorAdapter.this, visitorViewHolder, clickItemPosition));
            }
        }

        if (holder instanceof MoreViewHolder) {
            MoreViewHolder moreViewHolder = (MoreViewHolder) holder;
            if (listener != null) {
                // The more row sits at position 9, so its listener reports index 8.
                int clickItemPosition = position - headerCount;
                moreViewHolder.itemView.setOnClickListener(new MoreClickListener(VisitorAdapter.this, moreViewHolder, clickItemPosition));
            }
        }

        if (holder instanceof OpenVipViewHolder) {
            OpenVipViewHolder openVipViewHolder = (OpenVipViewHolder) holder;
            // Attached whether or not an item click listener is set, since it opens the purchase
            // screen directly.
            openVipViewHolder.openButton.setOnClickListener(new OpenVipClickListener(VisitorAdapter.this));
        }
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView avatar;
        TextView countText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            avatar = (SelectableRoundedImageView) itemView.findViewById(R.id.srivAvatar);
            countText = (TextView) itemView.findViewById(R.id.tvPeopleCount);
        }
    }

    class VisitorViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView avatar;
        TextView nickname;

        public VisitorViewHolder(View itemView) {
            super(itemView);
            avatar = (SelectableRoundedImageView) itemView.findViewById(R.id.srivAvatar);
            nickname = (TextView) itemView.findViewById(R.id.tvNickname);
        }
    }

    class MoreViewHolder extends RecyclerView.ViewHolder {

        public MoreViewHolder(View itemView) {
            super(itemView);
        }

    }

    class OpenVipViewHolder extends RecyclerView.ViewHolder {

        TextView openButton;

        public OpenVipViewHolder(View itemView) {
            super(itemView);
            openButton = (TextView) itemView.findViewById(R.id.tvOpenImmediately);
        }

    }

    /**
     * Fake viewHolder, 1px placeholder
     */
    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * position is the row's adapter position minus the header, which is a visitors index for
     * visitor rows.
     */
    public interface ItemClickListener {

        void onItemClick(View view, int position);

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
         * Maps loadState onto the loading bar: 1 animates the loading icon, 2 shows a failure, and
         * 3 hides the icon when there are no more items. Any other value leaves the views as they
         * are.
         */
        public void updateLoadState() {
            switch (loadState) {
                case 1:
                    text.setText(R.string.loading_more);
                    // loading_red must be an AnimationDrawable, because the next line casts it in
                    // order to start it.
                    icon.setImageResource(R.drawable.loading_red);
                    ((AnimationDrawable) icon.getDrawable()).start();
                    break;
                case 2:
                    text.setText(R.string.loading_more_fail);
                    icon.setImageResource(R.drawable.loading_fail);
                    break;
                case 3:
                    text.setText(R.string.loading_more_no);
                    icon.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

    /**
     * refresh UI thread
     */
    private static class RefreshHandler extends Handler {

        /**
         * Held weakly so that a pending message does not keep the adapter alive.
         */
        private WeakReference<VisitorAdapter> adapterRef;

        protected RefreshHandler(VisitorAdapter adapter) {
            // Bound to the main looper, so handleMessage runs on the UI thread whichever thread
            // sends the message.
            super(Looper.getMainLooper());
            this.adapterRef = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            VisitorAdapter adapter = adapterRef.get();
            // Only message 1 acts: it resets loadState to 0 and redraws all rows.
            if (adapter != null && msg.what == 1) {
                adapter.loadState = 0;
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    }

}
