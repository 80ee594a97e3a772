/*
 * Renders rows of the system-conversation list with the same row layout as the private provider,
 * but binds only the title, time, content, certified-name and intimacy views. newView builds the
 * holder once per row and bindView fills it. The official badge and time show for every target
 * except 1002 and 1003. The content line prefers a draft, then the last message with its sender
 * prefix stripped, then a fixed string for targets 1000, 1002 and 1003 when that message is empty.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.net.Uri;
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
import com.zenvidor.hongyan.android.utils.ResourceUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utils.RongDateUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.UserInfo;

@ConversationProviderTag(
        conversationType = "system",
        portraitPosition = 1
)
public class SystemConversationProvider implements IContainerItemProvider.ConversationProvider<UIConversation> {
    public SystemConversationProvider() {
    }

    @Override
    public void bindView(View v, int position, UIConversation data) {
        // The holder must come from this class's newView; a view from another provider would fail
        // the cast.
        ConversationViewHolder holder = (ConversationViewHolder)v.getTag();
        if (data == null) {
            holder.titleView.setText((CharSequence)null);
            holder.timeView.setText((CharSequence)null);
            holder.contentView.setText((CharSequence)null);
        } else {
            holder.titleView.setText(data.getUIConversationTitle());
            // The intimacy icon is hidden on every bound system row.
            holder.intimacyIcon.setVisibility(View.GONE);
            // Targets other than 1002 and 1003 get the str_offical badge and a formatted time.
            // Both views are hidden for those two, and each branch sets visibility so recycled
            // rows keep no stale state.
            if (!data.getConversationTargetId().equals("1002") && !data.getConversationTargetId().equals("1003")) {
                holder.certifiedNameView.setVisibility(View.VISIBLE);
                holder.certifiedNameView.setText(v.getContext().getString(R.string.str_offical));
                String time = RongDateUtils.getConversationListFormatDate(data.getUIConversationTime(), v.getContext());
                holder.timeView.setText(time);
                holder.timeView.setVisibility(View.VISIBLE);
            } else {
                holder.certifiedNameView.setVisibility(View.GONE);
                holder.timeView.setVisibility(View.GONE);
            }

            // Formats the draft the same way as the private provider: a coloured draft label, " :
            // ", then the draft with emoji spans applied.
            if (!TextUtils.isEmpty(data.getDraft())) {
                String str1 = v.getContext().getString(R.string.rc_message_content_draft);
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                SpannableString spannableString = new SpannableString(str1);
                ForegroundColorSpan span = new ForegroundColorSpan(v.getContext().getResources().getColor(R.color.rc_draft_color));
                spannableString.setSpan(span, 0, spannableString.length(), 33);
                spannableStringBuilder.append(spannableString).append(" : ").append(data.getDraft());
                AndroidEmoji.ensure(spannableStringBuilder);
                holder.contentView.setText(spannableStringBuilder);
            } else {
                String latestMessages = data.getConversationContent().toString();
                // drop the "sender:" prefix from the summary
                if (latestMessages.contains(data.getConversationSenderId())) {
                    // Keeps only the text after the first colon, trimmed. With sender id 42 and
                    // content "42: hello" the row shows "hello", and content that contains the id
                    // but no colon stays unchanged.
                    int colon = latestMessages.indexOf(':');
                    latestMessages = colon < 0 ? latestMessages : latestMessages.substring(colon + 1).trim();
                }
                // Fallbacks apply only to an empty summary; any other target keeps the empty
                // string.
                if (TextUtils.isEmpty(latestMessages)) {
                    if (data.getConversationTargetId().equals("1000")) {
                        latestMessages = ResourceUtils.getString2(R.string.str_custom_service_tips);
                    }

                    if (data.getConversationTargetId().equals("1002")) {
                        // The count formatted into str_who_see_me is always 0 here.
                        int leftCount = 0;
                        latestMessages = String.format(ResourceUtils.getString2(R.string.str_who_see_me), Integer.valueOf(leftCount));
                    }

                    if (data.getConversationTargetId().equals("1003")) {
                        latestMessages = ResourceUtils.getString2(R.string.str_close_friend_desc);
                    }
                }

                holder.contentView.setText(latestMessages);
            }

        }
    }

    @Override
    public Uri getPortraitUri(String id) {
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(id);
        // Returns the cached portrait URI, or null when the library has no UserInfo for the id.
        return userInfo == null ? null : ((UserInfo)RongContext.getInstance().getUserInfoFromCache(id)).getPortraitUri();
    }

    @Override
    public String getTitle(String id) {
        // Falls back to the raw id when no cached UserInfo exists.
        UserInfo userInfo = RongContext.getInstance().getUserInfoFromCache(id);
        if (userInfo != null) {
            return userInfo.getName();
        } else {
            return id;
        }
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflated without a parent. intimacy_iv is looked up here, while the call and reply icons
        // of the shared layout are not bound by this provider.
        View view = LayoutInflater.from(context).inflate(R.layout.im_base_private_conversation_item, (ViewGroup)null);
        ConversationViewHolder holder = new ConversationViewHolder();
        holder.titleView = (TextView)view.findViewById(R.id.rc_conversation_title);
        holder.timeView = (TextView)view.findViewById(R.id.rc_conversation_time);
        holder.contentView = (TextView)view.findViewById(R.id.rc_conversation_content);
        holder.intimacyIcon = (ImageView)view.findViewById(R.id.intimacy_iv);
        holder.certifiedNameView = (TextView)view.findViewById(R.id.certified_name);
        view.setTag(holder);
        return view;
    }

    /**
     * Per-row cache of views, attached as the row tag in newView and read back in bindView.
     */
    class ConversationViewHolder {
        TextView titleView;
        TextView timeView;
        TextView contentView;
        TextView certifiedNameView;
        ImageView intimacyIcon;

        ConversationViewHolder() {
        }
    }
}
