package com.zenvidor.hongyan.android.function.message.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.function.common.ExtInfo;
import com.zenvidor.hongyan.android.function.message.ImConversationListFragment;
import com.zenvidor.hongyan.android.function.message.MessageFragment;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;
import com.zenvidor.hongyan.android.view.MessageHeaderView;
import com.zenvidor.hongyan.android.view.swipelist.SwipeItemView;

import io.rong.imkit.RongContext;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.widget.ProviderContainerView;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;

import java.util.HashMap;
import java.util.Map;

/**
 * Conversation list adapter that adds avatar borders, worn gifts, unread badges and
 * per-conversation edit-mode selection.
 */
public class ConversationAdapter extends ConversationListAdapter {

    private HashMap<String, HongyanImUserInfo> userInfos;
    ImConversationListFragment fragment;
    /**
     * Target id to selected flag; ids 1000, 1002 and 1003 never get an entry.
     */
    HashMap<String,Boolean> selectedStates = new HashMap<>();

    public ConversationAdapter(Context context, ImConversationListFragment fragment) {
        super(context);
        this.mContext = context;
        userInfos = new HashMap<>();
        this.fragment = fragment;
    }


    @Override
    protected View newView(Context context, int position, ViewGroup group) {
        View view = LayoutInflater.from(group.getContext()).inflate(R.layout.im_conversation_item_layout, group, false);
        ConversationViewHolder holder = new ConversationViewHolder();
        holder.itemView = findViewById(view, R.id.rc_item_conversation);
        holder.contentRoot = findViewById(view, R.id.rc_item1);
        holder.headerView = (MessageHeaderView) findViewById(view, R.id.rc_left);
        holder.contentView = (ProviderContainerView) findViewById(view, R.id.rc_content);
        holder.unreadView = (TextView) findViewById(view, R.id.unread_message_count_tv);
        holder.checkBox = (ImageView) findViewById(view, R.id.xuanzhong_selector);
        view.setTag(holder);
        return view;
    }
    @Override
    public void remove(int position) {
        // Out-of-range positions are ignored instead of reaching the superclass.
        if (position >=0 && position < getCount()) {
            super.remove(position);
        }
    }
    public HashMap<String,Boolean> getSelectedStates() {
        return selectedStates;
    }

    @Override
    protected void bindView(View v, int position, UIConversation data) {
        ConversationViewHolder holder = (ConversationViewHolder) v.getTag();
        // New non-reserved conversations start unselected; existing states are kept.
        if (selectedStates.get(data.getConversationTargetId()) == null && !data.getConversationTargetId().equals("1000") && !data.getConversationTargetId().equals("1002") && !data.getConversationTargetId().equals("1003")) {
            selectedStates.put(data.getConversationTargetId(),false);
        }
        // A swipe row wraps the inflated view, so the holder sits on its content view.
        if (holder == null && v instanceof SwipeItemView) {
            holder = (ConversationViewHolder) ((SwipeItemView) v).getContentView().getTag();
        }

        if (holder != null) {
            IContainerItemProvider messageProvider = RongContext.getInstance().getConversationTemplate(data.getConversationType().getName());
            messageProvider.bindView(holder.contentView.inflate(messageProvider), position, data);
            if (fragment!=null){
                // Assumes the fragment's parent is a MessageFragment; any other parent makes this
                // cast throw.
                if(((MessageFragment)fragment.getParentFragment()).isEditMode()){
                    if (data.getConversationTargetId().equals("1000") || data.getConversationTargetId().equals("1002") || data.getConversationTargetId().equals("1003")){
                        // reserved conversation ids never show a selection box
                        holder.checkBox.setVisibility(View.GONE);
                    }else {
                        holder.checkBox.setVisibility(View.VISIBLE);
                        // A missing entry counts as unselected.
                        Boolean isChecked = selectedStates.get(data.getConversationTargetId());
                        if (isChecked!=null&&isChecked){
                            holder.checkBox.setSelected(true);
                        }else {
                            holder.checkBox.setSelected(false);
                        }
                    }

                }else {
                    holder.checkBox.setVisibility(View.GONE);
                }
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // A new listener every bind, so the click acts on the conversation now shown in this
            // recycled row.
            holder.checkBox.setOnClickListener(new ConversationSelectListener(this, holder, data));

            HongyanImUserInfo userInfo = findUserInfo(data.getConversationTargetId());
            String avaUrl = userInfo == null ? null : userInfo.getHeader();
            // Falls back to the conversation icon when no user info or header is known.
            if (avaUrl == null && data.getIconUrl() != null) {
                avaUrl = data.getIconUrl().toString();
            }
            holder.headerView.setHeaderImage(avaUrl);

            Integer count = data.getUnReadMessageCount();
            if (count > 0) {
                // Only counting conversations show a number; counts above 99 show "99+".
                if (data.getUnReadType().equals(UIConversation.UnreadRemindType.REMIND_WITH_COUNTING)) {
                    if (data.getUnReadMessageCount() > 99) {
                        holder.unreadView.setText("99+");
                    } else {
                        holder.unreadView.setText(Integer.toString(data.getUnReadMessageCount()));
                    }
                    holder.unreadView.setVisibility(View.VISIBLE);
                } else {
                    holder.unreadView.setVisibility(View.GONE);
                }

            } else {
                holder.unreadView.setVisibility(View.GONE);
            }

            if (userInfo != null) {
                ExtInfo extInfo = userInfo.getU_ext();
                holder.headerView.setHeaderBorder(extInfo);
            } else {
                holder.headerView.setHeaderBorder(null);
            }

            // Without user info the worn gift is left as it was, which may carry over from a
            // recycled row.
            if (userInfo != null) {
                if(!data.getConversationTargetId().equals("1000") && !data.getConversationTargetId().equals("1002") && !data.getConversationTargetId().equals("1003") && data.getConversationType().equals(Conversation.ConversationType.PRIVATE)) {
                    holder.headerView.setHeaderWear(userInfo.getWear_gift_info());
                }else {
                    holder.headerView.setHeaderWear(null);
                }
            }


        }
    }
    /**
     * Merges into the cache, keeping entries not in the new map; null or empty maps change nothing
     * and skip the refresh.
     */
    public void updateUserInfos(Map<String, HongyanImUserInfo> userInfos, boolean refresh) {
        if (userInfos != null) {
            if (userInfos.size() > 0) {
                for (Map.Entry<String, HongyanImUserInfo > entry : userInfos.entrySet()) {
                    this.userInfos.put(entry.getKey(), entry.getValue());
                }

                if (refresh) {
                    notifyDataSetChanged();
                }
            }
        }
    }


    private HongyanImUserInfo findUserInfo(String id) {
        if (userInfos == null) {
            return null;
        }
        return userInfos.get(id);
    }



    class ConversationViewHolder {
        View itemView;
        View contentRoot;
        MessageHeaderView headerView;
        TextView unreadView;
        ProviderContainerView contentView;
        ImageView checkBox;
    }

    private Context mContext;

}
