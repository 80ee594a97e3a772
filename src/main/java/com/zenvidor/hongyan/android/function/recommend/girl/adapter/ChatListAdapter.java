/*
 * Shows ChatListBean entries as rows with a nickname and level badge, an avatar with wear and
 * border, a video or voice call option with its price, and talk labels. onCreateViewHolder builds
 * item holders for code 0 and blank or loading holders for codes -1 and -2, and onBindViewHolder
 * fills them from the list by position. Tapping a whole row goes to onItemClick, and tapping the
 * call area goes to onChatClick, both on the listener set through setClickListener. setLoadState
 * schedules a message on ChatListRefreshHandler that later sets loadState back to 0 and refreshes
 * the whole list.
 */
package com.zenvidor.hongyan.android.function.recommend.girl.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.recommend.girl.bean.ChatListBean;
import com.zenvidor.hongyan.android.utils.LevelUtils;
import com.zenvidor.hongyan.android.utils.ResourceUtils;
import com.zenvidor.hongyan.android.view.MessageHeaderView;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Taken from the parent in onCreateViewHolder and used during binding to load drawables and
     * inflate labels.
     */
    private Context context;
    private List<ChatListBean> chatList = new ArrayList<>();
    /**
     * Package-private so ChatListRefreshHandler can reset it to 0.
     */
    int loadState = 0;
    /**
     * ChatListRefreshHandler uses Handler's no-argument constructor, so the adapter must be built
     * on a thread with a Looper, and messages run on that thread.
     */
    Handler handler = new ChatListRefreshHandler(this);
    /**
     * Package-private so both click listener classes read it at the moment of the click.
     */
    ChatListListener clickListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        context = viewGroup.getContext();
        switch (viewType) {
            case 0:
                //用户信息
                return new ChatItemHolder(LayoutInflater.from(context).inflate(R.layout.chatlist_item, null));
            case -1:
                //rview底部空白
                View blank = new View(context);
                RecyclerView.ViewHolder blankHolder = new ChatBlankHolder(blank);
                RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, 1);
                blankHolder.itemView.setLayoutParams(params);
                return blankHolder;
            case -2:
                //加载更多loading
                return new ChatLoadingHolder(LayoutInflater.from(context).inflate(R.layout.loading_bar, viewGroup, false));

        }
        // Any other view-type code gives no holder.
        return null;

    }

    @Override
    public int getItemCount() {
        // Only the list size; no footer position is added.
        return this.chatList.size();
    }

    /**
     * Indexes the list directly, so it throws for a position outside the list.
     */
    public ChatListBean getChatItem(int pos) {
        return chatList.get(pos);
    }

    class ChatItemHolder extends RecyclerView.ViewHolder {
        private TextView nicknameView; //昵称
        private MessageHeaderView headerView; //头像框
        private TextView chatWithTaView; //视频通话
        private TextView chatGoldView; //金币
        private RelativeLayout chatWithLayout;
        private LinearLayout talkLabelLayout;

        public ChatItemHolder(View itemView) {
            super(itemView);
            nicknameView = (TextView) itemView.findViewById(R.id.nickname);
            chatWithTaView = (TextView) itemView.findViewById(R.id.chat_with_ta);
            chatGoldView = (TextView) itemView.findViewById(R.id.chat_gold);
            headerView = (MessageHeaderView) itemView.findViewById(R.id.header_iv);
            chatWithLayout = (RelativeLayout) itemView.findViewById(R.id.chat_with_rl);
            talkLabelLayout = (LinearLayout) itemView.findViewById(R.id.talk_label_ll);
        }
    }

    /**
     * Shared by the video and voice branches. It sets both views visible again because a recycled
     * holder may have had them hidden by the no-call branch. The int type goes into the call-area
     * click listener.
     */
    private void bindChatItem(ChatItemHolder holder, Drawable drawable, String chatWithWhat, String gold, int type, ChatListBean bean) {
        holder.chatWithTaView.setText(chatWithWhat);
        // setCompoundDrawables draws nothing without bounds, so they are set here from the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        holder.chatWithTaView.setCompoundDrawables(drawable, null, null, null);
        holder.chatWithTaView.setVisibility(View.VISIBLE);
        holder.chatGoldView.setVisibility(View.VISIBLE);
        // The price string is parsed as HTML, so markup in it is rendered.
        holder.chatGoldView.setText(Html.fromHtml(gold));
        holder.chatWithLayout.setOnClickListener(new ChatListItemClickListener(this, type, bean));
    }

    class ChatBlankHolder extends RecyclerView.ViewHolder {

        public ChatBlankHolder(View itemView) {
            super(itemView);
        }

    }

    class ChatLoadingHolder extends RecyclerView.ViewHolder {
        private TextView textView;
        private ImageView iconView;

        public ChatLoadingHolder(View itemView) {
            super(itemView);
            itemView.setVisibility(View.VISIBLE);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.text);
        }

        /**
         * Same codes as the BeautyAdapter footer: 1 loading with an animated icon, 2 failed, 3 no
         * more with the icon hidden. Other values change nothing.
         */
        public void bindLoadState() {
            switch (ChatListAdapter.this.loadState) {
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

    public interface ChatListListener {
        void onItemClick(View view, int pos);

        void onChatClick(int type, ChatListBean bean);
    }

    public void setClickListener(ChatListListener listener) {
        this.clickListener = listener;
    }

    /**
     * Does not refresh the view itself. Any pending reset is cancelled first. State 2 schedules
     * the reset after 3000 ms and state 3 after 1000 ms; other states only cancel. For example,
     * calling setLoadState(2) and then setLoadState(1) within 3 s drops the reset.
     */
    public void setLoadState(int state) {
        this.loadState = state;
        this.handler.removeMessages(1);
        if (state == 2) {
            this.handler.sendEmptyMessageDelayed(1, 3000);
        } else if (state == 3) {
            this.handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder == null) {
            return;
        }
        if (holder instanceof ChatItemHolder) {
            // The adapter position is the list index, since no header rows come before the items.
            ChatListBean bean = chatList.get(position);
            // The level badge is chosen from the bean's beauty level and drawn left of the
            // nickname.
            Drawable drawable = context.getResources().getDrawable(LevelUtils.getBeautyLevelDrawable(bean.getBeautylevel()));
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ChatItemHolder chatItemHolder = (ChatItemHolder) holder;
            chatItemHolder.nicknameView.setCompoundDrawables(drawable, null, null, null);
            chatItemHolder.nicknameView.setText(bean.getNickname());
            chatItemHolder.headerView.setHeaderImage(bean.getHeader_url());
            chatItemHolder.headerView.setHeaderWear(bean.getWear_gift_info());
            chatItemHolder.headerView.setHeaderBorder(bean.getU_ext());
            // Video wins when both are allowed and passes type 1; voice passes type 0. When
            // neither is allowed, the call label and price are hidden.
            if (bean.getCan_video() == 1) {
                bindChatItem(chatItemHolder, ResourceUtils.getDrawable2(R.drawable.chatlist_video), ResourceUtils.getString2(R.string.chat_with_video), bean.getVideo_gold_svip(), 1, bean);
            } else if (bean.getCan_voice() == 1) {
                Drawable voiceDrawable = ResourceUtils.getDrawable2(R.drawable.chatlist_video);
                voiceDrawable.setBounds(0, 0, voiceDrawable.getMinimumWidth(), voiceDrawable.getMinimumHeight());
                bindChatItem(chatItemHolder, voiceDrawable, ResourceUtils.getString2(R.string.chat_with_voice), bean.getVoice_gold_svip(), 0, bean);
            } else {
                chatItemHolder.chatWithTaView.setVisibility(View.GONE);
                chatItemHolder.chatGoldView.setVisibility(View.GONE);
            }
            // The row listener captures the holder and the position at bind time. It is only
            // attached if a listener is set at that moment.
            if (clickListener != null) {
                holder.itemView.setOnClickListener(new ChatListClickListener(this, holder, position));
            }
            // Labels are cleared before they are added because holders are recycled. Each label
            // gets one inflated TextView. A null or empty label list hides the container.
            if (bean.getTalk_label() != null && bean.getTalk_label().size() > 0) {
                chatItemHolder.talkLabelLayout.removeAllViews();
                chatItemHolder.talkLabelLayout.setVisibility(View.VISIBLE);
                for (String s : bean.getTalk_label()) {
                    TextView one = (TextView) LayoutInflater.from(context).inflate(R.layout.chatlist_label_tv, chatItemHolder.talkLabelLayout, false);
                    one.setText(s);
                    chatItemHolder.talkLabelLayout.addView(one);
                }
            } else {
                chatItemHolder.talkLabelLayout.removeAllViews();
                chatItemHolder.talkLabelLayout.setVisibility(View.GONE);
            }
        } else if (holder instanceof ChatLoadingHolder) {
            ((ChatLoadingHolder) holder).bindLoadState();
        }

    }

    /**
     * Keeps the given list reference without refreshing the view, so the caller must notify the
     * adapter.
     */
    public void setChatList(List<ChatListBean> chatList) {
        this.chatList = chatList;
    }
}
