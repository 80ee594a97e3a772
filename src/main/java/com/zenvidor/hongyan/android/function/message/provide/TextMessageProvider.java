/*
 * Draws Rong IM TextMessage items in a conversation. newView() inflates a bubble layout and keeps
 * its TextView in a holder. bindView() picks a left or right bubble by message direction, then
 * fills the text one of two ways, depending on whether the conversation target is "1000".
 * getContentSummary() builds a preview of at most 100 characters. onItemLongClick() opens an
 * options dialog whose items depend on whether the message can still be recalled.
 */
package com.zenvidor.hongyan.android.function.message.provide;

import android.content.Context;
import android.content.res.Resources;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidor.hongyan.android.R;
import com.zenvidor.hongyan.android.common.span.SpanTouchListener;
import com.zenvidor.hongyan.android.utils.LinkSpanBuilder;

import io.rong.common.RLog;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.emoticon.AndroidEmoji;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.LinkTextViewMovementMethod;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class TextMessageProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    private static class TextViewHolder {
        TextView textView;
        boolean selected;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating against the parent with attachToRoot set to false applies the parent's layout
        // params without adding the view.
        View v = LayoutInflater.from(context).inflate(R.layout.my_rc_item_text_message, group, false);
        TextViewHolder holder = new TextViewHolder();
        holder.textView = (TextView) v.findViewById(android.R.id.text1);
        v.setTag(holder);
        return v;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage message) {
        TextViewHolder holder = (TextViewHolder) v.getTag();
        if (message.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_right);
        } else {
            holder.textView.setBackgroundResource(R.drawable.rc_ic_bubble_left);
        }
        // Target "1000" renders the raw content through bindEmojiText. Every other target uses the
        // UI message's cached display text with a link movement method.
        if(TextUtils.equals("1000", message.getTargetId())){
            bindEmojiText(holder.textView, content.getContent());
        }else {

            TextView view = holder.textView;
            // A zero mask stops the TextView from linkifying the text on its own, so link taps go
            // only through the movement method set below.
            view.setAutoLinkMask(0);
            if (message.getTextMessageContent() != null)
                view.setText(message.getTextMessageContent());

            if (!TextUtils.equals("1000", message.getTargetId()))
                holder.textView.setMovementMethod(new LinkTextViewMovementMethod(new LinkClickListener(this,v)));

        }
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // A null message or null content yields a null summary.
        if (data == null) return null;

        String content = data.getContent();
        SpannableString spannable = null;
        if (content != null) {
            // Long text is cut to its first 100 chars, so a 150-char message keeps chars 0 to 99.
            if (content.length() > 100) {
                content = content.substring(0, 100);
            }
            spannable = new SpannableString(AndroidEmoji.ensure(content));
        }

        return spannable;
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {

    }

    @Override
    public void onItemLongClick(View view, int position, TextMessage content, final UIMessage message) {
        final TextViewHolder holder = (TextViewHolder) view.getTag();
        holder.selected = true;
        // When the long-pressed view is itself a TextView, any selection in its Spannable text is
        // cleared before the dialog opens.
        if (view instanceof TextView) {
            CharSequence txt = ((TextView) view).getText();
            if (txt != null && txt instanceof Spannable) {
                Selection.removeSelection((Spannable) txt);
            }
        }

        // Subtracting the SDK's delta time adjusts the local clock so that normalTime can be
        // compared with the message's sent time.
        long currentTime = RongIM.getInstance().getDeltaTime();
        long normalTime = System.currentTimeMillis() - currentTime;
        String[] items;
        int messageRecallInterval = -1;
        boolean enableMessageRecall = false;
        // SENDING and FAILED messages never get a recall option.
        boolean isSend = (!message.getSentStatus().equals(Message.SentStatus.SENDING) &&
                !message.getSentStatus().equals(Message.SentStatus.FAILED));
        // If either resource is missing, the error is logged and recall stays off.
        // enableMessageRecall keeps false, and if only the interval is missing, the -1 limit fails
        // the time check for any non-negative age.
        try {
            enableMessageRecall = RongContext.getInstance().getResources().getBoolean(R.bool.rc_enable_message_recall);
            messageRecallInterval = RongContext.getInstance().getResources().getInteger(R.integer.rc_message_recall_interval);
        } catch (Resources.NotFoundException e) {
            RLog.e("TextMessageItemProvider", "rc_message_recall_interval not configure in rc_config.xml");
            e.printStackTrace();
        }

        // 本人已发送、仍在撤回时限内且非客服/公众号/系统/聊天室会话的消息才显示撤回选项
        if (isSend && enableMessageRecall && (normalTime - message.getSentTime())
                <= messageRecallInterval * 1000 &&
                message.getSenderUserId().equals(RongIM.getInstance().getCurrentUserId()) &&
                !message.getConversationType().equals(Conversation.ConversationType.CUSTOMER_SERVICE) &&
                !message.getConversationType().equals(Conversation.ConversationType.APP_PUBLIC_SERVICE) &&
                !message.getConversationType().equals(Conversation.ConversationType.PUBLIC_SERVICE) &&
                !message.getConversationType().equals(Conversation.ConversationType.SYSTEM) &&
                !message.getConversationType().equals(Conversation.ConversationType.CHATROOM)) {
            // An interval of 120 gives a limit of 120000 ms, so a message sent 90000 ms ago gets
            // copy, delete and recall, and one sent 130000 ms ago gets only copy and delete.
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy)
                    , view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)
                    , view.getContext().getResources().getString(R.string.rc_dialog_item_message_recall)};
        } else {
            items = new String[]{view.getContext().getResources().getString(R.string.rc_dialog_item_message_copy),
                    view.getContext().getResources().getString(R.string.rc_dialog_item_message_delete)};
        }

        // Copy and delete always sit at positions 0 and 1, with recall at 2 when offered. The
        // listener is built with this view, content and message.
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new MessageOptionsClickListener(this,view,content,message)).show();
    }

    private void bindEmojiText(TextView tv, String content) {
        // Builds linked text from the raw content rather than from the cached display text, and
        // handles touches on its spans through SpanTouchListener.
        tv.setText(LinkSpanBuilder.buildLinkedText(tv.getContext(),content));
        tv.setOnTouchListener(new SpanTouchListener());
    }


}
