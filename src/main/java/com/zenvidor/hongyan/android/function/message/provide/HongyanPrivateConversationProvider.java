/*
 * Renders each row of the private-conversation list: newView builds the row from
 * im_base_private_conversation_item and bindView fills it. Titles and certified names come from a
 * local map of HongyanImUserInfo that callers fill through putUserInfos, falling back to the
 * conversation's own title. The reply icon follows a static map, shared through getFlagCache and
 * keyed by target id. When a target has no entry, bindView requests recent history and hands the
 * row's holder to TopConversationCallback. A call icon appears only for unread conversations whose
 * MessageRecordManager record has type 1, and send-status icons follow the latest message's sent
 * state.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.bean.MessageRecordBean;
import com.zenvidor.hongyan.android.db.MessageRecordManager;
import com.zenvidor.hongyan.android.function.message.bean.HongyanImUserInfo;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.PrivateConversationProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

@ConversationProviderTag(
        conversationType = "private",
        portraitPosition = 1
)
public class HongyanPrivateConversationProvider extends PrivateConversationProvider {
    /**
     * Per-instance map from target id to user info. Entries build up through putUserInfos, and
     * nothing in this class removes them.
     */
    private HashMap<String, HongyanImUserInfo> userInfoCache = new HashMap();
    /**
     * Static, so every provider instance and any caller of getFlagCache share one map. A true
     * value shows the reply icon for that target id, and false hides it.
     */
    static HashMap<String, Boolean> flagCache = new HashMap();

    public HongyanPrivateConversationProvider() {
    }

    public static HashMap<String, Boolean> getFlagCache() {
        return flagCache;
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(id);
        // Null when the library has no cached UserInfo for the id, otherwise that user's portrait
        // URI.
        return userInfo == null ? null : ((UserInfo)RongContext.getInstance().getUserInfoFromCache(id)).getPortraitUri();
    }

    @Override
    public String getTitle(String id) {
        // Falls back to the raw id as the title when no cached UserInfo exists.
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(id);
        if (userInfo != null) {
            return userInfo.getName();
        } else {
            return id;
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflates without a parent and stores the found views in a holder tag, so bindView can
        // reuse them when rows are recycled.
        View view = LayoutInflater.from(context).inflate(R.layout.im_base_private_conversation_item, (ViewGroup)null);
        ConversationViewHolder holder = new ConversationViewHolder();
        holder.titleView = (TextView)view.findViewById(R.id.rc_conversation_title);
        holder.timeView = (TextView)view.findViewById(R.id.rc_conversation_time);
        holder.contentView = (TextView)view.findViewById(R.id.rc_conversation_content);
        holder.certifiedNameView = (TextView)view.findViewById(R.id.certified_name);
        holder.iconView = (ImageView)view.findViewById(R.id.message_type_icon);
        holder.replyIconView = (ImageView)view.findViewById(R.id.reply_icon);
        view.setTag(holder);
        return view;
    }

    /**
     * Merges into the cache: matching keys are overwritten, other cached keys are kept, and a null
     * or empty map changes nothing.
     */
    public void putUserInfos(Map<String, HongyanImUserInfo> userInfos) {
        if (userInfos != null && userInfos.size() > 0) {
            Iterator iterator = userInfos.entrySet().iterator();

            while(iterator.hasNext()) {
                Entry<String, HongyanImUserInfo> entry = (Entry)iterator.next();
                this.userInfoCache.put(entry.getKey(), entry.getValue());
            }
        }


    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        ConversationViewHolder holder = (ConversationViewHolder)v.getTag();
        // With no conversation only the three text views are cleared; icons and visibility keep
        // whatever state the recycled row had.
        if (data == null) {
            ((ConversationViewHolder)holder).titleView.setText((CharSequence)null);
            ((ConversationViewHolder)holder).timeView.setText((CharSequence)null);
            ((ConversationViewHolder)holder).contentView.setText((CharSequence)null);
        } else {
            String userId = data.getConversationTargetId();
            HongyanImUserInfo hyUserInfo = this.getCachedUserInfo(userId);
            ((ConversationViewHolder)holder).titleView.setText((CharSequence)this.resolveDisplayName(hyUserInfo, data));
            // Target ids 1000, 1002 and 1003 get no timestamp, and every other target shows a
            // formatted time. Both branches set visibility explicitly because rows are recycled.
            if (!"1000".equals(data.getConversationTargetId()) && !"1002".equals(data.getConversationTargetId()) && !"1003".equals(data.getConversationTargetId())) {
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                ((ConversationViewHolder)holder).timeView.setText(time);
                ((ConversationViewHolder)holder).timeView.setVisibility(View.VISIBLE);
            } else {
                ((ConversationViewHolder)holder).timeView.setVisibility(View.GONE);
            }
            // A pending draft replaces the last-message text. The draft label is coloured with
            // rc_draft_color and followed by " : " and the draft, then AndroidEmoji.ensure
            // converts emoji in the builder into displayable spans.
            if (!TextUtils.isEmpty(data.getDraft())) {
                String str1 = v.getContext().getString(R.string.rc_message_content_draft);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(str1);
                ForegroundColorSpan span = new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color));
                spannableString.setSpan(span, 0, spannableString.length(), 51);
                spannableStringBuilder.append(spannableString).append(" : ").append(data.getDraft());
                AndroidEmoji.ensure(spannableStringBuilder);
                ((ConversationViewHolder)holder).contentView.setText(spannableStringBuilder);
            } else {

                // Only for target 1000 is an empty last message replaced by
                // str_custom_service_tips; other targets show the content as it is, even when
                // empty.
                if ("1000".equals(userId)) {
                    if (!TextUtils.isEmpty(data.getConversationContent().toString())) {
                        ((ConversationViewHolder)holder).contentView.setText(data.getConversationContent());
                    } else {
                        ((ConversationViewHolder)holder).contentView.setText(R.string.str_custom_service_tips);
                    }
                } else {
                    ((ConversationViewHolder)holder).contentView.setText(data.getConversationContent());
                }
            }


            // The certified-name badge appears only when the cached user info has a non-empty
            // certified name.
            if (hyUserInfo != null && !TextUtils.isEmpty(hyUserInfo.getCertifiedName())) {
                ((ConversationViewHolder)holder).certifiedNameView.setVisibility(View.VISIBLE);
                ((ConversationViewHolder)holder).certifiedNameView.setText(hyUserInfo.getCertifiedName());
            } else {
                ((ConversationViewHolder)holder).certifiedNameView.setVisibility(View.GONE);
            }


            int unReadMsgCnt = data.getUnReadMessageCount();
            MessageRecordManager messageRecordManager = MessageRecordManager.getInstance();
            MessageRecordBean messageRecord;
            // The call icon needs an unread count above zero and a record of type 1. messageType 1
            // shows the video icon, 0 the phone icon, and any other value falls back to video.
            // Every other path hides the icon.
            if (unReadMsgCnt>0 ){
                messageRecord = (MessageRecordBean)messageRecordManager.getMessages().get(data.getConversationTargetId());
                if (messageRecord !=null){
                    if (messageRecord.getType() ==1){
                        if (messageRecord.getMessageType() ==1){
                            ((ConversationViewHolder) holder).iconView.setImageResource(R.drawable.callintation_video);
                        }else if (messageRecord.getMessageType() ==0){
                            ((ConversationViewHolder) holder).iconView.setImageResource(R.drawable.callintation_phone);
                        }else {
                            ((ConversationViewHolder) holder).iconView.setImageResource(R.drawable.callintation_video);
                        }
                        ((ConversationViewHolder) holder).iconView.setVisibility(View.VISIBLE);
                    }else {
                        ((ConversationViewHolder) holder).iconView.setVisibility(View.GONE);

                    }
                }else {
                    ((ConversationViewHolder) holder).iconView.setVisibility(View.GONE);
                }
            }else {
                ((ConversationViewHolder) holder).iconView.setVisibility(View.GONE);
            }

            // The provider tag of the latest message's class decides below whether send-status
            // warnings may show. It stays null when the library context or the message content is
            // missing.
            ProviderTag messageTag = null;
            if (RongContext.getInstance() != null && data.getMessageContent() != null) {
                messageTag = RongContext.getInstance().getMessageProviderTag(data.getMessageContent().getClass());
            }

            // Target 1000 never shows the reply icon, and a cached flag decides it directly.
            // Without a cached flag, up to 50 history messages from starting id -1 are requested
            // asynchronously, and this branch leaves the icon's visibility as it was.
            if ("1000".equals(data.getConversationTargetId())) {
                ((ConversationViewHolder)holder).replyIconView.setVisibility(View.GONE);
            } else if (flagCache != null && flagCache.containsKey(data.getConversationTargetId())) {
                ((ConversationViewHolder)holder).replyIconView.setVisibility(((Boolean)flagCache.get(data.getConversationTargetId())).booleanValue() ? View.VISIBLE : View.GONE);
            } else {
                RongIM.getInstance().getHistoryMessages(Conversation.ConversationType.PRIVATE, data.getConversationTargetId(), -1, 50, new TopConversationCallback(this, data, holder));
            }

            // A failure or sending indicator is drawn left of the content only when the message's
            // provider tag allows warnings.
            if (data.getSentStatus() != null && (data.getSentStatus() == Message.SentStatus.FAILED || data.getSentStatus() == Message.SentStatus.SENDING) && messageTag != null && messageTag.showWarning()) {
                // The size comes from rc_message_send_status_image_size and serves as both width
                // and height, because setCompoundDrawables needs the bounds set beforehand.
                int dimension = (int)v.getContext().getResources().getDimension(R.dimen.rc_message_send_status_image_size);
                Drawable drawable = null;
                if (data.getSentStatus() == Message.SentStatus.FAILED) {
                    drawable = v.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_send_failure);
                } else if (data.getSentStatus() == Message.SentStatus.SENDING) {
                    drawable = v.getContext().getResources().getDrawable(R.drawable.rc_conversation_list_msg_sending);
                }

                // Voice or video chat messages never get the status icon, even when they failed or
                // are still sending.
                if (data.getMessageContent() instanceof VoiceOrVideoChatMessage) {
                    drawable = null;
                }

                if (drawable != null) {
                    drawable.setBounds(0, 0, dimension, dimension);
                    holder.contentView.setCompoundDrawablePadding(10);
                    holder.contentView.setCompoundDrawables(drawable, (Drawable)null, (Drawable)null, (Drawable)null);
                }
            } else {
                ((ConversationViewHolder)holder).contentView.setCompoundDrawables((Drawable)null, (Drawable)null, (Drawable)null, (Drawable)null);
            }

        }
    }

    private String resolveDisplayName(HongyanImUserInfo hyUserInfo, UIConversation conversation) {
        // With no cached info the library's conversation title is used; otherwise the cached
        // nickname wins, even if the title differs.
        return hyUserInfo != null ? hyUserInfo.getNickname() : conversation.getUIConversationTitle();
    }

    private HongyanImUserInfo getCachedUserInfo(String userId) {
        return userInfoCache == null ? null :(HongyanImUserInfo)this.userInfoCache.get(userId);
    }

    @Override
    public Spannable getSummary(UIConversation data) {
        // Returns null; bindView sets the row's content text directly.
        return null;
    }

    /**
     * iconView shows the call type of an unread record, and replyIconView shows the reply flag.
     */
    class ConversationViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView certifiedNameView;
        ImageView iconView;

        ImageView replyIconView;

        ConversationViewHolder() {
        }
    }
}
